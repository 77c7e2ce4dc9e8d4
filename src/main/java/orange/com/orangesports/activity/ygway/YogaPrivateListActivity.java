/*
 * Lists the user's member orders from getMemberOrderList as cards in a grid, with pull-down
 * refresh and paging by offset. initData and onHeaderRefresh request from offset 0. onLoadMore
 * shows a footer spinner and requests the rows after those already shown. Every response, failures
 * included, goes through showMembers, which updates the footer, the load-more switch and the
 * adapter. The adapter's LoadingListener swaps the empty placeholder against the list. Tapping a
 * card opens MyPrivateTabLayoutActivity for that entry's yoga id.
 */
package orange.com.orangesports.activity.ygway;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.helper.LoadingListener;
import com.android.helper.ViewUtils;
import com.android.helper.api.ApiClient2;

import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.model.MemberStatueModel;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.pulltoRefresh.HeaderFooterGridView;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 私教
 */
public class YogaPrivateListActivity extends BaseActivity implements HeaderFooterGridView.OnLoadMoreListener, PullToRefreshView.OnHeaderRefreshListener {
    @Bind(R.id.single_row_grid)
    HeaderFooterGridView mHeaderGridView;
    @Bind(R.id.main_pull_refresh_view)
    PullToRefreshView mainPullRefreshView;
    @Bind(R.id.empty_text)
    TextView emptyText;
    @Bind(R.id.empty_container)
    LinearLayout emptyContainer;
    /**
     * Grid footer that holds a loading view and a "no more" view; the footer as a whole stays
     * invisible until the first load-more.
     */
    private View loadingMoreView;
    private TextView noMoreText;
    /**
     * Start row of the next request: 0 on refresh, and the adapter's current count on load-more.
     */
    private int offset = 0;
    private Call<MemberStatueModel> memberCall;
    private CommonAdapter2<MemberStatueModel.DataBean> memberAdapter;
    private View loadingStateView;
    private View noMoreStateView;
    private Context context = this;
    public static void launch(Context context) {
        context.startActivity(new Intent(context, YogaPrivateListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_header_footer_gridview_layout;
    }

    @Override
    protected void initViews() {
        // Inflated with no parent because it is added to the grid as a footer below.
        loadingMoreView = LayoutInflater.from(context).inflate(R.layout.loading_more_layout, null);
        noMoreText = (TextView) loadingMoreView.findViewById(R.id.nomore_state_text);
        loadingStateView = loadingMoreView.findViewById(R.id.loading_state);
        noMoreStateView = loadingMoreView.findViewById(R.id.nomore_state);
        noMoreText.setText("已加载全部");
        emptyText.setText("暂无私教信息~");
        // Both footer states start hidden and the footer is INVISIBLE, so it keeps its space but
        // shows nothing before a load-more.
        loadingStateView.setVisibility(View.GONE);
        noMoreStateView.setVisibility(View.GONE);
        loadingMoreView.setVisibility(View.INVISIBLE);
        mHeaderGridView.addFooterView(loadingMoreView);
        mHeaderGridView.setEnableBottomLoadMore(true);
        mainPullRefreshView.setOnHeaderRefreshListener(this);
        // The refresh view's own pull-up loading is turned off; paging goes through the grid's
        // bottom load-more instead.
        mainPullRefreshView.setEnablePullLoadMoreDataStatus(false);
        mHeaderGridView.setLoadMoreListener(this);
        initAdapter();
    }

    @Override
    protected void initData() {
        showLoading();
        loadMembers(true);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting offset makes the refresh ask for the first rows again.
        offset = 0;
        loadMembers(true);
    }

    @Override
    public void onLoadMore() {
        loadingMoreView.setVisibility(View.VISIBLE);
        loadingStateView.setVisibility(View.VISIBLE);
        noMoreStateView.setVisibility(View.GONE);
        mHeaderGridView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // offset is the number of rows already shown, not a page number. For example,
                // after two pages of 10 the next request starts at 20. The request runs 80 ms
                // after the loading footer is shown.
                offset = memberAdapter.getCount();
                loadMembers(false);
            }
        }, 80);

    }

    private void initAdapter() {
        memberAdapter = new CommonAdapter2<MemberStatueModel.DataBean>(context, R.layout.adapter_yoga_private_item, null) {

            @Override
            public void convert(ViewHolder2 holder, final MemberStatueModel.DataBean bean) {
                holder.setText(R.id.product_name, getString(R.string.member_product_name, bean.getProduct_name()));
                holder.setText(R.id.product_price, getString(R.string.total_price, bean.getProduct_price()));
                holder.setText(R.id.total_number, getString(R.string.member_product_total_number, bean.getTotal_times()));

                holder.setText(R.id.useful_number, getString(R.string.member_product_useful_number, bean.getUseful_times()));
                holder.setText(R.id.useful_date, getString(R.string.member_product_useful_date, bean.getIndate()));
                holder.setText(R.id.buy_date, getString(R.string.member_product_buy_date, bean.getAdd_time()));
                holder.setText(R.id.shop_name, getString(R.string.member_product_shop, bean.getShop_name()));

                View convertView = holder.getView(R.id.convert_layout);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyPrivateTabLayoutActivity.start(context, bean.getYoga_id());
                    }
                });
            }
        };
        mHeaderGridView.setAdapter(memberAdapter);
        // Gives the adapter the listener defined below, which swaps the empty placeholder and the
        // list.
        memberAdapter.setLoadingListener(loadingListener);
    }

    private void loadMembers(final boolean isRefresh) {
        // The page size is "10".
        memberCall = ApiClient2.getApiService().getMemberOrderList(UserManager.getInstance().getToken(), "6", offset, "10", "");
        memberCall.enqueue(new Callback<MemberStatueModel>() {
            @Override
            public void onResponse(Call<MemberStatueModel> call, Response<MemberStatueModel> response) {
                hideLoading();
                // A response without a body is passed on as null, so showMembers treats it the
                // same way as a failure.
                showMembers(response.body() != null ? response.body().getData() : null, isRefresh);
            }

            @Override
            public void onFailure(Call<MemberStatueModel> call, Throwable t) {
                hideLoading();
                showMembers(null, isRefresh);
            }
        });
    }

    private void showMembers(List<MemberStatueModel.DataBean> products, boolean isRefresh) {
        // A refresh ends the header animation and turns load-more back on, which an earlier empty
        // page may have turned off; a load-more only hides its spinner.
        if (isRefresh) {
            mainPullRefreshView.onHeaderRefreshComplete();
            mHeaderGridView.setEnableBottomLoadMore(true);
        } else {
            loadingStateView.setVisibility(View.GONE);
        }
        // A null or empty result turns load-more off and shows the "no more" line, and the rows
        // already shown stay. For example, a load-more at offset 20 that returns nothing leaves 20
        // rows plus the notice. Otherwise the rows are passed to setData with isRefresh as its
        // flag.
        if (StringUtils.isEmpty(products)) {
            mHeaderGridView.setEnableBottomLoadMore(false);
            noMoreStateView.setVisibility(View.VISIBLE);
            loadingStateView.setVisibility(View.GONE);
        } else {
            memberAdapter.setData(products, isRefresh);
        }
        // Runs on every path, including the empty one where setData was skipped.
        memberAdapter.notifyDataSetChanged();
    }

  // switches between the empty placeholder and the list
  private LoadingListener loadingListener = new LoadingListener() {
    @Override
    public void showEmpty(boolean show) {
      ViewUtils.setVisible(emptyContainer, show);
      ViewUtils.setVisible(mainPullRefreshView, !show);
    }
  };

    @Override
    protected void onDestroy() {
        // isExecuted is true once enqueue has run, and only then is the call cancelled.
        if (memberCall != null && memberCall.isExecuted()) {
            memberCall.cancel();
        }
        super.onDestroy();
    }
}
