/*
 * Lets the logged-in user top up their balance: pick a preset amount in a grid or type a custom
 * one, bind a shop, accept the agreement, then pay through WeChat or Alipay using the order data
 * the server returns. initViews fills the header from the cached user, registers a receiver that
 * closes the screen on a "pay_result" broadcast, and builds the option grid. initData then starts
 * three asynchronous calls that refresh the user, load the options and minimum amount, and load
 * the notice text. The selected grid position, the minimum amount and the chosen shopId are shared
 * between the grid, the shop picker result and validateAndPay. An Alipay result is produced on a
 * worker thread and handed to payHandler. onDestroy cancels the stored calls and unregisters the
 * receiver.
 */
package orange.com.orangesports.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.helper.api.ApiClient2;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import okhttp3.ResponseBody;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.WebViewActivity;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.activity.offline.ConfirmPayActivity;
import orange.com.orangesports.activity.ygway.SearchShopListActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.http.ServiceGenerator;
import orange.com.orangesports_library.model.ManagerMemberDiscount;
import orange.com.orangesports_library.model.RechargeModel;
import orange.com.orangesports_library.model.RechargePayResult;
import orange.com.orangesports_library.model.UserBody;
import orange.com.orangesports_library.model.UserModel;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.view.ExpandGridView;

import org.json.JSONObject;

