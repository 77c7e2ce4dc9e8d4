/*
 * Shows the balance and card count at once from the profile stored in UserManager. It then fetches
 * the member's shop and fills in its name, address and phone when the answer comes. The single
 * call is kept so onDestroy can cancel it.
 */
package orange.com.orangesports.activity.mine;

import android.widget.TextView;

import com.android.helper.api.ApiClient2;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports_library.model.ShopDetialModel;
import orange.com.orangesports_library.model.UserModel;
import orange.com.orangesports_library.utils.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's status: the shop the member belongs to (member/shop), with the balance and card
 * count of the kept profile.
 */
public class UserMemberStatusActivity extends BaseActivity {

    private Call<ShopDetialModel> call;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_member_status;
    }

    @Override
    protected void initViews() {
        setTitle("会员状态");
        // The stored profile is read without a request, so balance and card count are only as
        // fresh as the last save. The balance is formatted through partner_in_come_format.
        UserModel user = UserManager.getInstance().getUser();
        ((TextView) findViewById(R.id.member_balance)).setText(getString(R.string.partner_in_come_format, user.getBalance()));
        ((TextView) findViewById(R.id.member_card_count)).setText(user.getCard_count());
    }

    @Override
    protected void initData() {
        showLoading();
        call = ApiClient2.getApiService().getMemberId(UserManager.getInstance().getToken());
        call.enqueue(new Callback<ShopDetialModel>() {
            @Override
            public void onResponse(Call<ShopDetialModel> call, Response<ShopDetialModel> response) {
                hideLoading();
                // A body without data counts as an error, and the shop fields then keep their
                // layout values.
                if (response.isSuccess() && response.body() != null && response.body().getData() != null) {
                    ShopDetialModel.DataBean shop = response.body().getData();
                    ((TextView) findViewById(R.id.member_shop_name)).setText(shop.getShop_name());
                    ((TextView) findViewById(R.id.member_shop_address)).setText(shop.getAddress());
                    ((TextView) findViewById(R.id.member_shop_mobile)).setText(shop.getMobile());
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<ShopDetialModel> call, Throwable t) {
                // The dialog closes even when the call was cancelled; only the error is skipped.
                hideLoading();
                if (!call.isCanceled()) {
                    showError();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }
}
