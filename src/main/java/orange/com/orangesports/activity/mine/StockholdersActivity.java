/*
 * Shareholder screen: a header with avatar, name, stock and address, two income/expense tabs, and
 * a two-page ViewPager below them. initViews builds the pages, reusing fragments the fragment
 * manager already holds, and links the pager to the tabs. initData requests the partner info for
 * the logged-in user with a Retrofit call. bindPartnerInfo fills the header and passes the shop id
 * to both fragments, so it needs initViews to have run first. The tab highlight and the current
 * page are kept in step by onClick and by the page change listener. onDestroy cancels the request
 * if it is still pending.
 */
package orange.com.orangesports.activity.mine;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.adapter.MyPagerAdapter;
import orange.com.orangesports.fragment.Fragment_pay_out;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.http.ServiceGenerator;
import orange.com.orangesports_library.model.PartnerInfoModel;
import orange.com.orangesports_library.model.UserModel;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.ImageLoader2;

import retrofit2.Call;

/**
 * 股东的主活动界面
 */
public class StockholdersActivity extends BaseActivity {

    @Bind(R.id.stock_avatar)
    ImageView stockAvatar;
    @Bind(R.id.stock_name)
    TextView stockName;
    @Bind(R.id.stock)
    TextView stock;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.web_tag)
    TextView webTag;
    @Bind(R.id.in_come_text)
    TextView inComeText;
    @Bind(R.id.in_come_money)
    TextView inComeMoney;
    @Bind(R.id.in_come_line)
    ImageView inComeLine;
    @Bind(R.id.in_come_button)
    LinearLayout inComeButton;
    @Bind(R.id.pay_out_text)
    TextView payOutText;
    @Bind(R.id.pay_out_money)
    TextView payOutMoney;
    @Bind(R.id.pay_out_line)
    ImageView payOutLine;
    @Bind(R.id.pay_out_button)
    LinearLayout payOutButton;
    @Bind(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Captured at construction; later passed to the fragments in bindPartnerInfo.
     */
    private Context context = this;

    /**
     * Holds exactly the two pages, in order: order first, expend second.
     */
    private List<Fragment> fragments;
    private Fragment_pay_out orderFragment;
    private Fragment_pay_out expendFragment;

    /**
     * Kept so onDestroy can cancel a request still in flight.
     */
    private Call<PartnerInfoModel> partnerCall;


    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_holder;
    }

    @Override
    protected void initViews() {
        // Page 0 is the "order" fragment and page 1 is the "expend" fragment. Tab indexes 0 and 1
        // in setTabHighlight and onClick rely on this order.
        // After a recreation the fragment manager has put back the two pages, and the pager shows
        // those, so they are the ones that get the partner id.
        fragments = new ArrayList<>();
        // The tag has the form android:switcher:<pager id>:<position>; a fragment found under it
        // is reused, otherwise a new one is created.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":0");
        orderFragment = restored != null ? (Fragment_pay_out) restored : Fragment_pay_out.newInstance("order");
        restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":1");
        expendFragment = restored != null ? (Fragment_pay_out) restored : Fragment_pay_out.newInstance("expend");

        fragments.add(orderFragment);
        fragments.add(expendFragment);

        // The titles follow the same order as the fragments list: income, then expenses.
        mViewPager.setAdapter(new MyPagerAdapter(this.getSupportFragmentManager(), fragments, new String[]{"收入", "支出"}));
        mViewPager.setOnPageChangeListener(pageChangeListener);
        // With only two pages, a limit of 2 keeps both alive while the user swipes.
        mViewPager.setOffscreenPageLimit(2);//最多预加载两个Fragment
    }

    @Override
    protected void initData() {
        // Needs a logged-in user; a null user makes getPartner_id throw.
        UserModel userModel = UserManager.getInstance().getUser();

        partnerCall = ServiceGenerator.createService(RestApiService.class)
                .getPartnerInfo(UserManager.getInstance().getToken(), Integer.parseInt(userModel.getPartner_id()), null);
        showLoading();
        // Enqueue runs the request asynchronously; the result arrives through PartnerInfoCallback.
        partnerCall.enqueue(new PartnerInfoCallback(this));
    }

    /**
     * Each branch turns one tab fully white with a colored underline and fades the other to 30%
     * white with a transparent line; any other index changes nothing.
     */
    void setTabHighlight(int index) {
        //设置高亮 与 viewPager的linkage
        switch (index) {
            case 0:
                inComeLine.setBackgroundColor(getResources().getColor(R.color.user_setting_login_out_nomal));
                inComeText.setTextColor(getResources().getColor(R.color.white));
                inComeMoney.setTextColor(getResources().getColor(R.color.white));
                payOutLine.setBackgroundColor(getResources().getColor(R.color.transparent));
                payOutMoney.setTextColor(getResources().getColor(R.color.white_30));
                payOutText.setTextColor(getResources().getColor(R.color.white_30));
                break;
            case 1:
                payOutLine.setBackgroundColor(getResources().getColor(R.color.user_setting_login_out_nomal));
                payOutText.setTextColor(getResources().getColor(R.color.white));
                payOutMoney.setTextColor(getResources().getColor(R.color.white));
                inComeLine.setBackgroundColor(getResources().getColor(R.color.transparent));
                inComeMoney.setTextColor(getResources().getColor(R.color.white_30));
                inComeText.setTextColor(getResources().getColor(R.color.white_30));
                break;
        }
    }

    /**
     * Fills the header from one response, using format strings from resources.
     */
    void bindPartnerInfo(PartnerInfoModel.DataBean data) {
        ImageLoader2.displayImage(data.getAvatar(), stockAvatar);
        stockName.setText(String.format(getString(R.string.partner_name_format), data.getPartner_name()));
        stock.setText(String.format(getString(R.string.partner_stork_format), data.getShop_stock()));
        tvAddress.setText(String.format(getString(R.string.partner_offline_format), data.getShop_address()));
        inComeMoney.setText(String.format(getString(R.string.partner_in_come_format), data.getIncome() + ""));
        // Both money fields use the same partner_in_come_format string; appending "" turns each
        // value into a string for the format.
        payOutMoney.setText(String.format(getString(R.string.partner_in_come_format), data.getExpend() + ""));

        // Both fragments get the same shop id; they differ only by the type passed to newInstance.
        orderFragment.setPartnerId(context, data.getShop_id());
        expendFragment.setPartnerId(context, data.getShop_id());

    }

    /**
     * Highlight and page switch together; the index matches the fragment order built in initViews.
     */
    @OnClick({R.id.in_come_button, R.id.pay_out_button, R.id.web_tag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.in_come_button:
                // The highlight is set explicitly because setCurrentItem might not report a change
                // if this page is already showing.
                setTabHighlight(0);
                mViewPager.setCurrentItem(0);
                break;

            case R.id.pay_out_button:
                setTabHighlight(1);
                mViewPager.setCurrentItem(1);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initData has not run; cancelling stops the callback from reaching a destroyed
        // activity.
        if (partnerCall != null) {
            partnerCall.cancel();
        }
    }

    /**
     * Field initializers run during construction, so this listener already exists when initViews
     * attaches it.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new StockPageChangeListener(this);

}
