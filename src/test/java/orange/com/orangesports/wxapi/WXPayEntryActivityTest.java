/*
 * Tests WXPayEntryActivity with a cancelled WeChat payment. A RechargeActivity is opened first,
 * then the result screen is handed a PayResp with ERR_USER_CANCEL through onResp. The test checks
 * the failure image, that the recharge screen finishes, and that the OK button opens
 * TradingRecordActivity and closes the result screen.
 */
package orange.com.orangesports.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.tencent.mm.opensdk.modelpay.PayResp;

import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.activity.mine.RechargeActivity;
import orange.com.orangesports.activity.mine.TradingRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** WeChat starts this screen with its answer; there is no WeChat here, so the test gives the answer. */
public class WXPayEntryActivityTest extends ScreenTestBase {

    @Test
    public void anUnpaidAnswerShowsFailureClosesTheRechargeAndOffersTheRecords() throws Exception {
        logIn("13800000001");
        // Built before the result screen, so that its receiver is already registered when onResp
        // sends the broadcast.
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancelled = new PayResp();
        // A user cancel counts as unpaid, so it takes the failure branch.
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        result.onResp(cancelled);

        ImageView image = (ImageView) result.findViewById(R.id.iv_pay_result);
        // getCreatedFromResId identifies the shown drawable by the resource it came from.
        assertEquals(R.mipmap.pay_defailed, shadowOf(image.getDrawable()).getCreatedFromResId());
        // the pay_result broadcast reaches the recharge screen's receiver
        assertTrue(finishes(recharge));
        click(result.findViewById(R.id.btn_pay_ok));
        next(result, TradingRecordActivity.class);
        assertTrue(result.isFinishing());
    }
}
