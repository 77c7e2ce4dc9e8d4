/*
 * Buys shop 1's 私教体态矫正10节 package from the shop detail page and follows the confirm-pay screen.
 * With WeChat, and then Alipay with the default PayTask answer, the status stays 未支付 and the
 * backend holds exactly one unpaid order of 2680.00. Once PayTask.answer is set to resultStatus
 * 9000, paying shows 已支付 and a refresh broadcast with refresh_mine_data 1 is sent, for which
 * MainActivity has a receiver. PayTask.answer is static, so it is restored after each test.
 */
package orange.com.orangesports.activity.offline;

import static orange.com.orangesports.ViewFinder.near;
import static orange.com.orangesports.ViewFinder.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.helper.api.ApiClient2;

import java.util.List;
import java.util.concurrent.Callable;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.ViewFinder;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports_library.model.OrderModel;
import orange.com.orangesports_library.utils.UserManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Buying shop 1's private-lesson package (私教体态矫正10节, 2680 on offer) from the shop page's prices. */
public class ConfirmPayActivityTest extends ScreenTestBase {
    /**
     * Captured when the class is initialised, before any test changes PayTask.answer.
     */
    private static final String UNPAID_ANSWER = PayTask.answer;

    @After
    public void unpaidAgain() {
        PayTask.answer = UNPAID_ANSWER;
    }

    /**
     * Clears the status text first so the wait below only ends on a new result, then pays and
     * checks that the new text equals status.
     */
    private static void pay(ConfirmPayActivity pay, String status) throws Exception {
        final TextView statusText = (TextView) pay.findViewById(R.id.confirm_pay_status);
        statusText.setText("");
        pay.findViewById(R.id.confirm_pay_btn).performClick();
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return statusText.length() > 0;
            }
        });
        assertEquals(status, textOf(statusText));
    }

    @Test
    public void holdsOneOrderUnpaidByWeChatAndAlipayPaidOnlyWhenAlipaySaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MainActivity is built first so that its receiver is registered by the time the payment
        // broadcast is sent.
        Robolectric.buildActivity(MainActivity.class).setup();
        logIn("13800000002");
        Intent shopPage = new Intent(app, ShopDetailMessageActivity.class).putExtra("shop_id", "1")
                .putExtra("shop_name", "青柠瑜伽·人民广场店").putExtra("image_url", "");
        ShopDetailMessageActivity shop = Robolectric.buildActivity(ShopDetailMessageActivity.class, shopPage).setup().get();
        near(shop, R.id.tvProductName, "私教体态矫正10节", R.id.button_buy).performClick();
        ConfirmPayActivity pay = next(shop, ConfirmPayActivity.class);
        // The shown name is the product name followed directly by "10".
        assertEquals("私教体态矫正10节10", textOf(pay.findViewById(R.id.confirm_pay_name)));
        assertEquals("¥2680.00", textOf(pay.findViewById(R.id.confirm_pay_price)));

        // WeChat is checked first; with no WeChat app nothing is sent
        pay(pay, "未支付");
        pay.findViewById(R.id.confirm_pay_alipay).performClick();
        // The second attempt, through Alipay with the default answer, must not add an order; the
        // list request below counts the unpaid ones.
        pay(pay, "未支付");
        List<OrderModel.DataBean> unpaid = ApiClient2.getApiService()
                .getOrderList(UserManager.getInstance().getToken(), "0", "0", "10").execute().body().getData();
        // Both attempts together leave a single unpaid order, with the package's title and its
        // 2680.00 fee.
        assertEquals(1, unpaid.size());
        assertEquals("私教体态矫正10节 2680.00", unpaid.get(0).getTitle() + " " + unpaid.get(0).getFee());

        // Only with this answer does the same screen report the order as paid.
        PayTask.answer = "resultStatus={9000}";
        pay(pay, "已支付");
        // The payment must end with a broadcast whose refresh_mine_data extra is 1.
        Intent refresh = ViewFinder.sent(app, "main_action", "comment_notification");
        assertEquals(1, refresh.getIntExtra("refresh_mine_data", 0));
        // MainActivity's receiver hears it
        assertFalse(shadowOf(app).getReceiversForIntent(refresh).isEmpty());
    }
}
