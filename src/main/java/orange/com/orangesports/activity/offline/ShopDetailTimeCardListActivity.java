/*
 * Shows a grid of one shop's count cards or time cards, fetched from the API in pages of 10 from
 * an offset. initViews reads the shop id and card type from the intent, then wires
 * pull-to-refresh, a load-more footer and the adapter. initData shows loading and asks for the
 * first page. A header refresh resets the offset to 0, while load more sets it to the adapter's
 * item count. Both routes end in showResult, which stops the matching progress indicator and
 * passes the items and the refresh flag to the adapter.
 */
package orange.com.orangesports.activity.offline;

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
import orange.com.orangesports_library.model.ShopDetailTimeCardModel;
import orange.com.orangesports_library.utils.pulltoRefresh.HeaderFooterGridView;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @Title: ShopDetailTimeCardListActivity.java
 * @Description: 获取店铺次卡/时间卡数据（ 几卡/分钟卡） 通过cardType 1: 次卡 2：时间卡
 */
public class ShopDetailTimeCardListActivity extends BaseActivity implements HeaderFooterGridView.OnLoadMoreListener, PullToRefreshView.OnHeaderRefreshListener {

	@Bind(R.id.single_row_grid)
	HeaderFooterGridView mHeaderGridView;

	@Bind(R.id.main_pull_refresh_view)
	PullToRefreshView mainPullRefreshView;

	private Context context = this;

	@Bind(R.id.empty_text)
	TextView emptyText;

	@Bind(R.id.empty_container)
	LinearLayout emptyContainer;


	private CommonAdapter2<ShopDetailTimeCardModel.DataBean> adapter;
	/**
	 * Index of the first item to request. It is 0 on refresh and equals the adapter count when
	 * loading more, so with 20 items shown the next request sends "20".
	 */
	private int offset = 0;
	/**
	 * The footer's visibility also serves as the busy flag: onLoadMore starts a request only while
	 * it is INVISIBLE.
	 */
	private View loadMoreView;

	/**
	 * @param shopId   店铺id
	 * @param cardType 1--次卡   其他-- 时间卡
	 */
	public static void start(Context mContext, String shopId, int cardType) {
		// These extra keys must match the ones initViews reads back; a card type of 1 means count
		// cards, and any other value means time cards.
		Intent intent = new Intent(mContext, ShopDetailTimeCardListActivity.class);
		intent.putExtra("shop_id", shopId);
		intent.putExtra("card_type", cardType);
		mContext.startActivity(intent);
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_header_footer_gridview_layout;
	}

	private String shopId;

	private int cardType;

	@Override
	protected void initViews() {
		emptyText.setText("暂无更多信息");

		// A missing extra defaults to 1, so the screen then lists count cards.
		cardType = getIntent().getIntExtra("card_type", 1);
		shopId = getIntent().getStringExtra("shop_id");
		setTitle(cardType == 1 ? "次卡查看更多" : "时间卡查看更多");

		mainPullRefreshView.setOnHeaderRefreshListener(this);
		// Paging is driven by the grid's bottom load more, so the pull view's own load more stays
		// off.
		mainPullRefreshView.setEnablePullLoadMoreDataStatus(false);

		loadMoreView = LayoutInflater.from(context).inflate(
				R.layout.loading_more_layout, null);
		// The footer starts hidden; showResult hides it again after each load-more response.
		loadMoreView.setVisibility(View.INVISIBLE);
		mHeaderGridView.addFooterView(loadMoreView);
		mHeaderGridView.setEnableBottomLoadMore(true);
		mHeaderGridView.setLoadMoreListener(this);

		setupAdapter();
	}

