package orange.com.orangesports;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/**
 * Test aid: the texts a screen shows, waiting for some to show, and the shop picker of a buy.
 */
public class Screens {

    /** The texts of the shown TextViews under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Waits until the activity shows all the texts. */
    public static boolean appear(final Activity activity, final String... texts) throws Exception {
        return MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                return texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList(texts));
            }
        });
    }

    /** In the shop picker a buy opened (ShopSelectDialog): taps the shop at position, then buy; returns what that started. */
    public static Intent buyAt(Activity activity, int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            return null;
        }
        ((ListView) popup.getContentView().findViewById(R.id.shop_select_list)).performItemClick(null, position, position);
        popup.getContentView().findViewById(R.id.shop_select_buy).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
