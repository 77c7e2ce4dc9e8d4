/*
 * Builds a list of payment choices from AppointmentTypeInfo and shows it as a single-choice list
 * in a centered dialog that cannot be cancelled. The rows are the member's cards, then a balance
 * row, then an optional corporate-balance row and an optional experience-coupon row. The
 * constructor inflates the layout and calls initDialog, which sets up the window and calls
 * bindViews. bindViews wires the buttons and adapter only when buildModels returns false.
 * selectedIndex starts at defaultIndex and moves when a row is tapped, and getSelectedModel reads
 * it afterwards.
 */
package com.android.helper.dialog;

import android.app.Dialog;
import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports.adapter.CommonAdapter2;
import orange.com.orangesports.adapter.ViewHolder2;
import orange.com.orangesports_library.model.AppointmentTypeInfo;
import orange.com.orangesports_library.model.AppointmentTypeModel;
import orange.com.orangesports_library.utils.DateUtils;

/**
 * 选择卡页面
 */
public class SelectCardDialog
{
    private Dialog                                      dialog;
    private Context                                     context;

    /**
     * When this or its data is null, the dialog still shows but has no list, no button wiring and
     * no adapter.
     */
    private AppointmentTypeInfo                         info;
    /**
     * Rows in display order; the adapter positions index into this list.
     */
    private List<AppointmentTypeModel>                  cards;

    /**
     * Scratch values used only while buildModels runs.
     */
    private AppointmentTypeModel                        currentModel;
    private AppointmentTypeInfo.DataBean.CardBean       currentCard;

    /**
     * Null when buildModels bailed out, and getSelectedModel then returns null.
     */
    private CommonAdapter2<AppointmentTypeModel>        adapter;

    /**
     * An index into cards. Row taps keep it in range, but defaultIndex is not checked against the
     * list size.
     */
    private int                                         selectedIndex   = 0;

    private int                                         defaultIndex = 0;

    /**
     * Null when bindViews bailed out; setConfirmListener checks for that.
     */
    private TextView                                    confirmButton;
    private View.OnClickListener                        confirmListener;


    public SelectCardDialog(Context context, AppointmentTypeInfo info, int defaultIndex)
    {
        this.context = context;

        this.info = info;

        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_select_card, null);

        this.defaultIndex = defaultIndex;
        // Set before initDialog so that the first rendering already checks the default row.
        this.selectedIndex = defaultIndex;
        
