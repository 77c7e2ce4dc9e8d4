/*
 * Shows one advert package, chosen by the advert id in the intent, in one of two modes picked by
 * the intent's type value. Type 2 hides the scroll view and renders the advert's HTML in a web
 * view; any other type shows a cover image over two course lists. initViews reads the extras,
 * picks the mode and builds the adapters, and initData, which needs advertId and those adapters,
 * fetches the package and fills whichever mode is showing. A buy button opens a shop picker kept
 * in purchaseHelper, and its listener reads the chosen shop and opens ConfirmPayActivity with a
 * ShopProductItem.
 */
package orange.com.orangesports.activity.ygway;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.helper.ViewUtils;
import com.android.helper.api.ApiClient2;
import com.android.helper.dialog.ShopSelectDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.album.ImageActivity;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.activity.offline.ConfirmPayActivity;
import orange.com.orangesports.activity.teacher.TeacherInstractionActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.model.AdvertPackageModel;
import orange.com.orangesports_library.model.ShopModel;
import orange.com.orangesports_library.model.ShopProductItem;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.imageview.ResizableImageView;
import orange.com.orangesports_library.utils.view.ExpandListView;
import orange.com.orangesports_library.utils.view.text.RotateTextView;
import orange.com.orangesports_library.utils.view.webview.ProgressWebView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 运动馆广告套餐页面
 *
 */
public class AdvertPackageActivity extends BaseActivity {
    /**
     * Package from the last successful response; null until one arrives. The cover click and the
     * feature purchase read its cover URL.
     */
    private AdvertPackageModel.DataBean advertData;

    /**
     * Package-private so the view binder can assign these fields; they are null after unbind.
     */
    @Bind(R.id.image_advert)
    ResizableImageView imageAdvert;
    @Bind(R.id.mPrivateExpandListView)
    ExpandListView mPrivateExpandListView;
    @Bind(R.id.inDate_title)
    TextView inDate_title;
    @Bind(R.id.mFeatureExpandListView)
    ExpandListView mFeatureExpandListView;
    @Bind(R.id.mScrollView)
    ScrollView mScrollView;
    @Bind(R.id.mWebView)
    ProgressWebView mWebView;
    /**
     * Alias of the activity, used where anonymous classes need a Context.
     */
    private Context context = this;
    private CommonAdapter2<AdvertPackageModel.DataBean.PrivateCourseBean> privateAdapter;
    private CommonAdapter2<AdvertPackageModel.DataBean.FeatureCourseBean> featureAdapter;
    /**
     * Raw type extra. It must parse as a decimal integer, since initViews and the response handler
     * both call Integer.parseInt on it, and the value 2 selects web mode.
     */
    private String type;
    private String advertId;
    /**
     * Shop picker from the most recent buy click; each click replaces it, and the buy listeners
     * read the selected shop from it.
     */
    private ShopSelectDialog purchaseHelper;

    /**
     * Builds the same intent that start launches, for callers that start it themselves; initViews
     * reads both extras back.
     */
    public static Intent createIntent(Context context, String type, String advert_id) {
        Intent intent = new Intent(context, AdvertPackageActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("advert_id", advert_id);
        return intent;
    }

    public static void start(Context context, String type, String advert_id) {
        Intent intent = new Intent(context, AdvertPackageActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("advert_id", advert_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_package_layout;
    }

    @Override
    protected void initViews() {
        showLogo(R.mipmap.ic_fg_index_logo);
        type = getIntent().getStringExtra("type");
        advertId = getIntent().getStringExtra("advert_id");
        // Without both extras there is nothing to load, so the screen closes, and the return keeps
        // the view setup below from running on a finishing activity.
        if (StringUtils.isEmpty(type) || StringUtils.isEmpty(advertId)) {
            ToastUtils.show(R.string.bs_data_not_found);
            finish();
            return;
        }
        // The two modes exclude each other: only one of the web view and the scroll view is
        // visible.
        if (Integer.parseInt(type) == 2) {
            mWebView.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportZoom(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setHorizontalScrollBarEnabled(false);
            // A colour value of 0 is fully transparent, so the layout behind the page shows
            // through.
            mWebView.setBackgroundColor(0);
            mWebView.setFocusable(false);
            // Returning true after loading the URL into the same view keeps link navigation inside
            // this web view instead of handing it to another app.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
        } else {
            mWebView.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
            initAdapters();
        }

        // The cover opens full-screen in ImageActivity only when the loaded package has a
        // non-empty cover URL.
        imageAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(advertData.getAdvert_cover())) {
                    ImageActivity.start(context, advertData.getAdvert_cover());
                }
            }
        });
    }

