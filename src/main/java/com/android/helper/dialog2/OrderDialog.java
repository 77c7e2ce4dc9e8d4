/*
 * Builds a full-screen order form dialog and hands its input to the caller as a parameter map. The
 * form collects a name, a mobile number, an optional WeChat id, one or more purposes from five
 * check boxes, and a shop. Each show() dismisses any earlier dialog, inflates a fresh layout and
 * rebinds the fields, so the views start empty. Check boxes feed updatePurpose, which keeps the
 * chosen purpose strings in selectedPurposes. The shop id comes in through setShop, which needs
 * the views that show() binds. Shop picking, submitting and closing are reported through
 * OrderDialogListener.
 */
package com.android.helper.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import orange.com.orangesports.R;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.ToastUtils;
import orange.com.orangesports_library.utils.UserManager;

public class OrderDialog {
    private Context context;
    private EditText nameEdit;
    private EditText mobileEdit;
    private EditText wechatEdit;
    private EditText shopEdit;
    private CheckBox tag1Box;
    private CheckBox tag2Box;
    private CheckBox tag3Box;
    private CheckBox tag4Box;
    private CheckBox tag5Box;

    /**
     * Set only by setShop; submit is refused while it is empty.
     */
    private String shopId;
    private Dialog dialog;
    /**
     * When true, the dialog window gets the fullscreen and no-limits flags.
     */
    private boolean fullScreen = true;

    /**
     * Purpose strings in the order they were checked, with no duplicates; replaced by a new list
     * on each show().
     */
    private List<String> selectedPurposes = null;
    /**
     * Created on the first valid submit and reused afterwards. Each submit clears and refills the
     * same map, so a callback that keeps the map sees its contents change on the next submit.
     */
    private Map<String, String> orderParams = null;

    private OrderDialogListener callback;

