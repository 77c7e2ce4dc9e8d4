/*
 * Manages the member's recorded asanas in a grid that pages 20 at a time and opens with an "add"
 * tile. Adding takes three steps: the catalog's names are listed in a dialog, the choice is kept
 * in selectedAsanaName, and a photo picker's result triggers the upload. Deleting goes by the
 * tapped tile's position. Both changes share changeCallback, which on success sets RESULT_OK and
 * reloads from the first page.
 */
package orange.com.orangesports.activity.ygway;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.android.helper.api.ApiClient;
import com.android.helper.api.ApiClient2;
import com.android.helper.api.subscriber.ProgressSubscriber;
import com.android.helper.api.subscriber.SubscriberListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import orange.com.orangesports.R;
import orange.com.orangesports.activity.album.PhotoGroupActivity;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports_library.model.ActionAllAsanasDateModel;
import orange.com.orangesports_library.model.AllAsanasListBean;
import orange.com.orangesports_library.model.AppointmentResult;
import orange.com.orangesports_library.model.AsanaTagModel;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.UserManager;
import orange.com.orangesports_library.utils.pulltoRefresh.HeaderFooterGridView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's asanas: an "add" tile, then each recorded asana with a delete button. Adding picks
 * an asana from the catalog and a photo of it. Any change makes the result RESULT_OK.
 */
public class AllYogaAsanasActivity extends BaseActivity implements HeaderFooterGridView.OnLoadMoreListener {

    private static final int REQUEST_PICK_PHOTO = 1;
    private static final int PAGE_SIZE = 20;

