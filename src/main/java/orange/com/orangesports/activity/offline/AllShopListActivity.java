/*
 * Shows shops in a pull-to-refresh grid, loaded page by page from RestApiService.getShopList.
 * initViews reads the optional location from the intent and wires the views, listeners and
 * adapter; initData then requests the first page. A header pull reloads from offset 0, and a
 * footer pull asks for the page starting at the adapter's current count. Both paths end in
 * showShopList, which completes the refresh gesture and hands results to the adapter. shopListCall
 * holds the latest request so that onDestroy can cancel it.
 */
package orange.com.orangesports.activity.offline;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.android.helper.LoadingListener;
import com.android.helper.ViewUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.http.ServiceGenerator;
import orange.com.orangesports_library.model.ShopListModel;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.pulltoRefresh.HeaderFooterGridView;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllShopListActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    private Context context = this;
    private List<ShopListModel.DataBean> shopList;

    /**
     * Optional pair from the "location" extra. A 0.0 entry is sent as null, and a missing array
     * sends both entries as null.
     */
    private double[] location;

    private PullToRefreshView refreshView;
    private View loadingView;
    private View noDataView;
    private View footerView;
    private TextView stationTextView;

    private HeaderFooterGridView gridView;

    private CommonAdapter2<ShopListModel.DataBean> adapter;


    private Call<ShopListModel> shopListCall = null;
    /**
     * Start index sent with each request: 0 on a refresh, or the adapter's item count when loading
     * more.
     */
    private int offset = 0;
    /**
     * Number of shops requested per page.
     */
    private int pageSize = 5;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initViews() {
        location = getIntent().getDoubleArrayExtra("location");

        refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        gridView = (HeaderFooterGridView) findViewById(R.id.single_row_grid);
        // Inflated without a parent. It is added as the grid footer below and stays hidden until a
        // non-empty page arrives.
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_index_button, null);
        stationTextView = (TextView) findViewById(R.id.station_tv);
        loadingView = findViewById(R.id.loading_view);
        noDataView = findViewById(R.id.noData_view);

        stationTextView.setOnClickListener(this);
        stationTextView.setVisibility(View.GONE);

        // Loading more is driven by the refresh view's footer pull, not by the grid's own bottom
        // loading.
        gridView.setEnableBottomLoadMore(false);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setEnablePullLoadMoreDataStatus(true);
        refreshView.setOnFooterRefreshListener(this);
        // The full-screen loading view stays visible until the first response or failure hides it.
        loadingView.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.GONE);
        gridView.addFooterView(footerView);

        gridView.setOnScrollListener(scrollListener);
        //返回按钮
        findViewById(R.id.mBackButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initAdapter();
    }

    @Override
    protected void initData() {
        loadShopList(true);
    }

    private void initAdapter() {
        // shopList is still null when the adapter is built; rows arrive later through setData in
        // showShopList.
        adapter = new CommonAdapter2<ShopListModel.DataBean>(context, R.layout.adapter_shoplist_item, shopList) {
            @Override
            public void convert(ViewHolder2 holder, final ShopListModel.DataBean item) {
                RoundedImageView imageView = holder.getView(R.id.shop_image);
                imageView.setAlpha(0.8f);
                ImageLoader2.displayImage(item.getImage(), imageView);

                holder.setText(R.id.shop_name, item.getShop_name());
                TextView textView = holder.getView(R.id.state);
                // An opening status of 0 shows the state label with a fixed text; any other value
                // hides the label.
                if (item.getOpening_status() == 0) {
                    textView.setVisibility(View.VISIBLE);
                    holder.setText(R.id.state, "筹备中，即将开业");
                } else {
                    textView.setVisibility(View.GONE);
                }

                holder.setText(R.id.state, item.getOpening_status() == 0 ? "筹备中，即将开业" : "");
                holder.setText(R.id.type, item.getShop_type());
                // The distance text is a fixed prefix followed by StringUtils.formatDistance of
                // the item's length.
                holder.setText(R.id.distances, "距您" + StringUtils.formatDistance(item.getLength()));

                // Tapping the image opens ShopDetailMessageActivity with the shop's id, name and
                // image.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShopDetailMessageActivity.start(mContext, item.getShop_id(), item.getShop_name(), item.getImage());
                    }
                });
            }
        };
        gridView.setAdapter(adapter);
        // The adapter reports its empty state through loadingListener, which swaps the no-data
        // view with the refresh view.
        adapter.setLoadingListener(loadingListener);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A header pull restarts paging from the first shop.
        offset = 0;
        loadShopList(true);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The next page is requested 500 ms after the footer pull. The isFinishing check skips the
        // request if the activity is closing by then.
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                // The offset equals the number of items already shown. For example, 10 loaded
                // shops give an offset of "10" with a page size of "5".
                offset = adapter.getCount();
                loadShopList(false);
            }
        }, 500);
    }

    private void loadShopList(final boolean isRefresh) {
        ServiceGenerator.getServiceInstance();
        RestApiService restApiService = ServiceGenerator.createService(RestApiService.class);
        // Each 0.0 coordinate is sent as null; for example, location {39.9, 0.0} sends "39.9" and
        // null. Without a location, both are null. The first argument is "1" in both branches.
        if (location != null) {
            shopListCall = restApiService.getShopList("1"
                    , 0.0 == location[0] ? null : location[0] + ""
                    , 0.0 == location[1] ? null : location[1] + ""
                    , String.valueOf(offset)
                    , pageSize + "");
        } else {
            shopListCall = restApiService.getShopList("1"
                    , null, null, String.valueOf(offset)
                    , pageSize + "");
        }
        shopListCall.enqueue(new Callback<ShopListModel>() {
            @Override
            public void onResponse(Call<ShopListModel> call, Response<ShopListModel> response) {
                // An unsuccessful response or a missing body is handled like a failure.
                if (!response.isSuccess() || response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                // The page replaces the shopList field, and the loading view is hidden before the
                // list is shown.
                shopList = response.body().getData();
                loadingView.setVisibility(View.GONE);
                showShopList(shopList, isRefresh);
            }

            @Override
            public void onFailure(Call<ShopListModel> call, Throwable t) {
                // Failure, including the bad-response path above, hides the footer and calls
                // showShopList with null, so the pull gesture still completes.
                loadingView.setVisibility(View.GONE);
                footerView.setVisibility(View.GONE);
                showShopList(null, isRefresh);
            }
        });
    }

    private void showShopList(List<ShopListModel.DataBean> resultList, boolean isRefresh) {
        // Null or empty results end the gesture without giving the adapter new data, so a refresh
        // leaves the existing rows in place. Only a footer pull shows the toast.
        if (StringUtils.isEmpty(resultList)  || resultList.size() <= 0) {
            if (isRefresh) {
                //无数据的时候
                refreshView.onHeaderRefreshComplete();
            } else {
                refreshView.onFooterRefreshComplete();
                ToastUtils.show("目前就只有这么多了");
            }
        } else {
            // Non-empty results pass isRefresh on to adapter.setData and make the footer view
            // visible.
            if (isRefresh) {
                refreshView.onHeaderRefreshComplete();
                adapter.setData(resultList, true);
            } else {
                refreshView.onFooterRefreshComplete();
                adapter.setData(resultList, false);
            }
            footerView.setVisibility(View.VISIBLE);
        }
        // Runs on every path, including empty results, so the grid redraws after each load.
        adapter.notifyDataSetChanged();
    }

    /**
     * Picasso requests tagged with this context pause during a fling and resume when the list is
     * idle or being dragged by touch. This avoids fetching images for rows that are flying past.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            Picasso picasso = Picasso.with(context);
            if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                picasso.resumeTag(context);
            } else {
                picasso.pauseTag(context);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    private LoadingListener loadingListener = new LoadingListener() {
        @Override
        public void showEmpty(boolean shown) {
            // When shown is true, noDataView appears and the refresh view is hidden; false does
            // the reverse.
            ViewUtils.setVisible(noDataView, shown);
            ViewUtils.setVisible(refreshView, !shown);
        }
    };

    @Override
    public void onDestroy() {
        gridView.clearAnimation();
        // Cancels the latest list request before super.onDestroy.
        if (shopListCall != null) {
            shopListCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        ToastUtils.show("青柠健身仅限于北京，其他城市敬请期待");
        offset = 0;
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 108 and RESULT_OK finishes this activity as well; other
        // results are ignored.
        if (resultCode == RESULT_OK && requestCode == 108) {
            finish();
        }
    }
}
