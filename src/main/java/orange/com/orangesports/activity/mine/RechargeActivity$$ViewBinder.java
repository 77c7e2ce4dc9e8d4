/*
 * Binds RechargeActivity's layout views to the activity's fields and sends taps on four of them to
 * the activity's single onClick method. bind looks up each id with findRequiredView, casts the
 * view to the field's type and assigns it. The description string passed with each lookup names
 * the field or method that needed the view. unbind nulls every field that bind assigned, so bind
 * must run on a source that already holds the layout, and unbind must run before that layout is
 * dropped.
 */
package orange.com.orangesports.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import orange.com.orangesports.R;

/**
 * The type bound lets one binder serve RechargeActivity or any subclass. The fields are written
 * directly, which works because they have package visibility and the binder is in the same
 * package.
 */
public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder resolves each id against source, and target receives the views. Each lookup is
   * required, so a layout without any one of these ids fails binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until it is assigned
    // or given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.recharge_iv_avatar, "field 'rechargeIvAvatar'");
    target.rechargeIvAvatar = finder.castView(view, R.id.recharge_iv_avatar, "field 'rechargeIvAvatar'");
    view = finder.findRequiredView(source, R.id.recharge_tv_name, "field 'rechargeTvName'");
    target.rechargeTvName = finder.castView(view, R.id.recharge_tv_name, "field 'rechargeTvName'");
    view = finder.findRequiredView(source, R.id.recharge_tv_restmoney, "field 'rechargeTvRestmoney'");
    target.rechargeTvRestmoney = finder.castView(view, R.id.recharge_tv_restmoney, "field 'rechargeTvRestmoney'");
    view = finder.findRequiredView(source, R.id.recharge_tv_yogacard, "field 'rechargeTvYogacard'");
    target.rechargeTvYogacard = finder.castView(view, R.id.recharge_tv_yogacard, "field 'rechargeTvYogacard'");
    view = finder.findRequiredView(source, R.id.recharge_gv_money, "field 'rechargeGvMoney'");
    target.rechargeGvMoney = finder.castView(view, R.id.recharge_gv_money, "field 'rechargeGvMoney'");
    view = finder.findRequiredView(source, R.id.recharge_et_othermoney, "field 'rechargeEtOthermoney'");
    target.rechargeEtOthermoney = finder.castView(view, R.id.recharge_et_othermoney, "field 'rechargeEtOthermoney'");
    // The message names both a field and 'onClick' because this view is kept in rechargeBtnOk and
    // also receives a click listener.
    view = finder.findRequiredView(source, R.id.recharge_btn_ok, "field 'rechargeBtnOk' and method 'onClick'");
    target.rechargeBtnOk = finder.castView(view, R.id.recharge_btn_ok, "field 'rechargeBtnOk'");
    // DebouncingOnClickListener folds rapid repeated taps into one doClick, which forwards the
    // view to target.onClick; that method then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_rb_weixin, "field 'rechargeRbWeixin'");
    target.rechargeRbWeixin = finder.castView(view, R.id.recharge_rb_weixin, "field 'rechargeRbWeixin'");
    view = finder.findRequiredView(source, R.id.recharge_rb_zhifubao, "field 'rechargeRbZhifubao'");
    target.rechargeRbZhifubao = finder.castView(view, R.id.recharge_rb_zhifubao, "field 'rechargeRbZhifubao'");
    view = finder.findRequiredView(source, R.id.recharge_radiogroup, "field 'rechargeRadiogroup'");
    target.rechargeRadiogroup = finder.castView(view, R.id.recharge_radiogroup, "field 'rechargeRadiogroup'");
    view = finder.findRequiredView(source, R.id.recharge_tv_hint, "field 'rechargeTvHint'");
    target.rechargeTvHint = finder.castView(view, R.id.recharge_tv_hint, "field 'rechargeTvHint'");
    // The shop-name view is both stored and made clickable, so tapping the shown name opens the
    // shop picker through onClick.
    view = finder.findRequiredView(source, R.id.bind_shop_name, "field 'bind_shop_name' and method 'onClick'");
    target.bind_shop_name = finder.castView(view, R.id.bind_shop_name, "field 'bind_shop_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discount_layout, "field 'discount_layout'");
    // No castView call is needed here because discount_layout is declared as a plain View.
    target.discount_layout = view;
    view = finder.findRequiredView(source, R.id.group_class_discount, "field 'group_class_discount'");
    target.group_class_discount = finder.castView(view, R.id.group_class_discount, "field 'group_class_discount'");
    // The id feature_discount feeds a field with a different name, feature_class_discount; the
    // message uses the field's name.
    view = finder.findRequiredView(source, R.id.feature_discount, "field 'feature_class_discount'");
    target.feature_class_discount = finder.castView(view, R.id.feature_discount, "field 'feature_class_discount'");
    view = finder.findRequiredView(source, R.id.private_class_discount, "field 'private_class_discount'");
    target.private_class_discount = finder.castView(view, R.id.private_class_discount, "field 'private_class_discount'");
    // The id mCheckBox is stored as storeCheckBox.
    view = finder.findRequiredView(source, R.id.mCheckBox, "field 'storeCheckBox'");
    target.storeCheckBox = finder.castView(view, R.id.mCheckBox, "field 'storeCheckBox'");
    // This view and agreement_text get only a click listener and no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.mCheckBox_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agreement_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each of the 17 fields set in bind. The listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.rechargeIvAvatar = null;
    target.rechargeTvName = null;
    target.rechargeTvRestmoney = null;
    target.rechargeTvYogacard = null;
    target.rechargeGvMoney = null;
    target.rechargeEtOthermoney = null;
    target.rechargeBtnOk = null;
    target.rechargeRbWeixin = null;
    target.rechargeRbZhifubao = null;
    target.rechargeRadiogroup = null;
    target.rechargeTvHint = null;
    target.bind_shop_name = null;
    target.discount_layout = null;
    target.group_class_discount = null;
    target.feature_class_discount = null;
    target.private_class_discount = null;
    target.storeCheckBox = null;
  }
}
