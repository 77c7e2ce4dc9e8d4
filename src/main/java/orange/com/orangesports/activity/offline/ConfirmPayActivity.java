/*
 * One pay button drives a three-step flow. Without a login it opens LoginActivity; with no orderId
 * it calls createOrder; once an order exists it calls confirmOrder directly. createOrder stores
 * the new orderId and chains into confirmOrder, which sends the gateway picked by the radio button
 * and passes the server's signed data to pay. pay hands WeChat data to the WeChat SDK, or runs the
 * Alipay task on a worker thread whose result comes back through payHandler to set the status
 * text.
 */
package orange.com.orangesports.activity.offline;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.activity.mine.LoginActivity;
import orange.com.orangesports.pay.PayResult;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.http.ServiceGenerator;
import orange.com.orangesports_library.model.OrderConfirm;
import orange.com.orangesports_library.model.OrderCreate;
import orange.com.orangesports_library.model.RechargePayResult;
import orange.com.orangesports_library.model.ShopProductItem;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Buys a product (extra "product_info"): shows it with its price, creates the order, asks the
 * server to pay it through the chosen gateway and hands the signed order to WeChat or Alipay.
 * Extras "type" (0 package or private lessons, 7 featured class), "useful_time" and, for type 7,
 * "course_number".
 */
public class ConfirmPayActivity extends BaseActivity {
    /**
     * The WeChat app id of the last WeChat payment; WXPayEntryActivity reads it.
     */
    public static String APP_ID;

    /**
     * Parcelable product from the caller, read once in initViews and used for both display and the
     * order form.
     */
    private ShopProductItem product;
    /**
     * Sent as text in the order form; 7 also sends course_number and shows the course line.
     */
    private int type;
    private String courseNumber;
    /**
     * Null until createOrder succeeds. It decides whether a tap creates a new order or only pays
     * the existing one.
     */
    private String orderId;

