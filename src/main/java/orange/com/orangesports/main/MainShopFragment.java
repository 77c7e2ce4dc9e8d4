/*
 * Shows the shops of the current site in a paged grid, each with its distance from the device.
 * onViewCreated sets up the pull-to-refresh listeners, builds the adapter and loads the first
 * page. A header pull asks again from offset 0, and a footer pull asks from the number of items
 * already shown. loadShops sends the site, the application's current coordinates, the offset and
 * the page size through Retrofit. It then either replaces or extends the adapter's data. The
 * request in flight is kept in shopListCall so onDestroyView can cancel it, and a cancelled call's
 * failure is ignored.
 */
package orange.com.orangesports.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.helper.LoadingListener;
import com.android.helper.ViewUtils;
import com.android.helper.api.ApiClient2;
import com.baidu.location.BDLocation;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports.activity.base.BaseFragment;
import orange.com.orangesports.activity.offline.ShopDetailMessageActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports.application.BaseApplication;
import orange.com.orangesports_library.model.ShopListModel;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The shops tab: the shops of MainActivity.siteId with their distance from the current fix.
 * Pulling down reloads from the first page, pulling up appends the next one; a tap opens the
 * shop.
 */
public class MainShopFragment extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {
    /**
     * Number of shops asked for per request, sent as a string. Footer offsets come from the
     * adapter count, so after two full pages the next request starts at 20.
     */
    private static final int PAGE_SIZE = 10;
    private PullToRefreshView refreshView;
    private TextView emptyView;
    private CommonAdapter2<ShopListModel.DataBean> adapter;
    /**
     * Only the most recent request is kept here; it is the one onDestroyView cancels.
     */
    private Call<ShopListModel> shopListCall;

    public static MainShopFragment newInstance() {
        return new MainShopFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshView = (PullToRefreshView) view.findViewById(R.id.main_pull_refresh_view);
        GridView gridView = (GridView) view.findViewById(R.id.tab_grid);
        emptyView = (TextView) view.findViewById(R.id.tab_empty);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        // The adapter starts with no data; rows are filled only through convert once setData has
        // run.
        adapter = new CommonAdapter2<ShopListModel.DataBean>(getActivity(), R.layout.adapter_shoplist_item, null) {
            @Override
            public void convert(ViewHolder2 holder, ShopListModel.DataBean item) {
                ImageLoader2.displayImage(item.getImage(), (ImageView) holder.getView(R.id.shop_image));
                holder.setText(R.id.shop_name, item.getShop_name());
                // An opening_status of 0 is a shop not open yet.
                holder.setText(R.id.state, item.getOpening_status() == 0 ? getString(R.string.main_shop_opening) : "");
                holder.setText(R.id.type, item.getShop_type());
                // The raw length from the server goes through StringUtils.formatDistance before
                // being put into the distance string resource.
                holder.setText(R.id.distances, getString(R.string.main_shop_distance, StringUtils.formatDistance(item.getLength())));
            }
        };
        // The adapter reports whether it holds any items, and the empty-state text is shown or
        // hidden to match.
        adapter.setLoadingListener(new LoadingListener() {
            @Override
            public void showEmpty(boolean empty) {
                ViewUtils.setVisible(emptyView, empty);
            }
        });
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes the adapter's current data, so the tapped row's id, name
                // and image are passed to the detail screen.
                ShopListModel.DataBean shop = adapter.getItem(position);
                ShopDetailMessageActivity.start(getActivity(), shop.getShop_id(), shop.getShop_name(), shop.getImage());
            }
        });

        // The first load uses offset 0, so it replaces whatever the adapter holds.
        loadShops(0);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadShops(0);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The offset is the count already shown. With 13 shops listed, the next request asks for
        // shops from 13 onward.
        loadShops(adapter.getCount());
    }

    /**
     * Offset 0 replaces the list, any other offset appends the page.
     */
    private void loadShops(final int offset) {
        // This needs the fragment to be attached, because getActivity() is cast to reach the
        // application.
        BaseApplication application = (BaseApplication) getActivity().getApplication();
        application.startLocation();
        // The coordinates are read right after startLocation and sent as strings together with
        // siteId, offset and PAGE_SIZE.
        BDLocation location = application.getLocation();
        shopListCall = ApiClient2.getApiService().getShopList(MainActivity.siteId + "", location.getLongitude() + "",
                location.getLatitude() + "", offset + "", PAGE_SIZE + "");
        shopListCall.enqueue(new Callback<ShopListModel>() {
            @Override
            public void onResponse(Call<ShopListModel> call, Response<ShopListModel> response) {
                // Both indicators are stopped because the fragment does not record whether a
                // header or a footer pull started this request.
                refreshView.onHeaderRefreshComplete();
                refreshView.onFooterRefreshComplete();
                // A non-success status or a missing body leaves the list unchanged; the indicators
                // above are still stopped.
                if (response.isSuccess() && response.body() != null) {
                    // offset == 0 passes true and replaces the data; any other offset appends the
                    // page.
                    adapter.setData(response.body().getData(), offset == 0);
                }
            }

            @Override
            public void onFailure(Call<ShopListModel> call, Throwable t) {
                // A cancelled call ends here without touching the views. This is what happens
                // after onDestroyView has cancelled it.
                if (call.isCanceled()) return;
                refreshView.onHeaderRefreshComplete();
                refreshView.onFooterRefreshComplete();
                ToastUtils.showNetworkError();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The field is null if no request has been started yet.
        if (shopListCall != null) {
            shopListCall.cancel();
        }
        super.onDestroyView();
    }
}
