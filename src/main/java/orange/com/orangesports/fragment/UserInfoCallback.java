/*
 * Handles the member/info answer for an OrageMineFragment. A successful body carrying data is
 * stored in the fragment's userModel field and then passed to updateUserInfo. An unsuccessful or
 * empty answer changes nothing and shows nothing; only a failure that was not cancelled shows a
 * toast.
 */
package orange.com.orangesports.fragment;

import orange.com.orangesports_library.model.UserBody;
import orange.com.orangesports_library.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of member/info for OrageMineFragment: keeps the member and shows the name and avatar.
 */
class UserInfoCallback implements Callback<UserBody> {

    private final OrageMineFragment fragment;

    UserInfoCallback(OrageMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<UserBody> call, Response<UserBody> response) {
        if (response.isSuccess() && response.body() != null && response.body().getData() != null) {
            fragment.userModel = response.body().getData();
            fragment.updateUserInfo(fragment.userModel);
        }
    }

    @Override
    public void onFailure(Call<UserBody> call, Throwable t) {
        if (!call.isCanceled()) {
            ToastUtils.show("获取个人资料失败");
        }
    }
}
