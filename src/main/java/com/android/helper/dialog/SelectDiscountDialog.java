/*
 * Shows the user's coupons as a single-choice list in a dialog that cannot be cancelled, with the
 * selected coupon's price and the remaining amount to pay. The title carries totalAmount, and a
 * discount row appears only when discountRate lies strictly between 0 and 1. The constructor
 * stores every input before initDialog calls bindViews, so the adapter sees them on its first
 * rendering. The remaining amount is max(0, total × rate − coupon) inside that range and max(0,
 * total − coupon) outside it.
 */
package com.android.helper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.model.AppointmentTypeInfo;
import orange.com.orangesports_library.utils.StringUtils;

/**
 * 选择优惠券页面
 */
public class SelectDiscountDialog
{
    /**
     * At least one integer digit and exactly two decimals; for example, 5 becomes "5.00" and 0
     * becomes "0.00".
     */
    public static DecimalFormat                      PRICE_FORMAT    = new DecimalFormat("######0.00");

    private Dialog                                   dialog;
    private Context                                  context;

    private List<AppointmentTypeInfo.DataBean.CouponBean> coupons;

    private double                                   totalAmount;
    /**
     * Shown in typeView, with "余额" used when it is empty.
     */
    private String                                   balanceLabel;
    /**
     * A fraction such as 0.8; outside (0, 1) it is treated as no discount.
     */
    private double                                   discountRate;

    private orange.com.orangesports.adapter.CommonAdapter2<AppointmentTypeInfo.DataBean.CouponBean> adapter;

    /**
     * Starts at 0, so the first coupon is preselected and its amounts appear on the first
     * rendering.
     */
    private int                                      selectedIndex   = 0;

    private TextView                                 confirmButton, titleView;
    private View.OnClickListener                     confirmListener;


    public SelectDiscountDialog(Context context, List<AppointmentTypeInfo.DataBean.CouponBean> coupons, double totalAmount, String 余额, double discountRate)
    {
        this.context = context;
        this.coupons = coupons;
        this.totalAmount = totalAmount;
        // The 余额 argument is stored as balanceLabel.
        this.balanceLabel = 余额;
        this.discountRate = discountRate;

        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_select_discount, null);

