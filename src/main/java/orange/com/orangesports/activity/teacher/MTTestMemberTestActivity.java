/*
 * Lists a member's tests for a teacher or manager and opens either a test's detail or the create
 * flow. initViews picks the role ids and builds the list adapter, initData starts loadData, and
 * loadData switches between the list and a no-data image based on the response. The create button
 * starts MTTestCategoryActivity for a result with request code 1; a result code of 1 coming back
 * for that request reloads the list. Each row's view-all text opens MTTestCheckTestActivity with
 * that test's id and coach id, the member id and the role.
 */
package orange.com.orangesports.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.helper.api.ApiClient2;

import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.adapter.recycleview.CommonAdapter;
import orange.com.orangesports.adapter.recycleview.ViewHolder;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.model.MTMemberTestModel;
import orange.com.orangesports_library.utils.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//老师查看学员体测
public class MTTestMemberTestActivity extends BaseActivity{

    @Bind(R.id.mttmt_iv_nodata)
    ImageView mttmtIvNodata;
    @Bind(R.id.mttmt_recyclerview)
    RecyclerView mttmtRecyclerview;
    @Bind(R.id.mttmt_btn_create)
    Button mttmtbtnCreate;
    private Context context;

    private CommonAdapter<MTMemberTestModel.DataBean> adapter;

