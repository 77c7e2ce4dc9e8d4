/*
 * Shows the detail of one member test as tabs of groups, each with its item rows. loadData
 * requests the detail using ids that initViews chose by role, stores the returned groups in
 * dataList and hands the body to showTestInfo. showTestInfo builds one title per group plus a
 * final advice title, and appends a matching advice group to dataList so that title index i always
 * addresses dataList index i. selectTitle marks the chosen title and swaps the item list to that
 * group's items; a tap on a title calls it with that title's adapter position.
 */
package orange.com.orangesports.activity.teacher;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.helper.api.ApiClient2;

import java.util.ArrayList;
import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports.adapter.recycleview.CommonAdapter;
import orange.com.orangesports.adapter.recycleview.ViewHolder;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.model.MTMemberTestInfo;
import orange.com.orangesports_library.model.TitleTestModel;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//查看体测项目二级
public class MTTestCheckTestActivity extends BaseActivity{


    @Bind(R.id.mttct_recyclerview)
    RecyclerView mttctRecyclerview;
    @Bind(R.id.mttct_listview)
    ListView mttctListview;

    private Context context;

    private String testId;
    private String coachId;

    private CommonAdapter<TitleTestModel> titleAdapter;
    private CommonAdapter2<MTMemberTestInfo.DataBean.ItemBean> itemAdapter;

    private Call<MTMemberTestInfo> call;
    private RestApiService apiService;

    /**
     * Set from the response before showTestInfo runs. showTestInfo then appends the advice group,
     * so the list ends up one longer than what the server returned.
     */
    private List<MTMemberTestInfo.DataBean> dataList;

    private int fromType;
    private String memberId;
    private String managerId;

