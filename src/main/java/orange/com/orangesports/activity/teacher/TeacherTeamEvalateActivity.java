/*
 * Shows one coach's full list of team courses, private courses or evaluations, picked by
 * "intent_type" (0, 1 or 2). That same value also picks the title. initData makes one request and
 * fills the ListView with an adapter built from the reply. An empty or failed reply shows the base
 * page's empty or error state instead. Nothing pages further, so the list holds only what that one
 * request returns.
 */
package orange.com.orangesports.activity.teacher;

import android.view.View;
import android.widget.ListView;

import com.android.helper.api.ApiClient2;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.model.TeacherEvalated;
import orange.com.orangesports_library.model.TeacherTeamPrivate;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.TimeUtils;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.widget.RatingBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The full list behind one row of the coach page, for the coach in "coach_id": "intent_type" 0
 * lists team courses, 1 private courses and 2 evaluations.
 */
public class TeacherTeamEvalateActivity extends BaseActivity {
    /**
     * Indexed by intent_type, so the order must stay team, private, evaluations, matching 0, 1 and
     * 2.
     */
    private static final String[] TITLES = {"团课", "私教课", "评价"};

    private ListView listView;
    private int intentType;
    private String coachId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_team_evalate;
    }

    @Override
    protected void initViews() {
        // A missing "intent_type" defaults to 0, the team course list.
        intentType = getIntent().getIntExtra("intent_type", 0);
        coachId = getIntent().getStringExtra("coach_id");
        setTitle(TITLES[intentType]);
        listView = (ListView) findViewById(R.id.teacher_list_view);
    }

    @Override
    protected void initData() {
        showLoading();
        // Only type 2 goes to the evaluation endpoint. Types 0 and 1 share the course endpoint.
        if (intentType == 2) {
            loadEvaluates();
        } else {
            loadCourses();
        }
    }

    /**
     * The course list's type parameter is the intent type: 0 team, 1 private.
     */
    private void loadCourses() {
        // intentType goes out as the last argument, so the same call returns team or private
        // courses.
        ApiClient2.getApiService().getTeacherClass(UserManager.getInstance().getToken(), coachId, 0, "100", intentType)
                .enqueue(new Callback<TeacherTeamPrivate>() {
                    @Override
                    public void onResponse(Call<TeacherTeamPrivate> call, Response<TeacherTeamPrivate> response) {
                        hideLoading();
                        // A failed HTTP status, a null body and an empty data list are all shown
                        // the same way, as the empty state.
                        if (!response.isSuccess() || response.body() == null || StringUtils.isEmpty(response.body().getData())) {
                            showEmpty();
                            return;
                        }
                        listView.setAdapter(new CommonAdapter2<TeacherTeamPrivate.DataBean>(TeacherTeamEvalateActivity.this,
                                R.layout.item_teacher_course, response.body().getData()) {
                            @Override
                            public void convert(ViewHolder2 holder, TeacherTeamPrivate.DataBean course) {
                                holder.setText(R.id.item_teacher_tv_name, course.getCourse_name());
                                holder.setText(R.id.item_teacher_tv_price, course.getCourse_cost());
                                holder.setText(R.id.item_teacher_tv_day, course.getCourse_day());
                                holder.setText(R.id.item_teacher_tv_week, course.getCourse_week());
                                holder.setText(R.id.item_teacher_tv_hour, course.getCourse_time());
                                holder.setText(R.id.item_teacher_tv_address, course.getShop_name());
                                // The appointment button in the shared row layout is hidden,
                                // because rows here are listed but not booked from this page.
                                holder.getView(R.id.item_teacher_btn_appointment).setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<TeacherTeamPrivate> call, Throwable t) {
                        hideLoading();
                        showError();
                    }
                });
    }

    /**
     * Rows are drawn as on the coach page.
     */
    private void loadEvaluates() {
        // Unlike the course call, this one sends no token.
        ApiClient2.getApiService().getTeacherEvalateList(coachId, null, 0, "100").enqueue(new Callback<TeacherEvalated>() {
            @Override
            public void onResponse(Call<TeacherEvalated> call, Response<TeacherEvalated> response) {
                hideLoading();
                if (!response.isSuccess() || response.body() == null || StringUtils.isEmpty(response.body().getData())) {
                    showEmpty();
                    return;
                }
                listView.setAdapter(new CommonAdapter2<TeacherEvalated.DataBean>(TeacherTeamEvalateActivity.this,
                        R.layout.item_teacher_evalate, response.body().getData()) {
                    @Override
                    public void convert(ViewHolder2 holder, TeacherEvalated.DataBean data) {
                        ImageLoader2.displayImage(data.getAvatar(), holder.getView(R.id.member_avatar));
                        // The class-type marker shows only when the course type is "6". INVISIBLE
                        // keeps its space, so rows line up either way.
                        holder.getView(R.id.class_type).setVisibility("6".equals(data.getCourse_type()) ? View.VISIBLE : View.INVISIBLE);
                        // When is_hide is "1", the anonymous label replaces the member's nick
                        // name, as the rating page's hide checkbox asks.
                        holder.setText(R.id.member_name, "1".equals(data.getIs_hide()) ? "匿名用户" : data.getNick_name());
                        holder.setText(R.id.evaluate_content, data.getContent());
                        // course_time arrives as a string of digits and is multiplied by 1000
                        // before formatting, so "1500000000" becomes 1500000000000.
                        holder.setText(R.id.class_time, TimeUtils.formatTime(Long.valueOf(data.getCourse_time()) * 1000));
                        holder.setText(R.id.class_name, data.getCourse_name());
                        holder.setText(R.id.class_shop, data.getShop_name());
                        ((RatingBar) holder.getView(R.id.evaluate_rating)).setStar(Float.valueOf(data.getLevel()));
                    }
                });
            }

            @Override
            public void onFailure(Call<TeacherEvalated> call, Throwable t) {
                hideLoading();
                showError();
            }
        });
    }
}
