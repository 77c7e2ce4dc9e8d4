/*
 * Binds the evaluation screen's input field and sends taps on the save button to its onClick.
 * ButterKnife's DebouncingOnClickListener ignores further taps until its reset runs on the main
 * thread, so a quick burst of taps submits once. unbind clears only editInput, because the button
 * is not stored.
 */
package orange.com.orangesports.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import orange.com.orangesports.R;

public class TeachAccompanyEvaluateActivity$$ViewBinder<T extends TeachAccompanyEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_input, "field 'editInput'");
    target.editInput = finder.castView(view, R.id.edit_input, "field 'editInput'");
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.editInput = null;
  }
}
