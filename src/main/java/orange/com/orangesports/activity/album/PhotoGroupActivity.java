/*
 * Lists image albums as the first step of picking images. The albums load in the background
 * through ImageGroupLoadTask, while LoadingLayout shows the loading, failed or empty state.
 * Tapping an album opens ImageBrowseActivity with request code 2, passing on the current selection
 * and the maximum received through createIntent. An OK result from browsing is forwarded as this
 * activity's own result and the activity finishes, so its caller gets the selected paths under
 * "common.def.unique.key". A cancel brings back the current selection, which is kept for the next
 * album opened.
 */
package orange.com.orangesports.activity.album;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.album.picker.ImageGroupAdapter;
import orange.com.orangesports.activity.album.widget.LoadingLayout;
import orange.com.orangesports.activity.base.BaseMobileActivity;
import orange.com.orangesports_library.model.ImageGroup;
import orange.com.orangesports_library.utils.task.ImageGroupLoadTask;
import orange.com.orangesports_library.utils.task.TaskCallback;
import orange.com.orangesports_library.utils.task.TaskExecutor;

public class PhotoGroupActivity extends BaseMobileActivity implements AdapterView.OnItemClickListener {

    private LoadingLayout loadingLayout = null;
    private GridView gridView = null;
    private ImageGroupAdapter groupAdapter = null;

    /**
     * Integer.MIN_VALUE stands for "no maximum"; it is passed on unchanged to the browse screen.
     */
    private int maxImages = Integer.MIN_VALUE;

    private ArrayList<String> selectedImages = new ArrayList<>();

    private ImageGroupLoadTask loadTask = null;

    /**
     * Builds the launch intent with the keys onCreate reads, so callers do not have to repeat the
     * extra names.
     */
    public static Intent createIntent(Context context, ArrayList<String> selectedImages,
                                      int maxImages) {
        Intent intent = new Intent(context, PhotoGroupActivity.class);
        intent.putExtra("extra_selected_images", selectedImages);
        intent.putExtra("extra_max_images", maxImages);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_group);
        TextView mTitle = (TextView) findViewById(R.id.mTitle);
        mTitle.setText("选择相册");

        ArrayList<String> selected = getIntent().getStringArrayListExtra(
                "extra_selected_images");
        if (selected != null) {
            selectedImages = selected;
        }

        if (getIntent().hasExtra("extra_max_images")) {
            maxImages = getIntent().getIntExtra("extra_max_images",
                    Integer.MIN_VALUE);
        }

        findViewById(R.id.mBackButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViews();
        loadGroups();
    }

    private void initViews() {
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        gridView = (GridView) findViewById(R.id.images_gv);
    }

    private void loadGroups() {
        loadingLayout.showLoading(true);

        // Asks for storage permission with request code 105. The load below starts without waiting
        // for the answer; onRequestPermissionsResult loads again once it is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 105);
        }

        // loadGroups can run again after permission is granted, so a new task starts only when
        // none is running. This keeps two loads from overlapping.
        if (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            loadTask = new ImageGroupLoadTask(this, new TaskCallback() {
                @Override
                public void onResult(boolean success, String message, Object data) {
                    loadingLayout.showLoading(false);
                    // Only a successful result whose data is an ArrayList is shown; any other
                    // outcome shows the failure message.
                    if (success && data != null && data instanceof ArrayList) {
                        showGroups((ArrayList<ImageGroup>) data);
                    } else {
                        loadingLayout.showFailed(getString(R.string.loaded_fail));
                    }
                }
            });
            TaskExecutor.execute(loadTask, new Void[0]);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 105 matches the request in loadGroups. Only the first grant result is checked,
        // since exactly one permission was asked for.
        if (requestCode == 105 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadGroups();
        }
    }

    private void showGroups(ArrayList<ImageGroup> groups) {
        if (groups == null || groups.size() == 0) {
            loadingLayout.showEmpty(getString(R.string.no_images));
        }

        groupAdapter = new ImageGroupAdapter(this, groups);
        gridView.setAdapter(groupAdapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position with no group is ignored.
        ImageGroup group = groupAdapter.getGroup(position);
        if (group != null) {
            ArrayList<String> images = group.getImages();
            Intent intent = new Intent(this, ImageBrowseActivity.class);
            intent.putExtra("extra_title", group.getDirName());
            intent.putStringArrayListExtra("extra_images", images);
            intent.putStringArrayListExtra("extra_selected_images",
                    selectedImages);
            intent.putStringArrayListExtra("extra_selected_images", selectedImages);
            intent.putExtra("extra_max_images", maxImages);

            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored. An OK result is passed straight through to this
        // activity's caller, with the same code and data.
        if (requestCode == 2 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(resultCode, data);
                finish();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancel returns the selection made so far, so the next album opened starts with
                // it.
                selectedImages = data
                        .getStringArrayListExtra("common.def.unique.key");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
