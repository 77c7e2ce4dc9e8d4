/*
 * Wires three view fields of a UserOrderActivity to views found by resource id in the given
 * source, and later clears them. bind must run before the activity uses those fields;
 * ButterKnife's findRequiredView fails when an id is missing. unbind sets each field back to null.
 */
package orange.com.orangesports.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import orange.com.orangesports.R;
import orange.com.orangesports_library.utils.pulltoRefresh.HeaderFooterGridView;
import orange.com.orangesports_library.utils.pulltoRefresh.PullToRefreshView;

public class UserOrderActivity$$ViewBinder<T extends UserOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted string only names the field in error messages; the resource id is what
        // selects the view.
        view = finder.findRequiredView(source, R.id.single_row_grid, "field 'singleRowGrid'");
        target.singleRowGrid = finder.castView(view, R.id.single_row_grid, "field 'singleRowGrid'");
        view = finder.findRequiredView(source, R.id.main_pull_refresh_view, "field 'mainPullRefreshView'");
        target.mainPullRefreshView = finder.castView(view, R.id.main_pull_refresh_view, "field 'mainPullRefreshView'");
        // The empty view is stored as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.mNodataView, "field 'mEmptyView'");
        target.mEmptyView = view;
    }

    @Override
    public void unbind(T target) {
        target.singleRowGrid = null;
        target.mainPullRefreshView = null;
        target.mEmptyView = null;
    }
}
