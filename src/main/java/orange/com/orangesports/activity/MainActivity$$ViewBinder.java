/*
 * Connects the views of a MainActivity layout to its fields and sends their clicks to one handler.
 * bind looks up each id in source through the finder, which fails when a required view is absent,
 * and casts the view into the matching field. For nine of the ten views it also installs a
 * DebouncingOnClickListener that forwards to target.onClick, while mainTab only gets its field.
 * unbind clears all ten fields after the views are no longer needed.
 */
package orange.com.orangesports.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import orange.com.orangesports.R;

/**
 * Generic over any MainActivity subtype, so the same binder serves subclasses that share these
 * fields and the onClick method.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The description string passed with each lookup names the field, and the method where there
     * is one, so an error about a missing view points at the right member; castView converts the
     * found View to the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same found view serves both as the field value and as the source of clicks, so the field
    // and the listener always refer to one object.
    view = finder.findRequiredView(source, R.id.action_bar_layout, "field 'action_bar_layout' and method 'onClick'");
    target.action_bar_layout = finder.castView(view, R.id.action_bar_layout, "field 'action_bar_layout'");
    // DebouncingOnClickListener drops a click that arrives too soon after another, so rapid taps
    // reach onClick only once; every listener calls the single target.onClick, which then branches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userMessage, "field 'userMessage' and method 'onClick'");
    target.userMessage = finder.castView(view, R.id.userMessage, "field 'userMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is text_area while the id is more_tab_select; the strings use the field name so
    // that lookup errors name the field.
    view = finder.findRequiredView(source, R.id.more_tab_select, "field 'text_area' and method 'onClick'");
    target.text_area = finder.castView(view, R.id.more_tab_select, "field 'text_area'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mSearchButton, "field 'mSearchButton' and method 'onClick'");
    target.mSearchButton = finder.castView(view, R.id.mSearchButton, "field 'mSearchButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.class_radio, "field 'classRadio' and method 'onClick'");
    target.classRadio = finder.castView(view, R.id.class_radio, "field 'classRadio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coach_radio, "field 'coachRadio' and method 'onClick'");
    target.coachRadio = finder.castView(view, R.id.coach_radio, "field 'coachRadio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yoga_way_radio, "field 'yogaWayRadio' and method 'onClick'");
    target.yogaWayRadio = finder.castView(view, R.id.yoga_way_radio, "field 'yogaWayRadio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_radio, "field 'shopRadio' and method 'onClick'");
    target.shopRadio = finder.castView(view, R.id.shop_radio, "field 'shopRadio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.crowed_radio, "field 'crowedRadio' and method 'onClick'");
    target.crowedRadio = finder.castView(view, R.id.crowed_radio, "field 'crowedRadio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the field is bound for mainTab, with no click handler: tab changes arrive through the
    // clicks on the individual radio buttons.
    view = finder.findRequiredView(source, R.id.main_tab, "field 'mainTab'");
    target.mainTab = finder.castView(view, R.id.main_tab, "field 'mainTab'");
  }

  /**
   * Sets every field that bind filled back to null so the activity stops referring to the views;
   * the listeners installed on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.action_bar_layout = null;
    target.userMessage = null;
    target.text_area = null;
    target.mSearchButton = null;
    target.classRadio = null;
    target.coachRadio = null;
    target.yogaWayRadio = null;
    target.shopRadio = null;
    target.crowedRadio = null;
    target.mainTab = null;
  }
}
