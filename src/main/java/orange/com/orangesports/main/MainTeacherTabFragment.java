/*
 * Shows the coaches of the current site in a two-column grid that pages through pull-to-refresh.
 * onViewCreated wires the header and footer listeners, builds the adapter and calls reload(true).
 * reload builds the query map and wraps the result handling in a ProgressSubscriber kept in
 * teacherTask. It then hands both to ApiClient.fetchTeacherList. On success the list is replaced
 * or extended; on error only the pull indicators are stopped. onDestroyView cancels the last
 * subscriber.
 */
package orange.com.orangesports.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.helper.LoadingListener;
import com.android.helper.ViewUtils;
import com.android.helper.api.ApiClient;
import com.android.helper.api.subscriber.ProgressSubscriber;
import com.android.helper.api.subscriber.SubscriberListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.MainActivity;
import orange.com.orangesports.activity.base.BaseFragment;
import orange.com.orangesports.activity.teacher.TeacherInstractionActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.model.MainTeacherModel;
import orange.com.orangesports_library.utils.ImageLoader2;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;

/**
 * The coaches tab: the coaches of MainActivity.siteId in a grid, as AllPrivateInfoActivity shows
 * them, in pages of 10. A tap opens the coach.
 */
public class MainTeacherTabFragment extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {
    private PullToRefreshView refreshView;
    private TextView emptyView;
    private CommonAdapter2<MainTeacherModel> teacherAdapter;
    /**
     * Holds only the latest request's subscriber; onDestroyView cancels this one.
     */
    private ProgressSubscriber<List<MainTeacherModel>> teacherTask;

    public static MainTeacherTabFragment newInstance() {
        return new MainTeacherTabFragment();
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
        // The column count is set here in code because the same grid layout is shared with the
        // shop tab.
        gridView.setNumColumns(2);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        // The adapter starts empty and is filled through setData in reload's success callback.
        teacherAdapter = new CommonAdapter2<MainTeacherModel>(getActivity(), R.layout.adapter_teacher_tab_item_layout, null) {
            @Override
            public void convert(ViewHolder2 holder, MainTeacherModel teacher) {
                ImageLoader2.displayImage(teacher.getAvatar(), (ImageView) holder.getView(R.id.teacherProfile));
                holder.setText(R.id.teacherName, teacher.getNick_name());
                holder.setText(R.id.teacherRatter, teacher.getGrade());
                // is_private "1" shows the private tag; otherwise it keeps its space.
                holder.getView(R.id.teacherClassTag).setVisibility("1".equals(teacher.getIs_private()) ? View.VISIBLE : View.INVISIBLE);
                // Work years, appraisal count and member count are each placed into their own
                // string resource.
                holder.setText(R.id.teacherYear, getString(R.string.teacher_class_work_year, teacher.getWork_life()));
                holder.setText(R.id.teacherCommand, getString(R.string.teacher_class_app_comment, teacher.getAppraise()));
                holder.setText(R.id.teacherClassTag1, getString(R.string.teacher_class_teach, teacher.getMember()));
            }
        };
        // The empty-state text follows the adapter's report of whether it has any coaches.
        teacherAdapter.setLoadingListener(new LoadingListener() {
            @Override
            public void showEmpty(boolean empty) {
                ViewUtils.setVisible(emptyView, empty);
            }
        });
        gridView.setAdapter(teacherAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The coach_id of the tapped item is the only value passed on to the detail
                // screen.
                TeacherInstractionActivity.start(getActivity(), teacherAdapter.getItem(position).getCoach_id());
            }
        });

        // The first load replaces the adapter data, as a header pull does.
        reload(true);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        reload(true);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        reload(false);
    }

    /**
     * refresh reloads the site's coaches from the first page (after a city change, for one);
     * otherwise the next page is appended.
     */
    public void reload(final boolean refresh) {
        // Every query value is sent as a string, so the numbers are concatenated with "".
        Map<String, String> params = new HashMap<>();
        params.put("site_id", MainActivity.siteId + "");
        // A refresh starts at 0; a footer pull starts at the current count. For example, with 20
        // coaches shown the next page begins at 20.
        params.put("offset", (refresh ? 0 : teacherAdapter.getCount()) + "");
        params.put("size", "10");
        // The subscriber is kept in a field so onDestroyView can cancel it.
        teacherTask = new ProgressSubscriber<>(new SubscriberListener<List<MainTeacherModel>>() {
            @Override
            public void onSuccess(List<MainTeacherModel> teachers) {
                // Both indicators are stopped because either pull could have started this request.
                refreshView.onHeaderRefreshComplete();
                refreshView.onFooterRefreshComplete();
                // refresh true replaces the data, and false appends the new page after the
                // existing coaches.
                teacherAdapter.setData(teachers, refresh);
            }

            @Override
            public void onError(String errorMessage) {
                // On error the list is left as it was, and no message is shown from here.
                refreshView.onHeaderRefreshComplete();
                refreshView.onFooterRefreshComplete();
            }
        }, getActivity(), false);
        // The request runs inside ApiClient, and its results come back through teacherTask's
        // listener.
        ApiClient.getInstance().fetchTeacherList(teacherTask, params);
    }

    @Override
    public void onDestroyView() {
        // teacherTask is null if reload never ran.
        if (teacherTask != null) {
            teacherTask.cancel();
        }
        super.onDestroyView();
    }
}
