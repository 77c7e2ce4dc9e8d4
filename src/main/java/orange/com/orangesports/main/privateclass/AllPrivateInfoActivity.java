/*
 * Shows a searchable, paged grid of coaches for the current site and opens a coach's detail screen
 * when one is tapped. initViews wires the search box, the pull-to-refresh header and the grid
 * footer, then starts the first load. Header refresh, the search button and clearing the search
 * text each reset offset to 0 and call loadTeachers with refresh true. Reaching the grid bottom
 * calls it with refresh false and offset set to the rows already loaded. loadTeachers hands each
 * reply to showTeachers, which ends the matching loading indicator and passes the list to the
 * adapter.
 */
package orange.com.orangesports.main.privateclass;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.helper.LoadingListener;
import com.android.helper.ViewUtils;
import com.android.helper.api.ApiClient;
import com.android.helper.api.subscriber.ProgressSubscriber;
import com.android.helper.api.subscriber.SubscriberListener;
import com.android.helper.text.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.activity.teacher.MainTeacherMapActivity;
import orange.com.orangesports.activity.teacher.TeacherInstractionActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.model.MainTeacherModel;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.pulltoRefresh.HeaderFooterGridView;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;

public class AllPrivateInfoActivity extends BaseActivity implements HeaderFooterGridView.OnLoadMoreListener, PullToRefreshView.OnHeaderRefreshListener {

