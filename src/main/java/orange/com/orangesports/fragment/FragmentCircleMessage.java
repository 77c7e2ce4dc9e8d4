/*
 * Shows one group's circle messages in a grid inside a pull-to-refresh view. The group id comes
 * from the arguments set by newInstance. Every load goes through loadMessages, whose offset
 * decides whether the page replaces or extends the rows; the offset for the next page is the
 * adapter's current count. The pending request is kept in messageCall so that onDestroyView can
 * cancel it, and the failure callback of a cancelled call returns before touching any view.
 */
package orange.com.orangesports.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.helper.LoadingListener;
import com.android.helper.ViewUtils;
import com.android.helper.api.ApiClient2;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports.activity.base.BaseFragment;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.model.BrocastListModel;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The circle tab: the circle messages of MainActivity.siteId, in the order the server sends
 * them, for one circle (group id 0: all of the site's circles). Pulling down or refresh() reloads
 * the first page; pulling up appends the next one.
 */
public class FragmentCircleMessage extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {
    /**
     * Rows asked for per request, and so also the step between page offsets. For example, after
     * two full pages the adapter holds 20 rows and the next offset is 20.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Read from the arguments in onCreate, which dereferences getArguments. The fragment must
     * therefore be built through newInstance.
     */
    private int groupId;
    private PullToRefreshView refreshView;
    private TextView emptyView;
    private CommonAdapter2<BrocastListModel.DataBean> adapter;
    /**
     * Only the most recent request is kept. A new load overwrites it, so onDestroyView cancels
     * only that one.
     */
    private Call<BrocastListModel> messageCall;

    public static FragmentCircleMessage newInstance(int groupId) {
        FragmentCircleMessage fragment = new FragmentCircleMessage();
        Bundle args = new Bundle();
        args.putInt("group_id", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getArguments().getInt("group_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshView = (PullToRefreshView) view.findViewById(R.id.main_pull_refresh_view);
        GridView gridView = (GridView) view.findViewById(R.id.tab_grid);
        emptyView = (TextView) view.findViewById(R.id.tab_empty);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        // Starts with no rows; the first load fills it.
        adapter = new CommonAdapter2<BrocastListModel.DataBean>(getActivity(), R.layout.adapter_circle_message_item, null) {
            @Override
            public void convert(ViewHolder2 holder, BrocastListModel.DataBean item) {
                ImageLoader2.displayImage(item.getAvatar(), (ImageView) holder.getView(R.id.circle_avatar));
                holder.setText(R.id.circle_nick, item.getNick_name());
                holder.setText(R.id.circle_time, item.getAdd_time());
                holder.setText(R.id.circle_content, item.getContent());
            }
        };
        // The empty label follows the adapter's empty state.
        adapter.setLoadingListener(new LoadingListener() {
            @Override
            public void showEmpty(boolean empty) {
                ViewUtils.setVisible(emptyView, empty);
            }
        });
        gridView.setAdapter(adapter);

        // The first page loads as soon as the views exist.
        loadMessages(0);
    }

    /**
     * Reloads the first page; MainActivity calls it on a double tap on its title bar.
     */
    public void refresh() {
        loadMessages(0);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadMessages(0);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // A short last page also moves the offset only by the rows it held. For example, 10 plus 4
        // rows make the next offset 14.
        loadMessages(adapter.getCount());
    }

    /**
     * Offset 0 replaces the list, any other offset appends the page.
     */
    private void loadMessages(final int offset) {
        // The group id is sent as a string, so group 0 goes as "0".
        messageCall = ApiClient2.getApiService().getBrocastList(UserManager.getInstance().getToken(), MainActivity.siteId,
                groupId + "", offset, PAGE_SIZE);
        messageCall.enqueue(new Callback<BrocastListModel>() {
            @Override
            public void onResponse(Call<BrocastListModel> call, Response<BrocastListModel> response) {
                // Both indicators are ended on every answer, because the callback does not know
                // which pull started the load.
                refreshView.onHeaderRefreshComplete();
                refreshView.onFooterRefreshComplete();
                // Rows change only when the HTTP call succeeds and the body's status is 0. Any
                // other answer leaves the list as it was and shows no message.
                if (response.isSuccess() && response.body() != null && response.body().getStatus() == 0) {
                    adapter.setData(response.body().getData(), offset == 0);
                }
            }

            @Override
            public void onFailure(Call<BrocastListModel> call, Throwable t) {
                // A cancel comes from onDestroyView, after which the views must not be touched.
                if (call.isCanceled()) return;
                refreshView.onHeaderRefreshComplete();
                refreshView.onFooterRefreshComplete();
                ToastUtils.showNetworkError();
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (messageCall != null) {
            messageCall.cancel();
        }
        super.onDestroyView();
    }
}