    /**
     * Creates the private and feature course adapters and attaches each to its list. Only the
     * non-web mode calls this, so both adapters stay null in type 2.
     */
    private void initAdapters() {
        // Both adapters start with no data. They are filled only when initData() gets a response
        // and type is not 2.
        privateAdapter = new CommonAdapter2<AdvertPackageModel.DataBean.PrivateCourseBean>(context, R.layout.adapter_private_package_item, null) {
            @Override
            public void convert(ViewHolder2 holder, final AdvertPackageModel.DataBean.PrivateCourseBean course) {
                // Final because the click handlers below capture it; it is also the anchor view
                // passed to the shop picker.
                final RoundedImageView coachPic = holder.getView(R.id.coach_pic);
                ImageLoader2.displayImage(course.getAvatar(), coachPic);
                RotateTextView discounts_label = holder.getView(R.id.discounts_label);
                View ll_discounts_label = holder.getView(R.id.ll_discounts_label);
                TextView discounts_price = holder.getView(R.id.discounts_price);
                View ll_discounts_price = holder.getView(R.id.ll_discounts_price);
                ImageView image_delete_line = holder.getView(R.id.image_delete_line);
                holder.setText(R.id.className, course.getProduct_name());
                holder.setText(R.id.coachName, course.getCoach_name());
                holder.setText(R.id.class_number, course.getUseful_times() + "节");
                holder.setText(R.id.tvSaleNum, "已售" + course.getSales() + "节");
                // Status 0 shows only the list price. Any other status shows the rotated promotion
                // label and a second price line, and needs at least one entry in getPromotion().
                if (course.getPromotion_status() == 0) {//没有促销活动
                    ll_discounts_label.setVisibility(View.GONE);
                    ll_discounts_price.setVisibility(View.GONE);
                    holder.setText(R.id.package_price, getString(R.string.user_record_money_format_string, course.getPrice()));
                } else {
                    ll_discounts_label.setVisibility(View.VISIBLE);
                    ll_discounts_price.setVisibility(View.VISIBLE);
                    // The title is split after its third character across two lines of the rotated
                    // label. For example, "ABCDE" becomes "ABC\nDE"; a shorter title stays on the first.
                    StringBuffer promotionTitle = new StringBuffer(course.getPromotion().get(0).getPromotion_title());
                    int split = Math.min(3, promotionTitle.length());
                    discounts_label.setText(promotionTitle.substring(0, split) + "\n" + promotionTitle.substring(split));
                    // Status 1 makes the promotion price the main price and shows the list price
                    // in refuse_color with the strike-through image. Any other non-zero status
                    // hides that image and shows the list price in orange_color.
                    if (course.getPromotion_status() == 1) {
                        image_delete_line.setVisibility(View.VISIBLE);
                        holder.setText(R.id.package_price, getString(R.string.user_record_money_format_string,
                                course.getPromotion().get(0).getPromotion_price()));
                        discounts_price.setText(getString(R.string.user_record_money_format_string, course.getPrice()));
                        discounts_price.setTextColor(ContextCompat.getColor(mContext, R.color.refuse_color));
                    } else {
                        image_delete_line.setVisibility(View.GONE);
                        discounts_price.setTextColor(ContextCompat.getColor(mContext, R.color.orange_color));
                        // Unlike the status-1 branch, the promotion price is appended as is,
                        // without the money format string.
                        holder.setText(R.id.package_price, "活动价: " + course.getPromotion().get(0).getPromotion_price());
                        discounts_price.setText(getString(R.string.user_record_money_format_string, course.getPrice()));
                    }

                }
                coachPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TeacherInstractionActivity.start(mContext, course.getCoach_id());
                    }
                });
                // Each click builds a new picker for this row's course and shops, so
                // purchaseHelper refers to the dialog just shown, whose PrivateBuyListener
                // receives the confirm click.
                holder.getView(R.id.button_buy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        purchaseHelper = new ShopSelectDialog(mContext, coachPic, new PrivateBuyListener(course), course.getShop());
                        purchaseHelper.show();
                    }
                });
            }
        };
        featureAdapter = new CommonAdapter2<AdvertPackageModel.DataBean.FeatureCourseBean>(context, R.layout.adapter_feature_package_item, null) {
            @Override
            public void convert(final ViewHolder2 holder, final AdvertPackageModel.DataBean.FeatureCourseBean course) {
                holder.setText(R.id.className, course.getProduct_name());
                holder.setText(R.id.class_number, course.getUseful_times() + "节");
                holder.setText(R.id.package_price, getString(R.string.user_record_money_format_string, course.getPrice()));
                holder.getView(R.id.button_buy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same flow as the private list, but the row's buy button serves as the
                        // anchor view.
                        purchaseHelper = new ShopSelectDialog(mContext, holder.getView(R.id.button_buy), new FeatureBuyListener(course), course.getShop());
                        purchaseHelper.show();
                    }
                });
            }
        };
        mPrivateExpandListView.setAdapter(privateAdapter);
        mFeatureExpandListView.setAdapter(featureAdapter);
    }

    /**
     * Shows the loader and requests the package for advertId. Both callbacks hide the loader, and
     * onFailure then shows the error view.
     */
    @Override
    protected void initData() {
        showLoading();
        ApiClient2.getApiService().getPackageListData(advertId).enqueue(new Callback<AdvertPackageModel>() {

            @Override
            public void onResponse(Call<AdvertPackageModel> call, Response<AdvertPackageModel> response) {
                hideLoading();
                // A non-success HTTP status only hides the loader and leaves the screen empty.
                if (response.isSuccess()) {
                    // mWebView is null once the screen is destroyed and its views unbound.
                    if (response.body() == null || mWebView == null) {
                        return;
                    }
                    advertData = response.body().getData();
                    // Course lists are filled for every type but 2, as initViews shows them; type 2
                    // renders the advert HTML instead.
                    if (Integer.parseInt(type) != 2) {
                        ImageLoader2.displayImage(advertData.getAdvert_cover(), imageAdvert);
                        // The feature heading is shown only when StringUtils.isEmpty reports the
                        // feature course list as non-empty.
                        ViewUtils.setVisible(inDate_title, !StringUtils.isEmpty(response.body().getData().getFeature_course()));
                        // This replaces the null data the adapters were created with.
                        privateAdapter.setData(response.body().getData().getPrivate_course(), true);
                        featureAdapter.setData(response.body().getData().getFeature_course(), true);
                    } else {
                        // The formatted HTML is loaded as inline data with no base URL.
                        mWebView.loadDataWithBaseURL(null, StringUtils.formatHtml(response.body().getData().getAdvert_content()), "text/html", "utf-8", null);
                    }
                }
            }

            @Override
            public void onFailure(Call<AdvertPackageModel> call, Throwable t) {
                hideLoading();
                showError();
            }
        });
    }

    /**
     * Handles the shop picker's confirm click for a feature course. It closes the picker, builds a
     * ShopProductItem from the selected shop and the course, and opens ConfirmPayActivity with it.
     */
    private class FeatureBuyListener implements View.OnClickListener {
        private AdvertPackageModel.DataBean.FeatureCourseBean featureCourse;

        FeatureBuyListener(final AdvertPackageModel.DataBean.FeatureCourseBean featureCourse) {
            this.featureCourse = featureCourse;
        }

        @Override
        public void onClick(View v) {
            // Covers a click that arrives when no picker exists: the user gets a toast and nothing
            // opens.
            if (purchaseHelper == null) {
                ToastUtils.show("暂时不能购买...");
                return;
            }
            purchaseHelper.dismiss();
            ShopModel shop = purchaseHelper.getSelectedShop();
            ShopProductItem spi = new ShopProductItem();
            spi.setShopName(shop.getShop_name());
            spi.setShopId(shop.getShop_id());
            spi.setProduct_id(featureCourse.getProduct_id());
            // The session count is appended to the name. For example, a product named Yoga with 10
            // useful times becomes Yoga10次私教.
            spi.setProduct_name(featureCourse.getProduct_name() + featureCourse.getUseful_times() + "次私教");
            spi.setDiscount(featureCourse.getPrice());
            // The order image is the advert cover, whereas private courses use the coach avatar.
            spi.setImgUrl(advertData.getAdvert_cover());
            Intent intent = new Intent(context, ConfirmPayActivity.class);
            intent.putExtra("product_info", spi);
            // Both listeners pass type 0 and the course's indate as useful_time to
            // ConfirmPayActivity.
            intent.putExtra("type", 0);
            intent.putExtra("useful_time", featureCourse.getIndate());
            context.startActivity(intent);
        }
    }

    /**
     * Same purchase flow as FeatureBuyListener, for a private course whose price depends on the
     * promotion status.
     */
    private class PrivateBuyListener implements View.OnClickListener {
        private AdvertPackageModel.DataBean.PrivateCourseBean privateCourse;

        PrivateBuyListener(final AdvertPackageModel.DataBean.PrivateCourseBean privateCourse) {
            this.privateCourse = privateCourse;
        }

        @Override
        public void onClick(View v) {
            if (purchaseHelper == null) {
                ToastUtils.show("暂时不能购买...");
                return;
            }
            purchaseHelper.dismiss();
            ShopModel shop = purchaseHelper.getSelectedShop();
            ShopProductItem spi = new ShopProductItem();
            spi.setShopName(shop.getShop_name());
            spi.setShopId(shop.getShop_id());
            spi.setProduct_id(privateCourse.getProduct_id());
            spi.setProduct_name(privateCourse.getProduct_name() + privateCourse.getUseful_times() + "次私教");
            // Statuses 0 and 2 charge the list price, and any other status charges the first
            // promotion's price. For example, with price 300 and promotion price 240, status 1
            // charges 240 and status 0 or 2 charges 300.
            if (privateCourse.getPromotion_status() == 0 || privateCourse.getPromotion_status() == 2) {
                spi.setDiscount(privateCourse.getPrice());
            } else {
                spi.setDiscount(privateCourse.getPromotion().get(0).getPromotion_price());
            }
            // The order image is the coach avatar rather than the advert cover.
            spi.setImgUrl(privateCourse.getAvatar());
            Intent intent = new Intent(context, ConfirmPayActivity.class);
            intent.putExtra("product_info", spi);
            intent.putExtra("type", 0);
            intent.putExtra("useful_time", privateCourse.getIndate());
            context.startActivity(intent);
        }
    }
}
