/*
 * Shows the shops of the current site near the user's location in a grid, lets the user narrow
 * them by name, and acts on a tapped shop according to the type passed through createIntent.
 * initData reads the location, requests up to 1000 shops in one call and keeps the result in shops
 * as the full list. The search button filters that list, and clearing the text restores it.
 * Depending on intentType, a tap returns the shop to the caller, opens its detail page, or posts a
 * shop change to the server. onDestroy stops location updates and cancels both pending calls.
 */
package orange.com.orangesports.activity.ygway;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.helper.api.ApiClient2;
import com.android.helper.text.ClearEditText;
import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.activity.offline.ShopDetailMessageActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports.application.BaseApplication;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.model.AppointmentResult;
import orange.com.orangesports_library.model.ShopListModel;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchShopListActivity extends BaseActivity {
    /**
     * The activity itself, kept so the adapter and the inner listeners can use it as a Context.
     */
    private Context context = this;
    @Bind(R.id.mClearEditText)
    ClearEditText mClearEditText;
    @Bind(R.id.mSearch)
    TextView mSearch;
    @Bind(R.id.shop_listView)
    GridView shopListView;
    private CommonAdapter2<ShopListModel.DataBean> shopAdapter;
    private Call<ShopListModel> shopListCall;
    /**
     * Never changed in this class, so the single shop request always asks for page 0.
     */
    private int pageIndex = 0;
    private RestApiService apiService;
    private BaseApplication application;

    private int intentType;
    /**
     * Full result of the last successful shop request. Filtering builds new lists and never
     * assigns this field, so clearing the search can restore it. It stays null until that request
     * succeeds.
     */
    private List<ShopListModel.DataBean> shops;
    /**
     * Set only when a shop change is posted, hence the null check in onDestroy.
     */
    private Call<AppointmentResult> updateCall;

    /**
     * intentType selects what a shop tap does: 1 returns the shop as a result, 2 opens its
     * details, and any other value updates the user's shop on the server.
     */
    public static Intent createIntent(Context context, int intentType) {
        Intent intent = new Intent(context, SearchShopListActivity.class);
        intent.putExtra("intent_type", intentType);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_shop_list_layout;
    }

    @Override
    protected void initViews() {
        setTitle("更改店铺");
        // A missing extra gives 0, which takes the server-update branch on tap.
        intentType = this.getIntent().getIntExtra("intent_type", 0);
        application = (BaseApplication) super.getApplication();
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // restore the full list once the search text is cleared
                if (StringUtils.isEmpty(charSequence.toString().trim())) {
                    if (shopAdapter != null)
                        shopAdapter.setData(shops, true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        initAdapter();
    }

    private void initAdapter() {
        // Created with null data; rows appear once initData's response calls setData.
        shopAdapter = new CommonAdapter2<ShopListModel.DataBean>(context, R.layout.adapter_search_shop_item, null) {
            @Override
            public void convert(ViewHolder2 holder, final ShopListModel.DataBean bean) {
                holder.setText(R.id.shop_name, bean.getShop_name());
                holder.setText(R.id.shop_address, bean.getAddress());
                holder.setText(R.id.shop_length, StringUtils.formatDistance(bean.getLength()));
                View view = holder.getView(R.id.convert_view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideKeyboard();
                        // Type 1 sends shop_id and shop_name back with RESULT_OK and closes the
                        // screen, so it only has an effect when a caller started this screen for a
                        // result.
                        if (intentType == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("shop_id", bean.getShop_id());
                            intent.putExtra("shop_name", bean.getShop_name());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (intentType == 2) {//查看店铺详情
                            ShopDetailMessageActivity.start(context, bean.getShop_id(), bean.getShop_name(),bean.getImage());
                        } else {
                            updateShop(bean);
                        }
                    }
                });
            }
        };
        shopListView.setAdapter(shopAdapter);

    }

    private void updateShop(ShopListModel.DataBean bean) {
        // The service is fetched here only if initData has not already set it.
        if (apiService == null) {
            apiService = ApiClient2.getApiService();
        }
        showLoading();
        updateCall = apiService.postUpdateShop(UserManager.getInstance().getToken(), bean.getShop_id());
        updateCall.enqueue(new Callback<AppointmentResult>() {
            @Override
            public void onResponse(Call<AppointmentResult> call, Response<AppointmentResult> response) {
                hideLoading();
                // Status 0 counts as success: the screen returns RESULT_OK with no data, shows the
                // server message and closes. Any other status shows the message and stays open. An
                // unsuccessful HTTP response or an empty body hides the loading view with no
                // message.
                if (response.isSuccess() && response.body() != null) {
                    if (response.body().getStatus() == 0) {
                        setResult(RESULT_OK);
                        ToastUtils.show(response.body().getInfo());
                        finish();
                    } else {
                        ToastUtils.show(response.body().getInfo());
                    }
                }
            }

            @Override
            public void onFailure(Call<AppointmentResult> call, Throwable t) {
                // A cancelled call, such as one cancelled in onDestroy, returns before touching
                // the views.
                if (call.isCanceled()) return;
                hideLoading();
                ToastUtils.show("店铺更改失败,网络不好");

            }
        });
    }

    @Override
    protected void initData() {
        showLoading();
        // Location is started and read straight away, so the request uses whatever getLocation
        // returns at this moment. Its longitude and latitude are sent as strings.
        application.startLocation();
        BDLocation bdLocation = application.getLocation();
        apiService = ApiClient2.getApiService();
        // Page 0 with a size of 1000 fetches the list in one request. The adapter shows it, and
        // shops keeps it for filtering.
        shopListCall = apiService.getShopList(MainActivity.siteId + "", bdLocation.getLongitude() + "", bdLocation.getLatitude() + "", pageIndex + "", "1000");
        shopListCall.enqueue(new Callback<ShopListModel>() {
            @Override
            public void onResponse(Call<ShopListModel> call, Response<ShopListModel> response) {
                hideLoading();
                if (response.isSuccess() && response.body() != null) {
                    shops = response.body().getData();
                    shopAdapter.setData(shops, true);
                }
            }

            @Override
            public void onFailure(Call<ShopListModel> call, Throwable t) {
                // Cancellation is ignored; any other failure hides the loading view and calls
                // showError.
                if (call.isCanceled()) return;
                hideLoading();
                showError();
            }
        });
    }

    /**
     * Search-button taps arrive here through the binder's debounced listener.
     */
    @OnClick(R.id.mSearch)
    public void onClick() {
        filterShops();
    }

    /**
     * This filters the full list, so a second search does not depend on the first result. The
     * match is a case-sensitive substring test on the shop name. An empty full list leaves the
     * view unchanged.
     */
    private void filterShops() {
        hideKeyboard();
        // Blank or whitespace-only input shakes the field and shows a prompt instead of filtering.
        if (StringUtils.isEmpty(mClearEditText.getText().toString().trim())) {
            mClearEditText.startAnimation(mClearEditText.shakeAnimation(5));
            ToastUtils.show("请输入要搜索的店铺名称");
        } else {
            List<ShopListModel.DataBean> matches = new ArrayList<ShopListModel.DataBean>();
            if (!StringUtils.isEmpty(shops)) {
                for (ShopListModel.DataBean dataBean : shops) {
                    // The trimmed query is tested against each name, e.g. "Park" matches "City
                    // Park" but not "city park".
                    if (dataBean.getShop_name().contains(mClearEditText.getText().toString().trim())) {
                        matches.add(dataBean);
                    }
                }
                shopAdapter.setData(matches, true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Each release is guarded by a null check, so teardown works whichever of these fields
        // were set.
        if (application != null) {
            application.stopLocation();
        }
        if (shopListCall != null) {
            shopListCall.cancel();
        }
        if (updateCall != null) {
            updateCall.cancel();
        }
        super.onDestroy();
    }
}
