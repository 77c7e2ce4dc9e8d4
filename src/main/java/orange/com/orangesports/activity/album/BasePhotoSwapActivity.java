/*
 * Full-screen swipeable photo viewer on a ViewPager, where subclasses set up the action and back
 * buttons and decide how a model's data URL becomes a loadable path. start or startForResult puts
 * the list under "extra_images" and the first index under "default_position". onCreate reads both,
 * wires the buttons, then calls initPager to clamp the index, build the adapter and show the
 * counter. Each page is an ImageContainer that reports its load result to one shared listener,
 * which marks the matching PreviewModel loaded. loadCurrentImage later fetches a loaded image
 * again with Picasso into this activity as Target, and onBitmapLoaded saves it.
 */
package orange.com.orangesports.activity.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseMobileActivity;
import orange.com.orangesports_library.model.PreviewModel;
import orange.com.orangesports_library.utils.BitmapSaver;
import orange.com.orangesports_library.utils.ScreenUtils2;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.view.preview.ImageContainer;

public abstract class BasePhotoSwapActivity extends BaseMobileActivity implements Target {

    /**
     * Replaced in onCreate by the list from the intent. The same list object is handed to each new
     * adapter, so a subclass that removes an entry must call initPager again for the pager to
     * match.
     */
    public ArrayList<PreviewModel> previewList = new ArrayList<>();

    /**
     * One listener serves every page. It marks only the first model whose resolved URL matches, so
     * with duplicate URLs the later copies keep their old loaded flag.
     */
    private ImageContainer.OnImageLoadListener loadListener = new ImageContainer.OnImageLoadListener() {
        @Override
        public void onImageLoaded(String url, boolean succ) {
            for (PreviewModel model : previewList) {
                // The reported URL is the resolved path, so it is matched against each model's
                // data URL resolved the same way.
                if (url != null && url.equals(resolveImagePath(model.getDataUrl()))) {
                    model.setDataLoaded(succ);
                    // Subclass hook that runs after the loaded flag has been updated, so the hook
                    // sees the new state.
                    onPreviewLoaded(model);
                    break;
                }
            }
        }
    };
    private BitmapSaver bitmapSaver;

    protected ViewPager pager;
    private PhotoPagerAdapter adapter;

    private View actionContainer;
    private TextView countText;

    /**
     * Zero-based index of the shown page. It starts from "default_position" (0 if absent),
     * pageListener keeps it up to date, and loadCurrentImage and subclasses read it.
     */
    protected int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fade on opening matches the fade that finish applies on closing.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        setContentView(R.layout.activity_preview_photo);

        bitmapSaver = new BitmapSaver();

        // Both extras are read before the buttons and pager are set up, because initPager and the
        // subclass button handlers use previewList and position.
        previewList = getIntent().getParcelableArrayListExtra("extra_images");
        position = getIntent().getIntExtra("default_position", 0);

        initActionButton((Button) findViewById(R.id.photo_btn_action));
        initBackButton((Button) findViewById(R.id.photo_btn_back));

        actionContainer = findViewById(R.id.action_container);
        countText = (TextView) findViewById(R.id.photo_text);

        pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setOnPageChangeListener(pageListener);
        initPager();
    }

    public abstract void initActionButton(Button btnAction);

    public abstract void initBackButton(Button btnBack);

    /**
     * Used both to build each page and, in loadListener, to match a reported URL back to its
     * model. It must therefore give the same string for the same input.
     */
    public abstract String resolveImagePath(String url);

    protected void onPreviewLoaded(PreviewModel model) {
    }

    /**
     * Shows a one-based count; for example, position 2 in a list of 5 formats preview_count with 3
     * and 5.
     */
    protected void showCount(int position) {
        String text = getString(R.string.preview_count, (position + 1), previewList.size());
        countText.setText(text);
    }

    protected void initPager() {
        // Pulls an out-of-range index back to the last item. For example, after the item at index
        // 3 of 4 is removed, the list has 3 items and position becomes 2.
        if (position >= previewList.size())
            position = previewList.size() - 1;

        // A new adapter on each call makes the pager rebuild all pages from the current list,
        // which is how removals become visible.
        adapter = new PhotoPagerAdapter(previewList, this);

        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
        refreshCount();
    }

    /**
     * Each page object is the ImageContainer view itself, which is why isViewFromObject compares
     * by identity and destroyItem casts the object back to a View.
     */
    class PhotoPagerAdapter extends PagerAdapter {
        private ArrayList<PreviewModel> previews;

        private BasePhotoSwapActivity activity;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        public PhotoPagerAdapter(ArrayList<PreviewModel> previews, BasePhotoSwapActivity activity) {
            this.previews = previews;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return previews.size();
        }

        /**
         * Builds a new full-size ImageContainer for the model at this index, using the
         * subclass-resolved path, and attaches it to the pager before returning it as the page
         * key.
         */
        public View createPage(ViewGroup container, int position) {
            PreviewModel model = previews.get(position);
            String path = model.getDataUrl();

            ImageContainer imageContainer = new ImageContainer(container.getContext(), activity.resolveImagePath(path),
                    loadListener);

            container.addView(imageContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A tap toggles between two states: with the action bar shown, it hides the
                    // bar and goes full screen; with the bar hidden, it leaves full screen and
                    // shows the bar again.
                    if (actionContainer.getVisibility() == View.VISIBLE) {
                        setFullScreen(true);
                        actionContainer.setVisibility(View.GONE);
                    } else {
                        setFullScreen(false);
                        actionContainer.setVisibility(View.VISIBLE);
                    }
                }
            });

            return imageContainer;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that createPage added for this page.
            if (object != null)
                container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private void refreshCount() {
        showCount(position);
    }

    /**
     * Only page selection matters here: it records the new index and refreshes the counter. Scroll
     * callbacks are ignored.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int page) {
            position = page;
            refreshCount();
        }

        @Override
        public void onPageScrolled(int page, float pageOffset, int pageOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Packs the images and start index under the keys onCreate reads. An index past the end is
     * clamped later by initPager.
     */
    public static <T extends BasePhotoSwapActivity> void start(Context context, Class<T> cls, ArrayList<PreviewModel> images,
                                                               int defaultPosition) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("extra_images", images);
        intent.putExtra("default_position", defaultPosition);

        context.startActivity(intent);
    }

    public static <T extends BasePhotoSwapActivity> void startForResult(Activity activity, Class<T> cls,
                                                                        ArrayList<PreviewModel> images, int defaultPosition, int requestCode) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("extra_images", images);
        intent.putExtra("default_position", defaultPosition);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Always returns a new list, which is empty when StringUtils.isEmpty reports the input as
     * empty. Each URL becomes its own PreviewModel.
     */
    public static ArrayList<PreviewModel> toPreviewModels(ArrayList<String> urls) {
        ArrayList<PreviewModel> previewModels = new ArrayList<>();
        if (!StringUtils.isEmpty(urls)) {
            for (String url : urls) {
                previewModels.add(new PreviewModel(url));
            }
        }
        return previewModels;
    }

    /**
     * The reverse of toPreviewModels: it collects each model's data URL in list order and never
     * returns null.
     */
    public static ArrayList<String> toUrls(ArrayList<PreviewModel> previewModels) {
        ArrayList<String> urls = new ArrayList<>();
        if (!StringUtils.isEmpty(previewModels)) {
            for (PreviewModel model : previewModels) {
                urls.add(model.getDataUrl());
            }
        }
        return urls;
    }

    /**
     * Works only on an image whose page has reported a successful load; otherwise it shows a toast
     * and stops. The data URL goes through ScreenUtils2.toLocalUri, and Picasso delivers the
     * bitmap to onBitmapLoaded.
     */
    protected void loadCurrentImage() {
        if (!previewList.get(position).isDataLoaded()) {
            Toast.makeText(this, R.string.toast_image_not_loaded, Toast.LENGTH_LONG).show();
            return;
        }

        PreviewModel model = previewList.get(position);
        if (model.isDataLoaded()) {
            String url = model.getDataUrl();
            String filePath = ScreenUtils2.toLocalUri(url);
            Picasso.with(this).load(filePath).into(this);
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Saves the fetched bitmap with BitmapSaver, passing the application context rather than
        // the activity.
        if (bitmap != null) {
            bitmapSaver.save(bitmap, getApplicationContext());
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    /**
     * The fade is applied after super.finish so it replaces the default closing animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
