/*
 * Lets a coach or manager pick one of seven test categories for a member and creates that test on
 * the server. initViews reads the member id from the launching intent. A tap on a category row
 * reaches onClick, which maps the row id to a category string and calls selectCategory. That call
 * posts the token, member and category, shows a loading state while it waits, and closes the
 * screen with a result on status 0; any other outcome leaves the screen open with an error.
 */
package orange.com.orangesports.activity.teacher;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.android.helper.api.ApiClient2;

import java.util.HashMap;
import java.util.Map;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports_library.model.AppointmentResult;
import orange.com.orangesports_library.utils.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//创建体测
public class MTTestCategoryActivity extends BaseActivity{

    private Context context;

    private String memberId;
    private int fromType;


    @Override
    public int getLayoutId() {
        return R.layout.activity_mttest_category;
    }

    @Override
    protected void initViews() {
        setTitle("创建体测");
        context = this;
        // member_id is sent unchanged in every create request, so the launching intent has to
        // carry it.
        memberId = getIntent().getStringExtra("member_id");
        fromType = getIntent().getIntExtra("from_type", 0);
    }


    @Override
    protected void initData() {

    }


    @OnClick({R.id.mttest_ll_category1, R.id.mttest_ll_category2, R.id.mttest_ll_category3, R.id.mttest_ll_category4,R.id.mttest_ll_category5,R.id.mttest_ll_category6,R.id.mttest_ll_category7})
    public void onClick(View view) {
        // Worked example: tapping the row with id mttest_ll_category3 runs selectCategory("3"). An
        // id outside the seven falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.mttest_ll_category1:
                selectCategory("1");
                break;
            case R.id.mttest_ll_category2:
                selectCategory("2");
                break;
            case R.id.mttest_ll_category3:
                selectCategory("3");
                break;
            case R.id.mttest_ll_category4:
                selectCategory("4");
                break;
            case R.id.mttest_ll_category5:
                selectCategory("5");
                break;
            case R.id.mttest_ll_category6:
                selectCategory("6");
                break;
            case R.id.mttest_ll_category7:
                selectCategory("7");
                break;
        }
    }

    /**
     * Receives the category id as a string, "1" through "7", and creates a test of that category
     * for the member. Result code 1 tells the member test list to reload.
     */
    private void selectCategory(String categoryId){
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        params.put("member_id", memberId);
        params.put("cat_id", categoryId);
        // Loading is shown before enqueue, and both callbacks hide it first, so every way out of
        // the request clears it.
        showLoading();
        ApiClient2.getApiService().postCreateTestInfo(params).enqueue(new Callback<AppointmentResult>() {
            @Override
            public void onResponse(Call<AppointmentResult> call, Response<AppointmentResult> response) {
                hideLoading();
                // Success needs an HTTP success, a parsed body and status 0. A body with any other
                // status shows its own info text, and a missing body shows the generic error.
                if (response.isSuccess() && response.body() != null && response.body().getStatus() == 0) {
                    setResult(1);
                    finish();
                } else if (response.body() != null) {
                    showError(response.body().getInfo());
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<AppointmentResult> call, Throwable t) {
                hideLoading();
                showError();
            }
        });
    }

}
