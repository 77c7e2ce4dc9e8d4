/*
 * Grid for picking images from one album. It receives the album's image paths, the paths already
 * selected, a title and an optional maximum through intent extras. ImageListAdapter reports each
 * change in the selected count, and that count drives the enabled state and label of the complete
 * button. Complete returns RESULT_OK and back returns RESULT_CANCELED, both with the adapter's
 * selected paths under "common.def.unique.key", so the caller keeps the selection even on cancel.
 */
package orange.com.orangesports.activity.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import java.util.ArrayList;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.album.picker.ImageListAdapter;
import orange.com.orangesports.activity.base.BaseMobileActivity;

public class ImageBrowseActivity extends BaseMobileActivity implements AdapterView.OnItemClickListener {

    private GridView gridView = null;
    private Button completeButton;

    private ArrayList<String> imageList = new ArrayList<String>();
    private ArrayList<String> selectedList = new ArrayList<>();

    private ImageListAdapter adapter = null;

    /**
     * Integer.MIN_VALUE stands for "no maximum given". It is passed to the adapter as is, and it
     * switches the button label to the format without a maximum.
     */
    private int maxImages = Integer.MIN_VALUE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_list);

        String title = getIntent().getStringExtra("extra_title");
        if (!TextUtils.isEmpty(title))
            setTitle(title);
        if (getIntent().hasExtra("extra_max_images"))
            maxImages = getIntent().getIntExtra("extra_max_images", Integer.MIN_VALUE);

        initViews();

        // The grid and adapter are set up only when the image list extra is present.
        if (getIntent().hasExtra("extra_images")) {
            imageList = getIntent().getStringArrayListExtra("extra_images");
            selectedList = getIntent().getStringArrayListExtra("extra_selected_images");
            setupGrid(imageList, selectedList);
        }

        // Sets the initial label and state from the preselected paths before the user changes
        // anything.
        updateCompleteButton(selectedList.size());
    }

    private void initViews() {
        gridView = (GridView) findViewById(R.id.images_gv);
        completeButton = (Button) findViewById(R.id.button_complete);
        completeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finishWithResult(Activity.RESULT_OK);
            }
        });

        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(Activity.RESULT_CANCELED);
            }
        });
    }

    private void updateCompleteButton(int selectedCount) {
        // A count of zero or less disables the button and shows 0. For example, with a maximum of
        // 9 and 3 images selected, the label is complete_button_text_with_max formatted with 3 and
        // 9.
        if (selectedCount <= 0) {
            completeButton.setEnabled(false);
            selectedCount = 0;
        } else {
            completeButton.setEnabled(true);
        }

        String text;
        if (maxImages != Integer.MIN_VALUE)
            text = getString(R.string.complete_button_text_with_max, selectedCount, maxImages);
        else
            text = getString(R.string.complete_button_text, selectedCount);
        completeButton.setText(text);
    }

    /**
     * The selected paths go into the result for both outcomes, so the album screen can keep them
     * after a cancel.
     */
    private void finishWithResult(int resultCode) {
        Intent data = new Intent();
        data.putExtra("common.def.unique.key", adapter.getSelectedPaths());

        setResult(resultCode, data);
        finish();
    }

    private void setupGrid(ArrayList<String> images, ArrayList<String> selected) {
        adapter = new ImageListAdapter(this, images, selected,
                new ImageListAdapter.OnSelectionChangedListener() {

                    @Override
                    public void onSelectionChanged(int selectedCount) {
                        updateCompleteButton(selectedCount);
                    }
                }, maxImages);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    /**
     * Grid item clicks do nothing in this activity.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
