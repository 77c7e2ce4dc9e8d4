/*
 * Shows a paged points ranking in a pull-to-refresh list. initData starts the first load, and
 * header and footer pulls both go through loadRank. loadRank picks offset 0 or the number of rows
 * already held. Its callback ends both refresh indicators and hands the page to the adapter, whose
 * refresh flag decides between replace and append. Only the latest request is kept, and onDestroy
 * cancels it so that its failure path, guarded by isCanceled, leaves the closed screen's views
 * alone.
 */
package orange.com.orangesports.activity.circle;

import android.widget.ImageView;
import android.widget.ListView;

import com.android.helper.LoadingListener;
import com.android.helper.ViewUtils;
import com.android.helper.api.ApiClient2;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.model.RankListModel;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The points rank (member/integration/rank), 10 rows a page: pull down reloads, pull up appends.
 */
public class ScoreListActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {

    private PullToRefreshView refreshView;
    private CommonAdapter2<RankListModel.DataBean> adapter;
    /**
     * Latest rank request, kept so onDestroy can cancel it; each new load overwrites it.
     */
    private Call<RankListModel> call;

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_list;
    }

    @Override
    protected void initViews() {
        setTitle("积分排行");
        refreshView = (PullToRefreshView) findViewById(R.id.mine_pull_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        // Rows start with no data; convert fills one row from one DataBean: rank, avatar, nick
        // name and points with the 分 suffix.
        adapter = new CommonAdapter2<RankListModel.DataBean>(this, R.layout.adapter_rank_item, null) {
            @Override
            public void convert(ViewHolder2 holder, RankListModel.DataBean item) {
                holder.setText(R.id.rank_number, "" + item.getRank());
                ImageLoader2.displayImage(item.getAvatar(), (ImageView) holder.getView(R.id.rank_avatar));
                holder.setText(R.id.rank_name, item.getNick_name());
                holder.setText(R.id.rank_score, item.getIntegration() + "分");
            }
        };
        // The adapter supplies the empty flag, and this listener only shows or hides the empty
        // view to match it.
        adapter.setLoadingListener(new LoadingListener() {
            @Override
            public void showEmpty(boolean empty) {
                ViewUtils.setVisible(findViewById(R.id.mine_empty), empty);
            }
        });
        ((ListView) findViewById(R.id.mine_list)).setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // showLoading here is paired with hideLoading in either callback.
        showLoading();
        loadRank(true);
    }

    private void loadRank(final boolean refresh) {
        // Example: with 20 rows held, a pull-up asks for offset 20 and count 10, so rows 21 to 30.
        // A refresh always asks from offset 0.
        int offset = refresh ? 0 : adapter.getCount();
        call = ApiClient2.getApiService().getScoreList(UserManager.getInstance().getToken(), offset, 10);
        call.enqueue(new Callback<RankListModel>() {
            @Override
            public void onResponse(Call<RankListModel> call, Response<RankListModel> response) {
                hideLoading();
                // Both indicators are ended because the same callback serves header and footer
                // pulls.
                refreshView.onHeaderRefreshComplete();
                refreshView.onFooterRefreshComplete();
                if (response.isSuccess() && response.body() != null) {
                    // refresh true replaces the rows; false appends the page to those already
                    // held.
                    adapter.setData(response.body().getData(), refresh);
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<RankListModel> call, Throwable t) {
                // A call cancelled in onDestroy still reports here, and this check keeps it from
                // touching the closed screen.
                if (!call.isCanceled()) {
                    hideLoading();
                    refreshView.onHeaderRefreshComplete();
                    refreshView.onFooterRefreshComplete();
                    showError();
                }
            }
        });
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadRank(true);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadRank(false);
    }

    @Override
    protected void onDestroy() {
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }
}
