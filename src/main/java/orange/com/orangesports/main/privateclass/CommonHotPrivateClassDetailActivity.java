/*
 * Lists hot private-class products of a single type in a paged grid, with a header strip of
 * course-type images, and starts a purchase through a shop picker. launch passes the title and
 * type as intent extras. initViews reads them and sets up the header, footer and paging listeners,
 * and initData loads the first page. loadDetail requests 10 products from offset, fills the
 * course-type header once, and hands the products to showProducts. A product's buy button opens a
 * ShopSelectDialog whose BuyClickListener builds the payment item from the chosen shop and opens
 * ConfirmPayActivity.
 */
package orange.com.orangesports.main.privateclass;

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
import com.android.helper.dialog.ShopSelectDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.activity.offline.ConfirmPayActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.model.HotPrivateModel;
import orange.com.orangesports_library.model.ShopModel;
import orange.com.orangesports_library.model.ShopProductItem;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.imageview.RecyclerImageView;
import orange.com.orangesports_library.utils.pulltoRefresh.HeaderFooterGridView;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;
import orange.com.orangesports_library.utils.view.ExpandGridView;
import orange.com.orangesports_library.utils.view.text.RotateTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonHotPrivateClassDetailActivity extends BaseActivity implements HeaderFooterGridView.OnLoadMoreListener, PullToRefreshView.OnHeaderRefreshListener {
    public static String EXTRA_LABEL = "label";
    public static String EXTRA_DETAIL_TYPE = "detail_type";
    /**
     * The chosen type is sent as the first argument of the hot-private list request.
     */
    public static int TYPE_COURSE = 1;
    public static int TYPE_PRODUCT = 2;
    public static int TYPE_PACKAGE = 3;
    public static int TYPE_COMBO = 4;
    private Context context = this;
    private CommonAdapter2<HotPrivateModel.DataBean.ProductBean> productAdapter;
    private CommonAdapter2<String> courseTypeAdapter;
    private View footerView;
    private ExpandGridView classTypeGrid;
    /**
     * Replaced by each loadDetail call.
     */
    private Call<HotPrivateModel> hotPrivateCall;
    private int offset = 0;
    /**
     * These fields are not private so that the binder class in this package can assign them.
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
     * Holds the most recently opened shop dialog. BuyClickListener reads the selected shop from
     * it.
     */
    private ShopSelectDialog purchaseHelper;
    private LoadingListener loadStateListener = new LoadingListener() {
        @Override
        public void showEmpty(boolean empty) {
            ViewUtils.setVisible(emptyContainer, empty);
            ViewUtils.setVisible(mainPullRefreshView, !empty);
        }
    };
    private int detailType;

    public static void launch(Context context, String label, int type) {
        Intent intent = new Intent(context, CommonHotPrivateClassDetailActivity.class);
        intent.putExtra(EXTRA_LABEL, label);
        intent.putExtra(EXTRA_DETAIL_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_private_detail_layout;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // A missing extra falls back to TYPE_COURSE.
        detailType = intent.getIntExtra(EXTRA_DETAIL_TYPE, TYPE_COURSE);
        setTitle(intent.getStringExtra(EXTRA_LABEL));
        mainPullRefreshView.setOnHeaderRefreshListener(this);
        mainPullRefreshView.setEnablePullLoadMoreDataStatus(false);
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_hot_private_class_layout, null);
        footerView = LayoutInflater.from(context).inflate(R.layout.loading_more_layout, null);
        // onLoadMore treats an INVISIBLE footer as meaning no load-more is pending. showProducts
        // sets it back to INVISIBLE after a page arrives.
        footerView.setVisibility(View.INVISIBLE);
        classTypeGrid = (ExpandGridView) headerView.findViewById(R.id.mClassTypeListView);
        mHeaderGridView.addHeaderView(headerView);
        mHeaderGridView.addFooterView(footerView);
        mHeaderGridView.setEnableBottomLoadMore(true);
        mHeaderGridView.setLoadMoreListener(this);
        setupAdapters();
    }

    private void setupAdapters() {
        // Both adapters start with no data. The course adapter is filled from the first response,
        // and the product adapter is filled by showProducts.
        courseTypeAdapter = new CommonAdapter2<String>(context, R.layout.adapter_hot_detail_class_type_item, null) {
            @Override
            public void convert(ViewHolder2 holder, String courseTypeUrl) {
                RecyclerImageView typeImage = holder.getView(R.id.image_type);
                ImageLoader2.displayImage(courseTypeUrl, typeImage);
            }
        };
        productAdapter = new CommonAdapter2<HotPrivateModel.DataBean.ProductBean>(context, R.layout.adapter_private_package_item, null) {
            @Override
            public void convert(ViewHolder2 holder, final HotPrivateModel.DataBean.ProductBean product) {
                final RoundedImageView coachImage = holder.getView(R.id.coach_pic);
                ImageLoader2.displayImage(product.getAvatar(), coachImage);
                holder.setText(R.id.className, product.getProduct_name());
                holder.setText(R.id.coachName, product.getCoach_name());
                holder.setText(R.id.class_number, product.getUseful_times() + "节");

                RotateTextView discountLabel = holder.getView(R.id.discounts_label);
                View discountLabelLayout = holder.getView(R.id.ll_discounts_label);
                TextView discountPrice = holder.getView(R.id.discounts_price);
                View discountPriceLayout = holder.getView(R.id.ll_discounts_price);
                // promotion_status 0 shows the plain price. Any other value shows the first
                // promotion's price as the main price and the regular price in the discount slot.
                // The promotion title is split after 3 characters, so "ABCDEF" becomes "ABC\nDEF";
                // a shorter title is shown whole.
                if (product.getPromotion_status() == 0) {
                    discountLabelLayout.setVisibility(View.GONE);
                    discountPriceLayout.setVisibility(View.GONE);
                    holder.setText(R.id.package_price, getString(R.string.user_record_money_format_string, product.getPrice()));
                } else {
                    discountLabelLayout.setVisibility(View.VISIBLE);
                    discountPriceLayout.setVisibility(View.VISIBLE);
                    StringBuffer buffer = new StringBuffer(product.getPromotion().get(0).getPromotion_title());
                    discountLabel.setText(buffer.length() < 3 ? buffer.toString() : buffer.substring(0, 3) + "\n" + buffer.substring(3));
                    holder.setText(R.id.package_price, getString(R.string.user_record_money_format_string, product.getPromotion().get(0).getPromotion_price()));
                    discountPrice.setText(getString(R.string.user_record_money_format_string, product.getPrice()));
                }
                // Each tap creates a new dialog with this product's shops and a listener bound to
                // this product. The dialog is stored in purchaseHelper so the listener can read
                // the chosen shop.
                holder.getView(R.id.button_buy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        purchaseHelper = new ShopSelectDialog(context, coachImage, new BuyClickListener(product), product.getShop());
                        purchaseHelper.show();
                    }
                });
            }
        };
        classTypeGrid.setAdapter(courseTypeAdapter);
        mHeaderGridView.setAdapter(productAdapter);
        productAdapter.setLoadingListener(loadStateListener);
    }


    @Override
    protected void initData() {
        // The first page is loaded as a refresh, with offset still at 0.
        showLoading();
        loadDetail(true);

    }

    private void loadDetail(final boolean pullRefresh) {
        // The offset and the page size of 10 are sent as strings.
        hotPrivateCall = ApiClient2.getApiService().getHotPrivateList(detailType, offset + "", "10");
        hotPrivateCall.enqueue(new Callback<HotPrivateModel>() {
            @Override
            public void onResponse(Call<HotPrivateModel> call, Response<HotPrivateModel> response) {
                hideLoading();
                // Retrofit gives a null body for an unsuccessful HTTP status, so that case is
                // handled like a failure.
                if (response.body() == null) {
                    showProducts(null, pullRefresh);
                    showEmpty();
                    return;
                }
                List<String> typeList = response.body().getData().getCourse();
                List<HotPrivateModel.DataBean.ProductBean> products = response.body().getData().getProduct();
                // The course type header is only filled once
                if (StringUtils.isEmpty(courseTypeAdapter.getData())) {
                    courseTypeAdapter.setData(typeList, true);
                }
                showProducts(products, pullRefresh);
            }

            @Override
            public void onFailure(Call<HotPrivateModel> call, Throwable t) {
                hideLoading();
                showProducts(null, pullRefresh);
                showEmpty();

            }
        });
    }

    /**
     * Resetting offset and re-enabling bottom loading undoes the stop that an empty page causes in
     * showProducts.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        offset = 0;
        mHeaderGridView.setEnableBottomLoadMore(true);
        loadDetail(true);
    }

    /**
     * Kept in a field so that onDestroy can remove it if it is still waiting out its delay.
     */
    private Runnable loadMoreTask = new Runnable() {
        @Override
        public void run() {
            // The next page starts after the rows already shown. For example, 10 loaded products
            // give offset 10.
            offset = productAdapter.getCount();
            loadDetail(false);
        }
    };

    @Override
    public void onLoadMore() {
        // The request is skipped while another load-more is in flight (footer visible) or when the
        // list is empty. Otherwise it is scheduled 150 ms later.
        if (footerView.getVisibility() == View.INVISIBLE && productAdapter.getCount() > 0) {
            footerView.setVisibility(View.VISIBLE);
            mHeaderGridView.postDelayed(loadMoreTask, 150);
        }
    }

    /**
     * An empty page turns off bottom loading until onHeaderRefresh turns it back on. null shows the
     * empty state and leaves the adapter untouched.
     */
    private void showProducts(List<HotPrivateModel.DataBean.ProductBean> products, boolean fromRefresh) {
        if (fromRefresh) {
            mainPullRefreshView.onHeaderRefreshComplete();
        } else {
            // Hiding the footer allows onLoadMore to schedule the next page.
            footerView.setVisibility(View.INVISIBLE);
        }
        if (products == null) {
            showEmpty();
        } else {
            if (products.size() == 0) {
                mHeaderGridView.setEnableBottomLoadMore(false);
            }
            productAdapter.setData(products, fromRefresh);
        }
    }

    /**
     * Turns the shop picked in purchaseHelper into a ShopProductItem for this product and opens
     * the payment screen.
     */
    private class BuyClickListener implements View.OnClickListener {
        private HotPrivateModel.DataBean.ProductBean product;

        BuyClickListener(HotPrivateModel.DataBean.ProductBean product) {
            this.product = product;
        }

        @Override
        public void onClick(View v) {
            // If no dialog has been created, the user gets a toast and nothing is bought.
            if (purchaseHelper == null) {
                ToastUtils.show("暂时不能购买...");
                return;
            } else {
                // The popup closes before its chosen shop is read below.
                purchaseHelper.dismiss();
            }
            ShopModel shop = purchaseHelper.getSelectedShop();
            ShopProductItem item = new ShopProductItem();
            item.setShopName(shop.getShop_name());
            item.setShopId(shop.getShop_id());
            item.setProduct_id(product.getProduct_id());
            // The shown name joins the product name, the useful-times count and a fixed suffix.
            item.setProduct_name(product.getProduct_name() + product.getUseful_times() + "次私教");
            // Uses the same price rule as the card: the plain price when promotion_status is 0,
            // otherwise the first promotion's price.
            item.setDiscount(product.getPromotion_status() == 0 ? product.getPrice() : product.getPromotion().get(0).getPromotion_price());
            item.setImgUrl(product.getAvatar());
            Intent payIntent = new Intent(context, ConfirmPayActivity.class);
            payIntent.putExtra("product_info", item);
            // Alongside the item, the payment screen gets type 0 and the product's indate as
            // useful_time.
            payIntent.putExtra("type", 0);
            payIntent.putExtra("useful_time", product.getIndate());
            context.startActivity(payIntent);

        }
    }

    @Override
    protected void onDestroy() {
        // A load-more still waiting out its delay is dropped. Only the most recent request is kept
        // in hotPrivateCall, so it is the only one cancelled here.
        mHeaderGridView.removeCallbacks(loadMoreTask);
        if (hotPrivateCall != null) {
            if (hotPrivateCall.isExecuted()) hotPrivateCall.cancel();
        }
        super.onDestroy();
    }
}