	private void setupAdapter() {
		// The adapter starts with no data, and rows arrive through setData in showResult.
		adapter = new CommonAdapter2<ShopDetailTimeCardModel.DataBean>(context, R.layout.adapter_shop_detail_time_card_layout, null) {
			@Override
			public void convert(ViewHolder2 holder, ShopDetailTimeCardModel.DataBean item) {
				// Only the first row shows the store header.
				ViewUtils.setVisible(holder.getView(R.id.store_layout), holder.getPosition() == 0);
				holder.setText(R.id.title_useful_time, cardType == 1 ? "可用次数" : "有效期");
				holder.setText(R.id.card_name, item.getProduct_name());
				holder.setText(R.id.card_price, ShopDetailTimeCardListActivity.this.getString(R.string.total_price, item.getProduct_price()));
				holder.setText(R.id.shop_name, item.getShop_name());
				// The same field shows usable times for count cards and the validity period for
				// time cards, matching the title set on the line above.
				holder.setText(R.id.useful_number, cardType == 1 ? item.getUseful_times() : item.getIndate());
			}
		};
		mHeaderGridView.setAdapter(adapter);
		adapter.setLoadingListener(loadingListener); //设置加载监听器
	}

	@Override
	protected void initData() {
		showLoading();
		requestData(true);
	}

	private void requestData(final boolean refresh) {
		// Card type, offset and the fixed page size of 10 are all sent as strings.
		ApiClient2.getApiService().getShopDetailTimeCardData(shopId, cardType + "", offset + "", "10").enqueue(new retrofit2.Callback<ShopDetailTimeCardModel>() {
			@Override
			public void onResponse(Call<ShopDetailTimeCardModel> call, Response<ShopDetailTimeCardModel> response) {
				hideLoading();
				// A null body is handled the same way as a failed call, by passing null items on
				// to showResult.
				showResult(response.body() == null ? null : response.body().getData(), refresh);
			}

			@Override
			public void onFailure(Call<ShopDetailTimeCardModel> call, Throwable t) {
				hideLoading();
				showResult(null, refresh);
			}
		});
	}

	private LoadingListener loadingListener = new LoadingListener() {
		@Override
		public void showEmpty(boolean empty) {
			// The empty container is shown while the adapter reports no data, and the pull view is
			// hidden; it is the other way round once it has data.
			ViewUtils.setVisible(emptyContainer, empty);
			ViewUtils.setVisible(mainPullRefreshView, !empty);

		}
	};

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Bottom load more is re-enabled here because an earlier empty page may have switched it
		// off.
		offset = 0;
		mHeaderGridView.setEnableBottomLoadMore(true);
		requestData(true);
	}

	@Override
	public void onLoadMore() {
		// Nothing is started while a load-more request is pending or while the list is empty.
		if (loadMoreView.getVisibility() == View.INVISIBLE && adapter.getCount() > 0) {
			loadMoreView.setVisibility(View.VISIBLE);
			mHeaderGridView.postDelayed(new Runnable() {
				@Override
				public void run() {
					// The offset is read when the delayed task runs, 150 ms after the footer is
					// shown.
					offset = adapter.getCount();
					requestData(false);
				}
			}, 150);
		}
	}

	private void showResult(List<ShopDetailTimeCardModel.DataBean> items, boolean refresh) {
		// The views are unbound once the screen is destroyed; an answer arriving after that shows nothing.
		if (mainPullRefreshView == null) {
			return;
		}
		// Each response ends the indicator that started its request: the header spinner for a
		// refresh, the footer for load more.
		if (refresh) {
			mainPullRefreshView.onHeaderRefreshComplete();
		} else {
			loadMoreView.setVisibility(View.INVISIBLE);

		}
		if (items == null) {
			// Null items, from a failed call or a null body, go to showEmpty instead of to the
			// adapter.
			showEmpty();
		} else {
			if (items.size() == 0) {
				// An empty page means there is nothing more to fetch, so bottom load more stays
				// off until the next header refresh.
				mHeaderGridView.setEnableBottomLoadMore(false);
			}
			adapter.setData(items, refresh);
		}

	}
}