import orange.com.orangesports.pay.PayResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeActivity extends BaseActivity {
    /**
     * Null until a shop is picked and returned in onActivityResult. It is then sent with the
     * payment request and used for the discount lookup.
     */
    private String shopId;
    /**
     * Request code for the shop picker; onActivityResult acts only on results that carry this
     * code.
     */
    private static int shopRequestCode = 0x68;
    @Bind(R.id.recharge_iv_avatar)
    RoundedImageView rechargeIvAvatar;
    @Bind(R.id.recharge_tv_name)
    TextView rechargeTvName;
    @Bind(R.id.recharge_tv_restmoney)
    TextView rechargeTvRestmoney;
    @Bind(R.id.recharge_gv_money)
    ExpandGridView rechargeGvMoney;
    @Bind(R.id.recharge_et_othermoney)
    EditText rechargeEtOthermoney;
    @Bind(R.id.recharge_btn_ok)
    Button rechargeBtnOk;
    @Bind(R.id.recharge_rb_weixin)
    RadioButton rechargeRbWeixin;
    @Bind(R.id.recharge_rb_zhifubao)
    RadioButton rechargeRbZhifubao;
    @Bind(R.id.recharge_radiogroup)
    RadioGroup rechargeRadiogroup;
    @Bind(R.id.recharge_tv_hint)
    TextView rechargeTvHint;
    @Bind(R.id.recharge_tv_yogacard)
    TextView rechargeTvYogacard;
    @Bind(R.id.bind_shop_name)
    TextView bind_shop_name;
    @Bind(R.id.discount_layout)
    View discount_layout;
    @Bind(R.id.group_class_discount)
    TextView group_class_discount;
    @Bind(R.id.feature_discount)
    TextView feature_class_discount;
    @Bind(R.id.private_class_discount)
    TextView private_class_discount;
    @Bind(R.id.mCheckBox)
    CheckBox storeCheckBox;
    /**
     * Holds the activity itself for starting screens from onClick.
     */
    private Context context=this;
    /**
     * Starts with no data; loadRechargeOptions fills it, and validateAndPay reads the chosen item
     * from it.
     */
    private CommonAdapter2<RechargeModel.DataBean> rechargeAdapter;
    /**
     * Created lazily by whichever of loadNotice, loadRechargeOptions or submitPayment runs first,
     * then shared by all three.
     */
    private RestApiService apiService;
    private Call<RechargeModel> rechargeCall;
    private Call<RechargePayResult> payResultCall;
    private Call<UserBody> userInfoCall;
    private IWXAPI wxApi;
    /**
     * Grid position of the chosen preset option. It defaults to 0, so the first option counts as
     * chosen, and it is not reset when new option data arrives.
     */
    private int selectedIndex = 0;
    /**
     * Starts at "10" and is overwritten by the server's value. When it becomes empty, the
     * custom-amount minimum check in validateAndPay is skipped.
     */
    private String minMoney = "10";
    private FinishReceiver finishReceiver;
    private Call<ResponseBody> noticeCall;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initViews() {
        setTitle("在线充值");
        finishReceiver = new FinishReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("pay_result");
        registerReceiver(finishReceiver, intentFilter);
        // Shows the cached balance and falls back to "0" when it is empty. initData later
        // overwrites these texts with fresh server values.
        rechargeTvRestmoney.setText(String.format(getResources().getString(R.string.recharge_rest_money), TextUtils.isEmpty(UserManager.getInstance().getUser().getBalance()) ? "0" : UserManager.getInstance().getUser().getBalance()));
        rechargeTvYogacard.setText(String.format(getResources().getString(R.string.recharge_yoge_card), TextUtils.isEmpty(UserManager.getInstance().getUser().getCard_count()) ? "0" : UserManager.getInstance().getUser().getCard_count()));
        ImageLoader2.displayImage(UserManager.getInstance().getUser().getAvatar(),rechargeIvAvatar);
        rechargeTvName.setText(TextUtils.isEmpty(UserManager.getInstance().getUser().getNick_name()) ? "" : UserManager.getInstance().getUser().getNick_name());
        // Created with null data so the grid starts empty until the options response calls
        // setData.
        rechargeAdapter = new CommonAdapter2<RechargeModel.DataBean>(this, R.layout.item_gv_recharge, null) {
            @Override
            public void convert(final ViewHolder2 holder, RechargeModel.DataBean dataBean) {
                final View rightLine = holder.getView(R.id.item_recharge_line_right);
                View seleted = holder.getView(R.id.item_recharge_seleted);
                TextView price = holder.getView(R.id.item_recharge_tv_price);
                price.setText(TextUtils.isEmpty(dataBean.getOption_name()) ? "" : dataBean.getOption_name());
                // Only the cell at selectedIndex shows the selection marker. All other cells hide
                // it with GONE.
                if (holder.getPosition() == selectedIndex) {
                    seleted.setVisibility(View.VISIBLE);
                } else {
                    seleted.setVisibility(View.GONE);
                }
                // Even positions (0, 2, 4) show the right-hand divider and odd positions hide it,
                // so the lines alternate from cell to cell.
                if (holder.getPosition()%2==0){
                    rightLine.setVisibility(View.VISIBLE);
                }else{
                    rightLine.setVisibility(View.GONE);
                }
                // The listener is attached again on every convert call because cell views are
                // reused. A tap stores the tapped position and redraws the whole grid, which moves
                // the marker to the new cell.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedIndex = holder.getPosition();
                        notifyDataSetChanged();
                    }
                });
            }
        };
        rechargeGvMoney.setAdapter(rechargeAdapter);
    }


    @Override
    protected void initData() {
        // The user-info callback hides this indicator only on a failed or empty response.
        // loadRechargeOptions hides it on every outcome, so the grid load normally clears it.
        showLoading();
        userInfoCall = ServiceGenerator.createService(RestApiService.class).getUserInfo(UserManager.getInstance().getToken());
        userInfoCall.enqueue(new Callback<UserBody>() {
            @Override
            public void onResponse(Call<UserBody> call, Response<UserBody> response) {
                if (response.isSuccess() && response.body() != null) {
                    UserModel userModel=response.body().getData();
                    if (userModel!=null){
                        rechargeTvRestmoney.setText(String.format(getResources().getString(R.string.recharge_rest_money), TextUtils.isEmpty(userModel.getBalance()) ? "0" : userModel.getBalance()));
                        rechargeTvYogacard.setText(String.format(getResources().getString(R.string.recharge_yoge_card), TextUtils.isEmpty(userModel.getCard_count()) ? "0" : userModel.getCard_count()));
                        if (!StringUtils.isEmpty(userModel.getAvatar())){
                            ImageLoader2.displayImage(userModel.getAvatar(),rechargeIvAvatar);
                        }
                        rechargeTvName.setText(TextUtils.isEmpty(userModel.getNick_name()) ? "" : userModel.getNick_name());
                        // Saves the fresh user in the cache, so later reads through UserManager,
                        // such as the member id in loadMemberDiscount, use the updated data.
                        UserManager.getInstance().saveUser(userModel);
                    }
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Call<UserBody> call, Throwable t) {
                hideLoading();
                showError();
            }
        });
        loadRechargeOptions();
        loadNotice();
    }

    private void loadNotice() {
        // Same lazy setup as in the other two request methods. getServiceInstance is called first
        // and its return value is not used.
        if (apiService == null) {
            ServiceGenerator.getServiceInstance();
            apiService = ServiceGenerator.createService(RestApiService.class);
        }
        noticeCall = apiService.getNoticeInfo();
        noticeCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccess() && response.body() != null) {

                    try {
                        // The body is read as raw text and parsed as JSON. getString throws when
                        // "data" is missing, and the catch then clears the hint, as every other
                        // failure path does.
                        String body = response.body().string();
                        JSONObject jsonObject = new JSONObject(body);
                        String data = jsonObject.getString("data");
                        rechargeTvHint.setText(data == null ? "" : data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        rechargeTvHint.setText("");
                    }

                } else {
                    rechargeTvHint.setText("");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                 rechargeTvHint.setText("");
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // 1 is the only what value sent, and it comes from the Alipay thread in
                // submitPayment.
                case 1: {
                    // PayResult parses the raw string that PayTask returned. The status is
                    // compared as a string, so a null status falls through to the failure dialog.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.parse();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // "9000" leads to this dialog, called with 2, plus a refresh broadcast.
                        // "8000" only shows a toast. Any other status shows the failure dialog,
                        // called with 1.
                        showHintDialog("提示", "支付成功", "确认", 2, true);
                        // Asks MainActivity ("main_action", event "comment_notification") to refresh
                        // the user's data after a successful payment.
                        Intent intent = new Intent("main_action").putExtra("main_action", "comment_notification");
                        intent.putExtra("refresh_mine_data", 1);
                        sendBroadcast(intent);
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.show("支付结果确认中");
                        } else {
                            showHintDialog("提示", "支付失败", "确认", 1, true);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };


    private void loadRechargeOptions() {
        if (apiService == null) {
            ServiceGenerator.getServiceInstance();
            apiService = ServiceGenerator.createService(RestApiService.class);
        }
        rechargeCall = apiService.getRechargeInfo();
        rechargeCall.enqueue(new Callback<RechargeModel>() {
            @Override
            public void onResponse(Call<RechargeModel> call, Response<RechargeModel> response) {
                hideLoading();
                if (response.isSuccess() && response.body() != null) {
                    List<RechargeModel.DataBean> dataBeans = response.body().getData();
                    // minMoney is replaced even when the response leaves it empty, and
                    // validateAndPay then skips the minimum check.
                    minMoney = response.body().getMoney();
                    // selectedIndex keeps its value across this reload.
                    rechargeAdapter.setData(dataBeans, true);
                }
            }

            @Override
            public void onFailure(Call<RechargeModel> call, Throwable t) {
                hideLoading();
            }
        });
    }


    @OnClick({R.id.bind_shop_name,R.id.mCheckBox_layout,R.id.agreement_text,R.id.recharge_btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_shop_name:
                // The shop-search screen is started with 1. Its result arrives in onActivityResult
                // under shopRequestCode.
                startActivityForResult(SearchShopListActivity.createIntent(context,1),shopRequestCode );
                break;
            case R.id.mCheckBox_layout:
                // A tap anywhere on the row toggles the checkbox, so the whole row acts as the
                // agreement toggle.
                storeCheckBox.setChecked(!storeCheckBox.isChecked());
                break;
            case R.id.agreement_text:
                WebViewActivity.start(context, "http://shop.example/recharge/contract", "会员协议与守则");
                break;
            case R.id.recharge_btn_ok:

                validateAndPay();


                break;
        }
    }

    /**
     * The checks run in a fixed order: custom amount against the minimum, then shop binding, then
     * agreement. Example: with minMoney "10", typing "5" gives 5 < 10, so a toast appears and
     * nothing is sent; typing "50" passes; an empty field skips the check and pays with the chosen
     * preset.
     */
    private void validateAndPay() {
        if (!TextUtils.isEmpty(rechargeEtOthermoney.getText()) && !TextUtils.isEmpty(minMoney)) {
            if (Integer.valueOf(rechargeEtOthermoney.getText().toString()) < Integer.valueOf(minMoney)) {
                ToastUtils.show("充值钱数不能少于"+minMoney);
                return;
            }
        }
        // The shop check passes if either the shown shop name or shopId is non-empty, so a name
        // already present in the layout also satisfies it.
        if (StringUtils.isEmpty(bind_shop_name.getText().toString().trim())&&StringUtils.isEmpty(shopId)) {
            ToastUtils.show("请绑定门店");
        }else if (!storeCheckBox.isChecked()){
            ToastUtils.show("请同意储值协议");
        } else {
            // Sends the option id at selectedIndex together with the custom amount text, or with
            // null when the field is empty.
            submitPayment(rechargeAdapter.getItem(selectedIndex).getOption_id(), TextUtils.isEmpty(rechargeEtOthermoney.getText()) ? null : rechargeEtOthermoney.getText().toString());
        }
    }

    /**
     * option_id is the preset chosen in the grid. other_money is the typed amount, or null.
     */
    private void submitPayment(String option_id, String other_money) {
        if (apiService == null) {
            ServiceGenerator.getServiceInstance();
            apiService = ServiceGenerator.createService(RestApiService.class);
        }
        showLoading();
        // a positive custom amount replaces the preset option
        option_id = !TextUtils.isEmpty(other_money) && Integer.valueOf(other_money) > 0 ? "0" : option_id;
        // The channel is "Weixin" only when that radio button is checked and "Alipay" in every
        // other case, including when neither is checked.
        payResultCall = apiService.postRechargePayResult(UserManager.getInstance().getToken(), option_id, rechargeRbWeixin.isChecked() ? "Weixin" : "Alipay", other_money,shopId);
        payResultCall.enqueue(new Callback<RechargePayResult>() {
            @Override
            public void onResponse(Call<RechargePayResult> call, Response<RechargePayResult> response) {
                hideLoading();
                if (response.isSuccess() && response.body() != null) {
                    final RechargePayResult.DataBean payData = response.body().getData();
                    // The channel is read again from the radio state when the response arrives,
                    // not from the value sent in the request.
                    if (rechargeRbWeixin.isChecked()) {
                        // The WeChat API is created and registered with the app id from this
                        // response. The same id is also written to ConfirmPayActivity's static
                        // APP_ID field.
                        wxApi = WXAPIFactory.createWXAPI(RechargeActivity.this, null);
                        wxApi.registerApp(payData.getAppid());
                        ConfirmPayActivity.APP_ID = payData.getAppid();
                        PayReq request = new PayReq();
                        request.appId = payData.getAppid();
                        request.partnerId = payData.getPartnerid();
                        request.prepayId = payData.getPrepayid();
                        request.packageValue = payData.getPackageX();
                        request.nonceStr = payData.getNoncestr();
                        // Concatenating with "" turns the timestamp into the string PayReq
                        // expects.
                        request.timeStamp = payData.getTimestamp() + "";
                        request.sign = payData.getSign();

                        wxApi.sendReq(request);
                    } else {
                        // PayTask.pay blocks until the payment flow ends, so it runs on a new
                        // thread. The result string is passed to payHandler with what = 1.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(RechargeActivity.this);
                                String result = alipay.pay(payData.getAlipayWs(), true);
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = result;
                                payHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }
            }

            @Override
            public void onFailure(Call<RechargePayResult> call, Throwable t) {
                hideLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an accepted result from the shop picker. If the picker is cancelled, any
        // earlier shop stays selected.
        if (resultCode == Activity.RESULT_OK&&requestCode==shopRequestCode){
            shopId = data.getStringExtra("shop_id");
            String shopName = data.getStringExtra("shop_name");
            bind_shop_name.setText(shopName);
        // The discount area is shown before its data arrives, and it is hidden again only when the
        // lookup fails.
        discount_layout.setVisibility(View.VISIBLE);
            loadMemberDiscount();
        }
    }

    /**
     * Uses ApiClient2's service rather than apiService. The member id comes from the cached user,
     * and the shop is the one just picked. The call is not stored in a field.
     */
    private void loadMemberDiscount() {
        showLoading();
        ApiClient2.getApiService().getMemberDiscount(UserManager.getInstance().getToken(), UserManager.getInstance().getUser().getMember_id(), shopId).enqueue(new Callback<ManagerMemberDiscount>() {
            @Override
            public void onResponse(Call<ManagerMemberDiscount> call, Response<ManagerMemberDiscount> response) {
                hideLoading();
                if (response.isSuccess()&&response.body()!=null){
                    ManagerMemberDiscount.DataBean dataBean = response.body().getData();
                    String discount = dataBean.getDiscount(); //团课
                    String feature_discount = dataBean.getFeature_discount(); //精品课
                    String private_discount = dataBean.getPrivate_discount(); //私教课
                    // An empty value or "10" shows the no-discount label. Any other value, for
                    // example "8.5", is passed into R.string.recharge_discount. The same rule is
                    // applied to each of the three course types.
                    if (StringUtils.isEmpty(discount)||"10".equals(discount)){
                        group_class_discount.setText("无折扣");
                    }else{
                        group_class_discount.setText(getString(R.string.recharge_discount,discount));
                    }
                    if (StringUtils.isEmpty(feature_discount)||"10".equals(feature_discount)){
                        feature_class_discount.setText("无折扣");
                    }else{
                        feature_class_discount.setText(getString(R.string.recharge_discount,feature_discount));
                    }
                    if (StringUtils.isEmpty(private_discount)||"10".equals(private_discount)){
                        private_class_discount.setText("无折扣");
                    }else{
                        private_class_discount.setText(getString(R.string.recharge_discount,private_discount));
                    }
                }
            }

            @Override
            public void onFailure(Call<ManagerMemberDiscount> call, Throwable t) {
                hideLoading();
                discount_layout.setVisibility(View.GONE);
                showError();
            }
        });
    }

    /**
     * Closes the screen on any "pay_result" broadcast, without reading its extras.
     */
    private class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (rechargeCall != null) {
            rechargeCall.cancel();
        }
        if (payResultCall != null) {
            payResultCall.cancel();
        }
        if (userInfoCall != null) {
            userInfoCall.cancel();
        }
        if (noticeCall != null) {
            noticeCall.cancel();
        }
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
        super.onDestroy();
    }
}
