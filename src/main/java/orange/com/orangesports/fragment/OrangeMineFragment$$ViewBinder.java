/*
 * Wires the views of an OrangeMineFragment layout to its fields and its click handler. bind looks
 * up each view by id in source, stores six of them in the target's fields, and gives ten a
 * debouncing listener that passes every click to target.onClick, which tells them apart by view
 * id. unbind clears the six fields again, so bind must run first and unbind after the view is
 * gone.
 */
package orange.com.orangesports.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import orange.com.orangesports.R;

/**
 * T is bounded by OrangeMineFragment so this code can write its package-private fields and call
 * its onClick directly.
 */
public class OrangeMineFragment$$ViewBinder<T extends OrangeMineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so bind throws if the layout lacks any of these ids; the
   * quoted text names the missing field or method in that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the target's fields keep references after bind
    // returns.
    View view;
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.userPic, "field 'userPic' and method 'onClick'");
    target.userPic = finder.castView(view, R.id.userPic, "field 'userPic'");
    // The debouncing base drops a second click that arrives before its posted reset runs, so a
    // fast double tap reaches onClick once and opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_type, "field 'shopType' and method 'onClick'");
    target.shopType = finder.castView(view, R.id.shop_type, "field 'shopType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.score_tv, "field 'scoreTv'");
    target.scoreTv = finder.castView(view, R.id.score_tv, "field 'scoreTv'");
    view = finder.findRequiredView(source, R.id.rank, "field 'rank'");
    target.rank = finder.castView(view, R.id.rank, "field 'rank'");
    view = finder.findRequiredView(source, R.id.circleBtn, "field 'circleBtn' and method 'onClick'");
    target.circleBtn = finder.castView(view, R.id.circleBtn, "field 'circleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here the views only get listeners and are not stored, since the fragment has no field
    // for them.
    view = finder.findRequiredView(source, R.id.score_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rule_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.order_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.trade_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.open_door_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.center_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views and still hold target until the
   * views themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.userName = null;
    target.userPic = null;
    target.shopType = null;
    target.scoreTv = null;
    target.rank = null;
    target.circleBtn = null;
  }
}
