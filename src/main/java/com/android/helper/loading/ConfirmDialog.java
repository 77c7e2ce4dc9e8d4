/*
 * show() packs the title, message, button texts and message gravity into the fragment arguments,
 * keeps the two listeners in fields, and shows the fragment under the tag ConfirmDialog.
 * onCreateDialog builds an AlertDialog from those arguments, and onStart, once the dialog's views
 * exist, applies the gravity to the message. The cancel button and the cancelable flag both follow
 * the same -1 test, so they always agree.
 */
package com.android.helper.loading;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A title, a message and a confirm button, with an optional cancel button.
 */
public class ConfirmDialog extends DialogFragment {
    private OnButtonClickListener confirmListener;
    private OnButtonClickListener cancelListener;

    /**
     * cancelTextRes -1 leaves out the cancel button and makes the dialog not cancelable;
     * contentGravity is the android.view.Gravity of the message text.
     */
    public static void show(FragmentManager fragmentManager, OnButtonClickListener confirmListener, OnButtonClickListener cancelListener,
                            String title, String content, int confirmTextRes, int cancelTextRes, int contentGravity) {
        // The texts travel in the arguments Bundle, which the fragment keeps; the listeners exist
        // only as fields of this instance.
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putInt("confirmTextRes", confirmTextRes);
        args.putInt("cancelTextRes", cancelTextRes);
        args.putInt("contentGravity", contentGravity);
        dialog.setArguments(args);
        dialog.confirmListener = confirmListener;
        dialog.cancelListener = cancelListener;
        // For example, cancelTextRes -1 gives setCancelable(false), so back and outside taps do
        // nothing and confirm is the only way out.
        dialog.setCancelable(cancelTextRes != -1);
        dialog.show(fragmentManager, "ConfirmDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("content"))
                .setPositiveButton(args.getInt("confirmTextRes"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Called without a null check, so confirmListener must be given.
                        confirmListener.onClick();
                    }
                });
        if (args.getInt("cancelTextRes") != -1) {
            builder.setNegativeButton(args.getInt("cancelTextRes"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Reached only when the cancel button exists, so cancelListener may be null
                    // whenever cancelTextRes is -1.
                    cancelListener.onClick();
                }
            });
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The message TextView exists only once the dialog is showing, which is why this runs in
        // onStart and not in onCreateDialog.
        TextView messageView = (TextView) getDialog().findViewById(android.R.id.message);
        messageView.setGravity(getArguments().getInt("contentGravity"));
    }

    public interface OnButtonClickListener {
        void onClick();
    }
}
