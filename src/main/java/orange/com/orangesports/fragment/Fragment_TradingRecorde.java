/*
 * Lists the member's trading records in a ListView inside a pull-to-refresh view, filtered by the
 * pending flag read from the arguments. loadRecords takes a refresh flag instead of an offset,
 * works out the offset from the adapter's row count, and passes the same flag on to the adapter
 * with the page. The request is kept so that onDestroyView can cancel it, and the failure path
 * skips all view work once the call is cancelled.
 */
package orange.com.orangesports.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.helper.LoadingListener;
import com.android.helper.ViewUtils;
import com.android.helper.api.ApiClient2;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseFragment;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.model.OrderModel;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's trading records (member/order), 10 a page: only those awaiting payment
 * (order_status 0), or all of them. Pull down reloads, pull up appends.
 */
public class Fragment_TradingRecorde extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {

    /**
     * true sends order status "0" to the server; false sends null for that parameter.
     */
    private boolean pendingOnly;
    private PullToRefreshView refreshView;
    private CommonAdapter2<OrderModel.DataBean> adapter;
    private Call<OrderModel> call;

    public static Fragment_TradingRecorde newInstance(boolean pendingOnly) {
        Fragment_TradingRecorde fragment = new Fragment_TradingRecorde();
        Bundle args = new Bundle();
        args.putBoolean("pending_only", pendingOnly);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_refresh_list, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before the first load below, so that load already uses the filter.
        pendingOnly = getArguments().getBoolean("pending_only");
        refreshView = (PullToRefreshView) view.findViewById(R.id.mine_pull_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        adapter = new CommonAdapter2<OrderModel.DataBean>(getActivity(), R.layout.adapter_trading_record_item, null) {
            @Override
            public void convert(ViewHolder2 holder, OrderModel.DataBean item) {
                holder.setText(R.id.trading_title, item.getTitle());
                holder.setText(R.id.trading_fee, mContext.getString(R.string.partner_in_come_format, item.getFee()));
                // pay_status 0 shows the awaiting-payment label; any other value shows the paid
                // label.
                holder.setText(R.id.trading_status, item.getPay_status() == 0 ? "待付款" : "已付款");
                holder.setText(R.id.trading_time, item.getAdd_time());
            }
        };
        adapter.setLoadingListener(new LoadingListener() {
            @Override
            public void showEmpty(boolean empty) {
                // The empty view is looked up on each call from the root view captured when the
                // view was created.
                ViewUtils.setVisible(view.findViewById(R.id.mine_empty), empty);
            }
        });
        ((ListView) view.findViewById(R.id.mine_list)).setAdapter(adapter);
        loadRecords(true);
    }

    private void loadRecords(final boolean refresh) {
        // For example, with 10 rows shown a pull-up asks from offset 10, while a refresh always
        // asks from 0.
        int offset = refresh ? 0 : adapter.getCount();
        call = ApiClient2.getApiService().getOrderList(UserManager.getInstance().getToken(),
                pendingOnly ? "0" : null, offset + "", "10");
        call.enqueue(new Callback<OrderModel>() {
            @Override
            public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                refreshView.onHeaderRefreshComplete();
                refreshView.onFooterRefreshComplete();
                // No status field in the body is checked: any successful non-null body is passed
                // on. A failed HTTP answer shows an error toast and keeps the rows.
                if (response.isSuccess() && response.body() != null) {
                    adapter.setData(response.body().getData(), refresh);
                } else {
                    ToastUtils.show("获取交易记录失败");
                }
            }

            @Override
            public void onFailure(Call<OrderModel> call, Throwable t) {
                // A cancelled call comes from onDestroyView, so it shows nothing and leaves the
                // views alone.
                if (!call.isCanceled()) {
                    refreshView.onHeaderRefreshComplete();
                    refreshView.onFooterRefreshComplete();
                    ToastUtils.show("网络堵车,请稍后再试");
                }
            }
        });
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadRecords(true);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadRecords(false);
    }

    @Override
    public void onDestroyView() {
        if (call != null) {
            call.cancel();
        }
        super.onDestroyView();
    }
}
