/*
 * Routes the partner info answer of a StockholdersActivity: valid data goes to bindPartnerInfo,
 * and anything else goes to showError.
 */
package orange.com.orangesports.activity.mine;

import orange.com.orangesports_library.model.PartnerInfoModel;
import orange.com.orangesports_library.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of partner/info for StockholdersActivity.
 */
class PartnerInfoCallback implements Callback<PartnerInfoModel> {

    private final StockholdersActivity activity;

    PartnerInfoCallback(StockholdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PartnerInfoModel> call, Response<PartnerInfoModel> response) {
        activity.hideLoading();
        // A successful HTTP answer with no body, or with no data part, is treated as an error as
        // well.
        if (response.isSuccess() && response.body() != null && response.body().getData() != null) {
            activity.bindPartnerInfo(response.body().getData());
        } else {
            activity.showError();
        }
    }

    @Override
    public void onFailure(Call<PartnerInfoModel> call, Throwable t) {
        // The dialog closes even for a cancelled call; only the error message is skipped then.
        activity.hideLoading();
        if (!call.isCanceled()) {
            activity.showError();
        }
    }
}
