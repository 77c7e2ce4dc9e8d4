/*
 * Hosts the app's five main tabs as fragments in one container, with a title bar above them. Each
 * tab click sets selectedTab and calls showTab, which in one transaction hides every fragment it
 * knows, then shows the chosen one or creates and adds it on first use. onAttachFragment fills the
 * same fields for fragments the system re-attaches, so they are reused rather than added again. A
 * broadcast receiver registered in onPostCreate and removed in onDestroy reloads tabs on login or
 * logout and refreshes the message badge. A city picked in CitySelectActivity updates siteId and
 * reloads three of the tabs.
 */
package orange.com.orangesports.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.helper.BackPressExitHelper;
import com.android.helper.ClickDebouncer;
import com.android.helper.ViewUtils;
import com.android.helper.api.ApiClient;
import com.android.helper.api.subscriber.ProgressSubscriber;
import com.android.helper.api.subscriber.SubscriberListener;
import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import orange.com.orangesports.R;
import orange.com.orangesports.listener.ActionBarListener;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.activity.login.PassWorldLoginActivity;
import orange.com.orangesports.activity.mine.UserMessageActivity;
import orange.com.orangesports.activity.offline.CitySelectActivity;
import orange.com.orangesports.activity.ygway.SearchShopListActivity;
import orange.com.orangesports.fragment.FragmentCircleMessage;
import orange.com.orangesports.main.MainClassFragment;
import orange.com.orangesports.main.MainShopFragment;
import orange.com.orangesports.main.MainTeacherTabFragment;
import orange.com.orangesports.main.MainYogaWayFragment;
import orange.com.orangesports_library.model.UserModel;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.update.VersionChecker;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements MainYogaWayFragment.BookClassListener {
    /**
     * Index of the visible tab, 0 to 4 in the order class, coach, yoga way, shop, crowd; it starts
     * at 2 and is saved under "position" when the activity state is saved.
     */
    private int selectedTab = 2;
    private BackPressExitHelper backKeyHandler;
    /**
     * Set from super.onKeyDown for keys other than back, and onKeyDown returns the same value.
     */
    private boolean keyHandled = true;//最近一次非返回键的处理结果
    private Context context = this;
    @Bind(R.id.action_bar_layout)//标题栏
    RelativeLayout action_bar_layout;
    @Bind(R.id.userMessage)//消息按钮
    BGABadgeImageView userMessage;
    @Bind(R.id.more_tab_select)//位置选择
    TextView text_area;
    @Bind(R.id.mSearchButton)//搜索按钮
    ImageButton mSearchButton;
    @Bind(R.id.class_radio)
    BGABadgeRadioButton classRadio;
    @Bind(R.id.coach_radio)
    BGABadgeRadioButton coachRadio;
    @Bind(R.id.yoga_way_radio)
    BGABadgeRadioButton yogaWayRadio;
    @Bind(R.id.shop_radio)
    BGABadgeRadioButton shopRadio;
    @Bind(R.id.crowed_radio)
    BGABadgeRadioButton crowedRadio;
    @Bind(R.id.main_tab)
    RadioGroup mainTab;

    /**
     * The fragment fields stay null until a tab is first shown or the system re-attaches that
     * fragment, and every use below checks for null first.
     */
    private MainActionReceiver actionReceiver;
    private FragmentManager fragmentManager;
    private MainClassFragment classFragment;
    private MainTeacherTabFragment teacherFragment;
    private MainYogaWayFragment yogaWayFragment;
    private MainShopFragment shopFragment;
    private FragmentCircleMessage circleMessageFragment;
    /**
     * Only fires while the action bar is clickable, which showTab allows just on tab 4. A double
     * click then refreshes the circle message list, if that tab exists.
     */
    private ActionBarListener actionBarClickListener = new ActionBarListener() {
        // Single clicks on the action bar do nothing.
        @Override
        public void onSingleClick(View v) {

        }

        @Override
        public void onDoubleClick(View v) {
            if (circleMessageFragment != null)
                circleMessageFragment.refresh();
        }
    };
    /**
     * Static, so the value outlives any one instance of the activity; in this class it changes
     * only when the city picker returns a non-empty site id.
     */
    public static int siteId = 1;//当前营地

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_main;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        /*广播接收者，处理登录、登出和评论通知*/
        IntentFilter filter = new IntentFilter();
        // The action string "main_action" is also the extra key from which MainActionReceiver
        // reads the event name.
        filter.addAction("main_action");
        actionReceiver = new MainActionReceiver();
        // Registered before super.onPostCreate and unregistered in onDestroy, so broadcasts are
        // handled from creation until the activity is destroyed.
        registerReceiver(actionReceiver, filter);

        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        initStatusBar();
        initActionBar();

        // initActionBar has to run first because it sets fragmentManager, which showTab uses to
        // begin its transaction.
        showTab(selectedTab);
    }

    private void initActionBar() {
        UserManager.getInstance().setRunning(true);
        fragmentManager = getSupportFragmentManager();
        backKeyHandler = new BackPressExitHelper(this);
        // showTab sets clickability again on every switch and allows it only on tab 4.
        action_bar_layout.setClickable(false);
        ClickDebouncer.setOnDebouncedClick(action_bar_layout, actionBarClickListener);
    }

    @Override
    protected void initData() {
        //检查更新
        checkUpdate();

        //获取用户的评论总数
        this.refreshUserBadge();
    }

    //检查更新
    private void checkUpdate() {
        // VersionChecker.check runs AppUpdateChecker's version check once.
        VersionChecker versionChecker = new VersionChecker(this);
        versionChecker.check(false);
    }

    @OnClick({R.id.action_bar_layout, R.id.userMessage, R.id.mSearchButton, R.id.more_tab_select, R.id.class_radio,
            R.id.coach_radio, R.id.yoga_way_radio, R.id.shop_radio, R.id.crowed_radio})
    public void onClick(View view) {
        // The five tab buttons map to indices 0 to 4; the action bar's own id falls to the default
        // branch and does nothing here.
        switch (view.getId()) {
            case R.id.userMessage://消息按钮
                openUserCenter();
                break;
            case R.id.mSearchButton://搜索
                openSearch();
                break;
            case R.id.more_tab_select://选择城市
                openCitySelect();
                break;
            case R.id.class_radio:
                selectedTab = 0;
                showTab(selectedTab);
                break;
            case R.id.coach_radio:
                selectedTab = 1;
                showTab(selectedTab);
                break;
            case R.id.yoga_way_radio:
                selectedTab = 2;
                showTab(selectedTab);
                break;
            case R.id.shop_radio:
                selectedTab = 3;
                showTab(selectedTab);
                break;
            case R.id.crowed_radio:
                selectedTab = 4;
                showTab(selectedTab);
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到搜索页面
     */
    private void openSearch() {
        // Uses request code 102; onActivityResult acts only on code 108.
        startActivityForResult(SearchShopListActivity.createIntent(context, 2), 102);

    }


    /**
     * Starts MainActivity from any context and puts header into the intent under
     * "extra_circle_fresh".
     */
    public static void launch(Context context, int header) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("extra_circle_fresh", header);
        context.startActivity(intent);
    }

    //用户中心
    private void openUserCenter() {
        // A user who is not logged in gets the password login screen instead of the user page.
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(context, PassWorldLoginActivity.class));
        } else {
            startActivity(new Intent(context, UserMessageActivity.class));
        }
    }

    //打开城市选择
    private void openCitySelect() {
        startActivityForResult(new Intent(this, CitySelectActivity.class), 108);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Checks the badge again each time the activity comes back from being stopped, so it
        // reflects changes made on other screens.
        this.refreshUserBadge();
    }

    //获取用户的评论总数
    public void refreshUserBadge() {
        // Read once, before the request is sent, so that when the reply arrives the local
        // new-appraisal flag and the server's count can be combined.
        final boolean appraised = UserManager.getInstance().hasNewAppraise();
        SubscriberListener<UserModel> callback = new SubscriberListener<UserModel>() {
            @Override
            public void onSuccess(UserModel response) {
                // Either signal shows the dot: with the flag false and appraise_amount 3 it is
                // shown; with the flag false and amount 0 it is hidden.
                if (appraised || response.getAppraise_amount() > 0) {
                    userMessage.showCirclePointBadge();
                } else {
                    userMessage.hiddenBadge();
                }
            }

            @Override
            public void onError(String errorMessage) {
                // On failure the badge stays as it was, and only the loading state is cleared.
                hideLoading();
            }
        };

        // With no stored token no request is made, and the badge keeps its current state.
        if (!StringUtils.isEmpty(UserManager.getInstance().getToken())) {
            ApiClient.getInstance().fetchUserInfo(new ProgressSubscriber<>(callback, context, false), UserManager.getInstance().getToken());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", selectedTab);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when "position" is missing, which would select tab 0.
        selectedTab = savedInstanceState.getInt("position");
        // showTab hides every known fragment first, so calling it after the tabs are already set
        // up only changes which one is visible.
        showTab(selectedTab);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 选择排课（预约）
     */
    @Override
    public void onBookClass() {
        // Checking classRadio keeps the radio group in line with the shown tab, because this
        // switch does not come from a click on the tab.
        selectedTab = 0;
        classRadio.setChecked(true);
        showTab(selectedTab);
    }


    private class MainActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent data) {
            if (data != null) {
                // The event name comes from an extra keyed by the same "main_action" string, and a
                // missing or empty event is ignored.
                String event = data.getStringExtra("main_action");
                if (StringUtils.isEmpty(event)) return;

                /*登录成功*/
                if ("login_receiver".equals(event)) {
                    // On login the class and yoga way tabs reload, while logout below reloads only
                    // yoga way; tabs not yet created are skipped.
                    if (classFragment != null) {
                        classFragment.loadData(0, 0);
                    }
                    if (yogaWayFragment != null) {
                        yogaWayFragment.reloadData();
                    }
                }
                //登出
                if ("login_out_receiver".equals(event)) {
                    if (yogaWayFragment != null) {
                        yogaWayFragment.reloadData();
                    }
                }

                if ("comment_notification".equals(event)) {
                    MainActivity.this.refreshUserBadge();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the user to the home screen instead of finishing, so this activity stays in its
        // task with its current tab.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    //在获得Fragment的时候，判断是否原来有这个Fragment，防止重叠
    @Override
    public void onAttachFragment(Fragment fragment) {
        // Each field keeps the first instance of its type, and the null checks stop a later attach
        // from replacing a fragment already in use.
        if (classFragment == null && fragment instanceof MainClassFragment) {
            classFragment = (MainClassFragment) fragment;
        }
        if (teacherFragment == null && fragment instanceof MainTeacherTabFragment) {
            teacherFragment = (MainTeacherTabFragment) fragment;
        }
        if (yogaWayFragment == null && fragment instanceof MainYogaWayFragment) {
            yogaWayFragment = (MainYogaWayFragment) fragment;
        }
        if (shopFragment == null && fragment instanceof MainShopFragment) {
            shopFragment = (MainShopFragment) fragment;
        }
        if (circleMessageFragment == null && fragment instanceof FragmentCircleMessage) {
            circleMessageFragment = (FragmentCircleMessage) fragment;
        }
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Hides only fragments that exist; showTab calls this before it creates a new fragment, so
        // a fragment added in the same transaction is never hidden.
        if (classFragment != null) {
            transaction.hide(classFragment);
        }
        if (teacherFragment != null) {
            transaction.hide(teacherFragment);
        }
        if (yogaWayFragment != null) {
            transaction.hide(yogaWayFragment);
        }
        if (shopFragment != null) {
            transaction.hide(shopFragment);
        }
        if (circleMessageFragment != null) {
            transaction.hide(circleMessageFragment);
        }
    }

    /**
     * 切换页卡
     *
     * @param index 页卡位置
     */
    private void showTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);//每次开始事物都要隐藏所有的fragment,不然就重叠了！

        // Only tab 0 shows the search button and only tab 4 makes the action bar clickable; an
        // index outside 0 to 4 leaves every fragment hidden.
        switch (index) {
            case 0:
                setSearchVisible(true);
                if (classFragment == null) {
                    classFragment = MainClassFragment.newInstance();
                    transaction.add(R.id.main_content, classFragment);
                } else {
                    transaction.show(classFragment);
                }

                action_bar_layout.setClickable(false);
                break;
            case 1:
                setSearchVisible(false);
                if (teacherFragment == null) {
                    teacherFragment = MainTeacherTabFragment.newInstance();
                    transaction.add(R.id.main_content, teacherFragment);
                } else {
                    transaction.show(teacherFragment);
                }
                action_bar_layout.setClickable(false);
                break;
            case 2:
                setSearchVisible(false);
                if (yogaWayFragment == null) {
                    yogaWayFragment = MainYogaWayFragment.newInstance();
                    transaction.add(R.id.main_content, yogaWayFragment);
                } else {
                    transaction.show(yogaWayFragment);
                }
                action_bar_layout.setClickable(false);
                break;
            case 3:
                setSearchVisible(false);
                if (shopFragment == null) {
                    shopFragment = MainShopFragment.newInstance();
                    transaction.add(R.id.main_content, shopFragment);
                } else {
                    transaction.show(shopFragment);
                }
                action_bar_layout.setClickable(false);
                break;
            case 4:
                setSearchVisible(false);
                if (circleMessageFragment == null) {
                    circleMessageFragment = FragmentCircleMessage.newInstance(0);
                    transaction.add(R.id.main_content, circleMessageFragment);
                } else {
                    transaction.show(circleMessageFragment);
                }

                action_bar_layout.setClickable(true);
                break;
        }

        // All hides, adds and shows go out in a single commit, so they take effect together.
        transaction.commit();
    }

    private void setSearchVisible(boolean visible) {
        ViewUtils.setVisible(mSearchButton, visible);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 108) {
            String lat = data.getStringExtra("map_lat");
            String lon = data.getStringExtra("map_lon");
            String site_address = data.getStringExtra("map_city");
            String site_id = data.getStringExtra("map_site");
            // Only a non-empty site id replaces siteId, and it must be numeric because
            // Integer.valueOf throws otherwise; for example "12" sets siteId to 12.
            if (site_id != null && !"".equals(site_id)) {
                siteId = Integer.valueOf(site_id);
            }
            // The city name shown in the title bar comes from the "map_city" extra.
            text_area.setText(site_address);

            // The class, coach and yoga way tabs reload for the new site, while the shop and
            // circle tabs are not reloaded here.
            if (classFragment != null) {
                classFragment.loadData(0, 0);
            }
            if (teacherFragment != null) {
                teacherFragment.reload(true);
            }
            if (yogaWayFragment != null) {
                yogaWayFragment.reloadData();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The back key goes to backKeyHandler, and its result is returned as is.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handled = backKeyHandler.onKeyDown(keyCode, event);
        } else {
            // Other keys first pop the fragment back stack and then go to the default handling,
            // whose result is also stored in keyHandled.
            getSupportFragmentManager().popBackStack();
            keyHandled = super.onKeyDown(keyCode, event);
            handled = keyHandled;
        }

        return handled;
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where onPostCreate never ran, so no receiver was
        // registered.
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
        }
        super.onDestroy();
    }
}
