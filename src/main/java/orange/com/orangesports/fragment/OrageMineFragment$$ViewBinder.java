/*
 * Connects the profile page's views to an OrageMineFragment. bind looks up eleven views by id in
 * the source and stores each in the matching target field. Ten of them also get a debounced click
 * listener that forwards the clicked view to target.onClick, which tells them apart by id. unbind
 * nulls every field that bind set, so the fragment stops referencing those views.
 */
package orange.com.orangesports.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import orange.com.orangesports.R;

public class OrageMineFragment$$ViewBinder<T extends OrageMineFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    // Reused for each lookup; every listener below is attached to the view found just before it.
    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so every one
    // of these views must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.personSetting, "field 'personSetting' and method 'onClick'");
    target.personSetting = finder.castView(view, R.id.personSetting, "field 'personSetting'");
    (view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userName, "field 'userName' and method 'onClick'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    (view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userMessage, "field 'userMessage' and method 'onClick'");
    target.userMessage = finder.castView(view, R.id.userMessage, "field 'userMessage'");
    (view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The avatar is looked up but gets no listener, so taps on it never reach onClick.
    view = finder.findRequiredView(source, R.id.userPic, "field 'userPic'");
    target.userPic = finder.castView(view, R.id.userPic, "field 'userPic'");
    view = finder.findRequiredView(source, R.id.memberBtn, "field 'memberBtn' and method 'onClick'");
    target.memberBtn = finder.castView(view, R.id.memberBtn, "field 'memberBtn'");
    (view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cricleBtn, "field 'cricleBtn' and method 'onClick'");
    target.cricleBtn = finder.castView(view, R.id.cricleBtn, "field 'cricleBtn'");
    (view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderBtn, "field 'orderBtn' and method 'onClick'");
    target.orderBtn = finder.castView(view, R.id.orderBtn, "field 'orderBtn'");
    (view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tradeBtn, "field 'tradeBtn' and method 'onClick'");
    target.tradeBtn = finder.castView(view, R.id.tradeBtn, "field 'tradeBtn'");
    (view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cuffBtn, "field 'cuffBtn' and method 'onClick'");
    target.cuffBtn = finder.castView(view, R.id.cuffBtn, "field 'cuffBtn'");
    (view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The user_info_btn id fills the userInfoBtn field; the description string names the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.user_info_btn, "field 'userInfoBtn' and method 'onClick'");
    target.userInfoBtn = finder.castView(view, R.id.user_info_btn, "field 'userInfoBtn'");
    (view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The share_holder_button id is stored in the partnerBtn field, while onClick still recognizes
    // this view by its id.
    view = finder.findRequiredView(source, R.id.share_holder_button, "field 'partnerBtn' and method 'onClick'");
    target.partnerBtn = finder.castView(view, R.id.share_holder_button, "field 'partnerBtn'");
    (view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the same eleven fields that bind filled, so none of them keeps a view alive after the
    // fragment's view is gone.
    target.personSetting = null;
    target.userName = null;
    target.userMessage = null;
    target.userPic = null;
    target.memberBtn = null;
    target.cricleBtn = null;
    target.orderBtn = null;
    target.tradeBtn = null;
    target.cuffBtn = null;
    target.userInfoBtn = null;
    target.partnerBtn = null;
  }
}
