/*
 * Gives every screen a fixed creation sequence: set the layout from getLayoutId, register with
 * AppManager, bind ButterKnife, set up the optional toolbar, then run initViews and initData. A
 * toolbar is used only when the layout has one with id toolbar. In that case its custom title
 * view, back button and logo are managed here, and both title setters keep the title view in step
 * with the activity title. Resume and pause are reported to the Umeng analytics agent.
 */
package orange.com.orangesports.activity.base;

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

import com.android.helper.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import orange.com.orangesports.R;
import orange.com.orangesports.application.AppManager;

/**
 * Activity基类
 */
public abstract class BaseActivity extends BaseMobileActivity {

    private Toolbar toolbar;
    private TextView titleView;
    private ImageView backButton;
    private ImageView logoView;

    //设置布局文件
    abstract public int getLayoutId();

    //初始化View视图
    abstract protected void initViews();

    //初始化数据
    abstract protected void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding and toolbar lookup, because both find views inside
        // it.
        setContentView(getLayoutId());
        AppManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initToolbar();

        initViews();
        initData();
    }

    public void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {

            // The built-in toolbar title is blanked, so only the custom title view, filled from
            // getTitle below, shows text.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);

            // When a toolbar exists, the layout must also contain mTitle and mBackButton, since
            // both are used without null checks.
            titleView = (TextView) findViewById(R.id.mTitle);
            backButton = (ImageView) findViewById(R.id.mBackButton);
            logoView = (ImageView) findViewById(R.id.mLogo);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });

            titleView.setText(getTitle());
        }
    }

    /**
     * Each call looks up menuText and makes it visible, so the layout must contain that view.
     */
    public TextView getMenuText() {
        TextView menuText = (TextView) findViewById(R.id.menuText);
        menuText.setVisibility(View.VISIBLE);
        return menuText;
    }

    /**
     * This is the toolbar back button's action. Subclasses can override it to do more than finish.
     */
    public void goBack() {
        finish();
    }

    /**
     * Replaces the title text with the given image. It does nothing when the layout had no toolbar
     * or no logo view.
     */
    public void showLogo(int resId) {
        if (toolbar != null && logoView != null) {
            ViewUtils.setVisible(logoView, true);
            ViewUtils.setVisible(titleView, false);

            logoView.setImageResource(resId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        // Before initToolbar runs, or on layouts without a toolbar, only the activity title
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

    protected void setToolbarVisible(boolean visible) {
        if (toolbar != null) {
            ViewUtils.setVisible(toolbar, visible);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        applyWindowContentOverlay();
    }

    private void applyWindowContentOverlay() {
        // This runs only on that single API level. It also requires the content root to be a
        // FrameLayout and the theme to resolve windowContentOverlay to a real resource. When all
        // three hold, the overlay drawable becomes the content foreground.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2) {
            View view = findViewById(android.R.id.content);
            if (view instanceof FrameLayout) {
                TypedValue tv = new TypedValue();
                if (getTheme().resolveAttribute(android.R.attr.windowContentOverlay, tv, true) && tv.resourceId != 0) {
                    ((FrameLayout) view).setForeground(getResources().getDrawable(tv.resourceId));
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
    protected void onDestroy() {
        // Bindings are released and the activity is removed from AppManager before
        // super.onDestroy, undoing the registration done in onCreate.
        ButterKnife.unbind(this);
        cleanUp();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