    /**
     * Checked means WeChat, otherwise Alipay; it is read in confirmOrder and again in pay.
     */
    private RadioButton weixinButton;
    /**
     * Shows the payment outcome: paid, pending or unpaid.
     */
    private TextView statusText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_pay;
    }

    @Override
    protected void initViews() {
        setTitle("确认订单");
        // product_info must be present, since the lines below read it without a null check.
        product = getIntent().getParcelableExtra("product_info");
        // type defaults to 0 when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
        courseNumber = getIntent().getStringExtra("course_number");

        ImageLoader2.displayImage(product.getImgUrl(), (ImageView) findViewById(R.id.confirm_pay_image));
        ((TextView) findViewById(R.id.confirm_pay_name)).setText(product.getProduct_name());
        ((TextView) findViewById(R.id.confirm_pay_shop)).setText(product.getShopName());
        ((TextView) findViewById(R.id.confirm_pay_useful_time)).setText(getString(R.string.confirm_pay_useful_time, getIntent().getStringExtra("useful_time")));
        TextView courseNumberText = (TextView) findViewById(R.id.confirm_pay_course_number);
        // Only type 7 shows the course number; other types hide the line with GONE, so it takes no
        // space.
        if (type == 7) {
            courseNumberText.setText(getString(R.string.confirm_pay_course_number, courseNumber));
        } else {
            courseNumberText.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.confirm_pay_price)).setText(getString(R.string.confirm_pay_price, product.getDiscount()));
        weixinButton = (RadioButton) findViewById(R.id.confirm_pay_weixin);
        statusText = (TextView) findViewById(R.id.confirm_pay_status);
        findViewById(R.id.confirm_pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out member is sent to login and this tap goes no further; a new tap is
                // needed after returning.
                if (!UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(ConfirmPayActivity.this, LoginActivity.class));
                } else if (orderId == null) {
                    createOrder();
                } else {
                    confirmOrder();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void createOrder() {
        // Form fields: token, shop, product and type as text, plus the course number for type 7.
        Map<String, String> map = new HashMap<>();
        map.put("token", UserManager.getInstance().getToken());
        map.put("shop_id", product.getShopId());
        map.put("product_id", product.getProduct_id());
        map.put("type", "" + type);
        if (type == 7) {
            map.put("course_number", courseNumber);
        }
        showLoading();
        ServiceGenerator.createService(RestApiService.class).postCreateOrder(map).enqueue(new Callback<OrderCreate>() {
            @Override
            public void onResponse(Call<OrderCreate> call, Response<OrderCreate> response) {
                hideLoading();
                if (response.isSuccess() && response.body() != null) {
                    if (response.body().getStatus() == 0) {
                        // a second tap pays this order again instead of creating another
                        orderId = response.body().getData().getOrder_id();
                        confirmOrder();
                    } else {
                        // A non-zero status shows the server's info and leaves orderId null, so
                        // the next tap tries to create again.
                        ToastUtils.show(response.body().getInfo());
                    }
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<OrderCreate> call, Throwable t) {
                hideLoading();
                showError();
            }
        });
    }

    private void confirmOrder() {
        showLoading();
        // The gateway string is Weixin when the WeChat button is checked, Alipay otherwise. For
        // example, with WeChat checked it sends Weixin with the stored orderId.
        ServiceGenerator.createService(RestApiService.class).postConfirmOrder(UserManager.getInstance().getToken(), orderId,
                weixinButton.isChecked() ? "Weixin" : "Alipay").enqueue(new Callback<OrderConfirm>() {
            @Override
            public void onResponse(Call<OrderConfirm> call, Response<OrderConfirm> response) {
                hideLoading();
                if (response.isSuccess() && response.body() != null) {
                    if (response.body().getStatus() == 0) {
                        // Payment data reaches pay only on status 0.
                        pay(response.body().getData());
                    } else {
                        // A failure keeps orderId, so the next tap retries confirmOrder for the
                        // same order.
                        ToastUtils.show(response.body().getInfo());
                    }
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<OrderConfirm> call, Throwable t) {
                hideLoading();
                showError();
            }
        });
    }

    private void pay(final RechargePayResult.DataBean payData) {
        if (weixinButton.isChecked()) {
            // The API is created without an app id and then registered with the one from the
            // server answer.
            IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
            wxApi.registerApp(payData.getAppid());
            // Set before sendReq so the value is already in place when WeChat answers.
            APP_ID = payData.getAppid();
            PayReq request = new PayReq();
            request.appId = payData.getAppid();
            request.partnerId = payData.getPartnerid();
            request.prepayId = payData.getPrepayid();
            request.packageValue = payData.getPackageX();
            request.nonceStr = payData.getNoncestr();
            // timeStamp is a String in PayReq, so the number is turned into text by concatenation.
            request.timeStamp = payData.getTimestamp() + "";
            request.sign = payData.getSign();
            // false when WeChat is not installed: nothing is sent and the order stays unpaid
            if (!wxApi.sendReq(request)) {
                // The WeChat branch only changes the status text when the send fails.
                statusText.setText(R.string.confirm_pay_unpaid);
            }
        } else {
            // PayTask.pay blocks until the member finishes, so it runs on its own thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // true lets the Alipay SDK show its own loading view; the returned raw string
                    // is parsed later by PayResult.
                    String result = new PayTask(ConfirmPayActivity.this).pay(payData.getAlipayWs(), true);
                    Message msg = Message.obtain();
                    // what 1 marks an Alipay result, and handleMessage ignores every other code.
                    msg.what = 1;
                    msg.obj = result;
                    // The result goes through the handler because the status text must change on
                    // the main thread, where payHandler was created.
                    payHandler.sendMessage(msg);
                }
            }).start();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((String) msg.obj);
                // parse splits the raw string, and only resultStatus is read afterwards.
                payResult.parse();
                String resultStatus = payResult.getResultStatus();
                // 9000 shows paid and sends the broadcast below; 8000 shows pending; any other
                // code shows unpaid.
                if (TextUtils.equals(resultStatus, "9000")) {
                    statusText.setText(R.string.confirm_pay_paid);
                    // The comment_notification broadcast carries refresh_mine_data 1 and is sent
                    // only on this paid path.
                    Intent intent = new Intent("main_action").putExtra("main_action", "comment_notification");
                    intent.putExtra("refresh_mine_data", 1);
                    sendBroadcast(intent);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    statusText.setText(R.string.confirm_pay_pending);
                } else {
                    statusText.setText(R.string.confirm_pay_unpaid);
                }
            }
        }
    };
}
