/*
 * Sets up screens that pair an activity with a presenter. onCreate inflates the subclass layout,
 * registers the activity with AppManager, binds ButterKnife fields, wires an optional toolbar,
 * asks the subclass for its presenter, then calls initView and initData in that order. The
 * toolbar's custom title follows setTitle, and its back button goes through onBackClick. Other
 * lifecycle hooks report resume and pause to MobclickAgent. On destroy they unbind views,
 * unregister from AppManager and detach the presenter so its onDetach cleanup runs.
 */
package orange.com.orangesports.activity.mvp.base;

import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseMobileActivity;
import orange.com.orangesports.activity.mvp.presenter.BasePresenter;
import orange.com.orangesports.application.AppManager;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseMobileActivity {
    /**
     * Set once in onCreate from createPresenter. It may stay null, and onDestroy allows for that.
     */
    protected P presenter;

    private ImageView backButton;
    private TextView titleView;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and initToolbar, because both look up
        // views inside it.
        setContentView(getLayoutId());
        AppManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initToolbar();
        // The presenter is created after the toolbar and before initView and initData, so
        // subclasses can use presenter in both.
        presenter = createPresenter();
        initView();
        initData();
    }

    /**
     * Does work only when the layout contains R.id.toolbar. Such a layout must also hold mTitle
     * and mBackButton, since both are used without a null check. The toolbar's own title is
     * blanked so that only the custom TextView shows the activity title.
     */
    public void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            titleView = (TextView) findViewById(R.id.mTitle);
            backButton = (ImageView) findViewById(R.id.mBackButton);

            // Back taps go through onBackClick, so a subclass can override it; by default the
            // activity finishes.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick();
                }
            });
            titleView.setText(getTitle());
        }
    }

    public void onBackClick() {
        finish();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Before initToolbar has run, or on a layout without a toolbar, only the framework title
        // changes.
        if (toolbar != null && titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        if (toolbar != null && titleView != null) {
            titleView.setText(titleId);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        applyContentForeground();
    }

    // On API 18 the theme's window content overlay is set as the content view's foreground by hand
    private void applyContentForeground() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2) {
            View contentView = findViewById(android.R.id.content);
            if (contentView instanceof FrameLayout) {
                TypedValue value = new TypedValue();
                if (getTheme().resolveAttribute(android.R.attr.windowContentOverlay, value, true)) {
                    // The attribute can resolve to resource id 0, meaning no overlay drawable, and
                    // that case is skipped.
                    if (value.resourceId != 0) {
                        FrameLayout frameLayout = (FrameLayout) contentView;
                        frameLayout.setForeground(getResources().getDrawable(value.resourceId));
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported together with the onPause call below, so each resume has a matching pause for
        // the analytics session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy. Bound fields are cleared, the activity leaves
        // AppManager's list, and any loading indicator is hidden.
        ButterKnife.unbind(this);
        AppManager.getInstance().removeActivity(this);
        hideLoading();
        // presenter is null if createPresenter returned null. Otherwise detaching runs before
        // super.onDestroy, while the views still exist.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Layout resource that onCreate passes to setContentView.
     */
    public abstract int getLayoutId();
    protected abstract void initView();
    /**
     * Called last in onCreate, after the views and the presenter are ready.
     */
    protected abstract void initData();
    /**
     * May return null; onDestroy then skips detaching.
     */
    public abstract P createPresenter();

}
