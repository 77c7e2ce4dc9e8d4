/*
 * Shows the signed-in user's class bookings in a paged grid with pull-to-refresh, and lets each
 * row cancel, sign in, rate or book again. Pages of ten come from getMemberClassOrderList through
 * loadOrders, whose callbacks hand the data to showOrders, which updates the adapter and the
 * footer states. A header refresh, a successful sign-in, a successful booking and an OK result for
 * request code 5 each reset pageOffset to 0 and reload, while load-more sets it to the adapter's
 * row count. A successful cancel removes the row locally instead of reloading. Pending calls are
 * cancelled in onDestroy.
 */
package orange.com.orangesports.activity.mine;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.helper.LoadingListener;
import com.android.helper.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.activity.teacher.TeacherElavatedActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports.listener.BookClassClickListener;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.http.ServiceGenerator;
import orange.com.orangesports_library.model.AppointmentResult;
import orange.com.orangesports_library.model.MemberOrderModel;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.TimeUtils;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.pulltoRefresh.HeaderFooterGridView;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的预约
 */
public class UserOrderActivity extends BaseActivity implements HeaderFooterGridView
        .OnLoadMoreListener, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * Footer added under the grid; it holds the loading and no-more states that onLoadMore and
     * showOrders switch between.
     */
    private View footerView;

    private Context context = this;

    private View loadingStateView, noMoreStateView;

    private TextView noMoreStateText;

    /**
     * Row offset sent as the paging start: 0 for a refresh, the adapter's row count for load-more,
     * so 20 loaded rows ask for rows from 20.
     */
    private int pageOffset = 0;

    /**
     * Backs the adapter when it is built; each successful load points this field at the newly
     * received page only.
     */
    private List<MemberOrderModel.DataBean> orderList = new ArrayList<>();

    private CommonAdapter2<MemberOrderModel.DataBean> orderAdapter;

    /**
     * Created lazily by cancelOrder and shared by both cancel paths; loading and sign-in build
     * their own service instances.
     */
    private RestApiService apiService;

    /**
     * Kept so onDestroy can cancel a request that is still pending.
     */
    private Call<MemberOrderModel> memberOrderCall;

    private Call<AppointmentResult> cancelOrderCall;

    private Call<AppointmentResult> cancelPrivateCall;

    @Bind(R.id.single_row_grid)
    HeaderFooterGridView singleRowGrid;

   @Bind(R.id.main_pull_refresh_view)
    PullToRefreshView mainPullRefreshView;


    /**
     * 空数据布局
     */
    @Bind(R.id.mNodataView)
    View mEmptyView;


    public static Intent getStartIntent(Context context){
        Intent intent = new Intent(context, UserOrderActivity.class);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_order;
    }

    @Override
    protected void initViews() {
        // The footer starts invisible with both states hidden; onLoadMore reveals it and
        // showOrders chooses between loading and no-more.
        footerView = LayoutInflater.from(context).inflate(R.layout.loading_more_layout, null);
        loadingStateView = footerView.findViewById(R.id.loading_state);
        noMoreStateView = footerView.findViewById(R.id.nomore_state);
        noMoreStateText = (TextView) footerView.findViewById(R.id.nomore_state_text);
        noMoreStateText.setText("没有更多预约了");
        loadingStateView.setVisibility(View.GONE);
        noMoreStateView.setVisibility(View.GONE);
        footerView.setVisibility(View.INVISIBLE);
        singleRowGrid.addFooterView(footerView);
        singleRowGrid.setEnableBottomLoadMore(true);
        mainPullRefreshView.setOnHeaderRefreshListener(this);
        // Paging runs only through the grid's bottom load-more, so the pull view's own pull-up
        // loading is turned off.
        mainPullRefreshView.setEnablePullLoadMoreDataStatus(false);
        singleRowGrid.setLoadMoreListener(this);
        setupAdapter();
    }

    /**
     * Builds the row adapter over orderList; each branch in convert sets again the text,
     * visibility and listener of every button it shows.
     */
    private void setupAdapter() {
        orderAdapter = new CommonAdapter2<MemberOrderModel.DataBean>(context, R.layout
                .adapter_user_order_item_layout, orderList) {
            @Override
            public void convert(ViewHolder2 helper, final MemberOrderModel.DataBean item) {
                ImageView imageView = helper.getView(R.id.shop_img);
                ImageLoader.getInstance().displayImage(item.getImage(), imageView);
                helper.setText(R.id.type_name, item.getShop_type());
                helper.setText(R.id.shop_name, item.getShop_name());
                helper.setText(R.id.class_name, item.getCourse_name());
                helper.setText(R.id.teacherName, item.getCoach_name());
                helper.setText(R.id.statue_time, item.getCourse_time());
                helper.setText(R.id.order_number, String.format(getResources().getString(R.string
                        .class_number_string), item.getNumber()));
                TextView class_status = helper.getView(R.id.tv_classstatus);
                Button appStatus = helper.getView(R.id.action_button);
                Button reSubscribe = helper.getView(R.id.btn_more_appointment);
                // sinceStart is the number of seconds from the item's timestamp to now, negative
                // while the timestamp is still ahead; Long.parseLong throws NumberFormatException
                // if the timestamp text is not a number.
                long nowSeconds = (System.currentTimeMillis() / 1000);
                long timestamp = Long.parseLong(item.getTimestamp());
                long sinceStart = nowSeconds - timestamp;

                // 签到与评价
                if (Integer.parseInt(item.getSign_status()) == 1) {
                    // A signed-in row hides the action button once rated; otherwise the button
                    // opens TeacherElavatedActivity with the apply_id under request code 5, and an
                    // OK result from it reloads the list.
                    if (item.getAppraise_status() == 1) {
                        class_status.setText("");
                        appStatus.setVisibility(View.GONE);
                    } else {
                        appStatus.setText("");
                        class_status.setText("");
                        appStatus.setVisibility(View.VISIBLE);
                        appStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(UserOrderActivity.this,
                                        TeacherElavatedActivity.class);
                                intent.putExtra("apply_id", item.getApply_id());
                                startActivityForResult(intent, 5);
                            }
                        });
                    }
                } else {
                    // An unsigned row falls into one of three cases: more than 1800 seconds before
                    // the timestamp offers cancelling, a time past parseTimeMillis hides the
                    // button, and anything between offers sign-in. With timestamp 10000 and now
                    // 7000, sinceStart is −3000, so the row offers cancelling; with now 9000 it is
                    // −1000, so the millisecond comparison decides.
                    if (sinceStart < -1800) {
                        class_status.setText("");
                        appStatus.setText("");
                        appStatus.setVisibility(View.VISIBLE);
                        appStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cancelOrder(item);
                            }
                        });
                    } else if (nowSeconds * 1000 > parseTimeMillis(timestamp)) {
                        class_status.setText("");
                        appStatus.setVisibility(View.GONE);
                    } else {
                        class_status.setText("");
                        appStatus.setText("");
                        appStatus.setVisibility(View.VISIBLE);
                        appStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                signInSingleClass(item);
                            }
                        });
                    }
                }

                // Rebook button: course_status 1 shows it grey and not clickable; a timestamp
                // still ahead shows it orange with a booking listener for the same shop and
                // course; otherwise it is hidden.
                if (item.getCourse_status() == 1) {
                    reSubscribe.setText("");
                    reSubscribe.setClickable(false);
                    reSubscribe.setTextColor(ContextCompat.getColor(mContext, R.color
                            .line_black_80_color));
                    reSubscribe.setBackground(ContextCompat.getDrawable(mContext, R.drawable
                            .grey_sloid_rectangle_nomal));
                    reSubscribe.setVisibility(View.VISIBLE);
                } else if (sinceStart < 0) {
                    reSubscribe.setText("");
                    reSubscribe.setVisibility(View.VISIBLE);
                    reSubscribe.setClickable(true);
                    reSubscribe.setTextColor(mContext.getResources().getColor(R.color.title_color));
                    reSubscribe.setBackground(ContextCompat.getDrawable(mContext, R.drawable
                            .orange_sloid_rectangle_nomal));
                    reSubscribe.setOnClickListener(new BookingActionListener(mContext,
                            getFragmentManager(), item.getShop_id(), item.getCourse_id()));
                } else {
                    reSubscribe.setVisibility(View.GONE);
                }
            }
        };
        // Registers emptyStateListener with the adapter so it can switch the no-data view.
        orderAdapter.setLoadingListener(emptyStateListener);
        singleRowGrid.setAdapter(orderAdapter);
    }


    /**
     * Turns a seconds timestamp into milliseconds by formatting it with TimeUtils and parsing the
     * text back. If parsing fails, it falls back to 1800 seconds after the timestamp, so 10000
     * gives 11800000.
     */
    private long parseTimeMillis(long time) {
        long millis = 0;
        try {
            millis = TimeUtils.parseTime(TimeUtils.formatTime(time * 1000) + "");
        } catch (ParseException e1) {
            e1.printStackTrace();
            millis = (time + 1800) * 1000;
        }
        return millis;
    }

    /**
     * 单节上课签到
     */
    private void signInSingleClass(final MemberOrderModel.DataBean item) {
        // Posts the sign-in for the row's apply_id with the user's token while the loading
        // indicator shows.
        showLoading("");
        ServiceGenerator.createService(RestApiService.class).postSingleClass(UserManager.getInstance()
                .getToken(), item.getApply_id()).enqueue(new Callback<AppointmentResult>() {
            @Override
            public void onResponse(Call<AppointmentResult> call, Response<AppointmentResult>
                    response) {
                hideLoading();
                // Status 0 in the body counts as success and reloads from the first page so the
                // row shows its new state; any other status shows the server's info text.
                if (response.isSuccess() && response.body() != null) {
                    if (response.body().getStatus() == 0) {
                        ToastUtils.show("");
                        pageOffset = 0;
                        loadOrders(true);
                    } else {
                        ToastUtils.show(response.body().getInfo());
                    }
                } else {
                    ToastUtils.show("");
                }

            }

            @Override
            public void onFailure(Call<AppointmentResult> call, Throwable t) {
                hideLoading();
                showError();
            }
        });
    }

    /**
     * 订单取消操作
     */
    private void cancelOrder(final MemberOrderModel.DataBean item) {
        // Buy type "0" cancels through cancelOrder by apply_id; any other value, null included,
        // cancels a private class through cancelPrivate by course_id.
        if ("0".equals(item.getBuy_type())) {
            if (apiService == null) {
                apiService = ServiceGenerator.createService(RestApiService.class);
            }
            Map<String, String> map = new HashMap<>();
            map.put("token", UserManager.getInstance().getToken());
            map.put("apply_id", item.getApply_id());
            cancelOrderCall = apiService.cancelOrder(map);
            showLoading("");
            cancelOrderCall.enqueue(new Callback<AppointmentResult>() {
                @Override
                public void onResponse(Call<AppointmentResult> call, Response<AppointmentResult>
                        response) {
                    hideLoading();
                    // A failed HTTP response or an empty body only hides the loading indicator
                    // here.
                    if (response.isSuccess() && response.body() != null) {
                        if (response.body().getStatus() == 0) {
                            hideLoading();
                            ToastUtils.show("");
                            // The row object itself is taken out of the adapter's data and the
                            // grid is redrawn, with no server reload.
                            orderAdapter.getData().remove(item);
                            orderAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show("");
                        }
                    }
                }

                @Override
                public void onFailure(Call<AppointmentResult> call, Throwable t) {
                    hideLoading();
                    showError();
                }
            });
        } else {
            // 私教课取消
            if (apiService == null) {
                apiService = ServiceGenerator.createService(RestApiService.class);
            }
            // The private-class cancel identifies the booking by course_id instead of apply_id.
            Map<String, String> map = new HashMap<>();
            map.put("token", UserManager.getInstance().getToken());
            map.put("course_id", item.getCourse_id());
            showLoading("");
            cancelPrivateCall = apiService.cancelPrivate(map);
            cancelPrivateCall.enqueue(new Callback<AppointmentResult>() {
                @Override
                public void onResponse(Call<AppointmentResult> call, Response<AppointmentResult>
                        response) {
                    hideLoading();
                    if (response.isSuccess() && response.body() != null) {
                        if (response.body().getStatus() == 0) {
                            ToastUtils.show("");
                            // On status 0 the row is removed locally; any other status shows the
                            // server's info text.
                            orderAdapter.getData().remove(item);
                            orderAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(response.body().getInfo());
                        }
                    }
                }

                @Override
                public void onFailure(Call<AppointmentResult> call, Throwable t) {
                    hideLoading();
                    showError();
                }
            });
        }
    }

    /**
     * Booking callback for the rebook button. It shows and hides the activity's loading indicator
     * around the request and sends a login need to LoginActivity under request code 5. After a
     * successful booking it reloads from offset 0.
     */
    private class BookingActionListener extends BookClassClickListener {

        public BookingActionListener(Context context, FragmentManager fragmentManager, String
                shopId, String courseId) {
            super(context, fragmentManager, shopId, courseId, "0");
        }

        @Override
        public void onApplyStart() {
            UserOrderActivity.this.showLoading();
        }

        @Override
        public void onApplyFinish() {
            UserOrderActivity.this.hideLoading();
        }

        @Override
        public void onLoginRequired() {
            Intent intent = new Intent(UserOrderActivity.this.context, LoginActivity.class);
            UserOrderActivity.this.startActivityForResult(intent, 5);
        }

        @Override
        public void onApplySuccess() {
            pageOffset = 0;
            loadOrders(true);
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A pull-down refresh always restarts at offset 0 and loads in refresh mode.
        pageOffset = 0;
        loadOrders(true);
    }

    @Override
    public void onLoadMore() {
        // Shows the footer in its loading state before the request starts.
        footerView.setVisibility(View.VISIBLE);
        loadingStateView.setVisibility(View.VISIBLE);
        noMoreStateView.setVisibility(View.GONE);

        // The load runs 80 ms later on the grid, and the offset is read at that moment: 10 rows
        // shown gives offset 10.
        singleRowGrid.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        pageOffset = orderAdapter.getCount();
                        loadOrders(false);
                    }
                }, 80);
    }

    /**
     * Keeps just one of the no-data view and the refresh container visible, based on the flag that
     * the adapter passes in.
     */
    private LoadingListener emptyStateListener = new LoadingListener() {
        @Override
        public void showEmpty(boolean isEmpty) {
            ViewUtils.setVisible(mEmptyView, isEmpty);
            ViewUtils.setVisible(mainPullRefreshView, !isEmpty);
        }
    };

    @Override
    protected void initData() {
        // With nothing loaded yet the header is put into its refreshing state; otherwise the held
        // list is shown again as a refresh.
        if (StringUtils.isEmpty(orderList)) {
            mainPullRefreshView.setHeaderRefreshing();
        } else {
            showOrders(orderList, true);
        }
    }

    private void loadOrders(final boolean isRefresh) {
        // Token, offset and page size are all sent as strings, with the page size fixed at 10.
        memberOrderCall = ServiceGenerator.createService(RestApiService.class).getMemberClassOrderList
                (UserManager.getInstance().getToken(), "" + pageOffset, 10 + "");
        memberOrderCall.enqueue(new Callback<MemberOrderModel>() {
            @Override
            public void onResponse(Call<MemberOrderModel> call, Response<MemberOrderModel> response) {
                hideLoading();
                if (response.isSuccess() && response.body() != null) {
                    // Only the newest page is kept in orderList; showOrders passes it to the
                    // adapter together with the refresh flag.
                    orderList = response.body().getData();
                    showOrders(orderList, isRefresh);
                } else {
                    // An error status ends the refresh or the footer as a failure does.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<MemberOrderModel> call, Throwable t) {
                hideLoading();
                showError();
                // A failed load-more only ends its footer, so paging can be tried again.
                if (isRefresh) {
                    showOrders(null, isRefresh);
                } else {
                    loadingStateView.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * Ends whichever loading state is active, then either shows the no-more footer or passes the
     * page to the adapter. A refresh first turns bottom load-more back on, so a later empty page
     * can turn it off again. An empty or null page stops paging until the next refresh.
     */
    private void showOrders(List<MemberOrderModel.DataBean> orderList, boolean isRefresh) {
        if (isRefresh) {
            mainPullRefreshView.onHeaderRefreshComplete();
            singleRowGrid.setEnableBottomLoadMore(true);
        } else {
            loadingStateView.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(orderList)) {
            singleRowGrid.setEnableBottomLoadMore(false);
            noMoreStateView.setVisibility(View.VISIBLE);
            loadingStateView.setVisibility(View.GONE);
        } else {
            // The refresh flag goes to setData together with the page.
            orderAdapter.setData(orderList, isRefresh);
        }
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // The list call is cancelled only after it has been enqueued; each cancel call is
        // cancelled whenever one was created.
        if (memberOrderCall != null && memberOrderCall.isExecuted()) {
            memberOrderCall.cancel();
        }
        if (cancelOrderCall != null) {
            cancelOrderCall.cancel();
        }
        if (cancelPrivateCall != null) {
            cancelPrivateCall.cancel();
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 is used by both the rating screen and the login screen. An OK result
        // reloads the first page and passes RESULT_OK on to this activity's caller.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            pageOffset = 0;
            loadOrders(true);
            UserOrderActivity.this.setResult(RESULT_OK);
        }
    }
}
