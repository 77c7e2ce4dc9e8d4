/*
 * A debounced click target that calls UserNotPartnerActivity.onClick(). It takes the binder
 * argument but does not keep it.
 */
package orange.com.orangesports.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The finish button of UserNotPartnerActivity, handed on to its onClick.
 */
public class FinishClickListener extends DebouncingOnClickListener {

    private final UserNotPartnerActivity target;

    public FinishClickListener(UserNotPartnerActivity$$ViewBinder<?> binder, UserNotPartnerActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The clicked view is not passed on, since the target's onClick takes no arguments.
        target.onClick();
    }
}
