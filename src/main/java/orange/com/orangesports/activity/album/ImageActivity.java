/*
 * Shows one image full screen from a URL passed by start under EXTRA_URL_KEY, and finishes at once
 * when no URL is present. The image is passed through ScreenUtils2.toImageUri into an
 * ImageContainer with no load listener, and tapping it closes the activity.
 */
package orange.com.orangesports.activity.album;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports_library.utils.ScreenUtils2;
import orange.com.orangesports_library.utils.view.preview.ImageContainer;

public class ImageActivity extends BaseActivity {

    /**
     * The same key is used to write the extra in start and to read it in initViews.
     */
    public static String EXTRA_URL_KEY = "EXTRA_URL";
    private String imageUrl;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra(EXTRA_URL_KEY, url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initViews() {
        imageUrl = getIntent().getStringExtra(EXTRA_URL_KEY);
        if (imageUrl == null) {
            finish();
        } else {
            setToolbarVisible(true);
            ImageContainer imageContainer = new ImageContainer(this, ScreenUtils2.toImageUri(imageUrl), null);
            RelativeLayout container = (RelativeLayout) findViewById(R.id.image_container);
            container.addView(imageContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));

            imageContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void initData() {
    }
}
