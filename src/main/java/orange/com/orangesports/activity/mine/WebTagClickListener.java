package orange.com.orangesports.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The click of a bound view of the partner space, handed on to StockholdersActivity.onClick.
 */
public class WebTagClickListener extends DebouncingOnClickListener {

    private final StockholdersActivity target;

    public WebTagClickListener(StockholdersActivity$$ViewBinder<?> binder, StockholdersActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick(v);
    }
}
