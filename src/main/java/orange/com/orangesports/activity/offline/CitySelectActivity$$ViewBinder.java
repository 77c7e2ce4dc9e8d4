/*
 * Binds and releases CitySelectActivity's city grid. bind looks up R.id.gv_city_select, which must
 * exist, and casts it into gvCitySelect; unbind sets the field back to null.
 */
package orange.com.orangesports.activity.offline;

import android.view.View;

import butterknife.ButterKnife;

import orange.com.orangesports.R;

public class CitySelectActivity$$ViewBinder<T extends CitySelectActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.gv_city_select, "field 'gvCitySelect'");
		target.gvCitySelect = finder.castView(view, R.id.gv_city_select, "field 'gvCitySelect'");
	}

	@Override public void unbind(T target) {
		target.gvCitySelect = null;
	}
}
