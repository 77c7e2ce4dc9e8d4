package orange.com.orangesports;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.robolectric.Shadows;

/** Test aid: views found beside a label, and the broadcasts sent. */
public class ViewFinder {

    /** Waits for the view labelId showing text, and returns the view targetId in its row. */
    public static View near(final Activity activity, final int labelId, final String text, final int targetId) throws Exception {
        final View[] found = new View[1];
        MainLooper.until(new Callable<Boolean>() {
            public Boolean call() {
                found[0] = near(activity.getWindow().getDecorView(), labelId, text, targetId);
                return found[0] != null;
            }
        });
        return found[0];
    }

    public static View near(View view, int labelId, String text, int targetId) {
        if (view.getId() == labelId && text.equals(textOf(view))) {
            for (View up = view; up.getParent() instanceof View; up = (View) up.getParent()) {
                if (up.findViewById(targetId) != null) {
                    return up.findViewById(targetId);
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = near(((ViewGroup) view).getChildAt(i), labelId, text, targetId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of a TextView, or null for no view or another kind of view. */
    public static String textOf(View view) {
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** The last broadcast sent with this action whose "main_action" extra is event, or null. */
    public static Intent sent(Application app, String action, String event) {
        Intent found = null;
        for (Intent intent : Shadows.shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction()) && event.equals(intent.getStringExtra("main_action"))) {
                found = intent;
            }
        }
        return found;
    }
}
