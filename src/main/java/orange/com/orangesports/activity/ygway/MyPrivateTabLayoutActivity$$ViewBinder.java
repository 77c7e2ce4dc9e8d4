/*
 * Assigns the activity's tab strip and view pager from its layout in bind and clears both fields
 * in unbind.
 */
package orange.com.orangesports.activity.ygway;

import android.view.View;

import butterknife.ButterKnife;

import orange.com.orangesports.R;

public class MyPrivateTabLayoutActivity$$ViewBinder<T extends MyPrivateTabLayoutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an error naming the quoted field if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tabLayout_product, "field 'tabLayoutProduct'");
    target.tabLayoutProduct = finder.castView(view, R.id.tabLayout_product, "field 'tabLayoutProduct'");
    view = finder.findRequiredView(source, R.id.viewPager_main, "field 'viewPagerMain'");
    target.viewPagerMain = finder.castView(view, R.id.viewPager_main, "field 'viewPagerMain'");
  }

  @Override public void unbind(T target) {
    target.tabLayoutProduct = null;
    target.viewPagerMain = null;
  }
}