    /**
     * Maps each check box id to its localized purpose text, so selectedPurposes and the joined
     * need value hold display text rather than ids.
     */
    private CompoundButton.OnCheckedChangeListener purposeCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            switch (compoundButton.getId()) {
                case R.id.purpose_tag1:
                    updatePurpose(checked, context.getString(com.example.calendar.R.string.dialog_purpose_tag1));
                    break;
                case R.id.purpose_tag2:
                    updatePurpose(checked, context.getString(com.example.calendar.R.string.dialog_purpose_tag2));
                    break;
                case R.id.purpose_tag3:
                    updatePurpose(checked, context.getString(com.example.calendar.R.string.dialog_purpose_tag3));
                    break;
                case R.id.purpose_tag4:
                    updatePurpose(checked, context.getString(com.example.calendar.R.string.dialog_purpose_tag4));
                    break;
                case R.id.purpose_tag5:
                    updatePurpose(checked, context.getString(com.example.calendar.R.string.dialog_purpose_tag5));
                    break;
            }
        }
    };

    public OrderDialog(Context context, OrderDialogListener callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * With fullScreen false, the window gets no fullscreen flags; the two-argument constructor
     * leaves it true.
     */
    public OrderDialog(Context context, OrderDialogListener callback, boolean fullScreen) {
        this.context = context;
        this.callback = callback;
        this.fullScreen = fullScreen;
    }

    private void showDialog() {
        // Any previous dialog is dismissed and dropped, so only one is showing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_order_body_test_layout, null);
        dialog = new Dialog(context, R.style.noBackgroundDimeEnableStyle);
        // Both the content and the window use MATCH_PARENT, so the dialog covers the screen.
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (fullScreen) {
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        dialog.onWindowAttributesChanged(lp);
        // Neither an outside tap nor the back key cancels the dialog. It closes through the close
        // button, dismiss(), or a new show().
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        bindViews(dialogView);
        dialog.show();
    }

    private void bindViews(View view) {
        // A new list for each dialog, so purposes picked in an earlier dialog don't carry over.
        selectedPurposes = new ArrayList<>();
        if (!StringUtils.isEmpty(selectedPurposes)) selectedPurposes.clear();

        nameEdit = (EditText) view.findViewById(R.id.edit_name);
        mobileEdit = (EditText) view.findViewById(R.id.edit_mobile);
        wechatEdit = (EditText) view.findViewById(R.id.edit_weiXin);
        shopEdit = (EditText) view.findViewById(R.id.edit_shop);

        tag1Box = (CheckBox) view.findViewById(R.id.purpose_tag1);
        tag2Box = (CheckBox) view.findViewById(R.id.purpose_tag2);
        tag3Box = (CheckBox) view.findViewById(R.id.purpose_tag3);
        tag4Box = (CheckBox) view.findViewById(R.id.purpose_tag4);
        tag5Box = (CheckBox) view.findViewById(R.id.purpose_tag5);

        // All five boxes share one listener, which tells them apart by view id.
        tag1Box.setOnCheckedChangeListener(purposeCheckListener);
        tag2Box.setOnCheckedChangeListener(purposeCheckListener);
        tag3Box.setOnCheckedChangeListener(purposeCheckListener);
        tag4Box.setOnCheckedChangeListener(purposeCheckListener);
        tag5Box.setOnCheckedChangeListener(purposeCheckListener);

        view.findViewById(R.id.ll_selectShop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a shop is left to the callback; shopId changes only through setShop.
                if (null != callback) callback.onSelectShop();
            }
        });

        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onClose runs before the dialog is dismissed.
                if (null != callback) callback.onClose();
                dismiss();
            }
        });

        view.findViewById(R.id.button_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = nameEdit.getText().toString().trim();
                String mobile = mobileEdit.getText().toString().trim();
                String wechat = wechatEdit.getText().toString().trim();

                // Checks run in order and stop at the first failure: name and mobile present,
                // mobile format valid, at least one purpose, a shop id. Each failure shows a toast
                // and keeps the dialog open.
                if (StringUtils.isEmpty(name) || StringUtils.isEmpty(mobile)) {
                    ToastUtils.show("");
                } else if (!StringUtils.isMobileNumber(mobile)) {
                    ToastUtils.show("");
                } else if (StringUtils.isEmpty(selectedPurposes)) {
                    ToastUtils.show("");
                } else if (StringUtils.isEmpty(selectedPurposes)) {
                    ToastUtils.show("");
                } else if (StringUtils.isEmpty(shopId)) {
                    ToastUtils.show("");
                } else {
                    // Example: purposes A then B and shop 7 give a map with token, name, mobile,
                    // need=A|B and shop_id=7. wechat is added only when it is filled in.
                    if (orderParams == null) orderParams = new HashMap<>();
                    if (!orderParams.isEmpty()) orderParams.clear();
                    orderParams.put("token", UserManager.getInstance().getToken());
                    orderParams.put("name", name);
                    orderParams.put("mobile", mobile);
                    if (!StringUtils.isEmpty(wechat)) orderParams.put("wechat", wechat);
                    StringBuilder sb = new StringBuilder();
                    for (String s : selectedPurposes) {
                        sb.append(s).append("|");
                    }
                    // Drops the trailing separator. The list is non-empty here because of the
                    // checks above, so sb has at least one character.
                    sb.deleteCharAt(sb.length() - 1);
                    orderParams.put("need", sb.toString());
                    orderParams.put("shop_id", shopId);
                    // The dialog stays open after submit; closing it is up to the caller through
                    // dismiss().
                    if (null != callback) callback.onSubmit(orderParams);
                }
            }
        });
    }

    /**
     * On check, adds the purpose only if it is absent; on uncheck, removes it. The list therefore
     * has no duplicates and keeps check order.
     */
    private void updatePurpose(boolean check, String purpose) {
        if (selectedPurposes == null) selectedPurposes = new ArrayList<>();
        if (check) {
            if (!selectedPurposes.contains(purpose)) selectedPurposes.add(purpose);
        } else {
            if (selectedPurposes.contains(purpose)) selectedPurposes.remove(purpose);
        }
    }

    public interface OrderDialogListener {

        void onSelectShop();

        void onSubmit(Map<String, String> orderParams);

        void onClose();
    }

    /**
     * Needs show() first, since shopEdit is bound there. Because of the string concatenation, a
     * null name is shown as the text null.
     */
    public void setShop(String id, String name) {
        shopEdit.setText("" + name);
        shopId = id;
    }

    public void show() {
        showDialog();
    }

    /**
     * Keeps the dialog reference; a later show() dismisses it again and builds a new one.
     */
    public void dismiss(){
        if (dialog != null) dialog.dismiss();
    }
}
