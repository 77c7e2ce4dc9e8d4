/*
 * Shows the outcome of a WeChat payment. Each incoming intent is handed to the WeChat API, which
 * calls back onResp. onResp broadcasts the result, picks a success or failure image, and stores in
 * payResult whether the confirm button should open the trading record before closing. initViews
 * must run before onNewIntent, because it creates the api that both of them use.
 */
package orange.com.orangesports.wxapi;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.activity.mine.TradingRecordActivity;
import orange.com.orangesports.activity.offline.ConfirmPayActivity;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Bind(R.id.iv_pay_result)
    ImageView ivPayResult;
    @Bind(R.id.btn_pay_ok)
    Button btnPayOk;

    private IWXAPI api;
    // 0 opens the trading record when the button is pressed, -1 only closes
    private int payResult = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initViews() {
        // handleIntent parses the launching intent and dispatches to onResp, which writes
        // ivPayResult, so the views must already be bound at this point.
        api = WXAPIFactory.createWXAPI(this, ConfirmPayActivity.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 5 is the response type of a WeChat payment
        if (baseResp.getType() == 5) {
            // Sent for every payment response, whatever errCode is, before the result is
            // classified.
            sendBroadcast(new Intent().setAction("pay_result"));
            switch (baseResp.errCode) {
                case 0:
                    payResult = 0;
                    ivPayResult.setImageResource(R.mipmap.pay_success);
                    // Only errCode 0 sends this extra main_action broadcast, with
                    // refresh_mine_data set to 1.
                    Intent intent = new Intent("main_action").putExtra("main_action", "comment_notification");
                    intent.putExtra("refresh_mine_data", 1);
                    sendBroadcast(intent);
                    break;
                case -1:
                    payResult = -1;
                    ivPayResult.setImageResource(R.mipmap.pay_defailed);
                    break;
                // -2 shows the failure image but keeps payResult at 0, so the button still opens
                // the trading record; any code other than 0, -1 and -2 leaves both the image and
                // payResult unchanged.
                case -2:
                    payResult = 0;
                    ivPayResult.setImageResource(R.mipmap.pay_defailed);
                    break;
            }
        }
    }

    @OnClick(R.id.btn_pay_ok)
    public void onClick() {
        if (payResult == 0){
            startActivity(new Intent(this,TradingRecordActivity.class));
        }
        finish();
    }

}
