/*
 * Photo preview where the action button deletes the shown image and the back button confirms. Both
 * paths go through finishWithResultData, which returns the remaining URLs under
 * "common.def.unique.key". The result code becomes RESULT_OK once any image is deleted; otherwise
 * it stays RESULT_CANCELED.
 */
package orange.com.orangesports.activity.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import orange.com.orangesports.R;
import orange.com.orangesports_library.utils.ScreenUtils2;

public class DeletablePhotoSwapActivity extends BasePhotoSwapActivity {

    /**
     * Becomes RESULT_OK on the first deletion and is never reset, so the caller can tell whether
     * the list changed.
     */
    private int resultCode = RESULT_CANCELED;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initActionButton(Button btnAction) {
        btnAction.setBackgroundResource(R.drawable.bt_delete);
        btnAction.setVisibility(View.VISIBLE);
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resultCode = RESULT_OK;

                // Deleting the last remaining image closes the preview
                if (previewList.size() == 1) {
                    previewList.remove(position);
                    finishWithResultData();
                } else {
                    previewList.remove(position);
                    // Rebuilding the pager picks up the removal, and initPager moves position back
                    // by one if the removed image was the last one.
                    initPager();
                }
            }
        });
    }

    @Override
    public void initBackButton(Button btnBack) {
        btnBack.setBackgroundResource(R.drawable.bt_sure);
        btnBack.setVisibility(View.VISIBLE);

        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishWithResultData();
            }
        });
    }

    @Override
    public String resolveImagePath(String url) {
        // Local file paths and remote addresses are converted differently. The same choice also
        // lets loadListener match pages back to their models.
        if (ScreenUtils2.isLocalPath(url))
            return ScreenUtils2.toLocalUri(url);
        return ScreenUtils2.toImageUri(url);
    }

    private void finishWithResultData() {
        Intent data = new Intent();
        data.putExtra("common.def.unique.key", toUrls(previewList));

        setResult(resultCode, data);
        finish();
    }
}
