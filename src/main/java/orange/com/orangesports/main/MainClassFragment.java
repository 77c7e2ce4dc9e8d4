/*
 * Lists today's classes in a pull-to-refresh ListView and gives each row an action button whose
 * text, colours and enabled state come from the class status and whether the class is full.
 * loadData fetches a page for the current site, date and type, and remembers the type so that
 * pull-down, pull-up and a finished booking reuse it. Each row's button gets a
 * ClassBookingHandler, an inner subclass of BookClassClickListener that ties the booking hooks to
 * this fragment's loading indicator, the login screen and a reload. The pending request is kept in
 * classCall and cancelled in onDestroyView.
 */
package orange.com.orangesports.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.helper.LoadingListener;
import com.android.helper.ViewUtils;
import com.android.helper.api.ApiClient2;
import com.makeramen.roundedimageview.RoundedImageView;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports.activity.base.BaseFragment;
import orange.com.orangesports.activity.login.PassWorldLoginActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports.listener.BookClassClickListener;
import orange.com.orangesports_library.model.AllShopClass;
import orange.com.orangesports_library.utils.DateUtils;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The class tab: today's classes at the shops of MainActivity.siteId, each with its book or queue
 * button, in pages of 10. Pulling down reloads the first page, pulling up appends the next one.
 */
public class MainClassFragment extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {
    private static final int PAGE_SIZE = 10;
    private PullToRefreshView refreshView;
    private TextView emptyView;
    private CommonAdapter2<AllShopClass.DataBean.CourseBean> courseAdapter;
    private Call<AllShopClass> classCall;
    /**
     * Class type of the last load, 0 until loadData sets it.
     */
    private int type;

    public static MainClassFragment newInstance() {
        return new MainClassFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_class, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshView = (PullToRefreshView) view.findViewById(R.id.main_pull_refresh_view);
        ListView listView = (ListView) view.findViewById(R.id.class_listView);
        emptyView = (TextView) view.findViewById(R.id.tab_empty);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        courseAdapter = new CommonAdapter2<AllShopClass.DataBean.CourseBean>(getActivity(), R.layout.adapter_today_class_item_layout, null) {
            @Override
            public void convert(ViewHolder2 holder, AllShopClass.DataBean.CourseBean item) {
                ImageLoader2.displayImage(item.getCoach_avatar(), (RoundedImageView) holder.getView(R.id.coach_pic));
                holder.setText(R.id.course_name, item.getCourse_name());
                holder.setText(R.id.course_tag, item.getIntroduction());
                holder.setText(R.id.course_time, item.getStart_time() + "-" + item.getEnd_time());
                // The price uses the same format string as partner income.
                holder.setText(R.id.course_price, getString(R.string.partner_in_come_format, item.getCourse_cost()));
                holder.setText(R.id.order_num, item.getApply_quantity() + "/" + item.getTotal_quantity());
                // The booked/total count shows for every status except 0.
                ViewUtils.setVisible(holder.getView(R.id.order_num), item.getCourse_status() != 0);
                // Status 0 ended, 2 booked, 3 queued: no button; 1 open: book, or queue when full.
                boolean full = item.getTotal_quantity().equals(item.getApply_quantity());
                TextView actionCourse = holder.getView(R.id.action_course);
                // The status is tested before fullness, so a full class the member has already
                // booked shows as booked, not as queue.
                if (item.getCourse_status() == 0) {
                    showAction(actionCourse, R.string.class_status_ended, R.color.refuse_color, R.drawable.today_class_button_end_bg, false);
                } else if (item.getCourse_status() == 2) {
                    showAction(actionCourse, R.string.class_status_booked, R.color.white_80, R.drawable.bg_city_select, false);
                } else if (item.getCourse_status() == 3) {
                    showAction(actionCourse, R.string.class_status_queued, R.color.white_80, R.drawable.bg_city_select, false);
                } else if (full) {
                    showAction(actionCourse, R.string.class_status_queue, R.color.color_347bd3, R.drawable.blue_sloid_coner, true);
                } else {
                    showAction(actionCourse, R.string.class_status_book, R.color.title_color, R.drawable.today_class_button_enable_bg, true);
                }
                // fullFlag is "1" when the booked count equals capacity. For example, 20 of 20
                // makes the listener ask before queueing, while 19 of 20 books directly. The
                // handler is set on every row, but a disabled button gets no clicks.
                actionCourse.setOnClickListener(new ClassBookingHandler(item.getShop_id(), item.getCourse_id(), full ? "1" : "0"));
            }
        };
        courseAdapter.setLoadingListener(new LoadingListener() {
            @Override
            public void showEmpty(boolean empty) {
                ViewUtils.setVisible(emptyView, empty);
            }
        });
        listView.setAdapter(courseAdapter);

        loadData(0, 0);
    }

