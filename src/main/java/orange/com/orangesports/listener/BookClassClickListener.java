/*
 * Drives the booking of one class through a chain of asynchronous steps: the login check, a
 * confirm dialog for a full class, the pay-type request, the card dialog, an optional coupon
 * dialog and finally the booking request. Subclasses supply four hooks. onApplyStart and
 * onApplyFinish bracket each of the two requests, onLoginRequired replaces the whole flow when
 * logged out, and onApplySuccess runs only when the booking answer has status 0. Shop id, course
 * id and fullFlag are fixed at construction, so one instance books one class.
 */
package orange.com.orangesports.listener;

import android.app.FragmentManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.android.helper.dialog.SelectCardDialog;
import com.android.helper.dialog.SelectDiscountDialog;
import com.android.helper.loading.ConfirmDialog;

import java.util.List;

import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.http.ServiceGenerator;
import orange.com.orangesports_library.model.AppointmentResult;
import orange.com.orangesports_library.model.AppointmentTypeInfo;
import orange.com.orangesports_library.model.AppointmentTypeModel;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Books a class on click: asks for login when logged out; otherwise the member picks how to pay
 * (card, balance, corporate balance or experience coupon, then a coupon for a balance payment) and
 * the class is booked. A full class (fullFlag "1") is queued after the member agrees.
 */
public abstract class BookClassClickListener implements View.OnClickListener {
    private Context context;
    private FragmentManager fragmentManager;
    private String shopId;
    private String courseId;
    /**
     * Only "1" brings up the queue confirmation. Any other value, null included, goes straight to
     * the pay types.
     */
    private String fullFlag;

    public BookClassClickListener(Context context, FragmentManager fragmentManager, String shopId, String courseId, String fullFlag) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.shopId = shopId;
        this.courseId = courseId;
        this.fullFlag = fullFlag;
    }

    public abstract void onApplyStart();

    public abstract void onApplyFinish();

    public abstract void onLoginRequired();

    public abstract void onApplySuccess();

    @Override
    public void onClick(View v) {
        if (!UserManager.getInstance().isLogin()) {
            // Returns before any dialog or request, so nothing else runs for a member who is not
            // logged in.
            onLoginRequired();
            return;
        }
        if ("1".equals(fullFlag)) {
            // The first listener, on the ok button, continues to the pay types. The cancel
            // listener does nothing, which ends the flow.
            ConfirmDialog.show(fragmentManager, new ConfirmDialog.OnButtonClickListener() {
                @Override
                public void onClick() {
                    loadPayType();
                }
            }, new ConfirmDialog.OnButtonClickListener() {
                @Override
                public void onClick() {
                }
            }, "提示", "课程已约满，是否排队？", android.R.string.ok, android.R.string.cancel, Gravity.CENTER);
        } else {
            loadPayType();
        }
    }

    private void loadPayType() {
        // Both callbacks below call onApplyFinish, so whatever onApplyStart begins is ended on
        // success, on an error answer and on failure.
        onApplyStart();
        ServiceGenerator.createService(RestApiService.class).getPayType(shopId, UserManager.getInstance().getToken(), courseId)
                .enqueue(new Callback<AppointmentTypeInfo>() {
                    @Override
                    public void onResponse(Call<AppointmentTypeInfo> call, Response<AppointmentTypeInfo> response) {
                        onApplyFinish();
                        // An answer without data is treated like a network error, because the card
                        // dialog is built from that data.
                        if (response.isSuccess() && response.body() != null && response.body().getData() != null) {
                            selectCard(response.body());
                        } else {
                            ToastUtils.showNetworkError();
                        }
                    }

                    @Override
                    public void onFailure(Call<AppointmentTypeInfo> call, Throwable t) {
                        onApplyFinish();
                        ToastUtils.showNetworkError();
                    }
                });
    }

    private void selectCard(final AppointmentTypeInfo info) {
        final SelectCardDialog cardDialog = new SelectCardDialog(context, info, 0);
        cardDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardDialog.dismiss();
                final AppointmentTypeModel model = cardDialog.getSelectedModel();
                List<AppointmentTypeInfo.DataBean.CouponBean> coupons = cardDialog.getCoupons();
                // Coupons apply to balance payments only (types 2 and 3).
                if ((model.getType() == 2 || model.getType() == 3) && coupons != null && coupons.size() > 0) {
                    final SelectDiscountDialog discountDialog = new SelectDiscountDialog(context, coupons,
                            info.getData().getCourse_cost(), model.getProductName(), cardDialog.getDiscount());
                    discountDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            discountDialog.dismiss();
                            // The coupon list is known to be non-empty here, because the check
                            // above skips this dialog otherwise.
                            apply(model, discountDialog.getSelectedCoupon().getCoupon_id());
                        }
                    });
                    discountDialog.show();
                } else {
                    // Non-balance types, and balance payments with no coupons, book with a null
                    // coupon id.
                    apply(model, null);
                }
            }
        });
        cardDialog.show();
    }

    private void apply(AppointmentTypeModel model, String couponId) {
        onApplyStart();
        // The pay type number is sent as a string; for example, type 2 goes as "2".
        ServiceGenerator.createService(RestApiService.class).postClassAppointment(UserManager.getInstance().getToken(), shopId, courseId,
                model.getProductId(), couponId, "" + model.getType()).enqueue(new Callback<AppointmentResult>() {
            @Override
            public void onResponse(Call<AppointmentResult> call, Response<AppointmentResult> response) {
                onApplyFinish();
                if (response.isSuccess() && response.body() != null) {
                    // The server's info text is shown for every parsed answer, whether the booking
                    // was accepted or refused.
                    ToastUtils.show(response.body().getInfo());
                    if (response.body().getStatus() == 0) {
                        onApplySuccess();
                    }
                } else {
                    ToastUtils.showNetworkError();
                }
            }

            @Override
            public void onFailure(Call<AppointmentResult> call, Throwable t) {
                onApplyFinish();
                ToastUtils.showNetworkError();
            }
        });
    }
}
