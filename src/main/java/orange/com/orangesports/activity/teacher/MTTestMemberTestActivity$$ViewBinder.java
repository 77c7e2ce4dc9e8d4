/*
 * Attaches the no-data image, the test list and the create button of the member test list screen
 * to the activity's fields. Clicks on the create button go through a debouncing listener to the
 * no-argument onClick. unbind nulls all three fields.
 */
package orange.com.orangesports.activity.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import orange.com.orangesports.R;

public class MTTestMemberTestActivity$$ViewBinder<T extends MTTestMemberTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mttmtIvNodata = finder.castView((View) finder.findRequiredView(source, R.id.mttmt_iv_nodata, "field 'mttmtIvNodata'"), R.id.mttmt_iv_nodata, "field 'mttmtIvNodata'");
    target.mttmtRecyclerview = finder.castView((View) finder.findRequiredView(source, R.id.mttmt_recyclerview, "field 'mttmtRecyclerview'"), R.id.mttmt_recyclerview, "field 'mttmtRecyclerview'");
    View view;
    // One lookup serves both the field and the listener. A missing id fails here with this
    // description.
    view = finder.findRequiredView(source, R.id.mttmt_btn_create, "field 'mttmtbtnCreate' and method 'onClick'");
    target.mttmtbtnCreate = finder.castView(view, R.id.mttmt_btn_create, "field 'mttmtbtnCreate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mttmtIvNodata = null;
    target.mttmtRecyclerview = null;
    target.mttmtbtnCreate = null;
  }
}
