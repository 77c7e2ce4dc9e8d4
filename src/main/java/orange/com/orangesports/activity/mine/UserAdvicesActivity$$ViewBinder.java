/*
 * Binds the feedback text field and the contact field of UserAdvicesActivity by id. bind fails if
 * either view is missing from the layout, and unbind clears both fields.
 */
package orange.com.orangesports.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import orange.com.orangesports.R;

public class UserAdvicesActivity$$ViewBinder<T extends UserAdvicesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
    target.contact = finder.castView(view, R.id.contact, "field 'contact'");
  }

  @Override public void unbind(T target) {
    target.content = null;
    target.contact = null;
  }
}