    private HeaderFooterGridView gridView;
    private View loadingView, loadingStateView, noMoreStateView;
    private ImageView teacherMapImage;
    private CommonAdapter2<MainTeacherModel> teacherAdapter;
    private Context context = this;
    /**
     * Index of the first row to request: 0 for a fresh first page, or the adapter's row count when
     * appending.
     */
    public int offset = 0;
    private List<MainTeacherModel> teacherList = new ArrayList<>();
    private TextView searchButton, noDataView;
    private ClearEditText searchEditText;
    private PullToRefreshView refreshView;
    /**
     * Trimmed search text, updated on every edit and sent as nick_name by every load path. It
     * stays null until the user first types.
     */
    public String searchKeyword;
    /**
     * Created on the first load and then reused. Every key is overwritten on each call, so no
     * value from an earlier request is left behind.
     */
    private Map<String, String> requestParams;
    /**
     * Registered on the adapter in setupAdapter. When the adapter reports an empty list, the
     * no-data text replaces the refreshable grid.
     */
    private LoadingListener loadStateListener = new LoadingListener() {
        @Override
        public void showEmpty(boolean empty) {
            ViewUtils.setVisible(noDataView, empty);
            ViewUtils.setVisible(refreshView, !empty);
        }
    };

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AllPrivateInfoActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_private_list;
    }

    @Override
    protected void initViews() {
        showLogo(R.mipmap.ic_fg_index_logo);
        searchEditText = (ClearEditText) findViewById(R.id.mClearEditText);
        searchButton = (TextView) findViewById(R.id.mSearch);
        refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        gridView = (HeaderFooterGridView) findViewById(R.id.single_row_grid);
        teacherMapImage = (ImageView) findViewById(R.id.image_all_teacher);
        noDataView = (TextView) findViewById(R.id.noData);
        // The footer is inflated without a parent and added to the grid below. Its loading and
        // no-more states stay hidden until onLoadMore or showTeachers turns one on.
        loadingView = LayoutInflater.from(context).inflate(R.layout.loading_more_layout, null);
        loadingStateView = loadingView.findViewById(R.id.loading_state);
        noMoreStateView = loadingView.findViewById(R.id.nomore_state);
        loadingStateView.setVisibility(View.GONE);
        noMoreStateView.setVisibility(View.GONE);
        loadingView.setVisibility(View.INVISIBLE);

        gridView.addFooterView(loadingView);
        gridView.setEnableBottomLoadMore(true);
        refreshView.setOnHeaderRefreshListener(this);
        // Turns off the refresh view's own pull-up loading, so further pages come only through the
        // grid's onLoadMore callback.
        refreshView.setEnablePullLoadMoreDataStatus(false);
        gridView.setLoadMoreListener(this);
        gridView.setEnableBottomLoadMore(true);
        setupAdapter();
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stored on each edit so that refresh and load-more requests use the text
                // currently typed.
                searchKeyword = s.toString().trim();
                // Reload the full list once the search text has been cleared
                if (StringUtils.isEmpty(s.toString().trim())) {
                    offset = 0;
                    loadTeachers(searchKeyword, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Touching the grid hides the keyboard. Returning false leaves the touch unconsumed, so
        // scrolling and item clicks still work.
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                searchTeachers();
            }
        });
        teacherMapImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainTeacherMapActivity.start(context);
            }
        });
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });

        // On first open the list is empty, so starting the header refresh triggers the first load
        // through onHeaderRefresh.
        if (StringUtils.isEmpty(teacherList)) {
            refreshView.setHeaderRefreshing();
        } else {
            showTeachers(teacherList, true);
        }


    }

    /**
     * Builds the adapter that fills each grid cell with one coach's avatar, name, grade, tag and
     * counts. It starts with teacherList as its data.
     */
    private void setupAdapter() {
        teacherAdapter = new CommonAdapter2<MainTeacherModel>(context, R.layout.adapter_teacher_tab_item_layout, teacherList) {
            @Override
            public void convert(ViewHolder2 holder, final MainTeacherModel teacher) {
                ImageView teacherProfileImage = holder.getView(R.id.teacherProfile);
                ImageLoader2.displayImage(teacher.getAvatar(), teacherProfileImage);
                holder.setText(R.id.teacherName, teacher.getNick_name());
                holder.setText(R.id.teacherRatter, teacher.getGrade());
                TextView privateImage = holder.getView(R.id.teacherClassTag);
                // is_private is parsed as a number. A value of 1 shows the private-class tag, and
                // any other number hides it while keeping its space. Text that is not a number
                // throws NumberFormatException.
                int tag = Integer.parseInt(teacher.getIs_private());
                int visibility = tag == 1 ? View.VISIBLE : View.INVISIBLE;
                privateImage.setVisibility(visibility);
                // Each number is appended to "" so it fills the string placeholder in the
                // formatted resource.
                holder.setText(R.id.teacherYear, String.format(getString(R.string.teacher_class_work_year), teacher.getWork_life() + ""));
                holder.setText(R.id.teacherCommand, String.format(getString(R.string.teacher_class_app_comment), teacher.getAppraise() + ""));
                holder.setText(R.id.teacherClassTag1, String.format(getString(R.string.teacher_class_teach), teacher.getMember() + ""));
                holder.getView(R.id.click_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AllPrivateInfoActivity.this.context, TeacherInstractionActivity.class);
                        // The tapped coach's id is passed to the detail screen under the
                        // "map_coachid" extra.
                        intent.putExtra("map_coachid", teacher.getCoach_id());
                        startActivity(intent);
                    }
                });
            }
        };
        gridView.setAdapter(teacherAdapter);
        teacherAdapter.setLoadingListener(loadStateListener);
    }

    /**
     * An empty or whitespace-only query shakes the field, shows a toast and sends no request.
     * Otherwise a new first page is loaded for the typed keyword.
     */
    private void searchTeachers() {
        if (StringUtils.isEmpty(searchEditText.getText().toString().trim())) {
            searchEditText.startAnimation(ClearEditText.shakeAnimation(5));
            ToastUtils.show(R.string.teacher_search_alert);
        } else {
            offset = 0;
            showLoading();
            loadTeachers(searchKeyword, true);
        }
    }

    @Override
    protected void initData() {

    }


    /**
     * Also runs on first open, because initViews starts the header refresh when the list is empty.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        offset = 0;
        loadTeachers(searchKeyword, true);
    }


    /**
     * Shows the footer spinner, then waits 80 ms before sending the request for the next page.
     */
    @Override
    public void onLoadMore() {
        loadingView.setVisibility(View.VISIBLE);
        loadingStateView.setVisibility(View.VISIBLE);
        noMoreStateView.setVisibility(View.GONE);
        gridView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The offset is read when the delayed task runs. For example, with 20 rows loaded,
                // offset becomes 20 and the next 10 rows are requested.
                offset = teacherAdapter.getCount();
                loadTeachers(searchKeyword, false);
            }
        }, 80);
    }

    /**
     * Sends the site id, keyword, offset and a fixed page size of 10. The refresh flag is captured
     * for the callback, so the reply is treated either as a first page or as an added page.
     */
    public void loadTeachers(String nick_name, final boolean refresh) {
        if (requestParams == null)
            requestParams = new HashMap<>();
        requestParams.put("site_id", MainActivity.siteId + "");
        requestParams.put("nick_name", nick_name);
        requestParams.put("offset", offset + "");
        requestParams.put("size", "10");
        SubscriberListener<List<MainTeacherModel>> responseCallback = new SubscriberListener<List<MainTeacherModel>>() {

            @Override
            public void onSuccess(List<MainTeacherModel> data) {
                // The field is replaced by the page just received, not merged with earlier pages.
                AllPrivateInfoActivity.this.teacherList = data;
                hideLoading();
                showTeachers(AllPrivateInfoActivity.this.teacherList, refresh);
            }

            @Override
            public void onError(String errorMsg) {
                hideLoading();
                showEmpty();
                // Passing null makes showTeachers show the no-more footer state.
                showTeachers(null, refresh);
            }
        };
        ProgressSubscriber<List<MainTeacherModel>> callback = new ProgressSubscriber<>(responseCallback, context, false);
        ApiClient.getInstance().fetchTeacherList(callback, requestParams);
    }

    /**
     * When pullRefresh is true, the header spinner is ended. Otherwise the footer spinner is
     * hidden. An empty or null list switches the footer to its no-more state. The list and the
     * flag are then passed on to the adapter.
     */
    private void showTeachers(List<MainTeacherModel> teachers, boolean pullRefresh) {
        if (pullRefresh) {
            refreshView.onHeaderRefreshComplete();
        } else {
            loadingStateView.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(teachers) || teachers == null) {
            noMoreStateView.setVisibility(View.VISIBLE);
            loadingStateView.setVisibility(View.GONE);
        }
        teacherAdapter.setData(teachers, pullRefresh);
        teacherAdapter.notifyDataSetChanged();

    }

}
