/*
 * Builds a bottom-anchored share sheet once per instance and sends content through the Umeng
 * ShareAction API to the platform of the tapped button. The constructor creates the dialog and
 * binds the four buttons. showWithImage or showShare then fill the shared fields (image, text,
 * title, broadcast id, mode flag) and show the sheet. A tap dismisses the sheet, and doShare reads
 * showBottomLayout to send either a web link for the broadcast or plain text with an image.
 * shareListener reports the outcome with a toast.
 */
package com.android.helper.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import orange.com.orangesports.R;
import orange.com.orangesports_library.utils.StringUtils;
import orange.com.orangesports_library.utils.ToastUtils;

public class ShareDialog {
    private Activity activity;
    private Dialog dialog;
    private UMImage shareImage;
    private String shareText;
    private String shareTitle;
    private View weiboButton, bottomLayout;
    private String broadcastId;
    private String imageUrl;
    /**
     * Selects the doShare branch. Each show call overwrites it, so it reflects the most recent
     * call.
     */
    private boolean showBottomLayout = false;

    public ShareDialog(Context context) {
        // The cast makes an Activity context mandatory; any other Context throws
        // ClassCastException here.
        this.activity = (Activity) context;
        // Creating the dialog here binds weiboButton and bottomLayout before either show method
        // changes their visibility.
        dialog = createDialog();
    }

    public void showWithImage(String imageUrl, String shareText, boolean showBottomLayout) {
        this.imageUrl = imageUrl;
        this.shareText = shareText;
        this.showBottomLayout = showBottomLayout;
        shareImage = new UMImage(activity, this.imageUrl);
        shareImage.compressStyle = UMImage.CompressStyle.SCALE;
        // Only the false case changes visibility. INVISIBLE keeps the button's slot, while GONE
        // removes the bottom layout. With true, the views keep whatever state an earlier call left
        // them in.
        if (!showBottomLayout) {
            weiboButton.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.GONE);
        }
        show();
    }

    public void showShare(String broadcastId, String imageUrl, String text, String nickname, boolean showBottomLayout) {
        this.broadcastId = broadcastId;
        this.showBottomLayout = showBottomLayout;
        // Mirrors showWithImage: only true changes visibility here, and a false call leaves the
        // views as they were.
        if (showBottomLayout) {
            bottomLayout.setVisibility(View.VISIBLE);
            weiboButton.setVisibility(View.VISIBLE);
        }
        // A null or empty URL falls back to a fixed default image, so the thumbnail always has an
        // address.
        if (null != imageUrl && !StringUtils.isEmpty(imageUrl)) {
            this.imageUrl = imageUrl;
        } else {
            this.imageUrl = "http://cdn.share-service.example/2016/07/08/7445360365619a1.png?width=180&height=180";
        }
        shareImage = new UMImage(activity, this.imageUrl);
        shareTitle = activity.getResources().getText(com.example.calendar.R.string.share_title).toString();
        // Empty text shares the title alone. Otherwise the nickname prefixes the text, so "abc"
        // and "hi" give "abc:hi", and a null nickname gives ":hi".
        if (StringUtils.isEmpty(text)) {
            shareText = shareTitle;
        } else {
            shareText = (null == nickname ? "" : nickname).concat(":").concat(text);
        }
        show();
    }

    /**
     * Assigns the field and also returns it, so the constructor's assignment stores the same
     * Dialog. Zero decor padding, MATCH_PARENT width and bottom gravity make the sheet span the
     * screen's bottom edge. A touch outside or the back key cancels it.
     */
    private Dialog createDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share_layout, null);
        bindShareButtons(view);
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.anim_enterorout_window);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    private void bindShareButtons(View view) {
        View wxFriendButton = view.findViewById(R.id.shareToWXFriend);
        View wxCircleButton = view.findViewById(R.id.shareToWXcircle);
        View qqButton = view.findViewById(R.id.shareToQQFriend);
        weiboButton = view.findViewById(R.id.shareToWB);
        bottomLayout = view.findViewById(R.id.bottom_layout);
        wxFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare(SHARE_MEDIA.WEIXIN);
            }
        });
        wxCircleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        weiboButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare(SHARE_MEDIA.SINA);
            }
        });
        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare(SHARE_MEDIA.QQ);
            }
        });
    }

    private void doShare(SHARE_MEDIA share_media) {
        // The sheet is dismissed before sharing starts, so it is already gone when the platform's
        // screen opens.
        dismiss();
        if (showBottomLayout) {
            // The broadcast id is inserted into the share page URL; String.format writes "null" if
            // none was set. The web entity uses shareText as its title and shareTitle as its
            // description.
            String shareUrl = String.format("http://app.share-service.example/broadcast/share/%s", broadcastId);
            UMWeb shareEntity = new UMWeb(shareUrl);
            shareEntity.setTitle(shareText);
            shareEntity.setDescription(shareTitle);
            shareEntity.setThumb(shareImage);

            new ShareAction(activity).setPlatform(share_media)
                    .withMedia(shareEntity)
                    .setCallback(shareListener)
                    .share();
        } else {
            new ShareAction(activity)
                    .setPlatform(share_media)
                    .setCallback(shareListener)
                    .withText(shareText)
                    .withMedia(shareImage)
                    .share();
        }
    }

    /**
     * Every callback except onStart dismisses the sheet and shows a toast. onError also logs the
     * throwable's message when one is given.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            dismiss();
            ToastUtils.show("");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            dismiss();
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.show("");
            } else {
                ToastUtils.show("");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            dismiss();
            ToastUtils.show("");
            if (null != throwable) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