    private HeaderFooterGridView gridView;
    private AsanaPicAdapter adapter;
    /**
     * The loaded asanas in server order. Every grid tile after the first maps to one entry here,
     * so tile indexes depend on this list.
     */
    private List<AllAsanasListBean> asanas = new ArrayList<>();
    /**
     * Set when a name is picked in the dialog and read later when the photo comes back, after the
     * picker activity returns.
     */
    private String selectedAsanaName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_yoga_asanas;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.all_asanas_title);
        gridView = (HeaderFooterGridView) findViewById(R.id.asanas_grid);
        adapter = new AsanaPicAdapter(this, new AsanaPicAdapter.OnPicActionListener() {
            @Override
            public void onPicClick(int position, ActionAllAsanasDateModel model, List<ActionAllAsanasDateModel> datas) {
                if (model.getActionType() == ActionAllAsanasDateModel.Type.ACTION_ADD) {
                    chooseAsana();
                }
            }

            @Override
            public void onPicDelete(int position, ActionAllAsanasDateModel model, List<ActionAllAsanasDateModel> datas) {
                // Tile 0 is the add tile, so tile n shows asanas[n - 1].
                deleteAsana(asanas.get(position - 1).getAsana_id());
            }
        });
        gridView.setAdapter(adapter);
        // Scrolling to the bottom calls onLoadMore, which fetches the next page.
        gridView.setLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        loadAsanas(true);
    }

    @Override
    public void onLoadMore() {
        loadAsanas(false);
    }

    private void loadAsanas(final boolean refresh) {
        // The next page starts after the rows already held; with 40 loaded, the offset is "40".
        String offset = String.valueOf(refresh ? 0 : asanas.size());
        ApiClient.getInstance().fetchAllAsanas(new ProgressSubscriber<List<AllAsanasListBean>>(
                new SubscriberListener<List<AllAsanasListBean>>() {
                    @Override
                    public void onSuccess(List<AllAsanasListBean> list) {
                        showAsanas(list, refresh);
                    }

                    @Override
                    public void onError(String message) {
                        showError(message);
                    }
                }, this, true), UserManager.getInstance().getToken(), offset, String.valueOf(PAGE_SIZE));
    }

    /**
     * Rebuilds every tile from the full asanas list, not just the new page, so positions stay
     * consistent after appends.
     */
    private void showAsanas(List<AllAsanasListBean> list, boolean refresh) {
        if (refresh) {
            asanas.clear();
        }
        asanas.addAll(list);
        // Load-more stays on only while pages come back full: 20 rows keeps it on, 7 rows turns it
        // off.
        gridView.setEnableBottomLoadMore(list.size() == PAGE_SIZE);

        List<ActionAllAsanasDateModel> tiles = new ArrayList<>();
        // The add tile is always placed first, which is why onPicDelete subtracts one from the
        // position.
        tiles.add(new ActionAllAsanasDateModel(ActionAllAsanasDateModel.Type.ACTION_ADD, getString(R.string.add_asana),
                null, null, false));
        for (AllAsanasListBean bean : asanas) {
            tiles.add(new ActionAllAsanasDateModel(ActionAllAsanasDateModel.Type.DATA, bean.getAsana_name(),
                    bean.getAsana_image(), bean.getAdd_time(), true));
        }
        adapter.setData(tiles);
    }

    /**
     * Lists the catalog's asanas; the chosen one is recorded with a photo picked next.
     */
    private void chooseAsana() {
        showLoading();
        ApiClient2.getApiService().getTagAsanasList().enqueue(new Callback<AsanaTagModel>() {
            @Override
            public void onResponse(Call<AsanaTagModel> call, Response<AsanaTagModel> response) {
                hideLoading();
                // Only the body and its status are checked; status 0 counts as success.
                if (response.body() == null || response.body().getStatus() != 0) {
                    showError();
                    return;
                }
                final List<String> names = new ArrayList<>();
                for (AsanaTagModel.DataBean tag : response.body().getData()) {
                    for (AsanaTagModel.DataBean.AsanaBean asana : tag.getAsana()) {
                        names.add(asana.getAsana_name());
                    }
                }
                new AlertDialog.Builder(AllYogaAsanasActivity.this)
                        .setTitle(R.string.choose_asana)
                        .setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which indexes the names array built above, so it maps straight
                                // back to the chosen name.
                                selectedAsanaName = names.get(which);
                                startActivityForResult(PhotoGroupActivity.createIntent(AllYogaAsanasActivity.this,
                                        new ArrayList<String>(), 1), REQUEST_PICK_PHOTO);
                            }
                        })
                        .show();
            }

            @Override
            public void onFailure(Call<AsanaTagModel> call, Throwable t) {
                hideLoading();
                showError();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, does nothing, and selectedAsanaName keeps its
        // last value.
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("common.def.unique.key");
            // Only the first returned path is uploaded.
            if (!StringUtils.isEmpty(paths)) {
                addAsana(paths.get(0));
            }
        }
    }

    /**
     * Uploads the picked file as a JPEG body, sent with the token and the asana name chosen in the
     * dialog.
     */
    private void addAsana(String imagePath) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        params.put("asana_name", selectedAsanaName);
        RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), new File(imagePath));
        showLoading();
        ApiClient2.getApiService().postAddAsana(params, image).enqueue(changeCallback);
    }

    private void deleteAsana(String asanaId) {
        showLoading();
        ApiClient2.getApiService().postDeleteAsanas(UserManager.getInstance().getToken(), asanaId).enqueue(changeCallback);
    }

    /**
     * A field so add and delete share one handler. It runs on whichever of the two calls returns.
     */
    private Callback<AppointmentResult> changeCallback = new Callback<AppointmentResult>() {
        @Override
        public void onResponse(Call<AppointmentResult> call, Response<AppointmentResult> response) {
            hideLoading();
            if (response.body() != null && response.body().getStatus() == 0) {
                setResult(RESULT_OK);
                // A successful change reloads from offset 0, so the grid and its tile indexes are
                // rebuilt from the server's data.
                loadAsanas(true);
            } else {
                // Prefers the server's own message; with no body, a generic request error is
                // shown.
                showError(response.body() != null ? response.body().getInfo() : getString(R.string.request_error));
            }
        }

        @Override
        public void onFailure(Call<AppointmentResult> call, Throwable t) {
            hideLoading();
            showError();
        }
    };
}
