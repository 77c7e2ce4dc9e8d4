/*
 * Builds a home screen with an advert carousel, a seven-day class strip and cards for body test,
 * private lessons, asanas, the chosen day's shop classes and booked classes. initView binds the
 * views, creates the adapters, fills classTimes with seven dates starting from todayCalendar, and
 * then calls loadData, which asks MainYogaWayPresenter for each section. The presenter answers
 * through the MainYogaWayView callbacks, and each callback replaces the contents of one container.
 * A background thread turns the carousel by posting page numbers to pageHandler, and it is paused
 * and resumed through the shared scrollEnabled flag. When the user is logged out, only adverts and
 * asanas are requested and every card shows a placeholder that leads to login.
 */
package orange.com.orangesports.main;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.helper.ViewUtils;
import com.android.helper.dialog2.OrderDialog;
import com.android.helper.dialog2.ShareDialog;
import orange.com.orangesports_library.utils.imageview.ResizaSquareRoundedImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports.activity.album.BasePhotoSwapActivity;
import orange.com.orangesports.activity.album.SaveLocalPhotoSwapActivity;
import orange.com.orangesports.activity.login.PassWorldLoginActivity;
import orange.com.orangesports.activity.mine.UserOrderActivity;
import orange.com.orangesports.activity.mvp.base.BaseMvpFragment;
import orange.com.orangesports.activity.mvp.presenter.BasePresenter;
import orange.com.orangesports.activity.teacher.MTTestMemberTestActivity;
import orange.com.orangesports.activity.teacher.TeacherInstractionActivity;
import orange.com.orangesports.activity.ygway.AdvertPackageActivity;
import orange.com.orangesports.activity.ygway.AllYogaAsanasActivity;
import orange.com.orangesports.activity.ygway.AsanaActionAdapter;
import orange.com.orangesports.activity.ygway.EverydayShareListActivity;
import orange.com.orangesports.activity.ygway.SearchShopListActivity;
import orange.com.orangesports.activity.ygway.YogaPrivateListActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports.listener.BookClassClickListener;
import orange.com.orangesports.main.presenter.MainYogaWayPresenter;
import orange.com.orangesports.main.view.MainYogaWayView;
import orange.com.orangesports_library.model.ActionAsanasDateModel;
import orange.com.orangesports_library.model.AllShopClass;
import orange.com.orangesports_library.model.AsanasPicModel;
import orange.com.orangesports_library.model.BodyTestInfoModel;
import orange.com.orangesports_library.model.ClassTime;
import orange.com.orangesports_library.model.MemberYogaModel;
import orange.com.orangesports_library.model.OrderTestInfoModel;
import orange.com.orangesports_library.model.YogaPrivateModel;
import orange.com.orangesports_library.model.YogaWayAdvertModel;
import orange.com.orangesports_library.utils.DateUtils;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.ScreenUtils2;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.display.DisplayUtils;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;
import orange.com.orangesports_library.utils.view.ExpandGridView;
import orange.com.orangesports_library.utils.view.ExpandListView;
import orange.com.orangesports_library.utils.view.ExtendedViewPager;

/**
 * 瑜伽路上
 */
