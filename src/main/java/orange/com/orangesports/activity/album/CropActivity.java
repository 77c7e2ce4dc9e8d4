/*
 * Crops one image and returns the result through a static field. The image URI comes from the
 * intent data, goes through ScreenUtils2.toImageUri, and Picasso loads it into this activity as
 * Target. Once the bitmap arrives, showCropView places it in a CropImageView with a fixed aspect
 * ratio. "Complete" stores the cropped bitmap in ScreenUtils2.croppedBitmap and returns RESULT_OK.
 * Cancel, a failed load or a bad URI return RESULT_CANCELED, so a caller should read the static
 * field only after RESULT_OK.
 */
package orange.com.orangesports.activity.album;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseMobileActivity;
import orange.com.orangesports_library.utils.ScreenUtils2;

public class CropActivity extends BaseMobileActivity implements Target {

    private RelativeLayout container;
    private CropImageView cropView;

    /**
     * The default ratio is 320:320, a square. It is used unless the "image_width" or
     * "image_height" extras give a positive value.
     */
    private int aspectWidth = 320;
    private int aspectHeight = 320;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        container = (RelativeLayout) findViewById(R.id.container_layout);

        // Any exception, such as intent data without a URI, ends the activity at once with
        // RESULT_CANCELED.
        try {
            Uri imageUri = getIntent().getData();
            String url = ScreenUtils2.toImageUri(imageUri.toString());
            Picasso.with(this).load(url).into(this);
        } catch (Exception e) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCrop();
            }
        });
    }

    /**
     * Runs only after Picasso delivers the bitmap. cropView stays null until then, and saveCrop
     * uses that to tell whether the image is ready.
     */
    private void showCropView(Bitmap bitmap) {
        cropView = new CropImageView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        cropView.setLayoutParams(params);

        container.removeAllViews();
        container.addView(cropView);

        int width;
        int height;

        cropView.setImageBitmap(bitmap);

        cropView.setFixedAspectRatio(true);
        // A missing or non-positive extra keeps the default. For example, image_width 640 with no
        // image_height gives a 640:320 ratio, which is 2:1.
        if ((width = getIntent().getIntExtra("image_width", -1)) > 0) {
            aspectWidth = width;
        }

        if ((height = getIntent().getIntExtra("image_height", -1)) > 0) {
            aspectHeight = height;
        }

        cropView.setAspectRatio(aspectWidth, aspectHeight);
        cropView.setGuidelines(1);
    }

    private void saveCrop() {
        // If the bitmap has not arrived yet there is nothing to crop, so the user only gets a
        // "loading" toast and the activity stays open.
        if (cropView != null) {
            // The cropped bitmap is handed over through a static field instead of the result intent
            ScreenUtils2.croppedBitmap = cropView.getCroppedImage();

            setResult(Activity.RESULT_OK);

            finish();
        } else {
            Toast.makeText(this, R.string.image_loading, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // A failed load leaves nothing to crop, so the activity shows the message and finishes
        // with RESULT_CANCELED.
        Toast.makeText(CropActivity.this, "图片加载失败", Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        showCropView(bitmap);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
