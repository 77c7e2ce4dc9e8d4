/*
 * Builds a request from the user's token and whichever coordinates came in, and fetches the circle
 * list through the shared RestApiService. The result goes to a CommonAdapter2 whose
 * LoadingListener switches between the list and the empty view. The loading spinner covers the
 * request, and every outcome, including a failed call, ends by setting the adapter's data, so the
 * empty view also stands in after errors.
 */
package orange.com.orangesports.activity.circle;

import android.view.View;
import android.widget.ListView;

import com.android.helper.LoadingListener;
import com.android.helper.ViewUtils;
import com.android.helper.api.ApiClient2;

import java.util.HashMap;
import java.util.Map;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.model.CircleSelectModel;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The circles around a point (extras "longitude" and "latitude", boxed Doubles that may be null),
 * each with its member count and distance.
 */
public class CircleMembersActivity extends BaseActivity {
    private View emptyView;
    private ListView listView;
    private CommonAdapter2<CircleSelectModel.DataBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_members;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.shops_members_title);
        listView = (ListView) findViewById(R.id.circle_members_list);
        emptyView = findViewById(R.id.circle_members_empty);
        // Starts with no data; the list is filled only by setData in initData's callback.
        adapter = new CommonAdapter2<CircleSelectModel.DataBean>(this, R.layout.item_circle_members, null) {
            @Override
            public void convert(ViewHolder2 holder, CircleSelectModel.DataBean item) {
                holder.setText(R.id.circle_name, item.getGroup_name());
                // shops_circle_members is a format string that takes the member count as its
                // argument.
                holder.setText(R.id.circle_member_count, getString(R.string.shops_circle_members, item.getMember_count()));
                holder.setText(R.id.circle_distance, StringUtils.formatDistance(item.getLength()));
            }
        };
        adapter.setLoadingListener(new LoadingListener() {
            @Override
            public void showEmpty(boolean empty) {
                // Exactly one of the two views is shown: the empty view when there are no circles,
                // the list otherwise.
                ViewUtils.setVisible(emptyView, empty);
                ViewUtils.setVisible(listView, !empty);
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // getSerializableExtra gives null for a missing extra, so the boxed Double can tell a
        // missing coordinate from 0.0, which getDoubleExtra could not.
        Double longitude = (Double) getIntent().getSerializableExtra("longitude");
        Double latitude = (Double) getIntent().getSerializableExtra("latitude");
        Map<String, String> params = new HashMap<String, String>();
        // The token is sent on every request, with or without coordinates.
        params.put("token", UserManager.getInstance().getToken());
        // A missing coordinate is left out of the request.
        if (longitude != null) {
            // String.valueOf turns the Double into text; for example, 121.5 is sent as "121.5".
            params.put("east_longitude", String.valueOf(longitude));
        }
        if (latitude != null) {
            params.put("north_latitude", String.valueOf(latitude));
        }
        showLoading();
        ApiClient2.getApiService().getCircleListSelect(params).enqueue(new Callback<CircleSelectModel>() {
            @Override
            public void onResponse(Call<CircleSelectModel> call, Response<CircleSelectModel> response) {
                // The spinner is hidden first on both paths, so it goes away whatever the outcome.
                hideLoading();
                // A status outside 2xx or a missing body is passed as null, the same as no data,
                // so the empty view shows.
                adapter.setData(response.isSuccess() && response.body() != null ? response.body().getData() : null, true);
            }

            @Override
            public void onFailure(Call<CircleSelectModel> call, Throwable t) {
                hideLoading();
                showError();
                // After the error toast the data is set to null, so the empty view replaces any
                // rows shown before.
                adapter.setData(null, true);
            }
        });
    }
}
