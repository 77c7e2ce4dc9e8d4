/*
 * Fills BasePhotoSwapActivity's hooks for a preview that saves. The action button is labelled save
 * and calls loadCurrentImage, and the back button just finishes the screen. Each image address is
 * turned into a URI by ScreenUtils2, in one form for local paths and another for the rest.
 */
package orange.com.orangesports.activity.album;

import android.view.View;
import android.widget.Button;

import orange.com.orangesports.R;
import orange.com.orangesports_library.utils.ScreenUtils2;

/**
 * Preview that saves the shown image to the gallery.
 */
public class SaveLocalPhotoSwapActivity extends BasePhotoSwapActivity {

    @Override
    public void initActionButton(Button btnAction) {
        btnAction.setText(R.string.preview_save);
        btnAction.setVisibility(View.VISIBLE);
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCurrentImage();
            }
        });
    }

    @Override
    public void initBackButton(Button btnBack) {
        btnBack.setText(R.string.preview_back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public String resolveImagePath(String url) {
        // isLocalPath decides the form: local file paths go through toLocalUri, and every other
        // address goes through toImageUri.
        if (ScreenUtils2.isLocalPath(url))
            return ScreenUtils2.toLocalUri(url);
        return ScreenUtils2.toImageUri(url);
    }
}
