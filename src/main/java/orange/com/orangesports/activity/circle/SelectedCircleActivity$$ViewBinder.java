/*
 * Butter Knife binder that finds the two grid views by id in source and stores them in the
 * activity's fields; unbind clears both.
 */
package orange.com.orangesports.activity.circle;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import orange.com.orangesports.R;

public class SelectedCircleActivity$$ViewBinder<T extends SelectedCircleActivity>
    implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.recommend_circle_gridview, "field 'recommendCircleGridview'");
    target.recommendCircleGridview = finder.castView(view, R.id.recommend_circle_gridview, "field 'recommendCircleGridview'");
    view = finder.findRequiredView(source, R.id.other_circle_gridview, "field 'otherCircleGridview'");
    target.otherCircleGridview = finder.castView(view, R.id.other_circle_gridview, "field 'otherCircleGridview'");
  }

  /**
   * Dropping the references lets the views be collected once the target is gone.
   */
  @Override public void unbind(T target) {
    target.recommendCircleGridview = null;
    target.otherCircleGridview = null;
  }
}
