/*
 * Builds a banner from a ViewPager that fills the frame and a bottom-centred row of dot views,
 * then fills both from the URL list given to setImageResources. The adapter and the cycle task
 * read the shared imageUrls field, so pages and dots follow the latest call, and page changes
 * repaint the dots through selectIndicator. With autoCycle on, a posted task advances one page
 * every three seconds and reposts itself. It is cancelled before each restart in setImageResources
 * and on attach, and cancelled on detach, so a new start replaces any chain already pending.
 */
package orange.com.orangesports_library.utils.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import orange.com.orangesports_library.utils.ImageLoader2;

/**
 * A banner that pages through images loaded from URLs, with a row of dots marking the current
 * one. A tap reports the image's position.
 */
public class ImageCycleView extends FrameLayout {

    public interface OnImageClickListener {
        void onImageClick(int position, View imageView);
    }

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long CYCLE_DELAY = 3000;
    /**
     * ARGB colours: the unselected dot is white at alpha 0x88, about half opacity, and the
     * selected one is opaque white.
     */
    private static final int COLOR_DOT = 0x88FFFFFF;
    private static final int COLOR_DOT_SELECTED = 0xFFFFFFFF;

    private ViewPager pager;
    private LinearLayout indicatorLayout;
    private ArrayList<String> imageUrls = new ArrayList<>();
    private OnImageClickListener imageClickListener;
    private boolean autoCycle;

    private Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            // Ends the chain without reposting when cycling is off or fewer than two images
            // remain; a later setImageResources or attach starts it again.
            if (autoCycle && imageUrls.size() > 1) {
                // Wraps from the last page to the first: with 4 images, page 3 gives (3 + 1) % 4 =
                // 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % imageUrls.size());
                postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // dp converts to pixels, so the dots sit 8 dp above the bottom edge at any screen density.
        params.bottomMargin = dp(8);
        addView(indicatorLayout, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /**
     * Shows the images of urls starting at position; with autoCycle the banner moves on by itself.
     */
    public void setImageResources(ArrayList<String> urls, OnImageClickListener listener, int position, boolean autoCycle) {
        // The list is kept by reference rather than copied, and both the adapter and the cycle
        // task read it.
        imageUrls = urls;
        imageClickListener = listener;
        this.autoCycle = autoCycle;

        indicatorLayout.removeAllViews();
        // One image or none gets no dots, so selectIndicator then finds no children and changes
        // nothing.
        if (urls.size() > 1) {
            for (int i = 0; i < urls.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(6), dp(6));
                dotParams.leftMargin = dp(3);
                dotParams.rightMargin = dp(3);
                indicatorLayout.addView(dot, dotParams);
            }
        }
        // A fresh adapter makes the pager rebuild its pages from the new list.
        pager.setAdapter(new CyclePagerAdapter());
        pager.setCurrentItem(position);
        // Paints the dots for the starting page directly instead of relying on the page-change
        // listener.
        selectIndicator(position);

        // Cancels any turn still pending from an earlier call before deciding whether to start a
        // new one, so two chains never tick at once.
        removeCallbacks(cycleTask);
        if (autoCycle) {
            postDelayed(cycleTask, CYCLE_DELAY);
        }
    }

    /**
     * Repaints every dot and gives the selected colour only to the one at position; a position
     * past the dot count leaves every dot unselected.
     */
    private void selectIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? COLOR_DOT_SELECTED : COLOR_DOT);
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    /**
     * Scales dp to pixels by display density and truncates: 6 dp at density 2.75 gives 16.5,
     * stored as 16 px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts cycling when the view comes back on screen, because detaching cancelled it.
        removeCallbacks(cycleTask);
        if (autoCycle) {
            postDelayed(cycleTask, CYCLE_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the posted task so it does not keep turning pages while the view is off screen.
        removeCallbacks(cycleTask);
        super.onDetachedFromWindow();
    }

    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, because instantiateItem returns the view
            // itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader2.displayImage(imageUrls.get(position), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so it is the one from the latest
                    // setImageResources call; if that is null, taps are ignored.
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(position, v);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view once the pager no longer keeps that page.
            container.removeView((View) object);
        }
    }
}
