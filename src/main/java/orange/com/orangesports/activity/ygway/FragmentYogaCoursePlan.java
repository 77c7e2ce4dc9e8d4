/*
 * Lists the class plan for one yoga id, one row per course with a number based on its position,
 * its name and its introduction. newInstance stores the id in the arguments, and onCreateView
 * inflates and binds the views and keeps the inflater. onViewCreated then reads the id, builds the
 * footer and adapter in initViews and starts the first load. The first load and each pull-down
 * refresh go through loadData, whose callback passes the list to showData. The planCall field is
 * shared with onDestroyView so a running request can be cancelled when the view goes away.
 */
package orange.com.orangesports.activity.ygway;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.helper.LoadingListener;
import com.android.helper.ViewUtils;
import com.android.helper.api.ApiClient2;

import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseFragment;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.model.MemberClassPlanList;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.pulltoRefresh.HeaderFooterGridView;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 课程计划
 **/
public class FragmentYogaCoursePlan extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener {

    /**
     * These four views are valid only between ButterKnife.bind in onCreateView and
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.single_row_grid)
    HeaderFooterGridView mHeaderGridView;
    @Bind(R.id.main_pull_refresh_view)
    PullToRefreshView mainPullRefreshView;
    @Bind(R.id.empty_text)
    TextView emptyText;
    @Bind(R.id.empty_container)
    LinearLayout emptyContainer;
    /**
     * Set in onViewCreated and sent with every plan request.
     */
    private String yogaId;

    /**
     * Footer under the grid; showData toggles its two children, loadingState and noMoreState.
     */
    private View loadingView;
    private View loadingState;
    private View noMoreState;

    private Call<MemberClassPlanList> planCall;

    private CommonAdapter2<MemberClassPlanList.DataBean> adapter;

    public static FragmentYogaCoursePlan newInstance(String yogaId) {
        FragmentYogaCoursePlan fragment = new FragmentYogaCoursePlan();
        Bundle b = new Bundle();
        b.putString("yoga_id", yogaId);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Kept from onCreateView so initViews can inflate the footer later.
     */
    private LayoutInflater inflater = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_header_footer_gridview_layout, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The id comes from the newInstance arguments, which a recreated fragment keeps too. If it
        // is absent there, yogaId stays null and goes into the request as is.
        if (getArguments() != null) {
            savedInstanceState = getArguments();
        }

        if (savedInstanceState != null) {
            yogaId = savedInstanceState.getString("yoga_id");
        }

        initViews();
        // Runs after initViews, because the request's callback writes into the adapter built
        // there.
        showDefaultLoading();
        loadData(true);
    }

    private void initViews() {
        // Inflated with a null parent because addFooterView attaches it below.
        loadingView = inflater.inflate(R.layout.loading_more_layout, null);
        loadingState = loadingView.findViewById(R.id.loading_state);
        noMoreState = loadingView.findViewById(R.id.nomore_state);
        ((TextView) loadingView.findViewById(R.id.nomore_state_text)).setText("已加载全部");
        emptyText.setText("暂无课程计划");

        // The footer starts INVISIBLE with both of its states GONE, and bottom load-more stays off
        // until a refresh finishes.
        loadingState.setVisibility(View.GONE);
        noMoreState.setVisibility(View.GONE);
        loadingView.setVisibility(View.INVISIBLE);
        mHeaderGridView.addFooterView(loadingView);
        mHeaderGridView.setEnableBottomLoadMore(false);

        // Only pull-down refresh is active; pulling up for more is disabled.
        mainPullRefreshView.setOnHeaderRefreshListener(this);
        mainPullRefreshView.setEnablePullLoadMoreDataStatus(false);

        adapter = new CommonAdapter2<MemberClassPlanList.DataBean>(getActivity(), R.layout.adapter_yoga_class_plan_item, null) {
            @Override
            public void convert(ViewHolder2 holder, MemberClassPlanList.DataBean item) {
                // The row number is the position plus one, so the first row shows 1 and the fifth
                // shows 5, formatted through the teacher_times string.
                holder.setText(R.id.classNumber, getString(R.string.teacher_times, "" + (holder.getPosition() + 1)));
                holder.setText(R.id.className, item.getCourse_name());
                holder.setText(R.id.classContent, item.getCourse_introduction());
            }
        };
        mHeaderGridView.setAdapter(adapter);

        // From here the adapter reports emptiness through loadingListener.
        adapter.setLoadingListener(loadingListener);
    }

    /**
     * Swaps the empty container and the refresh view so that only one of them is visible.
     */
    private LoadingListener loadingListener = new LoadingListener() {
        @Override
        public void showEmpty(boolean empty) {
            ViewUtils.setVisible(emptyContainer, empty);
            ViewUtils.setVisible(mainPullRefreshView, !empty);
        }
    };

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadData(true);
    }

    /**
     * The callback captures isUpdate and forwards it to showData.
     */
    private void loadData(final boolean isUpdate) {
        // Kept so onDestroyView can cancel it; a refresh cancels the request it replaces.
        if (planCall != null) {
            planCall.cancel();
        }
        planCall = ApiClient2.getApiService().getMemberClassPlanList(UserManager.getInstance().getToken(), yogaId);
        planCall.enqueue(new Callback<MemberClassPlanList>() {
            @Override
            public void onResponse(Call<MemberClassPlanList> call, Response<MemberClassPlanList> response) {
                // On a non-2xx answer body() is null, so showData gets null just as it does on a
                // failure.
                hideLoading();
                MemberClassPlanList body = response.body();
                showData(body == null ? null : body.getData(), isUpdate);
            }

            @Override
            public void onFailure(Call<MemberClassPlanList> call, Throwable t) {
                // Cancelled calls, from a newer refresh or from onDestroyView, stop here so they
                // don't touch views that may be unbound or undo the newer request's state.
                if (call.isCanceled()) return;
                hideLoading();
                showData(null, isUpdate);
            }
        });
    }

    /**
     * isUpdate true ends the header refresh and turns load-more on; false only hides the spinner.
     * For example, a refresh with four plans passes them to setData, while an empty list turns
     * load-more off and marks the footer as all loaded.
     */
    private void showData(List<MemberClassPlanList.DataBean> data, boolean isUpdate) {

        if (isUpdate) {
            mainPullRefreshView.onHeaderRefreshComplete();
            mHeaderGridView.setEnableBottomLoadMore(true);
        } else {
            loadingState.setVisibility(View.GONE);
        }

        // Empty data marks the footer as all loaded; an empty answer also clears earlier rows,
        // while a failure (null) leaves them.
        if (StringUtils.isEmpty(data)) {
            if (data != null) adapter.setData(data, isUpdate);
            mHeaderGridView.setEnableBottomLoadMore(false);
            noMoreState.setVisibility(View.VISIBLE);
            loadingState.setVisibility(View.GONE);
        } else {
            adapter.setData(data, isUpdate);
        }

        // Runs on every path, so the grid redraws after any answer.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // cancel call
        if (planCall != null && planCall.isExecuted()) {
            planCall.cancel();
        }
        // Unbinding follows the cancel, so the request stops before the fields are nulled.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
