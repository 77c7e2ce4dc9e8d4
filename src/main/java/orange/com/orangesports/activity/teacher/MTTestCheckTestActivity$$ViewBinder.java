/*
 * Attaches the horizontal title list and the item list of the test detail screen to the activity's
 * fields through ButterKnife. unbind nulls both, so the activity keeps no view references after
 * unbinding.
 */
package orange.com.orangesports.activity.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import orange.com.orangesports.R;

public class MTTestCheckTestActivity$$ViewBinder<T extends MTTestCheckTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mttctRecyclerview = finder.castView((View) finder.findRequiredView(source, R.id.mttct_recyclerview, "field 'mttctRecyclerview'"), R.id.mttct_recyclerview, "field 'mttctRecyclerview'");
    target.mttctListview = finder.castView((View) finder.findRequiredView(source, R.id.mttct_listview, "field 'mttctListview'"), R.id.mttct_listview, "field 'mttctListview'");
  }

  @Override
  public void unbind(T target) {
    target.mttctRecyclerview = null;
    target.mttctListview = null;
  }
}
