/*
 * Connects SearchShopListActivity's fields to views in its layout. bind looks up the edit box, the
 * search button and the shop grid by id and casts each into the target's field. It also attaches a
 * debounced click listener to the search button that calls the target's onClick. unbind sets all
 * three fields back to null.
 */
package orange.com.orangesports.activity.ygway;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.helper.text.ClearEditText;

import orange.com.orangesports.R;

public class SearchShopListActivity$$ViewBinder<T extends orange.com.orangesports.activity.ygway.SearchShopListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mClearEditText = finder.castView((View) finder.findRequiredView(source, R.id.mClearEditText, "field 'mClearEditText'"), R.id.mClearEditText, "field 'mClearEditText'");
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // define every id used here.
    view = (View) finder.findRequiredView(source, R.id.mSearch, "field 'mSearch' and method 'onClick'");
    target.mSearch = finder.castView(view, R.id.mSearch, "field 'mSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.shopListView = finder.castView((View) finder.findRequiredView(source, R.id.shop_listView, "field 'shopListView'"), R.id.shop_listView, "field 'shopListView'");
  }

  @Override
  public void unbind(T target) {
    target.mClearEditText = null;
    target.mSearch = null;
    target.shopListView = null;
  }
}
