/*
 * Holds one shop's fields and a PopupWindow built to show them. The constructor only stores the
 * data; init() inflates the layout, wires the detail link and creates the window, and show()
 * places it at the bottom of the container. update() swaps in another shop's fields and refreshes
 * the same views, so one window serves every marker. The detail link reads the fields when it is
 * tapped, so after update() it reports the new shop.
 */
package com.android.helper.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import orange.com.orangesports.R;
import orange.com.orangesports_library.utils.ImageLoader2;

/**
 * The window at the bottom of the shop map for the tapped marker: the shop's picture, name,
 * address, phone and distance, a link to the shop's page, and a button that recentres the map.
 * A tap outside it closes it.
 */
public class ShopInfoWindow {
    private Activity activity;
    private RelativeLayout container;
    private PopupWindow popupWindow;
    private ImageView avatarView;
    private TextView nameView;
    private TextView addressView;
    private TextView phoneView;
    private TextView distanceView;
    private TextView detailView;
    private ImageView locateView;
    private OnDetailClickListener onDetailClickListener;

    private String avatar;
    private String name;
    private String address;
    private String phone;
    private String distanceText;
    private String shopId;
    // Where the shop's marker is on the map.
    private double longitude;
    private double latitude;

    public ShopInfoWindow(Activity activity, RelativeLayout container, String avatar, String name, String address,
                          String phone, String distanceText, String shopId, double longitude, double latitude) {
        this.activity = activity;
        this.container = container;
        this.avatar = avatar;
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.distanceText = distanceText;
        this.shopId = shopId;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Must run before show(), update() and the two setters, which use the views and the window it
     * creates; it ends by filling the views from the constructor's data.
     */
    public void init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.shops_info_window, container, false);
        avatarView = (ImageView) view.findViewById(R.id.info_window_image);
        nameView = (TextView) view.findViewById(R.id.info_window_name);
        addressView = (TextView) view.findViewById(R.id.info_window_address);
        phoneView = (TextView) view.findViewById(R.id.info_window_phone);
        distanceView = (TextView) view.findViewById(R.id.info_window_distance);
        detailView = (TextView) view.findViewById(R.id.info_window_detail);
        locateView = (ImageView) view.findViewById(R.id.info_window_locate);
        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up on each tap, so it may be set before or after init, or
                // not at all.
                if (onDetailClickListener != null) {
                    onDetailClickListener.onDetailClick(shopId, name, avatar);
                }
            }
        });
        // Full width and as tall as the layout needs; the transparent background together with
        // setOutsideTouchable lets a tap outside close the window.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        showShop();
    }

    /**
     * Call only after init(); locateView is assigned there.
     */
    public void setLocateClickListener(View.OnClickListener listener) {
        locateView.setOnClickListener(listener);
    }

    /**
     * Call only after init(); the window is created there. Passing a DismissListener brings the
     * map's locate button back on every close.
     */
    public void setDismissListener(DismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void setOnDetailClickListener(OnDetailClickListener listener) {
        onDetailClickListener = listener;
    }

    /**
     * Replaces every field and redraws the views in place whether or not the window is open; it
     * does not show the window.
     */
    public void update(String avatar, String name, String address, String phone, String distanceText, String shopId,
                       double longitude, double latitude) {
        this.avatar = avatar;
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.distanceText = distanceText;
        this.shopId = shopId;
        this.longitude = longitude;
        this.latitude = latitude;
        showShop();
    }

    public void show() {
        // A window that is already open is left where it is, so calling show() after each update()
        // only refreshes its contents.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(container, Gravity.BOTTOM, 0, 0);
        }
    }

    private void showShop() {
        // shopId and the coordinates are not drawn; shopId is only handed out through the detail
        // link.
        ImageLoader2.displayImage(avatar, avatarView);
        nameView.setText(name);
        addressView.setText(address);
        phoneView.setText(phone);
        distanceView.setText(distanceText);
    }

    /**
     * Shows the map's own locate button again, which the map hides while the window is open.
     */
    public static class DismissListener implements PopupWindow.OnDismissListener {
        private View locateButton;

        public DismissListener(View locateButton) {
            this.locateButton = locateButton;
        }

        @Override
        public void onDismiss() {
            // Runs on every close, whether it came from an outside tap or a dismiss call.
            locateButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the shown shop's id, name and picture address when its detail link is tapped.
     */
    public interface OnDetailClickListener {
        void onDetailClick(String shopId, String shopName, String image);
    }
}
