/*
 * Binds MemberServiceProcotolActivity's protocol image, back-to-top image and scroll view, and
 * releases them in unbind. Each lookup is required, so a layout missing any of the three ids fails
 * at bind time.
 */
package orange.com.orangesports.activity.offline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import orange.com.orangesports.R;

public class MemberServiceProcotolActivity$$ViewBinder<T extends MemberServiceProcotolActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.image, "field 'mTop' and method 'onClick'");
        target.mTop = finder.castView(view, R.id.image, "field 'mTop'");
        // Taps on the top image reach target.onClick through a debouncing listener, which drops
        // taps that arrive before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scrollview, "field 'mScrollView'");
    }

    /**
     * Only the fields are cleared; the click listener stays on the view.
     */
    @Override public void unbind(T target) {
        target.mContent = null;
        target.mTop = null;
        target.mScrollView = null;
    }
}