    /**
     * All four properties are set on every bind, because a recycled row would otherwise keep the
     * previous row's look.
     */
    private void showAction(TextView actionCourse, int text, int color, int background, boolean enabled) {
        actionCourse.setText(text);
        actionCourse.setTextColor(ContextCompat.getColor(getActivity(), color));
        actionCourse.setBackground(ContextCompat.getDrawable(getActivity(), background));
        actionCourse.setEnabled(enabled);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadData(0, type);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadData(courseAdapter.getCount(), type);
    }

    /**
     * Loads today's classes of the site's shops from offset (0 replaces the list, any other offset
     * appends the page); type is the class type the server filters by, 0 for every type. The token,
     * when logged in, gives each class the member's booked or queued state.
     */
    public void loadData(final int offset, int type) {
        // Stored before the request, so later pulls reuse this type even if this load fails.
        this.type = type;
        classCall = ApiClient2.getApiService().getAllShopClass(MainActivity.siteId + "", UserManager.getInstance().getToken(),
                DateUtils.formatDate(System.currentTimeMillis()), null, null, null, offset + "", PAGE_SIZE + "", type + "");
        classCall.enqueue(new Callback<AllShopClass>() {
            @Override
            public void onResponse(Call<AllShopClass> call, Response<AllShopClass> response) {
                refreshView.onHeaderRefreshComplete();
                refreshView.onFooterRefreshComplete();
                if (response.isSuccess() && response.body() != null && response.body().getData() != null) {
                    courseAdapter.setData(response.body().getData().getCourse(), offset == 0);
                } else if (offset == 0) {
                    courseAdapter.setData(null, true);
                }
            }

            @Override
            public void onFailure(Call<AllShopClass> call, Throwable t) {
                // A cancel comes from onDestroyView, after which the views must not be touched.
                if (call.isCanceled()) return;
                refreshView.onHeaderRefreshComplete();
                refreshView.onFooterRefreshComplete();
                ToastUtils.showNetworkError();
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (classCall != null) {
            classCall.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Books (or queues for) one class; a booking done reloads the list so the row shows it.
     */
    private class ClassBookingHandler extends BookClassClickListener {

        /**
         * The fragment must be attached: its activity supplies both the context and the platform
         * FragmentManager that the confirm dialog uses.
         */
        public ClassBookingHandler(String shopId, String courseId, String fullFlag) {
            super(getActivity(), getActivity().getFragmentManager(), shopId, courseId, fullFlag);
        }

        @Override
        public void onApplyStart() {
            // The fragment's loading indicator spans each of the two requests in the booking flow.
            showDefaultLoading();
        }

        @Override
        public void onApplyFinish() {
            hideLoading();
        }

        @Override
        public void onLoginRequired() {
            startActivity(new Intent(getActivity(), PassWorldLoginActivity.class));
        }

        @Override
        public void onApplySuccess() {
            // Reloads from offset 0 with the current type, which replaces every page loaded so
            // far.
            loadData(0, type);
        }
    }
}
