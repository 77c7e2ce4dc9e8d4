/*
 * Butter Knife binder that stores the finish image view in the activity and routes its clicks to a
 * FinishClickListener; unbind clears the field.
 */
package orange.com.orangesports.activity.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import orange.com.orangesports.R;

public class UserNotPartnerActivity$$ViewBinder<T extends UserNotPartnerActivity>
    implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The field and the onClick method share this one view.
    view = finder.findRequiredView(source, R.id.finishButton, "field 'finishButton' and method 'onClick'");
    target.finishButton = finder.castView(view, R.id.finishButton, "field 'finishButton'");
    view.setOnClickListener(
      new FinishClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.finishButton = null;
  }
}
