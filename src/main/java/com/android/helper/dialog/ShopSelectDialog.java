/*
 * Lists the shops with one check box each and records the tapped row in selectedIndex; the buy
 * button runs the caller's listener, which then asks getSelectedShop(). The popup is built once in
 * the constructor and can be shown and dismissed many times, and it keeps the last choice between
 * showings.
 */
package com.android.helper.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.model.ShopModel;

/**
 * Bottom popup that picks the shop a product is bought at. The buy button runs the caller's
 * listener, which reads getSelectedShop(); the first shop is chosen until another is tapped.
 */
public class ShopSelectDialog {
    private View anchor;
    private PopupWindow popupWindow;
    private List<ShopModel> shops;
    /**
     * Row position of the checked shop; 0 picks the first row until the user taps another.
     */
    private int selectedIndex = 0;

    public ShopSelectDialog(Context context, View anchor, View.OnClickListener buyListener, List<ShopModel> shops) {
        this.anchor = anchor;
        this.shops = shops;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shop_select, null);
        ListView shopListView = (ListView) view.findViewById(R.id.shop_select_list);
        final CommonAdapter2<ShopModel> adapter = new CommonAdapter2<ShopModel>(context, R.layout.item_shop_select, shops) {
            @Override
            public void convert(ViewHolder2 holder, ShopModel shop) {
                holder.setText(R.id.item_shop_name, shop.getShop_name());
                ((CheckBox) holder.getView(R.id.item_shop_check)).setChecked(holder.getPosition() == selectedIndex);
            }
        };
        shopListView.setAdapter(adapter);
        shopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                selectedIndex = position;
                // Redrawing every row clears the old check and sets the new one in one pass.
                adapter.notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.shop_select_buy).setOnClickListener(buyListener);

        // The last argument makes the popup focusable, so it takes touches and the back key closes
        // it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void show() {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Needs a non-empty shops list; with no shops, get(0) throws IndexOutOfBoundsException.
     */
    public ShopModel getSelectedShop() {
        return shops.get(selectedIndex);
    }
}
