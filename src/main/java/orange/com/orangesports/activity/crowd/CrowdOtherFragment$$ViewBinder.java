/*
 * Binds CrowdOtherFragment's detail text and status label by id from its inflated layout, casting
 * each into the target's field. unbind nulls both fields once the fragment's view is released, so
 * no stale view stays referenced.
 */
package orange.com.orangesports.activity.crowd;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import orange.com.orangesports.R;

public class CrowdOtherFragment$$ViewBinder<T extends CrowdOtherFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.detailText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.detail_text, "field 'detailText'"), R.id.detail_text, "field 'detailText'");
    target.progressStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.progress_status, "field 'progressStatus'"), R.id.progress_status, "field 'progressStatus'");
  }

  @Override
  public void unbind(T target) {
    target.detailText = null;
    target.progressStatus = null;
  }
}