        initDialog(view);
    }


    /**
     * Replaces the listener that bindViews attached to the confirm button, which was null at that
     * point; when nothing was bound there is no button to take it.
     */
    public void setConfirmListener(View.OnClickListener listener)
    {
        this.confirmListener = listener;
        if (confirmButton != null)
        {
            confirmButton.setOnClickListener(confirmListener);
        }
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

        // Outside touches and the back key do not close the dialog, so it closes only through the
        // cancel button or a call to dismiss().
        this.dialog.setCanceledOnTouchOutside(false);
        //点击Dialog以外区域，Dialog不关闭
        this.dialog.setCancelable(false);
        //点击后退键Dialog不关闭

        bindViews(view);
    }


    private void bindViews(View view)
    {
        if (buildModels())
        {
            return;
        }
        
        ListView lv_customer = (ListView) view.findViewById(R.id.dialog_lv_usefulcard);

        TextView btn_cancel = (TextView) view.findViewById(R.id.dialog_btn_cancel);
        confirmButton = (TextView) view.findViewById(R.id.dialog_btn_ok);

        btn_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

        // confirmListener is still null during construction; setConfirmListener attaches the real
        // one later.
        confirmButton.setOnClickListener(confirmListener);

        adapter = new CommonAdapter2<AppointmentTypeModel>(context, R.layout.item_select_card, cards)
        {
            @Override
            public void convert(final ViewHolder2 holder, AppointmentTypeModel item)
            {
                TextView tv_name = holder.getView(R.id.item_dialog_cardname);
                TextView tv_instraction = holder.getView(R.id.item_dialog_cardtype);
                TextView tv_company = holder.getView(R.id.item_dialog_company);
                TextView tv_discount = holder.getView(R.id.item_dialog_discount);
                CheckBox cb_select = holder.getView(R.id.item_dialog_checkbox);

                tv_name.setText(item.getProductName() == null ? "" : item.getProductName());
                
                tv_instraction.setText(item.getInstraction() == null ? "" : item.getInstraction());

                // The discount line appears only on balance rows (types 2 and 3), and only when
                // the info reports coupon_amount above 0.
                if ((item.getType() == 2 || item.getType() == 3) && info.getData().getCoupon_amount() > 0)
                {
                    tv_discount.setVisibility(View.VISIBLE);
                }
                else
                {
                    tv_discount.setVisibility(View.GONE);
                }
             
                if (item.getType() == 3)
                {
                    tv_company.setVisibility(View.VISIBLE);
                    tv_company.setText(item.getCompanyName());
                }
                else
                {
                    tv_company.setVisibility(View.GONE);
                }
                
                // The checkbox only displays state; taps on the whole row drive the selection.
                cb_select.setClickable(false);
                cb_select.setEnabled(false);

                // Rows are re-bound on notifyDataSetChanged, so the checked mark follows
                // selectedIndex.
                if (holder.getPosition() == selectedIndex)
                {
                    cb_select.setChecked(true);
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
                        selectedIndex = holder.getPosition();
                        
                        notifyDataSetChanged();
                    }
                });
            }
        };

        lv_customer.setAdapter(adapter);
    }
    
    
    /**
     * Returns true when there is nothing to build. The types are: 1 for product_type "1", 0 for
     * other products, 2 for the balance row (always added), 3 for corporate balance above 0 and 4
     * for an experience-coupon amount above 0. For example, two cards, corporate balance 0 and
     * three coupons give card, card, balance, coupon.
     */
    private boolean buildModels()
    {
        if (info == null || info.getData() == null)
        {
            return true;
        }
        
        cards = new ArrayList<>();

        if (info.getData().getCard() != null && info.getData().getCard().size() > 0)
        {
            List<AppointmentTypeInfo.DataBean.CardBean> temp = info.getData().getCard();

            for (int i = 0; i < temp.size(); i++)
            {
                currentCard = temp.get(i);

                currentModel = new AppointmentTypeModel();

                currentModel.setProductName(currentCard.getProduct_name());
                currentModel.setProductId(currentCard.getMp_id());

                if ("1".equals(currentCard.getProduct_type()))
                {
                    //卡项
                    currentModel.setType(1);
                    currentModel.setInstraction("剩余" + currentCard.getUseful_times() + "次");
                }
                else
                {
                    currentModel.setType(0);

                    // A use_status of "0" prompts to open the card; otherwise the row shows the
                    // end date.
                    if ("0".equals(currentCard.getUse_status()))
                    {
                        currentModel.setInstraction("未开卡，点击确定开通并预约");
                    }
                    else
                    {
                        // indate is in seconds; for example, "1500000000" becomes 1500000000000L
                        // ms. Long.valueOf throws NumberFormatException if it is not numeric.
                        currentModel.setInstraction("有效时间至:" + DateUtils.formatDate(Long.valueOf(currentCard.getIndate()) * 1000L));
                    }
                }

                cards.add(currentModel);
            }
        }
        
        //余额
        currentModel = new AppointmentTypeModel();
        currentModel.setProductName("余额");
        // A null product id marks a row that is not tied to a product.
        currentModel.setProductId(null);
        currentModel.setType(2);
        currentModel.setInstraction("剩余" + info.getData().getMember_balance() + "元");
        cards.add(currentModel);
        
        //企业余额
        if (info.getData().getCorporate_balance() > 0)
        {
            currentModel = new AppointmentTypeModel();
            currentModel.setProductName(info.getData().getCorporate_type() == null ? "企业余额" : info.getData().getCorporate_type());
            currentModel.setProductId(null);
            currentModel.setType(3);
            currentModel.setInstraction("剩余" + info.getData().getCorporate_balance() + "元");
            currentModel.setCompanyName(info.getData().getCorporate_name());
            cards.add(currentModel);
        }
        
        //体验券
        if (info.getData().getExperience_coupon_amount() > 0)
        {
            currentModel = new AppointmentTypeModel();
            currentModel.setProductName("体验券");
            // Uses the first experience coupon as the product id, or null when the list is null or
            // empty.
            currentModel.setProductId(info.getData().getExperience_coupon() == null || info.getData().getExperience_coupon().size() < 1 ? null : info.getData().getExperience_coupon().get(0));
            currentModel.setType(4);
            currentModel.setInstraction("剩余" + info.getData().getExperience_coupon_amount() + "张");
            cards.add(currentModel);
        }
        
        return false;
    }
    
    
    /**
     * Dereferences info.getData() without checks, so it requires a non-null info and data.
     */
    public double getDiscount()
    {
        return info.getData().getDiscount();
    }
    
    
    public AppointmentTypeModel getSelectedModel()
    {
        // Returns null when there is no adapter or the index is past the end.
        if (adapter != null && selectedIndex < adapter.getCount())
        {
            return adapter.getItem(selectedIndex);
        }
        
        return null;
    }
    
    
    /**
     * Returns the list held by info, or null when info, its data or its coupon list is null.
     */
    public List<AppointmentTypeInfo.DataBean.CouponBean> getCoupons()
    {
        if (info == null || info.getData() == null || info.getData().getCoupon() == null || info.getData().getCoupon().size() < 0)
        {
            return null;
        }
        
        return info.getData().getCoupon();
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
