/*
 * Shows a paged list of a partner's income or expenditure records, chosen by the url_type argument
 * given to newInstance: "expend" selects the pay list request, and any other value selects the
 * order list. setPartnerId stores the partner and loads page 1. Pull-down reloads page 1 and
 * pull-up loads the next page, each through loadPage, which sends a Retrofit call whose
 * PartnerPayCallback receives this fragment and the new-list flag. updateList stops the matching
 * spinner and hands the page to the adapter. onViewCreated must run before any load, since it
 * creates refreshView and adapter, and setPartnerId must come before any refresh.
 */
package orange.com.orangesports.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseFragment;
import orange.com.orangesports.adapter.PartnerPayAdapter;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.http.ServiceGenerator;
import orange.com.orangesports_library.model.PartnerPayModel;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.pinnedHeader.PinnedHeaderListView;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView.OnFooterRefreshListener;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView.OnHeaderRefreshListener;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;

import retrofit2.Call;

/**
 * 收入 支出 统一的fragment
 */
public class Fragment_pay_out extends BaseFragment implements OnHeaderRefreshListener, OnFooterRefreshListener{

    private PartnerPayAdapter adapter;
    private String partnerId = null;
    int totalPages;
    /**
     * Read from the arguments in onViewCreated, compared against "expend" in loadPage, and passed
     * to the adapter in both updateList branches.
     */
    private String urlType;//expend 支出   其他 收入

    /**
     * One-based page number sent with each request; it is reset to 1 for a new list and
     * incremented before loading more.
     */
    private int currentPage = 1;
    /**
     * Only the latest request is kept here, so onDestroyView can cancel only that one.
     */
    private Call<PartnerPayModel> call;

    private PullToRefreshView refreshView;
    private PinnedHeaderListView listView;

    public static Fragment_pay_out newInstance(String urlType) {
        Fragment_pay_out fragment = new Fragment_pay_out();
        final Bundle args = new Bundle();
        args.putString("url_type", urlType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The flag picks which spinner to stop: true for a first load or pull-down, false for a
     * load-more. The same flag goes to the adapter before the list is redrawn.
     */
    void updateList(PartnerPayModel page, boolean refresh) {
        if (refresh) {
            refreshView.onHeaderRefreshComplete();
            adapter.setData(page, true, urlType);
        } else {
            refreshView.onFooterRefreshComplete();
            adapter.setData(page, false,urlType);
        }
        adapter.notifyDataSetChanged();
    }

    private void loadPage(boolean isNewList) {
        RestApiService mRestApiService = ServiceGenerator.createService(RestApiService.class);// 创建请求

        if("expend".equals(urlType)){
            // Integer.parseInt throws NumberFormatException while partnerId is still null or not
            // numeric, so a refresh before setPartnerId fails here.
            call = mRestApiService.getPartnerPayList(UserManager.getInstance().getToken(),Integer.parseInt(partnerId),currentPage);
        }else{
            call = mRestApiService.getPartnerOrderList(UserManager.getInstance().getToken(),Integer.parseInt(partnerId),currentPage);
        }

        call.enqueue(new PartnerPayCallback(this,isNewList));
    }

    public void setPartnerId(Context context ,String id) {

        partnerId = id;
        currentPage = 1;
        loadPage(true);
    }

    //下拉刷新
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        currentPage = 1;
        loadPage(true);
    }

    //上拉加载
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Stops by equality at the last page: with totalPages 3 and currentPage 3, the footer
        // spinner is closed and no request is sent. With currentPage 2, it becomes 3 and that page
        // is loaded.
        if (currentPage == totalPages) {
            refreshView.onFooterRefreshComplete();
            ToastUtils.show("");
            return;
        }
        currentPage++;
        loadPage(false);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pay_out, container, false);
    }

    @Override
    public void onDestroyView() {
        // 停止网络请求
        if (call != null) {
            call.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The arguments are kept across recreation; the saved state does not hold url_type.
        Bundle bundle = getArguments();
        if (bundle != null) {
            urlType = bundle.getString("url_type");
        }

        refreshView = (PullToRefreshView) view.findViewById(R.id.main_pull_refresh_view);
        listView = (PinnedHeaderListView) view.findViewById(R.id.mPindHeadListView);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setEnablePullLoadMoreDataStatus(true);
        refreshView.setOnFooterRefreshListener(this);
        adapter = new PartnerPayAdapter(getActivity(),urlType);

        listView.setAdapter(adapter);
    }



}
