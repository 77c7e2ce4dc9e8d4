/*
 * Binds and releases the three views CrowdLocationFragment uses. bind looks each view up by id in
 * the inflated layout and casts it into the target's field. unbind sets all three fields back to
 * null, so the fragment keeps no view references once its view is gone.
 */
package orange.com.orangesports.activity.crowd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import orange.com.orangesports.R;

public class CrowdLocationFragment$$ViewBinder<T extends CrowdLocationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.addressImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.address_image, "field 'addressImage'"), R.id.address_image, "field 'addressImage'");
    target.addressContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_content, "field 'addressContent'"), R.id.address_content, "field 'addressContent'");
    target.progressStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.progress_status, "field 'progressStatus'"), R.id.progress_status, "field 'progressStatus'");
  }

  @Override
  public void unbind(T target) {
    target.addressImage = null;
    target.addressContent = null;
    target.progressStatus = null;
  }
}