    private RestApiService apiService;
    private Call<MTMemberTestModel> call;
    private String memberId;
    private int fromType;
    /**
     * Taken from the intent and shown on every row in place of a per-test name.
     */
    private String nickName;
    private String managerId;
    private String coachId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_mttest_member_test;
    }

    @Override
    protected void initViews() {
        setTitle("学员体测");
        fromType = getIntent().getIntExtra("from_type", 1);
        memberId = getIntent().getStringExtra("member_id");
        nickName = getIntent().getStringExtra("nick_name");
        // from_type 0 or 1 shows the create button and sends the matching role id with the other
        // id left empty. Any other value hides the button and leaves both ids null in the list
        // request.
        if (fromType==0){
            mttmtbtnCreate.setVisibility(View.VISIBLE);
            managerId = UserManager.getInstance().getUser().getManager_id();
            coachId="";
        }else if (fromType==1){
            mttmtbtnCreate.setVisibility(View.VISIBLE);
            managerId="";
            coachId = UserManager.getInstance().getUser().getCoach_id();
        }else {
            mttmtbtnCreate.setVisibility(View.GONE);
        }
        context = this;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mttmtRecyclerview.setLayoutManager(linearLayoutManager);
        adapter = new CommonAdapter<MTMemberTestModel.DataBean>(context,R.layout.item_mttest_member_test, null) {
            @Override
            public void convert(ViewHolder holder, final MTMemberTestModel.DataBean model) {
                TextView mttmItemTvNick = (TextView) holder.getView(R.id.mttmt_item_tv_nick);
                TextView mttmItemTvTime = (TextView) holder.getView(R.id.mttmt_item_tv_time);
                TextView mttmItemLookall = (TextView) holder.getView(R.id.mttmt_item_tv_lookall);
                TextView mttmtItemEdit = (TextView) holder.getView(R.id.mttmt_item_tv_edit);
                LinearLayout mttmtItemllEdit = (LinearLayout) holder.getView(R.id.mttmt_item_ll_edit);

                TextView mttmtItemTeacher = (TextView) holder.getView(R.id.mttmt_item_tv_teacher);
                TextView mttmtItemType = (TextView) holder.getView(R.id.mttmt_item_tv_type);

                TextView mttmtItemTeacherAdvise = (TextView) holder.getView(R.id.mttmt_item_tv_teacher_advise);
                TextView mttmtItemCourseAdvise = (TextView) holder.getView(R.id.mttmt_item_tv_course_advise);

                mttmItemTvNick.setText(nickName);
                mttmItemTvTime.setText(model.getAdd_time());

                mttmtItemTeacher.setText(String.format(getString(R.string.teacher_test_coach),model.getCoach_name()));
                mttmtItemType.setText(String.format(getString(R.string.mttest_type),model.getItem_cat()));

                // The first four characters of each formatted advice line are tinted with
                // title_color.
                setSpanColor(mttmtItemTeacherAdvise,String.format(getString(R.string.teacher_advise),model.getCoach_advise()),0,4, ContextCompat.getColor(mContext,R.color.title_color));
                setSpanColor(mttmtItemCourseAdvise,String.format(getString(R.string.mttest_course_advise),model.getCourse_advise()),0,4, ContextCompat.getColor(mContext,R.color.title_color));

                // The edit area shows only when edit_status is 1. INVISIBLE rather than GONE keeps
                // its space in the row layout.
                mttmtItemllEdit.setVisibility((model.getEdit_status()==1)?View.VISIBLE:View.INVISIBLE);
                // Each listener carries the model bound to the row, so a click acts on the test
                // shown in that row at bind time.
                mttmItemLookall.setOnClickListener(new TestClickListener(0,model));
                mttmtItemEdit.setOnClickListener(new TestClickListener(4,model));

            }
        };

        mttmtRecyclerview.setAdapter(adapter);
    }


    /**
     * text must be at least end characters long, or setSpan throws. SPAN_INCLUSIVE_EXCLUSIVE
     * extends the colour to text inserted at the start but not at the end.
     */
    private void setSpanColor(TextView textView,String text,int start,int end,int color){
        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spanText);
    }

    @OnClick({R.id.mttmt_btn_create})
    public void onClick() {
        // Request code 1 must match the check in onActivityResult for the list to reload after a
        // test is created.
        Intent intent = new Intent(context, MTTestCategoryActivity.class);
        intent.putExtra("member_id",memberId);
        intent.putExtra("from_type", fromType);
        startActivityForResult(intent,1);
    }

    private void loadData(){
        if (apiService==null){
            apiService = ApiClient2.getApiService();
        }
        showLoading();
        // The Call is kept in a field so onDestroy can cancel it.
        call = apiService.getMemberTestList(UserManager.getInstance().getToken(),coachId,managerId,memberId,"0","100");

        call.enqueue(new Callback<MTMemberTestModel>() {
            @Override
            public void onResponse(Call<MTMemberTestModel> call, Response<MTMemberTestModel> response) {
                hideLoading();
                if (!response.isSuccess()||response==null||response.body()==null){
                    showContent(false);
                    return;
                }
                List<MTMemberTestModel.DataBean> data = response.body().getData();
                // An absent or empty list shows the no-data image. So do an unsuccessful response
                // and a network failure.
                if (data==null||data.size()<1){
                    showContent(false);
                    return;
                }
                showContent(true);
                adapter.setData(data,true);
            }

            @Override
            public void onFailure(Call<MTMemberTestModel> call, Throwable t) {
                hideLoading();
                showContent(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the create request (code 1) returning result code 1 reloads. Any other result, such
        // as a cancelled return with RESULT_CANCELED, leaves the list as it was.
        if(requestCode == 1 && resultCode == 1){
           loadData();
        }
    }

    @Override
    protected void initData() {
        loadData();
    }




    /**
     * Exactly one of the no-data image and the list is visible at a time; the other is GONE.
     */
    private void showContent(boolean isShow){
        if (isShow){
            mttmtIvNodata.setVisibility(View.GONE);
            mttmtRecyclerview.setVisibility(View.VISIBLE);
        }else {
            mttmtIvNodata.setVisibility(View.VISIBLE);
            mttmtRecyclerview.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        // Cancels a list request that was started and may still be in flight when the screen
        // closes.
        if (call!=null&&call.isExecuted()){
            call.cancel();
        }
        super.onDestroy();
    }


    /**
     * Row click handler keyed by an action type together with the row's model. Type 0 opens the
     * test detail using that model's test id and coach id.
     */
    class TestClickListener implements View.OnClickListener{

        private int type;
        private MTMemberTestModel.DataBean bean;

        public TestClickListener(int type,MTMemberTestModel.DataBean bean) {
            this.type = type;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {

            switch (type){
                case 0://查看
                    // The role is passed on so the detail screen picks the same manager or coach
                    // id. The detail screen keeps the coach id sent here, the test's own coach,
                    // only when the role is neither 0 nor 1.
                    Intent intent=new Intent(context,MTTestCheckTestActivity.class);
                    intent.putExtra("test_id",bean.getTest_id());
                    intent.putExtra("coach_id",bean.getCoach_id());
                    intent.putExtra("member_id",memberId);
                    intent.putExtra("from_type", fromType);
                    startActivity(intent);
                    break;
            }

        }

    }




}
