/*
 * Two paged lists share one ListView and one pull-to-refresh view. currentTab decides which
 * adapter is attached and whether load goes to loadReplies or loadPraises. Each adapter keeps its
 * own rows, so switching tabs swaps the adapter and reloads that tab from offset 0, while a
 * pull-up appends after the rows that adapter already holds. Both request kinds end in onLoaded,
 * which closes the dialog and both refresh indicators. The latest call of each kind is kept so
 * onDestroy can cancel both.
 */
package orange.com.orangesports.activity.mine;

import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.android.helper.ViewUtils;
import com.android.helper.api.ApiClient2;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.model.UserPraiseList;
import orange.com.orangesports_library.model.UserReplyModelList;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Comments on (member/reply) and praises of (member/praise) the member's posts, one tab each,
 * 10 rows a page: pull down reloads the tab shown, pull up appends to it.
 */
public class UserCommendAndPraiseActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {

    private PullToRefreshView refreshView;
    private ListView listView;
    /**
     * Each tab has its own adapter, so switching back shows the old rows until the reload replaces
     * them.
     */
    private CommonAdapter2<UserReplyModelList.DataBean> replyAdapter;
    private CommonAdapter2<UserPraiseList.DataBean> praiseAdapter;
    // Tab 0 shows the comments, tab 1 the praises.
    private int currentTab = 0;
    /**
     * Latest call of each kind, kept for onDestroy to cancel.
     */
    private Call<UserReplyModelList> replyCall;
    private Call<UserPraiseList> praiseCall;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_commend_praise;
    }

    @Override
    protected void initViews() {
        setTitle("评论和赞");
        refreshView = (PullToRefreshView) findViewById(R.id.mine_pull_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        listView = (ListView) findViewById(R.id.mine_list);

        // Rows start empty. A comment row shows avatar, nick name, text and time.
        replyAdapter = new CommonAdapter2<UserReplyModelList.DataBean>(this, R.layout.adapter_commend_item, null) {
            @Override
            public void convert(ViewHolder2 holder, UserReplyModelList.DataBean item) {
                ImageLoader2.displayImage(item.getAvatar(), holder.getView(R.id.commend_avatar));
                holder.setText(R.id.commend_name, item.getNick_name());
                holder.setText(R.id.commend_content, item.getContent());
                holder.setText(R.id.commend_time, item.getAdd_time());
            }
        };
        // Praises reuse the comment row layout and prefix the content with a fixed phrase.
        praiseAdapter = new CommonAdapter2<UserPraiseList.DataBean>(this, R.layout.adapter_commend_item, null) {
            @Override
            public void convert(ViewHolder2 holder, UserPraiseList.DataBean item) {
                ImageLoader2.displayImage(item.getAvatar(), holder.getView(R.id.commend_avatar));
                holder.setText(R.id.commend_name, item.getNick_name());
                holder.setText(R.id.commend_content, "赞了你的动态：" + item.getContent());
                holder.setText(R.id.commend_time, item.getAdd_time());
            }
        };
        // The comments list is attached first, matching the start value 0 of currentTab.
        listView.setAdapter(replyAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.commend_tab_layout);
        // Tabs are added in the order comments, then praises, so positions 0 and 1 match the
        // values currentTab uses. The listener is added only after both tabs, so the first tab's
        // selection on adding fires no load; initData makes the first one.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.mine_commend));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.mine_praise));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTab = tab.getPosition();
                listView.setAdapter(currentTab == 0 ? replyAdapter : praiseAdapter);
                // The empty text is hidden while the new tab loads, so the previous tab's empty
                // state does not linger.
                ViewUtils.setVisible(findViewById(R.id.mine_empty), false);
                showLoading();
                // Each switch reloads from offset 0 and replaces that tab's rows.
                load(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the tab already shown does nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initData() {
        showLoading();
        load(true);
    }

    private void load(boolean refresh) {
        // Any tab value other than 0 loads praises.
        if (currentTab == 0) {
            loadReplies(refresh);
        } else {
            loadPraises(refresh);
        }
    }

    private void loadReplies(final boolean refresh) {
        // Example: with 10 comments held, a pull-up asks for offset 10 and 10 more. A refresh asks
        // for offset 0.
        int offset = refresh ? 0 : replyAdapter.getCount();
        replyCall = ApiClient2.getApiService().getUserReplyList(UserManager.getInstance().getToken(), offset, 10);
        replyCall.enqueue(new Callback<UserReplyModelList>() {
            @Override
            public void onResponse(Call<UserReplyModelList> call, Response<UserReplyModelList> response) {
                // onLoaded runs first, so the indicators end even when the data step below is
                // skipped.
                onLoaded(response.isSuccess() && response.body() != null);
                if (response.isSuccess() && response.body() != null) {
                    replyAdapter.setData(response.body().getData(), refresh);
                    // Called after setData, so the count already includes the new page.
                    showEmptyText();
                }
            }

            @Override
            public void onFailure(Call<UserReplyModelList> call, Throwable t) {
                // A cancelled call reports here too, and the check keeps it from touching the
                // views.
                if (!call.isCanceled()) {
                    onLoaded(false);
                }
            }
        });
    }

    private void loadPraises(final boolean refresh) {
        int offset = refresh ? 0 : praiseAdapter.getCount();
        // Same paging as the comments, counted on praiseAdapter.
        praiseCall = ApiClient2.getApiService().getUserPriseList(UserManager.getInstance().getToken(), offset, 10);
        praiseCall.enqueue(new Callback<UserPraiseList>() {
            @Override
            public void onResponse(Call<UserPraiseList> call, Response<UserPraiseList> response) {
                onLoaded(response.isSuccess() && response.body() != null);
                if (response.isSuccess() && response.body() != null) {
                    praiseAdapter.setData(response.body().getData(), refresh);
                    showEmptyText();
                }
            }

            @Override
            public void onFailure(Call<UserPraiseList> call, Throwable t) {
                if (!call.isCanceled()) {
                    onLoaded(false);
                }
            }
        });
    }

    private void onLoaded(boolean success) {
        hideLoading();
        // Both indicators are ended because the call may have come from either a header or a
        // footer pull.
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        if (!success) {
            showError();
        }
    }

    // The empty text follows the tab shown, whichever answer arrived.
    private void showEmptyText() {
        ViewUtils.setVisible(findViewById(R.id.mine_empty), listView.getAdapter().getCount() == 0);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        load(true);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        load(false);
    }

    @Override
    protected void onDestroy() {
        if (replyCall != null) {
            replyCall.cancel();
        }
        if (praiseCall != null) {
            praiseCall.cancel();
        }
        super.onDestroy();
    }
}
