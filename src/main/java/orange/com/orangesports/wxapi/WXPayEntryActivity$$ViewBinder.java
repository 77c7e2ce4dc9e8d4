/*
 * Binds the pay-result image and confirm button of a WXPayEntryActivity, routes button clicks to
 * its onClick, and clears both fields on unbind.
 */
package orange.com.orangesports.wxapi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import orange.com.orangesports.R;

public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so both views must exist in
    // it.
    view = finder.findRequiredView(source, R.id.iv_pay_result, "field 'ivPayResult'");
    target.ivPayResult = finder.castView(view, R.id.iv_pay_result, "field 'ivPayResult'");
    view = finder.findRequiredView(source, R.id.btn_pay_ok, "field 'btnPayOk' and method 'onClick'");
    target.btnPayOk = finder.castView(view, R.id.btn_pay_ok, "field 'btnPayOk'");
    // The debouncing listener ignores rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivPayResult = null;
    target.btnPayOk = null;
  }
}