public class MainYogaWayFragment extends BaseMvpFragment implements View.OnClickListener, MainYogaWayView, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * Header pull calls onHeaderRefresh, and load-more is disabled in initView. The header is
     * closed by onOrderClassLoaded or onOrderClassEmpty, and for logged-out users by
     * onAdvertsLoaded or showAdvertError.
     */
    private PullToRefreshView pullRefreshView;
    private TextView changeShopButton;

    /**
     * One focus dot per advert, rebuilt on each renderAdverts. advanceCarousel uses its length as
     * the page count for wrapping. It stays null until the first non-empty render.
     */
    private ImageView[] indicators = null;
    /**
     * Written by the auto-scroll thread in advanceCarousel and by the UI thread in onPageSelected,
     * so it is atomic. A swipe moves the next automatic step to follow the page the user chose.
     */
    private final AtomicInteger currentPage = new AtomicInteger(0);
    // 是否允许自动滚动
    private volatile boolean scrollEnabled = true;
    /**
     * Loop condition of autoScrollThread. Only onDestroy sets it to false, after which the loop
     * exits at its next check.
     */
    private volatile boolean threadRunning = true;
    // 默认滚动间隔
    private int scrollInterval = 3000;
    /**
     * Bound to the looper of the thread that constructs the fragment. The scroll thread sends the
     * target page in msg.what, and setCurrentItem then runs on that looper thread instead of the
     * background thread.
     */
    private final Handler pageHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 消息传递过来的页码的 UI 线程更新
            advertPager.setCurrentItem(msg.what);
            super.handleMessage(msg);
        }
    };
    /**
     * Created and started only once, on the first render with adverts. Later renders see it
     * non-null and reuse the running loop.
     */
    private Thread autoScrollThread;
    /**
     * Holds exactly seven entries after fillWeekDays: index 0 is the start date and index 6 is six
     * days later. selectedIndex indexes into it when a day's classes are requested.
     */
    private List<ClassTime.DataBean> classTimes;
    // 选择日期
    private int selectedIndex = 0;

    /**
     * Each day/week text pair shows one classTimes entry, set in fillWeekLabels. The matching
     * layout below is the click target that maps to selectedIndex 0 through 6 in onClick.
     */
    private TextView oneDayText;
    private TextView oneWeekText;
    private TextView twoDayText;
    private TextView twoWeekText;
    private TextView threeDayText;
    private TextView threeWeekText;
    private TextView fourDayText;
    private TextView fourWeekText;
    private TextView fiveDayText;
    private TextView fiveWeekText;
    private TextView sixDayText;
    private TextView sixWeekText;
    private TextView sevenDayText;
    private TextView sevenWeekText;
    private LinearLayout oneLayout;
    private LinearLayout twoLayout;
    private LinearLayout threeLayout;
    private LinearLayout fourLayout;
    private LinearLayout fiveLayout;
    private LinearLayout sixLayout;
    private LinearLayout sevenLayout;
    /**
     * Advert carousel, filled by renderAdverts and moved by pageHandler.
     */
    private ExtendedViewPager advertPager;
    private LinearLayout backgroundLayout;
    /**
     * The day strip. It is hidden in the logged-out state and shown again whenever a schedule or
     * an empty schedule is displayed.
     */
    private LinearLayout topTimeLayout;
    private TextView studentNameText;
    private TextView monthWeekText;
    private LinearLayout bodyTestContainer;
    private LinearLayout privateContainer;
    private TextView sortNumberText;
    private ExpandGridView photoGridView;
    private TextView todayClassText;
    TextView emptyPhotoText;
    private LinearLayout classListContainer;
    private LinearLayout classOrderContainer;
    /**
     * Static, so one Calendar is shared by every instance of this fragment. onCreate sets it to
     * now; addDays replaces it on each call, and fillWeekDays reads it as the start date in
     * initView.
     */
    private static Calendar todayCalendar;
    private AsanaActionAdapter asanasAdapter;
    private CommonAdapter2<AllShopClass.DataBean.CourseBean> courseAdapter;
    private CommonAdapter2<MemberYogaModel.DataBean.ApplyBean> applyAdapter;
    /**
     * Booking dialog for a body test. It is null until showBodyTestEmptyView creates it, and it is
     * replaced on every call of that method.
     */
    private OrderDialog shopSelector;
    private ShareDialog shareHelper;
    /**
     * 广告条内容列表
     */
    private List<YogaWayAdvertModel.DataBean> adverts = null;
    /**
     * Set in initView. The empty-view builders and showPrivate inflate through it, so they must
     * run after initView.
     */
    private LayoutInflater inflater;

    /**
     * 创建实例的工厂方法
     */
    public static MainYogaWayFragment newInstance() {
        // No arguments bundle is attached; all state is built in onCreate and initView.
        MainYogaWayFragment fragment = new MainYogaWayFragment();
        return fragment;
    }

    /**
     * Captured from getActivity() when attached. Used as the context for the indicator dots and
     * for the shop search intent in the booking dialog.
     */
    private Context hostContext;

    @Override
    public void onAttach(Context context) {
        hostContext = getActivity();
        super.onAttach(context);
        // The host activity must implement BookClassListener, otherwise this cast throws
        // ClassCastException during attach.
        listener = (BookClassListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created empty here and filled in initView; loadData reads classTimes.get(selectedIndex),
        // so it must be filled before the first load.
        classTimes = new ArrayList<>();
        todayCalendar = Calendar.getInstance();
        super.onCreate(savedInstanceState);
    }

    /**
     * Public reload: returns the selection to the first day and reloads every section with the
     * loading indicator shown. The day layouts must already be bound by initView.
     */
    public void reloadData(){
        selectedIndex = 0;
        // Today is highlighted again, so the marked day matches the schedule loaded.
        for (View day : new View[]{twoLayout, threeLayout, fourLayout, fiveLayout, sixLayout, sevenLayout}) {
            day.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }
        oneLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.orange_sloid_round_nomal));
        loadData(true);
    }

    @Override
    public BasePresenter createPresenter() {
        // Must return a MainYogaWayPresenter, because the rest of the class casts presenter to
        // that type before every request.
        return newPresenter();
    }

    public MainYogaWayPresenter newPresenter() {
        return new MainYogaWayPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yoga_way_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // 获取 inflater
        inflater = LayoutInflater.from(getActivity());
        // 当前类容是 UI初始化相关的内容
        // 加载列表控件
        pullRefreshView = (PullToRefreshView) view.findViewById(R.id.main_pull_refresh_view);
        View backgroundEmpty = view.findViewById(R.id.rl_shareShow_background);
        // Banner height is half the screen width, computed in integer steps. For a 1080 px wide
        // screen, 1080 / 16 = 67 (truncated), and 67 * 8 gives 536 px rather than 540.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.getScreenSize(getActivity()).x / 16 * 8);
        // 设置布局数据
        backgroundEmpty.setLayoutParams(params);

        // 加载图片列表
        emptyPhotoText = (TextView) view.findViewById(R.id.empty_photo);
        advertPager = (ExtendedViewPager) view.findViewById(R.id.pager_background);
        backgroundLayout = (LinearLayout) view.findViewById(R.id.ll_background);
        studentNameText = (TextView) view.findViewById(R.id.student_name);
        ImageView shareListButton = (ImageView) view.findViewById(R.id.btn_share_list);
        monthWeekText = (TextView) view.findViewById(R.id.month_week_text);
        ImageView shareButton = (ImageView) view.findViewById(R.id.share_btn);
        bodyTestContainer = (LinearLayout) view.findViewById(R.id.body_test_container);
        privateContainer = (LinearLayout) view.findViewById(R.id.ll_myPrivateContainer);
        sortNumberText = (TextView) view.findViewById(R.id.sort_number);
        photoGridView = (ExpandGridView) view.findViewById(R.id.photo_gridView);
        todayClassText = (TextView) view.findViewById(R.id.today_class);
        TextView goPrivate = (TextView) view.findViewById(R.id.all_private_btn);
        TextView goBodyTest = (TextView) view.findViewById(R.id.all_body_btn);
        TextView goForm = (TextView) view.findViewById(R.id.all_form_btn);

        changeShopButton = (TextView) view.findViewById(R.id.change_shop_btn);
        classListContainer = (LinearLayout) view.findViewById(R.id.class_list_container);
        classOrderContainer = (LinearLayout) view.findViewById(R.id.class_order_container);
        TextView goAllOrder = (TextView) view.findViewById(R.id.all_order_btn);
        topTimeLayout = (LinearLayout) view.findViewById(R.id.top_time_layout);
        oneLayout = (LinearLayout) view.findViewById(R.id.one_layout);
        oneDayText = (TextView) view.findViewById(R.id.oneDay_text);
        oneWeekText = (TextView) view.findViewById(R.id.oneWeek_text);
        twoLayout = (LinearLayout) view.findViewById(R.id.two_layout);
        twoDayText = (TextView) view.findViewById(R.id.twoDay_text);
        twoWeekText = (TextView) view.findViewById(R.id.twoWeek_text);
        threeLayout = (LinearLayout) view.findViewById(R.id.three_layout);
        threeDayText = (TextView) view.findViewById(R.id.threeDay_text);
        threeWeekText = (TextView) view.findViewById(R.id.threeWeek_text);
        fourLayout = (LinearLayout) view.findViewById(R.id.four_layout);
        fourDayText = (TextView) view.findViewById(R.id.fourDay_text);
        fourWeekText = (TextView) view.findViewById(R.id.fourWeek_text);
        fiveLayout = (LinearLayout) view.findViewById(R.id.five_layout);
        fiveDayText = (TextView) view.findViewById(R.id.fiveDay_text);
        fiveWeekText = (TextView) view.findViewById(R.id.fiveWeek_text);
        sixLayout = (LinearLayout) view.findViewById(R.id.six_layout);
        sixDayText = (TextView) view.findViewById(R.id.sixDay_text);
        sixWeekText = (TextView) view.findViewById(R.id.sixWeek_text);
        sevenLayout = (LinearLayout) view.findViewById(R.id.seven_layout);
        sevenDayText = (TextView) view.findViewById(R.id.sevenDay_text);
        sevenWeekText = (TextView) view.findViewById(R.id.sevenWeek_text);

        // 配置刷新控件
        pullRefreshView.setEnablePullTorefresh(true);
        pullRefreshView.setEnablePullLoadMoreDataStatus(false);
        pullRefreshView.setOnHeaderRefreshListener(this);

        // 设置日期点击
        oneLayout.setOnClickListener(this);
        twoLayout.setOnClickListener(this);
        threeLayout.setOnClickListener(this);
        fourLayout.setOnClickListener(this);
        fiveLayout.setOnClickListener(this);
        sixLayout.setOnClickListener(this);
        sevenLayout.setOnClickListener(this);

        goPrivate.setOnClickListener(this);
        goAllOrder.setOnClickListener(this);
        shareListButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        goBodyTest.setOnClickListener(this);
        goForm.setOnClickListener(this);
        changeShopButton.setOnClickListener(this);

        // Share dialog used by the share button with the first advert's cover image.
        shareHelper = new ShareDialog(getActivity());

        // 设置适配器
        setupAdapters();

        // 加载填装日日期
        fillWeekDays(todayCalendar.getTime());
        fillWeekLabels();

        // loadData always requests adverts. When logged in, it also requests body test, private
        // lesson, asanas, the selected day's classes and booked classes with the user token. When
        // logged out, it requests only asanas, with a null token.
        loadData(true);
    }

    /**
     * 加载首页数据
     * @param showLoading
     */
    private void loadData(boolean showLoading){
        // 加载首页广告数据
        ((MainYogaWayPresenter) presenter).loadAdverts("" + MainActivity.siteId, showLoading);
        // 用户登录状态加载数据
        if (UserManager.getInstance().isLogin()) {
            // 获取体测
            ((MainYogaWayPresenter) presenter).loadBodyTest(UserManager.getInstance().getToken(), showLoading);
            // 获取私教
            ((MainYogaWayPresenter) presenter).loadPrivate(UserManager.getInstance().getToken(), showLoading);
            // 获取体式动作
            ((MainYogaWayPresenter) presenter).loadAsanas(UserManager.getInstance().getToken(), showLoading);
            // 加载当前日期课程
            ((MainYogaWayPresenter) presenter).loadTodayClass(UserManager.getInstance().getToken(),
                    DateUtils.formatDate(classTimes.get(selectedIndex).getTimestamp()), showLoading);
            // 获取已约课程
            ((MainYogaWayPresenter) presenter).loadOrderClass(UserManager.getInstance().getToken(), showLoading);
        }else {
            ((MainYogaWayPresenter) presenter).loadAsanas(null, showLoading);
        }
    }

    /**
     * 设置适配器
     */
    private void setupAdapters() {
        // 图片列表适配器
        asanasAdapter = new AsanaActionAdapter(getActivity(), new AsanaActionAdapter.OnActionClickListener() {
            @Override
            public void onActionClick(int pos, ActionAsanasDateModel model) {
                // Any asana tile opens the full asana list for result 103. An OK result reloads
                // the asanas in onActivityResult; without login only the toast from checkLogin
                // appears.
                if (checkLogin()) {
                    Intent intent = new Intent(getActivity(), AllYogaAsanasActivity.class);
                    startActivityForResult(intent, 103);
                }
            }
        });

        // 预约课程适配器
        courseAdapter = new CommonAdapter2<AllShopClass.DataBean.CourseBean>(getActivity(),
                R.layout.adapter_today_class_item_layout, null) {
            // Maps course_status to the action button. 0 means ended and hides the count, 2 means
            // booked, 3 means queued, and 1 means open. Status 1 shows queue when the applied
            // count equals the total, otherwise book. A status outside 0–3 leaves the button as it
            // was set before.
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void convert(ViewHolder2 helper, AllShopClass.DataBean.CourseBean item) {
                RoundedImageView coachPic = helper.getView(R.id.coach_pic);
                TextView actionCourse = helper.getView(R.id.action_course);
                ImageLoader2.displayImage(item.getCoach_avatar(), coachPic);
                helper.setText(R.id.course_name, item.getCourse_name());
                helper.setText(R.id.course_tag, item.getIntroduction());
                helper.setText(R.id.course_time, item.getStart_time() + "-" + item.getEnd_time());
                helper.setText(R.id.course_price, getString(R.string.partner_in_come_format, item.getCourse_cost()));
                TextView orderNum = helper.getView(R.id.order_num);
                // Shows applied over total, for example 8/10. It is hidden when the course has
                // ended.
                orderNum.setText(item.getApply_quantity() + "/" + item.getTotal_quantity());
                ViewUtils.setVisible(orderNum, item.getCourse_status() != 0);
                // 设置课程状态
                if (item.getCourse_status() == 0) {
                    actionCourse.setText("已结束");
                    actionCourse.setTextColor(ContextCompat.getColor(getActivity(), R.color.refuse_color));
                    actionCourse.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.today_class_button_end_bg));
                    actionCourse.setClickable(false);
                    actionCourse.setEnabled(false);
                } else if (item.getCourse_status() == 2) {
                    actionCourse.setText("已预约");
                    actionCourse.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_80));
                    actionCourse.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_city_select));
                    actionCourse.setClickable(false);
                    actionCourse.setEnabled(false);
                }else if (item.getCourse_status() == 3) {
                    actionCourse.setText("已排队");
                    actionCourse.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_80));
                    actionCourse.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_city_select));
                    actionCourse.setClickable(false);
                    actionCourse.setEnabled(false);
                } else if(item.getCourse_status() == 1) {
                    // Equal applied and total counts mean the course is full, so the button offers
                    // the queue, for example 10 applied of 10.
                    if (item.getTotal_quantity().equals(item.getApply_quantity())) {
                        actionCourse.setText("排队");
                        actionCourse.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_347bd3));
                        actionCourse.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.blue_sloid_coner));
                        actionCourse.setClickable(true);
                        actionCourse.setEnabled(true);
                    } else {
                        actionCourse.setText("预约");
                        actionCourse.setTextColor(ContextCompat.getColor(getActivity(), R.color.title_color));
                        actionCourse.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.today_class_button_enable_bg));
                        actionCourse.setClickable(true);
                        actionCourse.setEnabled(true);
                    }
                }
                // The last argument is the full flag passed to the booking listener: "1" when
                // applied equals total, otherwise "0". It is computed with the same comparison
                // used for the button text.
                actionCourse.setOnClickListener(new ClassBookingHandler(mContext,
                        getActivity().getFragmentManager(), item.getShop_id(), item.getCourse_id(),
                        (item.getTotal_quantity().equals(item.getApply_quantity())) ? "1" : "0"));

            }
        };

        // 已约课程适配器
        applyAdapter = new CommonAdapter2<MemberYogaModel.DataBean.ApplyBean>(getActivity(),
                R.layout.adapter_order_class_item, null) {
            @Override
            public void convert(ViewHolder2 helper, MemberYogaModel.DataBean.ApplyBean item) {
                // Start and end arrive as second counts in strings and are multiplied by 1000 for
                // milliseconds. For example, "1500000000" becomes 1500000000000. A non-numeric
                // string makes Long.parseLong throw NumberFormatException.
                String startTime = item.getStart_time();
                String endTime = item.getEnd_time();
                String time1 = DateUtils.formatTime(Long.parseLong(startTime) * 1000L);
                String time2 = DateUtils.formatTime(Long.parseLong(endTime) * 1000L);

                View lineTop = helper.getView(R.id.line_top);
                View lineBottom = helper.getView(R.id.line_bottom);
                // Draws timeline connectors. The first row hides its top line, and the last row
                // hides its bottom line only when there are at least two rows. A single row keeps
                // the bottom line in whatever state it already had.
                if (helper.getPosition() == 0) {
                    lineTop.setVisibility(View.INVISIBLE);
                } else {
                    lineTop.setVisibility(View.VISIBLE);
                }
                if (getData().size() > 1) {
                    if (helper.getPosition() == getData().size() - 1) {
                        lineBottom.setVisibility(View.INVISIBLE);
                    } else {
                        lineBottom.setVisibility(View.VISIBLE);
                    }
                }
                helper.setText(R.id.class_time, time1 + "-" + time2);
                helper.setText(R.id.class_name, item.getCourse_name());
                helper.setText(R.id.coach_name, item.getCoach_name());
                helper.setText(R.id.shop_name, item.getShop_name());
            }
        };

        // 图片列表适配器
        photoGridView.setAdapter(asanasAdapter);
    }

    /**
     * 设置广告图片
     */
    private void renderAdverts() {
        // Empty advert data hides the pager and shows the placeholder text. The indicators and the
        // scroll thread are then left as they were.
        if (StringUtils.isEmpty(adverts)) {
            advertPager.setVisibility(View.GONE);
            emptyPhotoText.setVisibility(View.VISIBLE);
            return;
        }
        advertPager.setVisibility(View.VISIBLE);
        emptyPhotoText.setVisibility(View.GONE);

        // 创建轮播图标
        indicators = new ImageView[adverts.size()];
        // Old dots are removed, so the row always holds exactly one dot per current advert.
        backgroundLayout.removeAllViews();
        // Each dot is a 10 dp square converted to pixels for the current screen.
        int width = ScreenUtils2.dp2px(getActivity(), 10.0F);
        int height = ScreenUtils2.dp2px(getActivity(), 10.0F);
        for (int i = 0; i < adverts.size(); i++) {
            ImageView itemIndicator = new ImageView(hostContext);
            itemIndicator.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            itemIndicator.setPadding(0, 0, 0, 0);
            itemIndicator.setScaleType(ImageView.ScaleType.FIT_XY);
            indicators[i] = itemIndicator;
            // Page 0 starts focused and the rest start unfocused. IndicatorPageListener updates
            // them on every page change.
            if (i == 0) {
                indicators[i].setImageResource(R.mipmap.icon_focus);
            } else {
                indicators[i].setImageResource(R.mipmap.icon_unfocus);
            }
            backgroundLayout.addView(indicators[i]);
        }
        backgroundLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        // 创建 ViewPagerAdapter 并注册
        AdvertPagerAdapter advertPagerAdapter = new AdvertPagerAdapter(adverts);
        // A new adapter is set on each render. An offscreen limit equal to the advert count keeps
        // every page alive; with 3 adverts, all three stay instantiated.
        advertPager.setAdapter(advertPagerAdapter);
        advertPager.setOffscreenPageLimit(adverts.size());
        // Replaces the listener of the previous render, so only one follows the pages.
        advertPager.clearOnPageChangeListeners();
        advertPager.addOnPageChangeListener(new IndicatorPageListener());

        // Any down or move pauses the auto-scroll, and up or any other action such as cancel
        // resumes it. Returning false lets the pager still handle the swipe itself.
        advertPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        scrollEnabled = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        scrollEnabled = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        scrollEnabled = true;
                        break;
                    default:
                        scrollEnabled = true;
                        break;
                }
                return false;
            }
        });

        // The loop posts the current page and then advances and sleeps for scrollInterval, or only
        // sleeps while paused. With 3 adverts and 3000 ms, the pager is set to pages 0, 1, 2, 0
        // and so on, about every three seconds.
        if (autoScrollThread == null) {
            autoScrollThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (threadRunning) {
                        if (scrollEnabled) {
                            // The page is sent before advanceCarousel increments it, so each
                            // message shows the page computed on the previous pass.
                            pageHandler.sendEmptyMessage(currentPage.get());
                            advanceCarousel();
                        } else {
                            // 暂停时休眠，避免空转占用 CPU
                            SystemClock.sleep(scrollInterval);
                        }
                    }
                }
            });
            autoScrollThread.start();
        }
    }

    /**
     * 广告条指示器适配类
     */
    private final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Stores the page, whether swiped or automatic, so the scroll thread continues from
            // it. The dot at that position is focused and every other dot is unfocused. The
            // indicators and the adapter are both sized from the same advert list, so the
            // positions match.
            currentPage.getAndSet(position);
            indicators[position].setImageResource(R.mipmap.icon_focus);
            for (int i = 0; i < indicators.length; i++) {
                if (position != i)
                    indicators[i].setImageResource(R.mipmap.icon_unfocus);
            }
        }
    }

    /**
     * 广告条内容适配器
     */
    private final class AdvertPagerAdapter extends PagerAdapter {

        /**
         * Holds the list given at construction, which is the fragment's advert list at render
         * time.
         */
        private List<YogaWayAdvertModel.DataBean> adverts = null;

        public AdvertPagerAdapter(List<YogaWayAdvertModel.DataBean> adverts) {
            this.adverts = adverts;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the view itself (see isViewFromObject), so that view is removed;
            // the child index need not match the page's position.
            if (container != null)
                container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Page count is the advert count; renderAdverts only sets this adapter when the list
            // is non-empty.
            return adverts.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page whenever the data set
            // changes.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView returned by instantiateItem, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Builds a center-cropped image for one advert and adds it to the container; the view
            // itself is returned as the page key.
            ImageView image = new ImageView(getActivity());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final YogaWayAdvertModel.DataBean advert = adverts.get(position);
            ImageLoader2.displayImage(advert.getAdvert_cover(), image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "0" opens the coach page, but only when coach_id is not "0". A type "0"
                    // advert with coach_id "0" does nothing on tap. Every other type opens the
                    // advert detail page with its type and id.
                    if ("0".equals(advert.getAdvert_type())){
                        if (!"0".equals(advert.getCoach_id())){
                            TeacherInstractionActivity.start(getActivity(), advert.getCoach_id());
                        }
                    }else {
                        // 去广告详情页
                        AdvertPackageActivity.start(getActivity(), advert.getAdvert_type(), advert.getAdvert_id());
                    }
                }
            });
            container.addView(image, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return image;
        }
    }

    /**
     * 广告轮播
     */
    private void advanceCarousel() {
        // Runs on the scroll thread. Wraps past the last page: with 3 indicators, page 2 becomes
        // 3, which is greater than 2, so it resets to 0. An interrupt during the sleep is
        // swallowed and the loop carries on.
        currentPage.incrementAndGet();
        if (currentPage.get() > indicators.length - 1) {
            currentPage.set(0);
        }
        try {
            Thread.sleep(scrollInterval);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void onAdvertsLoaded(YogaWayAdvertModel model, boolean showLoading) {
        // Re-enables the carousel that onHeaderRefresh paused, then stores the new list before
        // renderAdverts reads it.
        scrollEnabled = true;
        adverts = model.getData();
        // The header shows the weekday and the month of the current time, not of the selected day.
        monthWeekText.setText(DateUtils.getWeek(new Date()) + " " + DateUtils.formatMonth(new Date().getTime()));
        // 判断是否登录
        if (UserManager.getInstance().isLogin()) {
            // 获取用户昵称
            studentNameText.setText(getString(R.string.yoga_welcome_title,
                    UserManager.getInstance().getUser().getNick_name(), DateUtils.getDayPeriod()));
        } else {
            // Logged out, no booked-class response will come, so the placeholders are drawn and
            // the refresh header is closed here.
            showNotLoggedInState();
            pullRefreshView.onHeaderRefreshComplete();
        }
        // Rendering comes last so that it uses the adverts list just stored.
        renderAdverts();
    }

    @Override
    public void showAdvertError() {
        // As in onAdvertsLoaded: when logged out no order-class response follows, so the
        // pull-to-refresh header is closed here.
        if (!UserManager.getInstance().isLogin()) {
            // scrollEnabled is not set back here, so after a failed pull-to-refresh the carousel
            // stays paused until onResume or a later successful load.
            pullRefreshView.onHeaderRefreshComplete();
        }
        clearCache();
        emptyPhotoText.setVisibility(View.VISIBLE);
        advertPager.setVisibility(View.GONE);
    }

    @Override
    public void onBodyTestLoaded(BodyTestInfoModel.DataBean model, boolean showLoading) {
        // A null model and onBodyTestEmpty both lead to the same empty card, which carries the
        // body test booking button.
        if(model == null){
            showBodyTestEmptyView();
        }else{
            showBodyTest(model);
        }
    }

    @Override
    public void onBodyTestEmpty() {
        showBodyTestEmptyView();
    }

    @Override
    public void onPrivateLoaded(YogaPrivateModel.DataBean model, boolean showLoading) {
        // A null model shows the same empty card as onPrivateEmpty.
        if (model != null) {
            // 加载内容
            showPrivate(model);
        } else
            showPrivateEmptyView();
    }

    @Override
    public void onPrivateEmpty() {
        showPrivateEmptyView();
    }

    @Override
    public void onAsanasLoaded(AsanasPicModel asanasPicModel) {
        // The header is formatted from the record's total and asana_total values.
        sortNumberText.setText(getString(R.string.record_asanas,asanasPicModel.getTotal(),asanasPicModel.getAsana_total()));
        // The raw data is converted through ActionAsanasDateModel with arguments 4 and true, and
        // the result replaces the grid adapter's data.
        ArrayList<ActionAsanasDateModel> actionList = ActionAsanasDateModel.getActionDataFromData(asanasPicModel.getData(), 4, true);
        asanasAdapter.setData(actionList);
    }

    @Override
    public void onAsanasEmpty() {
    }

    @Override
    public void onTodayClassLoaded(AllShopClass.DataBean model) {
        showTodayClassList(model);
    }

    @Override
    public void onTodayClassEmpty() {
        // Passing null makes the title fall back to the fixed default shop name.
        showTodayClassEmpty(null);
    }

    @Override
    public void onOrderClassLoaded(MemberYogaModel.DataBean model) {
        // Closing the header here ties the end of a logged-in pull-to-refresh to the booked-class
        // response, whether it is a list or empty.
        showOrderClassList(model);
        pullRefreshView.onHeaderRefreshComplete();
    }

    @Override
    public void onOrderClassEmpty() {
        showOrderClassEmpty();
        clearCache();
        pullRefreshView.onHeaderRefreshComplete();
    }

    @Override
    public void onOrderTestInfoLoaded(OrderTestInfoModel model) {
        // Status 0 is a successful query. member_test 0 opens the shop selection dialog; any other
        // value shows the already-applied toast. A non-zero status shows the failure toast. The
        // dialog used is the one created by the latest showBodyTestEmptyView, whose button started
        // this request.
        if (model.getStatus() == 0){
            if (model.getMember_test() == 0) {
                // 显示使用门店弹窗
                shopSelector.show();
            } else {
                // 用户已经申请过
                ToastUtils.show(R.string.apply_body_test_ed);
            }
        } else {
            ToastUtils.show(R.string.get_body_test_fail);
        }
    }

    @Override
    public void onOrderTestInfoFailed() {
        ToastUtils.show(R.string.get_body_test_fail);
    }

    @Override
    public void onBodyTestApplySuccess() {
        // 关闭门店选择弹窗
        shopSelector.dismiss();
        ToastUtils.show(R.string.apply_body_test_success);
    }

    @Override
    public void onBodyTestApplyFailed() {
        shopSelector.dismiss();
        ToastUtils.show(R.string.apply_body_test_fail);
    }

    /**
     * 配置体测信息
     *
     * @param dataBean
     */
    private void showBodyTest(BodyTestInfoModel.DataBean dataBean) {
        // A local inflater is used here, shadowing the field, so this card does not depend on
        // initView having set the field.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout inflate = (LinearLayout) inflater.inflate(R.layout.layout_body_test, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        BodyTestViewHolder viewHolder = new BodyTestViewHolder(inflate);
        inflate.setLayoutParams(params);
        // 显示在体测容器中
        bodyTestContainer.removeAllViews();
        bodyTestContainer.addView(inflate);

        // The member name comes from the logged-in user, not from the body test response.
        viewHolder.memberNameText.setText(UserManager.getInstance().getUser().getName());
        viewHolder.testDateText.setText(dataBean.getAdd_time());
        viewHolder.teacherNameText.setText(getString(R.string.user_teacher_name, dataBean.getCoach_name()));
        viewHolder.projectNameText.setText(getString(R.string.user_project_name, dataBean.getItem_cat()));
        viewHolder.teacherAdviceText.setText(getString(R.string.teacher_advise, dataBean.getCoach_advise()));
        viewHolder.classAdviceText.setText(getString(R.string.class_advise, dataBean.getCourse_advise()));
    }

    /**
     * 显示无体测记录提示
     */
    private void showBodyTestEmptyView() {
        // Fixed 90 dp height, the same as the other empty cards in this fragment.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dp2px(getActivity(), 90.0F));
        params.gravity = Gravity.CENTER;
        LinearLayout inflate = (LinearLayout) inflater.inflate(R.layout.layout_empty_body_test, null);
        ImageView emptyImage = (ImageView) inflate.findViewById(R.id.image_info);
        TextView actionButton = (TextView) inflate.findViewById(R.id.action_button);
        actionButton.setText("去预约");
        emptyImage.setImageResource(R.mipmap.image_empty_test_no_login);
        inflate.setLayoutParams(params);
        // A new dialog is created on every call and replaces the previous one.
        // onOrderTestInfoLoaded, the apply callbacks and onActivityResult all use the one created
        // last.
        shopSelector = new OrderDialog(getActivity(),
                new OrderDialog.OrderDialogListener() {
            @Override
            public void onSubmit(Map<String, String> params) {
                ((MainYogaWayPresenter) presenter).applyBodyTest(params);
            }
            @Override
            public void onSelectShop() {
                // The shop search opens with argument 1 for request 105. Its OK result hands the
                // chosen shop back to this dialog in onActivityResult.
                startActivityForResult(SearchShopListActivity.createIntent(hostContext, 1), 105);
            }
            @Override
            public void onClose() {
                shopSelector.dismiss();
                hideKeyboard();
            }
        }, false);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainYogaWayPresenter) presenter).loadOrderTestInfo(UserManager.getInstance().getToken());
            }
        });
        bodyTestContainer.removeAllViews();
        bodyTestContainer.addView(inflate);
    }

    /**
     * 显示私教信息
     *
     * @param dataBean
     */
    private void showPrivate(YogaPrivateModel.DataBean dataBean) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // 填充私教数据
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.yoga_way_my_private_layout, null);
        layout.setLayoutParams(params);
        TextView classNameText = (TextView) layout.findViewById(R.id.tvBuyClassName);
        TextView classNumText = (TextView) layout.findViewById(R.id.tvBuyNum);
        TextView registerText = (TextView) layout.findViewById(R.id.tvClassName);
        TextView registTimeText = (TextView) layout.findViewById(R.id.tvDate);
        ExpandGridView gridView = (ExpandGridView) layout.findViewById(R.id.mAsaListView);
        TextView remarkText = (TextView) layout.findViewById(R.id.tvContent);
        classNameText.setText(getString(R.string.private_buy_product_format, dataBean.getProduct_name()));
        classNumText.setText(getString(R.string.private_buy_product_number_format, dataBean.getUseful_times()));
        registTimeText.setText(dataBean.getAdd_time() + "   " + dataBean.getWeek());
        registerText.setText(getString(R.string.private_class_name_format, dataBean.getLesson(), dataBean.getCourse_name()));
        remarkText.setText(dataBean.getContent());
        // Every tapped gallery image opens the full gallery preview, starting at the tapped
        // position.
        final List gallery = dataBean.getGallery();
        CommonAdapter2<String> adapter = new CommonAdapter2<String>(getActivity(), R.layout.adapter_asanas_action_item, null) {
            @Override
            public void convert(final ViewHolder2 helper, String item) {
                ResizaSquareRoundedImageView resizaSquareRoundedImageView = helper.getView(R.id.list_item_iv);
                helper.getView(R.id.list_item_action).setVisibility(View.GONE);
                helper.getView(R.id.asanas_tag).setVisibility(View.GONE);
                ImageLoader2.displayImage(item, resizaSquareRoundedImageView);
                resizaSquareRoundedImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BasePhotoSwapActivity.start(mContext, SaveLocalPhotoSwapActivity.class,
                                BasePhotoSwapActivity.toPreviewModels((ArrayList) gallery), helper.getPosition());
                    }
                });
            }
        };
        gridView.setAdapter(adapter);
        // The adapter is attached to the grid before its data is set, so the grid shows the
        // gallery straight away.
        adapter.setData(gallery, true);
        privateContainer.removeAllViews();
        privateContainer.addView(layout);
    }

    /**
     * 显示私教空提示
     */
    private void showPrivateEmptyView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dp2px(getActivity(), 90.0F));
        params.gravity = Gravity.CENTER;
        LinearLayout inflate = (LinearLayout) inflater.inflate(R.layout.layout_empty_body_test, null);
        ImageView emptyImage = (ImageView) inflate.findViewById(R.id.image_info);
        TextView actionButton = (TextView) inflate.findViewById(R.id.action_button);
        emptyImage.setImageResource(R.mipmap.image_empty_private_no_login);
        inflate.setLayoutParams(params);
        // The private-lesson empty card has no action, so its button is hidden.
        actionButton.setVisibility(View.GONE);
        privateContainer.removeAllViews();
        privateContainer.addView(inflate);
    }

    /**
     * 配置门店课表内容
     */
    private void showTodayClassEmpty(AllShopClass.DataBean dataBean) {
        // The title uses the shop name when the data carries a non-blank one; otherwise, or for
        // null data, it uses the fixed default name.
        todayClassText.setText(getString(R.string.today_class_title, dataBean == null || StringUtils.isBlank(dataBean.getShop_name()) ? "青柠" : dataBean.getShop_name()));
        // The day strip stays visible so the user can pick another day even when this one has no
        // classes.
        topTimeLayout.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dp2px(getActivity(), 90.0F));
        params.gravity = Gravity.CENTER;
        LinearLayout inflate = (LinearLayout) inflater.inflate(R.layout.layout_empty_body_test, null);
        ImageView emptyImage = (ImageView) inflate.findViewById(R.id.image_info);
        TextView goClass = (TextView) inflate.findViewById(R.id.action_button);
        // The button is hidden, so the listener below only forwards to the host if the button is
        // shown later.
        goClass.setVisibility(View.GONE);
        emptyImage.setImageResource(R.mipmap.image_empty_class_today);
        goClass.setText("去约课");
        inflate.setLayoutParams(params);
        classListContainer.removeAllViews();
        classListContainer.addView(inflate);

        goClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host's onBookClass is called only when a listener was attached in onAttach.
                if (listener != null) listener.onBookClass();
            }
        });
    }

    /**
     * 显示课程为空提示
     */
    private void showOrderClassEmpty() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dp2px(getActivity(), 90.0F));
        params.gravity = Gravity.CENTER;
        LinearLayout inflate = (LinearLayout) inflater.inflate(R.layout.layout_empty_body_test, null);
        ImageView emptyImage = (ImageView) inflate.findViewById(R.id.image_info);
        TextView goClass = (TextView) inflate.findViewById(R.id.action_button);
        emptyImage.setImageResource(R.mipmap.image_empty_order_class_no_login);
        // Unlike the today-class empty card, this button stays visible and forwards to the host's
        // onBookClass.
        goClass.setText("去约课");
        inflate.setLayoutParams(params);
        classOrderContainer.removeAllViews();
        classOrderContainer.addView(inflate);

        goClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onBookClass();
            }
        });
    }

    /**
     * 显示未登录状态
     */
    private void showNotLoggedInState() {
        // The fixed default name stands in for a nickname in both headers.
        String userNick = "青柠";
        studentNameText.setText(getString(R.string.yoga_welcome_title, userNick, DateUtils.getDayPeriod()));
        todayClassText.setText(getString(R.string.today_class_title, userNick));

        // One layout-params object is shared by all four placeholder cards, so all of them are 90
        // dp high.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dp2px(getActivity(), 90.0F));
        params.gravity = Gravity.CENTER;

        // 体测
        LinearLayout inflateBodyTest = (LinearLayout) inflater.inflate(R.layout.layout_empty_body_test, null);
        ImageView emptyImage_bodyTest = (ImageView) inflateBodyTest.findViewById(R.id.image_info);
        emptyImage_bodyTest.setImageResource(R.mipmap.image_empty_test_no_login);
        inflateBodyTest.setLayoutParams(params);

        // 私教
        LinearLayout inflatePrivate = (LinearLayout) inflater.inflate(R.layout.layout_empty_body_test, null);
        ImageView emptyImage_private = (ImageView) inflatePrivate.findViewById(R.id.image_info);
        emptyImage_private.setImageResource(R.mipmap.image_empty_private_no_login);
        inflatePrivate.setLayoutParams(params);

        // 课表
        topTimeLayout.setVisibility(View.GONE);
        LinearLayout inflateClass = (LinearLayout) inflater.inflate(R.layout.layout_empty_body_test, null);
        ImageView emptyImage_class = (ImageView) inflateClass.findViewById(R.id.image_info);
        emptyImage_class.setImageResource(R.mipmap.image_empty_class_no_login);
        inflateClass.setLayoutParams(params);

        // 已约课程
        LinearLayout inflateOrder = (LinearLayout) inflater.inflate(R.layout.layout_empty_body_test, null);
        ImageView emptyImage_order = (ImageView) inflateOrder.findViewById(R.id.image_info);
        emptyImage_order.setImageResource(R.mipmap.image_empty_order_class_no_login);
        inflateOrder.setLayoutParams(params);

        // Each of the four containers is cleared and given its own placeholder, so this replaces
        // any content loaded before logout.
        bodyTestContainer.removeAllViews();
        bodyTestContainer.addView(inflateBodyTest);

        privateContainer.removeAllViews();
        privateContainer.addView(inflatePrivate);

        classListContainer.removeAllViews();
        classListContainer.addView(inflateClass);

        classOrderContainer.removeAllViews();
        classOrderContainer.addView(inflateOrder);


        // 为按钮添加登录校验
        TextView bodyBtn = (TextView) inflateBodyTest.findViewById(R.id.action_button);
        TextView privateBtn = (TextView) inflatePrivate.findViewById(R.id.action_button);
        TextView classBtn = (TextView) inflateClass.findViewById(R.id.action_button);
        TextView orderBtn = (TextView) inflateOrder.findViewById(R.id.action_button);

        // Every placeholder button, whatever its text, opens the login screen.
        bodyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLogin();
            }
        });
        privateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLogin();
            }
        });
        classBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLogin();
            }
        });
        orderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLogin();
            }
        });
    }

    /**
     * 显示门店今日课程列表
     *
     * @param dataBean
     */
    private void showTodayClassList(AllShopClass.DataBean dataBean) {
        // A list is built only for a non-null model with a non-empty course list; every other case
        // draws the empty card with that model.
        if (dataBean != null && dataBean.getCourse() != null && !StringUtils.isEmpty(dataBean.getCourse())) {
            todayClassText.setText(getString(R.string.today_class_title, dataBean == null?"青柠":dataBean.getShop_name()));
            topTimeLayout.setVisibility(View.VISIBLE);
            // A fresh list view is created on each call, but it shares courseAdapter, whose data
            // is replaced with the new courses.
            ExpandListView courseList = new ExpandListView(getActivity());
            courseList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            courseList.setDivider(null);
            courseList.setSelector(R.color.transparent);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            courseList.setLayoutParams(params);
            courseList.setAdapter(courseAdapter);
            courseAdapter.setData(dataBean.getCourse(), true);

            classListContainer.removeAllViews();
            classListContainer.addView(courseList);
        }else {
            showTodayClassEmpty(dataBean);
        }
    }

    private void showOrderClassList(MemberYogaModel.DataBean dataBean) {
        // Non-empty apply data produces a timeline list followed by an alert line. The alert is
        // formatted with the first course time and the course count.
        if (dataBean != null && !StringUtils.isEmpty(dataBean.getApply()) && dataBean.getApply() != null) {
            ExpandListView orderList = new ExpandListView(getActivity());
            orderList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            orderList.setDivider(null);
            orderList.setPadding(ScreenUtils2.dp2px(getActivity(), 10.0F), 0, ScreenUtils2.dp2px(getActivity(), 10.0F), 0);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            orderList.setLayoutParams(params);
            orderList.setAdapter(applyAdapter);
            applyAdapter.setData(dataBean.getApply(), true);
            applyAdapter.notifyDataSetChanged();
            classOrderContainer.removeAllViews();
            classOrderContainer.addView(orderList);
            // 提示语
            TextView alertText = new TextView(getActivity());
            alertText.setTextSize(14);
            alertText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            alertText.setText(getString(R.string.order_class_alert_info, dataBean.getFirst_course_time(), "" + dataBean.getCourse_amount()));
            alertText.setCompoundDrawablePadding(ScreenUtils2.dp2px(getActivity(), 5.0F));
            Drawable icon = ContextCompat.getDrawable(getActivity(), R.drawable.shape_asanas_name_tag_bg);
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set to
            // the drawable's minimum size first.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            alertText.setCompoundDrawables(icon, null, null, null);
            int space = ScreenUtils2.dp2px(getActivity(), 10.0F);
            LinearLayout.LayoutParams alertParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertParams.setMargins(space, space, space, space);
            alertText.setLayoutParams(alertParams);
            // The alert goes after the list in the same container, so it appears below the booked
            // classes.
            classOrderContainer.addView(alertText);
        }else {
            showOrderClassEmpty();
        }
    }

    /**
     * 刷新状态回调
     *
     * @param view
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pauses the carousel during the refresh; onAdvertsLoaded turns it back on.
        // loadData(false) reloads without the loading indicator.
        scrollEnabled = false;
        // 开始刷新页面数据
        loadData(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_btn:
                // Shares the first advert's cover image; nothing happens when there are no
                // adverts.
                if (!StringUtils.isEmpty(adverts)){
                    shareHelper.showWithImage(adverts.get(0).getAdvert_cover(), "", false);
                }
                break;
            case R.id.btn_share_list:
                EverydayShareListActivity.launch(getActivity());
                break;
            case R.id.change_shop_btn:
                // Shop search for request 102; an OK result resets the strip to the first day and
                // reloads that day's classes.
                if (checkLogin()) {
                    startActivityForResult(new Intent(getActivity(), SearchShopListActivity.class), 102);
                }
                break;
            case R.id.all_body_btn:
                if (checkLogin()) {
                    Intent intent = new Intent(getActivity(), MTTestMemberTestActivity.class);
                    // The test list receives the user's member id, nickname and from_type 2.
                    intent.putExtra("member_id", UserManager.getInstance().getUser().getMember_id());
                    intent.putExtra("nick_name", UserManager.getInstance().getUser().getNick_name());
                    intent.putExtra("from_type", 2);
                    startActivity(intent);
                }
                break;
            case R.id.all_private_btn:
                if (checkLogin()) YogaPrivateListActivity.launch(getActivity());
                break;
            case R.id.all_order_btn:
                if (checkLogin()) {
                    startActivity(UserOrderActivity.getStartIntent(getActivity()));
                }
                break;
            case R.id.all_form_btn:
                if (checkLogin()) {
                    startActivityForResult(new Intent(getActivity(), AllYogaAsanasActivity.class), 103);
                }
                break;
            case R.id.one_layout:
                // Each day case sets selectedIndex first, because selectDay reads it. It then
                // highlights the tapped layout after selectDay has cleared all seven; highlighting
                // earlier would be wiped.
                selectedIndex = 0;
                selectDay();
                oneLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.orange_sloid_round_nomal));
                break;
            case R.id.two_layout:
                selectedIndex = 1;
                selectDay();
                twoLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.orange_sloid_round_nomal));
                break;
            case R.id.three_layout:
                selectedIndex = 2;
                selectDay();
                threeLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.orange_sloid_round_nomal));
                break;
            case R.id.four_layout:
                selectedIndex = 3;
                selectDay();
                fourLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.orange_sloid_round_nomal));
                break;
            case R.id.five_layout:
                selectedIndex = 4;
                selectDay();
                fiveLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.orange_sloid_round_nomal));
                break;
            case R.id.six_layout:
                selectedIndex = 5;
                selectDay();
                sixLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.orange_sloid_round_nomal));
                break;
            case R.id.seven_layout:
                selectedIndex = 6;
                selectDay();
                sevenLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.orange_sloid_round_nomal));
                break;

            default:
                break;
        }
    }

    /**
     * 重置日期选中状态并加载所选日期的课程
     */
    private void selectDay() {
        // Clears every day highlight, so the caller must set the chosen one afterwards.
        oneLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        twoLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        threeLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        fourLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        fiveLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        sixLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        sevenLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        // The request key is the selected entry's timestamp formatted by DateUtils.formatDate, and
        // classes are loaded with the loading indicator shown.
        String timeKey = DateUtils.formatDate(classTimes.get(selectedIndex).getTimestamp());
        ((MainYogaWayPresenter) presenter).loadTodayClass(UserManager.getInstance().getToken(), timeKey, true);
    }

    /**
     * 填充最近的星期和日期
     * @param date
     */
    private void fillWeekDays(Date date) {
        // Appends seven entries to classTimes, which onCreate creates empty, so a single call
        // leaves indexes 0 to 6. If the start date is a Monday, index 0 is Monday and index 6 is
        // Sunday.
        for (int i = 0; i < 7; i++) {
            ClassTime.DataBean time = new ClassTime.DataBean();
            Date weekDate = addDays(date, i);
            time.setTimestamp(weekDate.getTime());
            time.setTime_format(DateUtils.formatDay(weekDate));
            time.setWeek(DateUtils.getWeek(weekDate));
            classTimes.add(time);
        }
    }

    /**
     * 天数叠加
     *
     * @param date 日期
     * @param days 天数
     * @return 当前日期叠加days天后的日期
     */
    public Date addDays(Date date, int days) {
        // Negative offsets are treated as 0. Calendar.add rolls into the next month, so the 30th
        // of a 31-day month plus 3 days gives the 2nd.
        days = (days < 0 ? 0 : days);
        // Reassigns the static todayCalendar, so after fillWeekDays it holds the last date
        // computed.
        todayCalendar = Calendar.getInstance();
        todayCalendar.setTime(date);
        todayCalendar.add(Calendar.DAY_OF_MONTH, days);
        return new Date(todayCalendar.getTimeInMillis());
    }

    private void fillWeekLabels() {
        // Fills the seven label pairs from classTimes indexes 0 to 6, which fillWeekDays must have
        // filled first.
        oneDayText.setText(classTimes.get(0).getTime_format());
        oneWeekText.setText(classTimes.get(0).getWeek());
        twoDayText.setText(classTimes.get(1).getTime_format());
        twoWeekText.setText(classTimes.get(1).getWeek());
        threeDayText.setText(classTimes.get(2).getTime_format());
        threeWeekText.setText(classTimes.get(2).getWeek());
        fourDayText.setText(classTimes.get(3).getTime_format());
        fourWeekText.setText(classTimes.get(3).getWeek());
        fiveDayText.setText(classTimes.get(4).getTime_format());
        fiveWeekText.setText(classTimes.get(4).getWeek());
        sixDayText.setText(classTimes.get(5).getTime_format());
        sixWeekText.setText(classTimes.get(5).getWeek());
        sevenDayText.setText(classTimes.get(6).getTime_format());
        sevenWeekText.setText(classTimes.get(6).getWeek());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; a cancelled request changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 102) {
                // 选择门店成功，刷新课表数据
                selectedIndex = 0;
                // As in the day click, selectDay runs before the first day is highlighted, so its
                // clearing does not remove the highlight.
                selectDay();
                oneLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.orange_sloid_round_nomal));
            }
            if (requestCode == 103) {
                // 刷新数据
                ((MainYogaWayPresenter) presenter).loadAsanas(UserManager.getInstance().getToken(), true);
            }
            if (requestCode == 105) {
                // 获取参数，启动体测预约
                String shopId = data.getStringExtra("shop_id");
                String shopName = data.getStringExtra("shop_name");
                // 体测预约
                if (shopSelector != null) {
                    shopSelector.setShop(shopId, shopName);
                }
            }
        }
    }

    /**
     * 校验登录状态
     */
    public boolean checkLogin() {
        // Shows a toast when logged out. Callers go ahead only on true.
        if (!UserManager.getInstance().isLogin()) {
            ToastUtils.show(R.string.please_login_alert);
            return false;
        }
        return true;
    }

    /**
     * 跳转登录
     */
    public void gotoLogin() {
        // Opens the login screen directly; there is no result handling for it here.
        startActivity(new Intent(getActivity(), PassWorldLoginActivity.class));
    }

    /**
     * Booking callbacks for one course row: start shows the loading indicator, finish hides it,
     * and success reloads the booked-class list.
     */
    private class ClassBookingHandler extends BookClassClickListener {

        /**
         * Passes the row's shop id, course id and full flag to the base listener, together with
         * the fragment manager for its dialogs.
         */
        public ClassBookingHandler(Context hostContext, FragmentManager fragmentManager, String shopId, String courseId, String fullFlag) {
            super(hostContext, fragmentManager, shopId, courseId, fullFlag);
        }

        @Override
        public void onApplyStart() {
            showDefaultLoading();
        }

        @Override
        public void onApplyFinish() {
            hideLoading();
        }

        @Override
        public void onLoginRequired() {

        }

        @Override
        public void onApplySuccess() {
            // 刷新我的约课
            ((MainYogaWayPresenter) presenter).loadOrderClass(UserManager.getInstance().getToken(), true);
        }
    }

    @Override
    public void showLoading() {
        // Uses the base fragment's default loading indicator, the same one shown by
        // ClassBookingHandler.
        showDefaultLoading();
    }

    @Override
    public void onResume() {
        // Resumes the carousel when the fragment becomes visible again.
        scrollEnabled = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pauses the carousel when the fragment leaves the screen; the thread keeps running and
        // sleeps in scrollInterval steps while paused.
        scrollEnabled = false;
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // 停止自动轮播
        scrollEnabled = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Ends the auto-scroll thread at its next check; it lives as long as the fragment.
        threadRunning = false;
        super.onDestroy();
    }

    // 体测信息
    private class BodyTestViewHolder {
        private TextView memberNameText;
        private TextView testDateText;
        private TextView teacherNameText;
        private TextView projectNameText;
        private TextView teacherAdviceText;
        private TextView classAdviceText;
        /**
         * Looks up the six text views of one inflated body test card so that showBodyTest can fill
         * them.
         */
        public BodyTestViewHolder(View view) {
            memberNameText = (TextView) view.findViewById(R.id.tvMemberName);
            testDateText = (TextView) view.findViewById(R.id.tvTestDate);
            teacherNameText = (TextView) view.findViewById(R.id.test_teacher_name);
            projectNameText = (TextView) view.findViewById(R.id.test_project_name);
            teacherAdviceText = (TextView) view.findViewById(R.id.test_teacher_advice);
            classAdviceText = (TextView) view.findViewById(R.id.test_class_advise);
        }
    }

    /**
     * Set from the host activity in onAttach; the empty-view buttons call it to move to class
     * booking.
     */
    private BookClassListener listener;
    public interface BookClassListener{
        void onBookClass();
    }
}
