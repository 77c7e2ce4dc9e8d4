/*
 * Copies views from a layout into the fields of an AdvertPackageActivity and clears them again.
 * bind resolves six views by resource id and casts each to its field's type. unbind sets the same
 * six fields to null, so code in the activity that runs after unbinding must check them, as its
 * network callback does with mWebView.
 */
package orange.com.orangesports.activity.ygway;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import orange.com.orangesports.R;
import orange.com.orangesports_library.utils.imageview.ResizableImageView;
import orange.com.orangesports_library.utils.view.ExpandListView;
import orange.com.orangesports_library.utils.view.webview.ProgressWebView;

public class AdvertPackageActivity$$ViewBinder<T extends AdvertPackageActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup goes through findRequiredView, which fails with the quoted field description
     * when the id is absent from source. castView then checks that the found view has the class
     * the field expects.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.imageAdvert = (ResizableImageView) finder.castView((View) finder.findRequiredView(source,
                        R.id.image_advert, "field 'imageAdvert'"), R.id.image_advert,
                "field 'imageAdvert'");
        target.mPrivateExpandListView = (ExpandListView) finder.castView((View) finder.findRequiredView(source,
                        R.id.mPrivateExpandListView, "field 'mPrivateExpandListView'"),
                R.id.mPrivateExpandListView,
                "field 'mPrivateExpandListView'");
        target.inDate_title = (TextView) finder.castView((View) finder.findRequiredView(source,
                        R.id.inDate_title, "field 'inDate_title'"), R.id.inDate_title,
                "field 'inDate_title'");
        target.mFeatureExpandListView = (ExpandListView) finder.castView((View) finder.findRequiredView(source,
                        R.id.mFeatureExpandListView, "field 'mFeatureExpandListView'"),
                R.id.mFeatureExpandListView,
                "field 'mFeatureExpandListView'");
        target.mScrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source,
                        R.id.mScrollView, "field 'mScrollView'"), R.id.mScrollView,
                "field 'mScrollView'");
        target.mWebView = (ProgressWebView) finder.castView((View) finder.findRequiredView(source,
                        R.id.mWebView, "field 'mWebView'"), R.id.mWebView,
                "field 'mWebView'");

    }

    /**
     * Drops the references taken in bind so the views can be released together with the screen.
     */
    @Override
    public void unbind(T target) {
        target.imageAdvert = null;
        target.mPrivateExpandListView = null;
        target.inDate_title = null;
        target.mFeatureExpandListView = null;
        target.mScrollView = null;
        target.mWebView = null;
    }

}