        initDialog(view);
    }


    public void setConfirmListener(View.OnClickListener listener)
    {
        this.confirmListener = listener;
        // No null check is needed because bindViews assigns confirmButton during construction.
        confirmButton.setOnClickListener(confirmListener);
    }


    private void initDialog(View view)
    {
        this.dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        this.dialog.setContentView(view, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Window window = this.dialog.getWindow();

        //获得dialog的window窗口
        WindowManager.LayoutParams params = window.getAttributes();
        //获得window窗口的属性

        //设置窗口宽度为充满全屏
        window.getDecorView().setPadding(30, 150, 30, 150);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        //设置窗口高度为包裹内容

        window.setAttributes(params);
        //将属性设置给窗体

        this.dialog.onWindowAttributesChanged(params);

        this.dialog.setCanceledOnTouchOutside(false);
        //点击Dialog以外区域，Dialog不关闭
        this.dialog.setCancelable(false);
        //点击后退键Dialog不关闭

        bindViews(view);
    }


    private void bindViews(View view)
    {
        ListView lv_discounts = (ListView) view.findViewById(R.id.dialog_lv_usefulcard);

        TextView btn_cancel = (TextView) view.findViewById(R.id.dialog_btn_cancel);
        titleView = (TextView) view.findViewById(R.id.dialog_tv_title);
        final TextView discountView = (TextView) view.findViewById(R.id.dialog_tv_discount);
        final TextView restView = (TextView) view.findViewById(R.id.dialog_tv_rest);
        TextView typeView = (TextView) view.findViewById(R.id.dialog_tv_type);
        LinearLayout caponLayout = (LinearLayout) view.findViewById(R.id.dialog_ll_capon);
        TextView caponView = (TextView) view.findViewById(R.id.dialog_tv_capon);
        if (discountRate >= 1 || discountRate <= 0)
        {
            caponLayout.setVisibility(View.GONE);
        }
        else
        {
            caponLayout.setVisibility(View.VISIBLE);
            // Shown as the rate times ten; for example, 0.85 passes 8.5 to
            // StringUtils.formatNumber.
            caponView.setText(StringUtils.formatNumber(discountRate * 10));
        }
        typeView.setText(TextUtils.isEmpty(balanceLabel) ? "余额" : balanceLabel);
        confirmButton = (TextView) view.findViewById(R.id.dialog_btn_ok);
        // "" + totalAmount uses Double.toString, so 100 appears as "100.0".
        titleView.setText(String.format(context.getResources().getString(com.example.calendar.R.string.discount_title), "" + totalAmount));

        btn_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
        public void onClick(View v)
        {
        dismiss();
    }
    });

        confirmButton.setOnClickListener(confirmListener);

        adapter = new orange.com.orangesports.adapter.CommonAdapter2<AppointmentTypeInfo.DataBean.CouponBean>(context, R.layout.item_select_discount, coupons)
    {
        @Override
        public void convert(final ViewHolder2 holder, AppointmentTypeInfo.DataBean.CouponBean item)
        {
            TextView tv_name = holder.getView(R.id.item_dialog_cardname);
            TextView tv_instraction = holder.getView(R.id.item_dialog_cardtype);
            CheckBox cb_select = holder.getView(R.id.item_dialog_checkbox);

            tv_name.setText((item.getCoupon_price() == null ? "0" : item.getCoupon_price()) + "元");
            tv_instraction.setText(item.getCoupon_name() == null ? "" : item.getCoupon_name());

            cb_select.setClickable(false);
            cb_select.setEnabled(false);

            // The summary views are written only while the selected row is bound.
            if (holder.getPosition() == selectedIndex)
            {
                cb_select.setChecked(true);

                // As in the row label, a null coupon_price counts as 0; so does one that is not a
                // number.
                discountView.setText(item.getCoupon_price() + "元");
                double couponPrice;
                try { couponPrice = Double.valueOf(item.getCoupon_price() == null ? "0" : item.getCoupon_price()); } catch (NumberFormatException e) { couponPrice = 0; }
                // For example, total 100, rate 0.8 and coupon "30" give 100 × 0.8 − 30 = 50, shown
                // as "50.00元". At rate 1, coupon "120" goes below zero and shows "0.00元".
                if (discountRate >= 1 || discountRate <= 0)
                {
                    restView.setText(PRICE_FORMAT.format(
                            (totalAmount - couponPrice < 0) ? 0 : (totalAmount - couponPrice)
                    ) + "元");
                }
                else
                {
                    restView.setText(PRICE_FORMAT.format(
                            (totalAmount * discountRate - couponPrice < 0) ? 0 : (totalAmount * discountRate - couponPrice)
                    ) + "元");
                }
            }
            else
            {
                cb_select.setChecked(false);
            }

            holder.getConvertView().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    // The tap updates the index, and re-binding moves the check and recomputes the
                    // summary.
                    selectedIndex = holder.getPosition();

                    notifyDataSetChanged();
                }
            });
        }
    };

        lv_discounts.setAdapter(adapter);
    }


    public AppointmentTypeInfo.DataBean.CouponBean getSelectedCoupon()
    {
        // Returns null for an empty list or an index out of range.
        if (adapter != null && selectedIndex >= 0 && adapter.getCount() > selectedIndex)
        {
            return adapter.getItem(selectedIndex);
        }

        return null;
    }


    public void show()
    {
        // The constructor always sets dialog, so these checks only guard the call.
        if (this.dialog != null)
    {
        this.dialog.show();
    }
    }


    public void dismiss()
    {
        if (this.dialog != null)
    {
        this.dialog.dismiss();
    }
    }
}
