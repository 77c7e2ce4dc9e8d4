/*
 * Lists the member's shares ten at a time in a pull-to-refresh list: pulling down reloads from the
 * start and pulling up appends the next page. Each request is kept in shareCall so onDestroy can
 * cancel it. Replies go through showShares, which ends the running pull animation before touching
 * the adapter. The adapter's loading listener swaps the list for an empty message whenever it
 * holds no rows.
 */
package orange.com.orangesports.activity.ygway;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.helper.LoadingListener;
import com.android.helper.ViewUtils;
import com.android.helper.api.ApiClient2;

import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.model.ShareListModel;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's share list, ten at a time: pull down reloads, pull up loads the next page.
 */
public class EverydayShareListActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {

    private static final int PAGE_SIZE = 10;

    private PullToRefreshView pullRefreshView;
    private TextView emptyText;
    private CommonAdapter2<ShareListModel.DataBean> shareAdapter;
    /**
     * Holds the most recently started request, replaced by each loadShares call.
     */
    private Call<ShareListModel> shareCall;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, EverydayShareListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_everyday_share_list;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.share_list_title);
        pullRefreshView = (PullToRefreshView) findViewById(R.id.share_pull_refresh_view);
        emptyText = (TextView) findViewById(R.id.share_empty_text);
        pullRefreshView.setOnHeaderRefreshListener(this);
        pullRefreshView.setOnFooterRefreshListener(this);

        shareAdapter = new CommonAdapter2<ShareListModel.DataBean>(this, R.layout.adapter_share_list_item, null) {
            @Override
            public void convert(ViewHolder2 holder, ShareListModel.DataBean bean) {
                holder.setText(R.id.share_nick_name, bean.getNick_name());
                holder.setText(R.id.share_add_time, bean.getAdd_time());
                ImageLoader2.displayImage(bean.getAvatar(), (ImageView) holder.getView(R.id.share_avatar));
            }
        };
        shareAdapter.setLoadingListener(new LoadingListener() {
            @Override
            public void showEmpty(boolean empty) {
                // The message and the list are never shown together; an empty adapter hides the
                // pull view too.
                ViewUtils.setVisible(emptyText, empty);
                ViewUtils.setVisible(pullRefreshView, !empty);
            }
        });
        ((ListView) findViewById(R.id.share_list_view)).setAdapter(shareAdapter);
    }

    @Override
    protected void initData() {
        // The full-page loading view is shown only for the first load. Pulls use the pull view's
        // own indicator, and hideLoading runs either way.
        showLoading();
        loadShares(true);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadShares(true);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadShares(false);
    }

    /**
     * offset is the number of rows already shown; a refresh starts again at 0.
     */
    private void loadShares(final boolean refresh) {
        // getCount is the adapter's row count, so with 30 rows shown the next page asks from "30".
        String offset = String.valueOf(refresh ? 0 : shareAdapter.getCount());
        shareCall = ApiClient2.getApiService().getShareInfoList(UserManager.getInstance().getToken(), offset,
                String.valueOf(PAGE_SIZE));
        shareCall.enqueue(new Callback<ShareListModel>() {
            @Override
            public void onResponse(Call<ShareListModel> call, Response<ShareListModel> response) {
                hideLoading();
                // A null body is passed on as null, so showShares ends the pull animation without
                // changing the rows.
                showShares(response.body() != null ? response.body().getData() : null, refresh);
            }

            @Override
            public void onFailure(Call<ShareListModel> call, Throwable t) {
                hideLoading();
                showError();
                // Called even on failure so the header or footer spinner stops.
                showShares(null, refresh);
            }
        });
    }

    /**
     * A failed request (null) keeps the rows shown. A page shorter than PAGE_SIZE is the last one,
     * so pulling up is turned off until a refresh.
     */
    private void showShares(List<ShareListModel.DataBean> list, boolean refresh) {
        // Completes the pull that started the load, so the indicator stops before the early return
        // below.
        if (refresh) {
            pullRefreshView.onHeaderRefreshComplete();
        } else {
            pullRefreshView.onFooterRefreshComplete();
        }
        if (list == null) {
            return;
        }
        pullRefreshView.setEnablePullLoadMoreDataStatus(list.size() == PAGE_SIZE);
        // refresh replaces the rows and a footer load appends them; this also fires the empty
        // listener.
        shareAdapter.setData(list, refresh);
    }

    @Override
    protected void onDestroy() {
        // Null until the first load starts. Cancelling keeps a late reply from reaching this
        // activity's views after destroy.
        if (shareCall != null) {
            shareCall.cancel();
        }
        super.onDestroy();
    }
}
