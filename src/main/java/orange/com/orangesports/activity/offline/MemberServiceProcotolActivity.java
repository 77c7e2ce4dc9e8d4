/*
 * Shows a fixed service protocol picture from the app's assets in a scroll view. A button appears
 * after scrolling down and jumps back to the top. initViews decodes the asset into protocolBitmap
 * and displays it, initData installs the scroll listener, and onDestroy recycles the bitmap.
 */
package orange.com.orangesports.activity.offline;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import java.io.IOException;
import java.io.InputStream;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports_library.utils.imageview.ResizableImageView;

/**
 * 功能:  私教协议...
 */
public class MemberServiceProcotolActivity extends BaseActivity {

    @Bind(R.id.content)
    ResizableImageView mContent;
    @Bind(R.id.image)
    ImageView mTop;
    @Bind(R.id.scrollview)
    NestedScrollView mScrollView;

    /**
     * Held so that onDestroy can recycle it. It is null if opening or decoding the asset failed.
     */
    private Bitmap protocolBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_serviceprocotol;
    }

    @Override
    protected void initViews() {
        setTitle("私教协议");
        protocolBitmap = loadAssetBitmap("service_procotol.jpg");
        mContent.setImageBitmap(protocolBitmap);
    }

    @Override
    protected void initData() {

        mScrollView.setOnScrollChangeListener(new android.support.v4.widget.NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(android.support.v4.widget.NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The button is visible once scrolled past 1200 px: scrollY 1300 shows it, while
                // 1200 or less hides it.
                if (scrollY > 1200) {
                    mTop.setVisibility(View.VISIBLE);
                } else {
                    mTop.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Returns null when the asset cannot be opened (the IOException is printed) or when
     * BitmapFactory cannot decode it.
     */
    private Bitmap loadAssetBitmap(String filename) {
        AssetManager am = getResources().getAssets();
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = am.open(filename);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        if (protocolBitmap != null) {
            // Frees the decoded pixels immediately rather than waiting for garbage collection.
            protocolBitmap.recycle();
        }
        super.onDestroy();
    }

    @OnClick(R.id.image)
    public void onClick() {
        // Jumps to the top without animation. The scroll listener then sees 0, which is at most
        // 1200, and hides the button.
        mScrollView.setScrollY(0);
    }
}
