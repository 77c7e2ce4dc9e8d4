/*
 * Butter Knife binder for the shareholder screen. For each id in turn it finds the required view
 * in source, casts it to the type of the matching field, and stores it in target. Three of the
 * views also get click listeners built from this binder and the target: web_tag, in_come_button
 * and pay_out_button. unbind clears each field again. A missing id fails the whole bind with the
 * quoted field description, so the layout must contain all fourteen ids.
 */
package orange.com.orangesports.activity.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import orange.com.orangesports.R;

public class StockholdersActivity$$ViewBinder<T extends StockholdersActivity>
    implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stock_avatar, "field 'stockAvatar'");
    target.stockAvatar = finder.castView(view, R.id.stock_avatar, "field 'stockAvatar'");
    view = finder.findRequiredView(source, R.id.stock_name, "field 'stockName'");
    target.stockName = finder.castView(view, R.id.stock_name, "field 'stockName'");
    view = finder.findRequiredView(source, R.id.stock, "field 'stock'");
    target.stock = finder.castView(view, R.id.stock, "field 'stock'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // The description names both the field and the onClick method, since this view feeds both.
    view = finder.findRequiredView(source, R.id.web_tag, "field 'webTag' and method 'onClick'");
    target.webTag = finder.castView(view, R.id.web_tag, "field 'webTag'");
    // The listener is set on the raw view, so it is attached even though the field holds the cast
    // view.
    view.setOnClickListener(
      new WebTagClickListener(this, target));
    view = finder.findRequiredView(source, R.id.in_come_text, "field 'inComeText'");
    target.inComeText = finder.castView(view, R.id.in_come_text, "field 'inComeText'");
    view = finder.findRequiredView(source, R.id.in_come_money, "field 'inComeMoney'");
    target.inComeMoney = finder.castView(view, R.id.in_come_money, "field 'inComeMoney'");
    view = finder.findRequiredView(source, R.id.in_come_line, "field 'inComeLine'");
    target.inComeLine = finder.castView(view, R.id.in_come_line, "field 'inComeLine'");
    view = finder.findRequiredView(source, R.id.in_come_button, "field 'inComeButton' and method 'onClick'");
    target.inComeButton = finder.castView(view, R.id.in_come_button, "field 'inComeButton'");
    // Same pattern as web_tag, for the income tab.
    view.setOnClickListener(
      new InComeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.pay_out_text, "field 'payOutText'");
    target.payOutText = finder.castView(view, R.id.pay_out_text, "field 'payOutText'");
    view = finder.findRequiredView(source, R.id.pay_out_money, "field 'payOutMoney'");
    target.payOutMoney = finder.castView(view, R.id.pay_out_money, "field 'payOutMoney'");
    view = finder.findRequiredView(source, R.id.pay_out_line, "field 'payOutLine'");
    target.payOutLine = finder.castView(view, R.id.pay_out_line, "field 'payOutLine'");
    view = finder.findRequiredView(source, R.id.pay_out_button, "field 'payOutButton' and method 'onClick'");
    target.payOutButton = finder.castView(view, R.id.pay_out_button, "field 'payOutButton'");
    // Same pattern for the expenses tab.
    view.setOnClickListener(
      new PayOutClickListener(this, target));
    // The pager is bound last; the activity's initViews uses it after binding.
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
  }

  /**
   * Only field references are cleared here; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.stockAvatar = null;
    target.stockName = null;
    target.stock = null;
    target.tvAddress = null;
    target.webTag = null;
    target.inComeText = null;
    target.inComeMoney = null;
    target.inComeLine = null;
    target.inComeButton = null;
    target.payOutText = null;
    target.payOutMoney = null;
    target.payOutLine = null;
    target.payOutButton = null;
    target.mViewPager = null;
  }
}
