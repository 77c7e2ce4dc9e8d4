/*
 * Binds four views of the card list layout by id onto the activity's fields and nulls them again
 * on unbind. bind must run before the activity uses those fields. Through ButterKnife, bind fails
 * when an id is missing from the layout, and castView fails when a view is not of the field's
 * type.
 */
package orange.com.orangesports.activity.offline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import orange.com.orangesports.R;
import orange.com.orangesports_library.utils.pulltoRefresh.HeaderFooterGridView;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;

public class ShopDetailTimeCardListActivity$$ViewBinder<T extends ShopDetailTimeCardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mHeaderGridView = (HeaderFooterGridView) finder.castView((View) finder.findRequiredView(source, R.id.single_row_grid, "field 'mHeaderGridView'"), R.id.single_row_grid, "field 'mHeaderGridView'");
    target.mainPullRefreshView = (PullToRefreshView) finder.castView((View) finder.findRequiredView(source, R.id.main_pull_refresh_view, "field 'mainPullRefreshView'"), R.id.main_pull_refresh_view, "field 'mainPullRefreshView'");
    target.emptyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_text, "field 'emptyText'"), R.id.empty_text, "field 'emptyText'");
    target.emptyContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_container, "field 'emptyContainer'"), R.id.empty_container, "field 'emptyContainer'");
  }

  /**
   * Nulling the fields is what lets showResult in the activity detect a response that arrives
   * after the screen is gone.
   */
  @Override public void unbind(T target) {
    target.mHeaderGridView = null;
    target.mainPullRefreshView = null;
    target.emptyText = null;
    target.emptyContainer = null;
  }
}