    private int selectedPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mttest_check_test;
    }

    @Override
    protected void initViews() {
        context = this;
        // from_type defaults to 1 here, so a caller that omits it is treated as a teacher.
        fromType = getIntent().getIntExtra("from_type",1);
        testId = getIntent().getStringExtra("test_id");
        coachId = getIntent().getStringExtra("coach_id");
        memberId = getIntent().getStringExtra("member_id");

        // The role decides which id the detail request carries. A manager sends its own manager id
        // with an empty coach id, and a teacher sends its own coach id with an empty manager id.
        // Any other from_type keeps the coach id from the intent and leaves managerId null.
        if(fromType == 0){//校区经理
            managerId = UserManager.getInstance().getUser().getManager_id();
            coachId = "";
        }else if(fromType == 1){//老师
            managerId = "";
            coachId = UserManager.getInstance().getUser().getCoach_id();
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mttctRecyclerview.setLayoutManager(linearLayoutManager);
        // Titles start empty and are filled by showTestInfo. A selected row shows its title in
        // title_color with the marker visible; any other row uses white_80 with the marker hidden.
        titleAdapter = new CommonAdapter<TitleTestModel>(context, R.layout.item_title_test, null) {
            @Override
            public void convert(final ViewHolder holder, final TitleTestModel testModel) {
                TextView textView = (TextView) holder.getView(R.id.item_tv_title);
                View checked = holder.getView(R.id.item_checked);
                textView.setText(testModel.getTitle());
                checked.setVisibility(testModel.isChecked()?View.VISIBLE:View.INVISIBLE);
                if(testModel.isChecked()){
                    checked.setVisibility(View.VISIBLE);
                    textView.setTextColor(ContextCompat.getColor(mContext,R.color.title_color));
                }else{
                    checked.setVisibility(View.INVISIBLE);
                    textView.setTextColor(ContextCompat.getColor(mContext,R.color.white_80));
                }
                // The listener is set again on every bind because row views are recycled. Reading
                // getAdapterPosition at click time gives the row's current position, not the one
                // it had when it was bound.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition = holder.getAdapterPosition();
                        selectTitle(selectedPosition);
                    }
                });
            }
        };
        mttctRecyclerview.setAdapter(titleAdapter);


        itemAdapter = new CommonAdapter2<MTMemberTestInfo.DataBean.ItemBean>(context, R.layout.item_mt_check_nomal, null) {
            @Override
            public void convert(ViewHolder2 holder, final MTMemberTestInfo.DataBean.ItemBean item) {
                TextView tvTitle = holder.getView(R.id.item_mtcn_tv_title);
                ImageView ivMust = holder.getView(R.id.item_mtcn_iv_must);
                TextView tvContent = holder.getView(R.id.item_mtcn_tv_content);

                // Rows whose value_status is "1" show the marker image; any other value, null
                // included, hides it.
                ivMust.setVisibility("1".equals(item.getValue_status())?View.VISIBLE:View.INVISIBLE);
                tvTitle.setText(item.getItem_name());
                tvContent.setText(item.getItem_content());

                // Item ids "5" and "6" get a unit suffix. For example, content "62" with id "5"
                // shows "62kg" and with id "6" shows "62cm"; any other id shows the content as it
                // is.
                if("5".equals(item.getItem_id())){
                    tvContent.setText(item.getItem_content()+"kg");
                }else if("6".equals(item.getItem_id())){
                    tvContent.setText(item.getItem_content()+"cm");
                }

            }
        };
        mttctListview.setAdapter(itemAdapter);

    }

    private void showTestInfo(MTMemberTestInfo resultModel){
        // When the response held no groups nothing is shown, and no advice tab is built either.
        if(dataList == null ||  dataList.size()<1){
            return;
        }

        List<TitleTestModel> titleList = new ArrayList<>();
        for (int i=0;i<dataList.size();i++) {
            TitleTestModel testModel = new TitleTestModel();
            testModel.setTitle(dataList.get(i).getParent_name());
            // Only the first title starts checked. selectTitle(0) at the end sets that same state
            // again and also loads the first group's items.
            if(i == 0){
                testModel.setChecked(true);
            }
            titleList.add(testModel);
        }

        // The advice title goes after all the groups, unchecked, at an index equal to the group
        // count.
        TitleTestModel testModel = new TitleTestModel();
        testModel.setTitle("建议");
        testModel.setChecked(false);
        titleList.add(testModel);

        titleAdapter.setData(titleList,true);

        // Worked example: with three server groups the titles are indices 0 to 3, with "建议" at 3.
        // This extra group becomes dataList index 3, so tapping the advice title shows the teacher
        // advice row with its marker and the course advice row without one.
        MTMemberTestInfo.DataBean dataBean = new MTMemberTestInfo.DataBean();
        List<MTMemberTestInfo.DataBean.ItemBean> itemList = new ArrayList<>();
        MTMemberTestInfo.DataBean.ItemBean itemBean = new MTMemberTestInfo.DataBean.ItemBean();

        itemBean.setItem_name("老师建议");
        itemBean.setItem_content(resultModel.getCoach_advise());
        itemBean.setValue_status("1");
        itemList.add(itemBean);

        MTMemberTestInfo.DataBean.ItemBean itemBean2 = new MTMemberTestInfo.DataBean.ItemBean();
        itemBean2.setItem_name("课程建议");
        // The course_advise object's product name becomes the row text; with no course advised
        // yet the object is absent and the row is left empty.
        itemBean2.setItem_content(resultModel.getCourse_advise() == null ? "" : resultModel.getCourse_advise().getProduct_name());
        itemBean2.setValue_status("0");
        itemList.add(itemBean2);

        dataBean.setItem(itemList);
        // Appending to dataList itself, not to a copy, keeps title and group indices aligned for
        // selectTitle.
        dataList.add(dataBean);

        selectTitle(0);
    }


    public void selectTitle(int position){
        // Every checked flag is cleared before the one at position is set, so exactly one title
        // stays checked. position must be a valid index into both the titles and dataList.
        List<TitleTestModel> titleList = titleAdapter.getData();

        for (TitleTestModel testModel:titleList){
            testModel.setChecked(false);
        }

        TitleTestModel testModel = titleList.get(position);
        testModel.setChecked(true);

        titleAdapter.notifyDataSetChanged();

        itemAdapter.setData(dataList.get(position).getItem(),true);

    }



    @Override
    protected void initData() {
        loadData();
    }

    private void loadData(){
        // The service is fetched once and reused on later loads.
        if(apiService == null){
            apiService = ApiClient2.getApiService();
        }
        // The Call is kept in a field so onDestroy can cancel it.
        call = apiService.getMemberTestDetail(UserManager.getInstance().getToken(),coachId,managerId,memberId,testId);
        showLoading();

        call.enqueue(new Callback<MTMemberTestInfo>() {
            @Override
            public void onResponse(Call<MTMemberTestInfo> call, Response<MTMemberTestInfo> response) {
                hideLoading();
                // With no body or no data the screen stays empty; only the loading state is
                // cleared.
                if(!response.isSuccess() || response == null || response.body() == null || response.body().getData() == null){
                    return;
                }
                // dataList must be set before showTestInfo runs, because that method reads it and
                // extends it.
                dataList = response.body().getData();
                showTestInfo(response.body());
            }

            @Override
            public void onFailure(Call<MTMemberTestInfo> call, Throwable t) {
                if (call.isCanceled()) return;
                ToastUtils.showNetworkError();
                hideLoading();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cancels a pending request so its callback does not touch views after the activity is
        // gone; onFailure skips the cancelled call.
        if(call != null && call.isExecuted()){
            call.cancel();
        }
        super.onDestroy();
    }

}
