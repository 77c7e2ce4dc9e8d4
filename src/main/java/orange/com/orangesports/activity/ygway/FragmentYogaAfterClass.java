/*
 * Shows the after-class summaries for one yoga id. Each row holds the course name, time and
 * content, plus a grid of photos that opens a full-screen swap viewer when one is tapped.
 * newInstance puts the id in the arguments. onCreateView inflates and binds the layout, and
 * onViewCreated reads the id and calls initViews, which sets up the footer, the refresh listener
 * and the adapter and then fires the first request. The first load and every pull-down go through
 * loadData, whose Retrofit callback feeds showData. loadData and onDestroyView share the
 * afterClassCall field so a running request can be cancelled.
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
import orange.com.orangesports_library.utils.imageview.ResizaSquareRoundedImageView;

import java.util.ArrayList;
import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.album.BasePhotoSwapActivity;
import orange.com.orangesports.activity.album.SaveLocalPhotoSwapActivity;
import orange.com.orangesports.activity.base.BaseFragment;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.model.AfterPhotoModel;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.pulltoRefresh.HeaderFooterGridView;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;
import orange.com.orangesports_library.utils.view.ExpandGridView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 课后总结
 **/
public class FragmentYogaAfterClass extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener {
    /**
     * These four views are set by ButterKnife.bind in onCreateView and cleared by
     * ButterKnife.unbind in onDestroyView, so they are only usable between those two calls.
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
     * Read from the arguments in onViewCreated and sent with every summary request.
     */
    private String yogaId;

    /**
     * Footer added under the grid. loadingState and noMoreState are its two children; they are
     * looked up once in initViews and toggled by showData.
     */
    private View loadingView;
    private View loadingState;
    private View noMoreState;

    /**
     * Row adapter for the summaries, created once in initAdapter and refilled by showData.
     */
    private CommonAdapter2<AfterPhotoModel.DataBean> adapter;

    private Call<AfterPhotoModel> afterClassCall;

    /**
     * Stores the id under the "yoga_id" key that onViewCreated reads back.
     */
    public static FragmentYogaAfterClass newInstance(String yogaId) {
        FragmentYogaAfterClass fragment = new FragmentYogaAfterClass();
        Bundle b = new Bundle();
        b.putString("yoga_id", yogaId);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Saved in onCreateView because initViews, which runs later from onViewCreated, needs it to
     * inflate the footer.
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

        // The id comes from the arguments set in newInstance, which a recreated fragment keeps too.
        // If they do not hold "yoga_id", yogaId stays null and is sent in the request as is.
        if (getArguments() != null) {
            savedInstanceState = getArguments();
        }

        if (savedInstanceState != null) {
            yogaId = savedInstanceState.getString("yoga_id");
        }
        initViews();

    }

    private void initViews() {
        // Inflated with a null parent because addFooterView attaches it to the grid further down.
        loadingView = inflater.inflate(R.layout.loading_more_layout, null);
        loadingState = loadingView.findViewById(R.id.loading_state);
        noMoreState = loadingView.findViewById(R.id.nomore_state);
        ((TextView) loadingView.findViewById(R.id.nomore_state_text)).setText("已加载全部");
        emptyText.setText("暂无课后总结");

        // Both footer states start hidden and the footer itself starts INVISIBLE, which keeps its
        // space in the layout while drawing nothing. Load-more at the bottom stays off until a
        // refresh completes.
        loadingState.setVisibility(View.GONE);
        noMoreState.setVisibility(View.GONE);
        loadingView.setVisibility(View.INVISIBLE);
        mHeaderGridView.addFooterView(loadingView);
        mHeaderGridView.setEnableBottomLoadMore(false);

        // Only pull-down refresh is wired, and pull-up loading is disabled; loadData sends no page
        // argument, so every load asks for the whole list.
        mainPullRefreshView.setOnHeaderRefreshListener(this);
        mainPullRefreshView.setEnablePullLoadMoreDataStatus(false);

        // The adapter must exist before loadData, because showData writes into it when the answer
        // arrives.
        initAdapter();
        showDefaultLoading();
        loadData(true);
    }

    /**
     * Handed to the adapter in initAdapter. When it reports empty, the empty container shows and
     * the refresh view hides, and the reverse happens otherwise, so only one of the two is
     * visible.
     */
    private LoadingListener loadingListener = new LoadingListener() {
        @Override
        public void showEmpty(boolean empty) {
            ViewUtils.setVisible(emptyContainer, empty);
            ViewUtils.setVisible(mainPullRefreshView, !empty);
        }
    };

