/*
 * Binds the one WebView by id onto the manager screen's mWebView field and nulls it on unbind.
 * bind fails if the layout lacks that id.
 */
package orange.com.orangesports.activity.offline;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import orange.com.orangesports.R;

public class ShopMangerInfoActivity$$ViewBinder<T extends ShopMangerInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mWebView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'"), R.id.mWebView, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
