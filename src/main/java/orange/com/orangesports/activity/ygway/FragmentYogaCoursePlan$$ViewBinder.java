/*
 * Connects FragmentYogaCoursePlan's four @Bind fields to views in its inflated layout. bind looks
 * up each id in source and assigns the cast view to its field, and unbind clears the same fields.
 */
package orange.com.orangesports.activity.ygway;

import android.view.View;

import butterknife.ButterKnife;

import orange.com.orangesports.R;

public class FragmentYogaCoursePlan$$ViewBinder<T extends FragmentYogaCoursePlan> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is missing, so
    // the layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.single_row_grid, "field 'mHeaderGridView'");
    target.mHeaderGridView = finder.castView(view, R.id.single_row_grid, "field 'mHeaderGridView'");
    view = finder.findRequiredView(source, R.id.main_pull_refresh_view, "field 'mainPullRefreshView'");
    target.mainPullRefreshView = finder.castView(view, R.id.main_pull_refresh_view, "field 'mainPullRefreshView'");
    view = finder.findRequiredView(source, R.id.empty_text, "field 'emptyText'");
    target.emptyText = finder.castView(view, R.id.empty_text, "field 'emptyText'");
    view = finder.findRequiredView(source, R.id.empty_container, "field 'emptyContainer'");
    target.emptyContainer = finder.castView(view, R.id.empty_container, "field 'emptyContainer'");
  }

  @Override public void unbind(T target) {
    // Clearing these lets the fragment release its views after onDestroyView.
    target.mHeaderGridView = null;
    target.mainPullRefreshView = null;
    target.emptyText = null;
    target.emptyContainer = null;
  }
}
