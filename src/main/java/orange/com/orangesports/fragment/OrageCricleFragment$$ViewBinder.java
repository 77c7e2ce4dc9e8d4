/*
 * Wires the circle page's views to an OrageCricleFragment. bind looks up the back button, title
 * and publish button in the source, stores them in the target's fields, and routes clicks on both
 * buttons to target.onClick. unbind clears the same three fields so the views can be released.
 */
package orange.com.orangesports.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import orange.com.orangesports.R;

public class OrageCricleFragment$$ViewBinder<T extends OrageCricleFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the layout lacks the id, so the layout
    // must contain all three views.
    view = finder.findRequiredView(source, R.id.mBackButton, "field 'mBackButton' and method 'onClick'");
    target.mBackButton = finder.castView(view, R.id.mBackButton, "field 'mBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mPublish, "field 'mPublish' and method 'onClick'");
    target.mPublish = finder.castView(view, R.id.mPublish, "field 'mPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mBackButton = null;
    target.mTitle = null;
    target.mPublish = null;
  }
}
