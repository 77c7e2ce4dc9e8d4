/*
 * Lists the current user's score records in a grid that refreshes when pulled down and loads more
 * when scrolled to the bottom. initViews wires the pull view, the footer and the adapter, and
 * initData starts the first fetch. Every fetch goes through loadScoreDetail and ends in
 * showScoreData, where isRefresh decides whether to stop the pull spinner or hide the footer.
 * pageOffset is shared between the paths: a pull resets it to zero, and load-more sets it to the
 * adapter's row count. Menu item 1 opens a dialog that can lead on to SumsRuleActivity.
 */
package orange.com.orangesports.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.helper.LoadingListener;
import com.android.helper.ViewUtils;
import com.android.helper.api.ApiClient2;
import com.longya.alertdialoglibrary.SweetAlertDialog;

import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.model.ScoreDetailModel;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.pulltoRefresh.HeaderFooterGridView;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScoreDetailMessageActivity extends BaseActivity implements HeaderFooterGridView.OnLoadMoreListener,PullToRefreshView.OnHeaderRefreshListener {
    /**
     * The activity itself, used as the context for inflating views and building intents.
     */
    private Context context = this;
    /**
     * Footer spinner added to the grid. Its visibility also guards onLoadMore: INVISIBLE means no
     * load-more is in flight.
     */
    private View footerView;
    @Bind(R.id.single_row_grid)
    HeaderFooterGridView mHeaderGridView;
    @Bind(R.id.main_pull_refresh_view)
    PullToRefreshView mainPullRefreshView;
    @Bind(R.id.empty_text)
    TextView emptyText;
    @Bind(R.id.empty_container)
    LinearLayout emptyContainer;
    /**
     * Offset of the first record requested, sent as a string with a fixed page size of "10". For
     * example, with 20 rows shown the next load-more asks for offset "20".
     */
    private int pageOffset = 0;
    private CommonAdapter2<ScoreDetailModel.DataBean> adapter;

    /**
     * The adapter is given this listener in initAdapter. Each call shows exactly one of the empty
     * container and the pull view, never both.
     */
    private LoadingListener emptyStateListener =  new LoadingListener() {
        @Override
        public void showEmpty(boolean isEmpty) {
            ViewUtils.setVisible(emptyContainer, isEmpty);
            ViewUtils.setVisible(mainPullRefreshView, !isEmpty);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_header_footer_gridview_layout;
    }

    @Override
    protected void initViews() {
        setTitle("积分详情");
        emptyText.setText("暂无更多信息");
        mainPullRefreshView.setOnHeaderRefreshListener(this);
        // Pull-up loading on the pull view is turned off. Further pages come only from the grid's
        // bottom listener.
        mainPullRefreshView.setEnablePullLoadMoreDataStatus(false);
        // Inflated without a parent and kept INVISIBLE until a load-more starts, so the onLoadMore
        // guard is open at first.
        footerView = LayoutInflater.from(context).inflate(R.layout.loading_more_layout, null);
        footerView.setVisibility(View.INVISIBLE);
        mHeaderGridView.addFooterView(footerView);
        mHeaderGridView.setEnableBottomLoadMore(true);
        mHeaderGridView.setLoadMoreListener(this);
        initAdapter();
    }


    private View dialogView;
    /**
     * Builds a new dialog on every call. The more button opens SumsRuleActivity and dismisses the
     * dialog; the ok button only dismisses it.
     */
    private void showScoreDialog(){
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_score_show_view, null);
        final SweetAlertDialog dialog = new SweetAlertDialog(context, 5).showOkButton(true).setCustomView(dialogView);

        TextView moreButton = (TextView) dialogView.findViewById(R.id.more_btn);
        TextView okButton = (TextView) dialogView.findViewById(R.id.mOkBtn);

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,SumsRuleActivity.class));
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void initData() {
        // The loading cover is removed by hideLoading in both callbacks of loadScoreDetail.
        showLoading();
        loadScoreDetail(true);
    }

    private void initAdapter() {
        // Starts with no data. Rows arrive only through setData in showScoreData.
        adapter = new CommonAdapter2<ScoreDetailModel.DataBean>(context, R.layout.adapter_score_list_item,null) {
            @Override
            public void convert(ViewHolder2 holder, ScoreDetailModel.DataBean item) {
                holder.setText(R.id.score_type, item.getType());
                holder.setText(R.id.score_state,"状态:" + item.getIntegration());
                holder.setText(R.id.score_time, item.getAdd_time());
            }
        };
        mHeaderGridView.setAdapter(adapter);
        adapter.setLoadingListener(emptyStateListener);
    }

    private void loadScoreDetail(final boolean isRefresh) {
        // Sends the user's token, the current pageOffset and the page size. The callback keeps
        // isRefresh so the result is handled the same way the request was started.
        Call<ScoreDetailModel> call = ApiClient2.getApiService().getScoreListDetail(UserManager.getInstance().getToken(), pageOffset + "", "10");
        call.enqueue(new Callback<ScoreDetailModel>() {
            @Override
            public void onResponse(Call<ScoreDetailModel> call, Response<ScoreDetailModel> response) {
                hideLoading();
                // An error status has no body, so it ends like a failure, with the empty state.
                showScoreData(response.isSuccess() && response.body() != null ? response.body().getData() : null, isRefresh);
            }

            @Override
            public void onFailure(Call<ScoreDetailModel> call, Throwable t) {
                hideLoading();
                showEmpty();
                showScoreData(null,isRefresh);
            }
        });
    }
    /**
     * Launches this screen from any context.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,ScoreDetailMessageActivity.class));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This method runs again before the menu is shown, so clearing first keeps the submenu
        // from being added twice.
        menu.clear();
        //添加更多
        SubMenu subMenu = menu.addSubMenu(R.string.score_more);
        // Item id 1 is the value that onOptionsItemSelected checks to open the score dialog.
        subMenu.add(0, 1, 0, getString(R.string.score_more));
        MenuItem item = subMenu.getItem();
        item.setIcon(R.mipmap.icon_more_menu);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == 1)showScoreDialog();
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Starts again from the first record and turns bottom loading back on, since an empty page
        // may have turned it off.
        pageOffset = 0;
        mHeaderGridView.setEnableBottomLoadMore(true);
        loadScoreDetail(true);
    }

    @Override
    public void onLoadMore() {
        // Skips the request while a load-more is already running (footer visible) or when the grid
        // has no rows to page past.
        if (footerView.getVisibility() == View.INVISIBLE && adapter.getCount() > 0) {
            footerView.setVisibility(View.VISIBLE);
            // The offset is read when the delayed task runs, 150 ms later, so it matches the row
            // count at that moment.
            mHeaderGridView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageOffset = adapter.getCount();
                    loadScoreDetail(false);
                }
            }, 150);

        }
    }

    private void showScoreData(List<ScoreDetailModel.DataBean> data, boolean isRefresh) {
        // A refresh ends the pull spinner. A load-more hides the footer instead, which opens the
        // onLoadMore guard again.
        if (isRefresh) {
            mainPullRefreshView.onHeaderRefreshComplete();
        } else {
            footerView.setVisibility(View.INVISIBLE);
        }
        // Null comes from a failed call or an error response and switches to the empty state.
        if (data == null) {
            showEmpty();
        } else {
            // An empty page turns off bottom loading until the next pull refresh turns it back on.
            if (data.size() == 0) {
                mHeaderGridView.setEnableBottomLoadMore(false);
            }
            adapter.setData(data, isRefresh);
        }
    }
}
