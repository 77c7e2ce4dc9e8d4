/*
 * Shows a full-width popup at the bottom of the screen with three linked wheels for province, city
 * and district. On confirm it writes the chosen names into the anchor TextView's text and the
 * chosen code into its tag. build() must run before showPopup, because build() inflates the
 * layout, binds views and listeners, loads AreaData.PROV and creates the PopupWindow. Turning the
 * province wheel rebuilds the city adapter at index 0, which in turn rebuilds the district
 * adapter, so the three wheels always describe one path. A level with no children gets one
 * placeholder entry, so every wheel has an item to read.
 */
package com.android.helper.dialog2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kankan.OnWheelChangedListener;
import com.kankan.WheelView;
import com.kankan.adapters.ListWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import orange.com.orangesports.R;
import orange.com.orangesports_library.model.area_data.AreaData;
import orange.com.orangesports_library.utils.StringUtils;

public class AreaPickerPopup implements OnWheelChangedListener {
    private Context context;
    private TextView anchorView;
    private WheelView provinceWheel, cityWheel, districtWheel;
    private PopupWindow popupWindow;
    private TextView confirmButton, cancelButton;
    /**
     * These adapters are replaced on each cascade. The getSelected methods read whichever ones are
     * current, indexed by each wheel's current item.
     */
    private ListWheelAdapter<AreaData.Area> provinceAdapter, cityAdapter, districtAdapter;

    public AreaPickerPopup(Context context, TextView anchorView) {
        this.context = context;
        this.anchorView = anchorView;
    }

    /**
     * Both branches use popupWindow from build(). On API level 24 (N) the window is dismissed and
     * shown again; on other levels it is shown and then update() is called.
     */
    public void showPopup() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            popupWindow.dismiss();
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
            popupWindow.update();
        }
    }

    public AreaPickerPopup build() {
        View popupView = LayoutInflater.from(context).inflate(R.layout.layout_select_prov_popup, null);
        final View containerLayout = popupView.findViewById(com.example.calendar.R.id.container_layout);
        // Views must be bound before listeners are attached and before initProvinces sets adapters
        // on the wheels.
        bindViews(popupView);
        setListeners();
        initProvinces();
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable bgColor = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(bgColor);
        popupWindow.setAnimationStyle(R.style.anim_enterorout_window);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A release above the wheel panel closes the popup. On ACTION_UP at y 150 with
        // containerLayout's top at 400 it dismisses, while a release at y 500 keeps it open.
        // Returning true consumes every touch that reaches the root view.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int top = containerLayout.getTop();
                final int y = (int) event.getY();
                final int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    if (y < top) {//高度已经超过popupWindow的顶部
                        popupWindow.dismiss();
                    }
                }
                return true;
            }
        });
        setBackKeyListener(popupView);
        return this;
    }

    private void bindViews(View popupView) {
        provinceWheel = (WheelView) popupView.findViewById(R.id.mProvince);
        cityWheel = (WheelView) popupView.findViewById(R.id.mCity);
        districtWheel = (WheelView) popupView.findViewById(R.id.mDistrict);
        confirmButton = (TextView) popupView.findViewById(R.id.mConfirmButton);
        cancelButton = (TextView) popupView.findViewById(R.id.mCancelButton);
    }

    private void setListeners() {
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text gets the joined names and the tag gets the code, so callers read the
                // code from getTag().
                anchorView.setText(getSelectedArea());
                anchorView.setTag(getSelectedCode());
                popupWindow.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * The three names are joined in province, city, district order with no separator.
     */
    public String getSelectedArea() {
        return new StringBuffer().append(provinceAdapter.getItemAt(provinceWheel.getCurrentItem()).getValue())
                .append(cityAdapter.getItemAt(cityWheel.getCurrentItem()).getValue())
                .append(districtAdapter.getItemAt(districtWheel.getCurrentItem()).getValue())
                .toString();
    }

    /**
     * Falls back to the city key when the district key is empty, for example when the city has no
     * districts and the district wheel holds only the placeholder.
     */
    public String getSelectedCode() {
        String districtCode = districtAdapter.getItemAt(districtWheel.getCurrentItem()).getKey();
        if (StringUtils.isEmpty(districtCode)) {
            return cityAdapter.getItemAt(cityWheel.getCurrentItem()).getKey();
        } else {
            return districtCode;
        }
    }

    /**
     * Loads the province list, then cascades so the city and district wheels match the first
     * province.
     */
    private void initProvinces() {
        provinceAdapter = new ListWheelAdapter<>(context, AreaData.PROV);
        provinceWheel.setViewAdapter(provinceAdapter);
        updateCities();
        updateDistricts();
    }

    private void updateCities() {
        int currentItem = provinceWheel.getCurrentItem();
        List<AreaData.Area> list = provinceAdapter.getItemAt(currentItem).getChildren();
        // A null or empty child list becomes one placeholder, so the adapter is never empty and
        // getItemAt on the current index has something to return.
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
            list.add(AreaData.Area.of("", ""));
        }
        cityAdapter = new ListWheelAdapter<>(context, list);
        cityWheel.setViewAdapter(cityAdapter);
        // The wheel is reset to 0 because the old index may not exist in the new list, for example
        // index 5 after switching to a province with 3 cities. The districts are then rebuilt for
        // that first city.
        cityWheel.setCurrentItem(0);
        updateDistricts();
    }

    private void updateDistricts() {
        int currentItem = cityWheel.getCurrentItem();
        List<AreaData.Area> list = cityAdapter.getItemAt(currentItem).getChildren();
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
            list.add(AreaData.Area.of("", ""));
        }
        districtAdapter = new ListWheelAdapter<>(context, list);
        districtWheel.setViewAdapter(districtAdapter);
        districtWheel.setCurrentItem(0);
    }

    private void setBackKeyListener(View popupView) {
        popupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of the back key dismisses. Returning false leaves the event
                // unconsumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A change on the district wheel rebuilds nothing, since no level sits below it.
        if (wheel == provinceWheel) {
            updateCities();
        } else if (wheel == cityWheel) {
            updateDistricts();
        }
    }
}
