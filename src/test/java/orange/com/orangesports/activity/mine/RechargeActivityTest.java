/*
 * Tests the recharge screen for a logged-in member: amount checks, unpaid orders held through
 * Alipay and WeChat, and a paid Alipay order. PayTask.answer is static and decides what Alipay
 * reports; it is restored after each test. payWith chooses a gateway, types an amount and presses
 * OK. bindShopAndAgree picks a shop through the shop list screen and ticks the agreement. hint
 * waits for a result dialog with given text and closes it, and unpaidOrders asks the backend
 * directly for the member's orders.
 */
package orange.com.orangesports.activity.mine;

import static orange.com.orangesports.ViewFinder.near;
import static orange.com.orangesports.ViewFinder.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.android.helper.api.ApiClient2;
import com.longya.alertdialoglibrary.SweetAlertDialog;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.ViewFinder;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports.activity.WebViewActivity;
import orange.com.orangesports.activity.ygway.SearchShopListActivity;
import orange.com.orangesports_library.model.OrderModel;
import orange.com.orangesports_library.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Nothing starts the recharge screen, so it is built directly; the stand-in's minimum is 100. */
public class RechargeActivityTest extends ScreenTestBase {
    /**
     * The starting answer is kept so that the paid answer set by one test does not leak into the
     * next.
     */
    private static final String UNPAID_ANSWER = PayTask.answer;
    private RechargeActivity recharge;

    @Before
    public void openRecharge() throws Exception {
        // The home screen is built first so its broadcast receiver is registered; the last test
        // checks that a receiver hears the refresh.
        Robolectric.buildActivity(MainActivity.class).setup();
        logIn("13800000001");
        recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // The 1000-yuan option must be shown in the price list before any test runs.
        near(recharge, R.id.item_recharge_tv_price, "充1000元送100元", R.id.item_recharge_tv_price);
    }

    @After
    public void unpaidAgain() {
        PayTask.answer = UNPAID_ANSWER;
    }

    private void payWith(int gateway, String amount) throws Exception {
        click(recharge.findViewById(gateway));
        ((EditText) recharge.findViewById(R.id.recharge_et_othermoney)).setText(amount);
        click(recharge.findViewById(R.id.recharge_btn_ok));
    }

    private void bindShopAndAgree() throws Exception {
        click(recharge.findViewById(R.id.bind_shop_name));
        ShadowActivity.IntentForResult picker = shadowOf(recharge).getNextStartedActivityForResult();
        Activity shops = Robolectric.buildActivity(SearchShopListActivity.class, picker.intent).setup().get();
        near(shops, R.id.shop_name, "青柠瑜伽·静安寺店", R.id.convert_view).performClick();
        // The shop list's result is passed back by hand, since Robolectric does not deliver it
        // between separately built activities.
        shadowOf(recharge).receiveResult(picker.intent, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
        assertEquals("青柠瑜伽·静安寺店", textOf(recharge.findViewById(R.id.bind_shop_name)));
        click(recharge.findViewById(R.id.mCheckBox_layout));
    }

    /** Waits for the hint dialog saying text, and closes it. */
    private static void hint(final String text) throws Exception {
        // A one-element array lets the anonymous Callable store the dialog it finds.
        final Dialog[] hint = new Dialog[1];
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    // Only a showing SweetAlertDialog whose content text matches exactly counts;
                    // if several match, the last one seen is kept.
                    if (dialog.isShowing() && dialog instanceof SweetAlertDialog && text.equals(((SweetAlertDialog) dialog).getContentText())) {
                        hint[0] = dialog;
                    }
                }
                return hint[0] != null;
            }
        });
        // If no such dialog appeared, hint[0] is still null here and the dismiss throws, failing
        // the test.
        hint[0].dismiss();
    }

    private static List<OrderModel.DataBean> unpaidOrders() throws Exception {
        // Calls the API with the member's token and the fixed arguments that the tests treat as
        // the unpaid-order query; one page of up to 10 orders.
        return ApiClient2.getApiService().getOrderList(UserManager.getInstance().getToken(), "0", "0", "10").execute().body().getData();
    }

    @Test
    public void refusesAnAmountBelowTheMinimumAndTakesTheOptionWhenEmpty() throws Exception {
        payWith(R.id.recharge_rb_zhifubao, "50");
        // 50 is below the minimum of 100, so nothing is submitted.
        assertEquals("充值钱数不能少于100", ShadowToast.getTextOfLatestToast());
        // empty: the amount check passes (the chosen option is paid), and the next check asks for a shop
        payWith(R.id.recharge_rb_zhifubao, "");
        assertEquals("请绑定门店", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt created an order.
        assertEquals(0, unpaidOrders().size());
    }

    @Test
    public void holdsTheOrdersUnpaidByAlipayAndWeChatPaidOnlyWhenAlipaySaysSo() throws Exception {
        click(recharge.findViewById(R.id.agreement_text));
        assertEquals("会员协议与守则", next(recharge, WebViewActivity.class).getTitle());
        bindShopAndAgree();
        ((View) near(recharge, R.id.item_recharge_tv_price, "充1000元送100元", R.id.item_recharge_tv_price).getParent()).performClick();
        payWith(R.id.recharge_rb_zhifubao, "");
        // Under the default answer Alipay reports failure, and the order stays unpaid.
        hint("支付失败");
        // a typed amount instead of the option; there is no WeChat app, so nothing is paid
        payWith(R.id.recharge_rb_weixin, "300");
        // Orders are created asynchronously, so the test waits until both unpaid orders exist.
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return unpaidOrders().size() == 2;
            }
        });
        Set<String> held = new TreeSet<String>();
        for (OrderModel.DataBean order : unpaidOrders()) {
            held.add(order.getTitle() + " " + order.getFee());
        }
        // The TreeSet sorts the entries, so the check does not depend on the server's order. The
        // option keeps its own title, and the typed 300 gets a generated title; fees have two
        // decimals.
        assertEquals("[充1000元送100元 1000.00, 充值300.00元 300.00]", held.toString());

        // With status 9000 the Alipay result counts as success, and the hint reads 支付成功.
        PayTask.answer = "resultStatus={9000}";
        payWith(R.id.recharge_rb_zhifubao, "");
        hint("支付成功");
        Intent refresh = ViewFinder.sent(recharge.getApplication(), "main_action", "comment_notification");
        // After a successful payment a broadcast goes out carrying refresh_mine_data set to 1.
        assertEquals(1, refresh.getIntExtra("refresh_mine_data", 0));
        // MainActivity's receiver hears it
        assertFalse(shadowOf(recharge.getApplication()).getReceiversForIntent(refresh).isEmpty());
    }
}
