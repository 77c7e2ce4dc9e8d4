/*
 * Books classes through the main screen's class list and the dialogs its booking button opens. It
 * covers three logged-in cases and a logged-out one. classesAtMyShop waits for the first list of
 * classes before it picks another day. dialogWith waits until the latest dialog holds a given
 * view. Results are checked through toasts, the bookings screen and the balance fetched back
 * through ApiClient2.
 */
package orange.com.orangesports.listener;

import static orange.com.orangesports.ViewFinder.near;
import static orange.com.orangesports.ViewFinder.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.helper.api.ApiClient2;

import java.util.concurrent.Callable;

import orange.com.orangesports.MainLooper;
import orange.com.orangesports.R;
import orange.com.orangesports.ScreenTestBase;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports.activity.login.PassWorldLoginActivity;
import orange.com.orangesports.activity.mine.UserOrderActivity;
import orange.com.orangesports.activity.teacher.TeacherInstractionActivity;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Booking from the yoga-way tab (the classes of a day at the member's shop; tomorrow at member 2's
 * shop: 空中瑜伽, 7 of 8 places taken). A tall screen lays out every row of the dialogs.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class BookClassClickListenerTest extends ScreenTestBase {

    private static MainActivity classesAtMyShop(final int dayLayout) throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The answer of until is not asserted; a list that never loads shows up in the later
        // lookups instead.
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                // today's answer first, so that it can't replace the chosen day's
                View classes = main.findViewById(R.id.class_list_container);
                return classes != null && ((ViewGroup) classes).getChildCount() > 0;
            }
        });
        main.findViewById(dayLayout).performClick();
        return main;
    }

    private static Dialog dialogWith(final int id) throws Exception {
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                // An older dialog can still be the latest, so the wait also needs the given view
                // inside it.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void booksAnOpenClassAndListsItInMyBookings() throws Exception {
        logIn("13800000002");
        MainActivity main = classesAtMyShop(R.id.two_layout);
        // Before booking, 7 of the 8 places are taken.
        assertEquals("7/8", textOf(near(main, R.id.course_name, "空中瑜伽", R.id.order_num)));
        near(main, R.id.course_name, "空中瑜伽", R.id.action_course).performClick();
        Dialog cards = dialogWith(R.id.dialog_lv_usefulcard);
        // the member's counted card (chosen), balance and corporate balance
        assertEquals(3, ((ListView) cards.findViewById(R.id.dialog_lv_usefulcard)).getCount());
        cards.findViewById(R.id.dialog_btn_ok).performClick();
        assertTrue(toasted("预约成功"));

        click(main.findViewById(R.id.all_order_btn));
        UserOrderActivity orders = next(main, UserOrderActivity.class);
        assertEquals("阿杰老师", textOf(near(orders, R.id.class_name, "空中瑜伽", R.id.teacherName)));
        // After the booking the count is 7 + 1 = 8.
        assertEquals("预约人数：8人", textOf(near(orders, R.id.class_name, "空中瑜伽", R.id.order_number)));
    }

    @Test
    public void paysFromTheBalanceWithTheShopDiscountAndACoupon() throws Exception {
        // member 1: balance 500, 9折 at shop 1 from a recharge, coupons of 20 and 10; the class costs 300
        logIn("13800000001");
        MainActivity main = classesAtMyShop(R.id.three_layout);
        near(main, R.id.course_name, "私教小班·体态矫正", R.id.action_course).performClick();
        Dialog cards = dialogWith(R.id.dialog_lv_usefulcard);
        // rows: counted card, unopened month card, balance, experience coupon
        View balance = ((ListView) cards.findViewById(R.id.dialog_lv_usefulcard)).getChildAt(2);
        assertEquals("余额", textOf(balance.findViewById(R.id.item_dialog_cardname)));
        // Row 2 of the dialog is the balance, and clicking it chooses it in place of the counted
        // card.
        balance.performClick();
        cards.findViewById(R.id.dialog_btn_ok).performClick();

        Dialog coupons = dialogWith(R.id.dialog_tv_rest);
        // Shop 1 gives this member a 9折 discount. 300 at 9折 is 270, and with the 20 coupon taken
        // off that leaves the 250.00元 shown.
        assertEquals("9", textOf(coupons.findViewById(R.id.dialog_tv_capon)));
        assertEquals("250.00元", textOf(coupons.findViewById(R.id.dialog_tv_rest)));
        coupons.findViewById(R.id.dialog_btn_ok).performClick();
        assertTrue(toasted("预约成功"));
        // The balance is read back from the server: 500 − 250 = 250.00.
        assertEquals("250.00", ApiClient2.getApiService().getUserInfo(UserManager.getInstance().getToken())
                .execute().body().getData().getBalance());
    }

    @Test
    public void queuesForAFullClassOnceTheMemberAgrees() throws Exception {
        RestApiService api = ApiClient2.getApiService();
        // Member 1 logs in through the API and books the same class, which fills the last place.
        // Status 0 is the expected answer.
        String other = api.memberPasswordLogin("13800000001", "123456").execute().body().getToken();
        assertEquals(0, api.postClassAppointment(other, "2", "4", "1", null, "1").execute().body().getStatus());

        logIn("13800000002");
        MainActivity main = classesAtMyShop(R.id.two_layout);
        assertEquals("8/8", textOf(near(main, R.id.course_name, "空中瑜伽", R.id.order_num)));
        near(main, R.id.course_name, "空中瑜伽", R.id.action_course).performClick();
        // A full class first shows a platform AlertDialog; button1 is its positive button, and
        // clicking it agrees to queue.
        dialogWith(android.R.id.button1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the queue is agreed, the card dialog follows and its OK sends the booking.
        dialogWith(R.id.dialog_btn_ok).findViewById(R.id.dialog_btn_ok).performClick();
        assertTrue(toasted("课程已满，已为您排队"));
    }

    @Test
    public void bookingLoggedOutAsksForLogin() throws Exception {
        // as the coach tab opens coach 2's page
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Started with coach id "2", as the coach tab does, and with no one logged in.
        TeacherInstractionActivity.start(main, "2");
        TeacherInstractionActivity coach = next(main, TeacherInstractionActivity.class);
        near(coach, R.id.item_teacher_tv_name, "空中瑜伽", R.id.item_teacher_btn_appointment).performClick();
        // Booking while logged out opens the password login screen instead of a dialog.
        assertEquals(PassWorldLoginActivity.class.getName(), shadowOf(coach).getNextStartedActivity().getComponent().getClassName());
    }
}