    private void initAdapter() {
        // Starts with null data; rows arrive later through setData in showData.
        adapter = new CommonAdapter2<AfterPhotoModel.DataBean>(getActivity(), R.layout.adapter_afterclass_item, null) {
            @Override
            public void convert(ViewHolder2 holder, final AfterPhotoModel.DataBean item) {
                holder.setText(R.id.tvCourseName, item.getCourse_name());
                holder.setText(R.id.tvCourseTime, item.getAdd_time() + " " + item.getWeek());
                holder.setText(R.id.tvCourseContent, item.getContent() + " ");

                // Each row builds a new photo adapter from its own gallery list, so a recycled row
                // shows the photos of the item it now holds.
                ExpandGridView photoGridView = holder.getView(R.id.mAsaListView);
                holder.getView(R.id.btn_delete).setVisibility(View.GONE);

                // 课后照片
                final List<String> gallery = item.getGallery();
                CommonAdapter2<String> photoAdapter = new CommonAdapter2<String>(getActivity(), R.layout.adapter_asanas_action_item, null) {
                    @Override
                    public void convert(final ViewHolder2 holder, String item) {
                        ResizaSquareRoundedImageView imageView = holder.getView(R.id.list_item_iv);
                        holder.getView(R.id.list_item_action).setVisibility(View.GONE);
                        holder.getView(R.id.asanas_tag).setVisibility(View.GONE);

                        // 加载网络图片
                        ImageLoader2.displayImage(item, imageView);

                        // 点击预览图片
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the whole gallery with the tapped cell's position as the
                                // start index. For example, tapping the third photo opens the
                                // viewer at index 2 of the same list.
                                BasePhotoSwapActivity.start(mContext, SaveLocalPhotoSwapActivity.class, BasePhotoSwapActivity.toPreviewModels((ArrayList<String>) gallery), holder.getPosition());
                            }
                        });
                    }
                };
                photoGridView.setAdapter(photoAdapter);
                photoAdapter.setData(gallery, true);
            }
        };

        mHeaderGridView.setAdapter(adapter);
        adapter.setLoadingListener(loadingListener);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadData(true);
    }

    /**
     * The callback captures isUpdate and forwards it to showData, which uses it to either finish
     * the header refresh or hide the footer spinner.
     */
    private void loadData(final boolean isUpdate) {
        // The call is kept so onDestroyView can cancel it. Each refresh cancels the request it
        // replaces, so only the latest one is ever running.
        if (afterClassCall != null) {
            afterClassCall.cancel();
        }
        afterClassCall = ApiClient2.getApiService().getAfterClassPhotoList(UserManager.getInstance().getToken(), yogaId);
        afterClassCall.enqueue(new Callback<AfterPhotoModel>() {
            @Override
            public void onResponse(Call<AfterPhotoModel> call, Response<AfterPhotoModel> response) {
                // hideLoading runs before showData on every answer. On a non-2xx answer body() is
                // null, so showData gets null and takes the same branch as a failure.
                hideLoading();
                AfterPhotoModel body = response.body();
                showData(body == null ? null : body.getData(), isUpdate);
            }

            @Override
            public void onFailure(Call<AfterPhotoModel> call, Throwable t) {
                // A call cancelled by a newer refresh or by onDestroyView also lands here.
                // Returning early keeps it from touching views that may already be unbound, and
                // from overwriting the state the newer request sets.
                if (call.isCanceled()) return;
                hideLoading();
                showData(null, isUpdate);
                clearCache();
            }
        });
    }

    /**
     * With isUpdate true the header refresh ends and bottom load-more is switched on; with false
     * only the footer spinner is hidden. The data then decides the final state. For example, a
     * refresh with three rows passes them to setData and leaves load-more on, while an empty list
     * turns load-more off and marks the footer as all loaded.
     */
    private void showData(List<AfterPhotoModel.DataBean> data, boolean isUpdate) {

        if (isUpdate) {
            mainPullRefreshView.onHeaderRefreshComplete();
            mHeaderGridView.setEnableBottomLoadMore(true);
        } else {
            loadingState.setVisibility(View.GONE);
        }

        // On empty data the "all loaded" state is set; an empty answer also clears earlier rows,
        // while a failure (null) leaves them on screen.
        if (StringUtils.isEmpty(data)) {
            if (data != null) adapter.setData(data, isUpdate);
            mHeaderGridView.setEnableBottomLoadMore(false);
            noMoreState.setVisibility(View.VISIBLE);
            loadingState.setVisibility(View.GONE);
        } else {
            adapter.setData(data, isUpdate);
        }

        // Runs on every path, including a null result, so the grid redraws after each answer.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // cancel call
        if (afterClassCall != null && afterClassCall.isExecuted()) {
            afterClassCall.cancel();
        }
        // Unbinding comes after the cancel, so a running request is stopped before the bound
        // fields are nulled.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
