/*
 * Shows a bottom popup with three wheels for year, month and day, and turns the chosen position
 * into a yyyy-MM-dd string. Call build() first: it inflates the layout, binds the wheels and
 * buttons, places the wheels on today's date and creates the PopupWindow, which show() then
 * displays. Each wheel index maps to a value: the year is the index plus minYear, the month is the
 * index plus one, and the day is the index plus one. Change listeners rebuild the day wheel's
 * range for the month and leap year. When limitToToday is set, they also pull the wheels back so
 * no date after today can be picked. Confirm passes the string to the listener or, if none is set,
 * writes it into the anchor TextView.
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
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kankan.WheelView;
import com.kankan.adapters.NumericWheelAdapter;
import com.kankan.OnWheelChangedListener;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import orange.com.orangesports.R;

public class DatePickerPopup {
    private PopupWindow popupWindow;
    private Context context;
    /**
     * Year on the year wheel, recomputed in its change listener as minYear plus the new index.
     */
    private int pickedYear;
    /**
     * Year and zero-based month the wheels sat on at the end of initWheels; when limitToToday is
     * set they are the latest year and month allowed.
     */
    private int initialYear;
    private int initialMonth;
    /**
     * Today's date from Calendar. currentMonth is zero-based like the month wheel index, and
     * currentDay also caps the day within the current month.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;

    /**
     * Bounds of the year wheel. Its index is the year minus minYear, so 1970 is index 0 and 2030
     * is index 60.
     */
    private int minYear = 1970;
    private int maxYear = 2030;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    private TextView confirmView;
    private TextView cancelView;

    private OnDateSelectedListener listener;

    /**
     * When true, the change listeners keep the selection from going past today.
     */
    private boolean limitToToday = true;

    /**
     * Parent view for showAtLocation, and the target for the chosen text when no listener is set.
     */
    private TextView anchorView;

    /**
     * Only stores the arguments; the views and the window are made later by build().
     */
    public DatePickerPopup(Context context, TextView anchorView, boolean limitToToday) {
        this.context = context;
        this.anchorView = anchorView;
        this.limitToToday = limitToToday;
    }

    /**
     * Needs build() first, since popupWindow is created there. On API level N exactly, the window
     * is dismissed and then shown again; on other levels it is shown and then update() reapplies
     * its current settings.
     */
    public void show() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            popupWindow.dismiss();
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
            popupWindow.update();
        }
    }

    public DatePickerPopup build() {
        // Inflated without a parent. container is the panel holding the wheels, and its top edge
        // marks where outside taps begin.
        final View popupView = LayoutInflater.from(context).inflate(R.layout.layout_teacher_date_selector, null);
        final View container = popupView.findViewById(com.example.calendar.R.id.container_layout);

        // bindViews must run before initWheels and bindButtons, because both read the fields it
        // fills.
        bindViews(popupView);

        initWheels();

        bindButtons();

        // Full width, as tall as its content, and focusable so it takes key input.
        popupWindow = new PopupWindow(popupView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        // Semi-transparent black backdrop behind the panel.
        ColorDrawable cd = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setAnimationStyle(R.style.anim_enterorout_window);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Releasing a touch above the panel's top edge closes the popup. The handler
                // returns true for every touch, so all touches on the root view are consumed here.
                int height = container.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        popupWindow.dismiss();
                    }
                }
                return true;
            }
        });
        bindKeyListener(popupView);
        return this;
    }

    /**
     * Looks up the three wheels and the two buttons in the inflated layout; the rest of the class
     * depends on these fields.
     */
    private void bindViews(View view) {
        yearWheel = (WheelView) view.findViewById(com.example.calendar.R.id.mYear);
        monthWheel = (WheelView) view.findViewById(com.example.calendar.R.id.mMoth);
        dayWheel = (WheelView) view.findViewById(com.example.calendar.R.id.mDay);

        confirmView = (TextView) view.findViewById(com.example.calendar.R.id.mConfirm);
        cancelView = (TextView) view.findViewById(com.example.calendar.R.id.mCancel);
    }

    private void bindButtons() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A registered listener receives the date string; without one, the string is
                // written into the anchor view. Either way the popup closes afterwards.
                if (listener != null) {
                    listener.onDateSelected(getSelectedDate());
                } else {
                    anchorView.setText(getSelectedDate());
                }
                popupWindow.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Builds yyyy-MM-dd from the wheel indexes, padding a month or day below 10 with a leading
     * zero. Example: year index 54, month index 2 and day index 6 give 2024-03-07; month index 10
     * gives 11 with no padding.
     */
    public String getSelectedDate() {
        StringBuffer sb = new StringBuffer();
        sb.append((yearWheel.getCurrentItem() + minYear) + "-");
        int monthNum = monthWheel.getCurrentItem() + 1;
        if (monthNum > 0 && monthNum < 10) {
            sb.append("0" + (monthWheel.getCurrentItem() + 1) + "-");
        } else {
            sb.append((monthWheel.getCurrentItem() + 1) + "-");
        }
        int dayNum = dayWheel.getCurrentItem() + 1;
        if (dayNum > 0 && dayNum < 10) {
            sb.append("0" + (dayWheel.getCurrentItem() + 1));
        } else {
            sb.append("" + (dayWheel.getCurrentItem() + 1));
        }
        return sb.toString();
    }

    private void initWheels() {
        // Reads today's date once; every day limit below uses these values.
        final Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH);
        currentDay = c.get(Calendar.DAY_OF_MONTH);

        // Months with 31 and with 30 days, kept as strings and matched against String.valueOf of
        // the one-based month. The only month in neither list, February, gets 28 or 29.
        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        String[] months_little = {"4", "6", "9", "11"};

        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        //年份adapter
        yearWheel.setViewAdapter(new NumericWheelAdapter(context, minYear, maxYear, context.getResources().getString(com.example.calendar.R.string.prompt_select_year_format)));
        yearWheel.setCyclic(true);
        // The year wheel index is the year minus minYear, so 2024 gives 54. Cyclic scrolling is
        // turned on for all three wheels.
        yearWheel.setCurrentItem(currentYear - minYear);
        //月份adapter
        monthWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 12, context.getResources().getString(com.example.calendar.R.string.prompt_select_month_format)));
        monthWheel.setCyclic(true);
        // Calendar.MONTH is zero-based, the same as the month wheel index.
        monthWheel.setCurrentItem(currentMonth);

        //默认天数
        dayWheel.setCyclic(true);
        // The initial day range follows today's month: 31, 30, or 28/29 by the Gregorian leap rule
        // (divisible by 4 but not by 100, or divisible by 400). For example, 2000 is a leap year
        // and 2023 is not.
        if (list_big.contains(String.valueOf(currentMonth + 1))) {
            dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 31, context.getResources().getString(com.example.calendar.R.string.prompt_select_day_format)));
        } else if (list_little.contains(String.valueOf(currentMonth + 1))) {
            dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 30, context.getResources().getString(com.example.calendar.R.string.prompt_select_day_format)));
        } else {
            if ((currentYear % 4 == 0 && currentYear % 100 != 0) || currentYear % 400 == 0)
                dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 29, context.getResources().getString(com.example.calendar.R.string.prompt_select_day_format)));
            else
                dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 28, context.getResources().getString(com.example.calendar.R.string.prompt_select_day_format)));
        }
        // The day index is the day minus one.
        dayWheel.setCurrentItem(currentDay - 1);

        //年份变化时更新天数
        OnWheelChangedListener yearListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Example: index 54 gives 2024.
                pickedYear = minYear + newValue;
                // With limitToToday set, a year after initialYear is sent back to initialYear with
                // animation, and the day range is left as it is. Otherwise the day wheel is
                // rebuilt for the current month in the picked year, which changes the range only
                // for February.
                if (limitToToday && pickedYear > initialYear) {
                    wheel.setCurrentItem(initialYear - minYear, true);
                } else {
                    if (list_big.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                        dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 31, context.getResources().getString(com.example.calendar.R.string.prompt_select_day_format)));
                    } else if (list_little.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                        dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 30, context.getResources().getString(com.example.calendar.R.string.prompt_select_day_format)));
                    } else {
                        if ((pickedYear % 4 == 0 && pickedYear % 100 != 0) || pickedYear % 400 == 0)
                            dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 29, context.getResources().getString(com.example.calendar.R.string.prompt_select_day_format)));
                        else
                            dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 28, context.getResources().getString(com.example.calendar.R.string.prompt_select_day_format)));
                    }
                }
            }
        };

        //月份变化时更新天数
        OnWheelChangedListener monthListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Index 0..11 becomes month 1..12; the year used for the February rule is read
                // from the year wheel.
                int n_month = newValue + 1;
                if (list_big.contains(String.valueOf(n_month))) {
                    dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 31, context.getResources().getString(com.example.calendar.R.string.prompt_select_day_format)));
                } else if (list_little.contains(String.valueOf(n_month))) {
                    dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 30, context.getResources().getString(com.example.calendar.R.string.prompt_select_day_format)));
                } else {
                    if (((yearWheel.getCurrentItem() + minYear) % 4 == 0 &&
                            (yearWheel.getCurrentItem() + minYear) % 100 != 0) || (yearWheel.getCurrentItem() + minYear) % 400 == 0)
                        dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 29, context.getResources().getString(com.example.calendar.R.string.prompt_select_day_format)));
                    else
                        dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 28, context.getResources().getString(com.example.calendar.R.string.prompt_select_day_format)));
                }
            }
        };

        //限制到今天时，今年的月、日也不超过今天
        OnWheelChangedListener todayListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Registered on all three wheels. Only while the year is initialYear, it caps the
                // month at initialMonth and, within that month, caps the day at today. Example: on
                // 15 May, rolling to July snaps the month back to May, and rolling to day 20 of
                // May snaps back to 15.
                if (limitToToday && yearWheel.getCurrentItem() + minYear == initialYear) {
                    if (monthWheel.getCurrentItem() > initialMonth) {
                        monthWheel.setCurrentItem(initialMonth, true);
                    } else if (monthWheel.getCurrentItem() == initialMonth && dayWheel.getCurrentItem() > currentDay - 1) {
                        dayWheel.setCurrentItem(currentDay - 1, true);
                    }
                }
            }
        };

        // Listeners are attached only after the wheels have been placed on today, so that initial
        // placement happens before any listener exists. On the year wheel, yearListener is added
        // before todayListener.
        yearWheel.addChangingListener(yearListener);
        monthWheel.addChangingListener(monthListener);
        yearWheel.addChangingListener(todayListener);
        monthWheel.addChangingListener(todayListener);
        dayWheel.addChangingListener(todayListener);

        // Read back from the wheels after setup, so they match today's year and month index.
        initialYear = yearWheel.getCurrentItem() + minYear;
        initialMonth = monthWheel.getCurrentItem();
    }

    private void bindKeyListener(View view) {
        //绑定键盘回退事件
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Closes the popup when the back key is pressed down; returning false lets the
                // event continue to other handlers.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Receives the yyyy-MM-dd string when the user confirms.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(String dateStr);
    }
}
