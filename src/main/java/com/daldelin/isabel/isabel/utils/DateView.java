/*
 * Asks the user for a date and/or time through system dialogs and reports one Date to the
 * registered listener. initDateView seeds a Calendar with the current time and opens the date
 * dialog when any date flag is on; that dialog then chains to the time dialog when the hour or
 * minute flag is on. callBack delivers the result.
 */
package com.daldelin.isabel.isabel.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择：年、月、日、时、分、秒 六个开关决定选哪些部分，选好后回调 Date
 */
public class DateView {

    private OnDataClickListener onDataClickListener;

    public interface OnDataClickListener {
        void onItemListener(Date date);
    }

    public void setOnDataClickListener(OnDataClickListener onDataClickListener) {
        this.onDataClickListener = onDataClickListener;
    }

    /**
     * Opens a date picker (when year, month or day is on) and then a time picker (when hour or
     * minute is on). Parts that are off keep today's value, seconds are set to 0 unless on.
     */
    public void initDateView(final Activity activity, boolean year, boolean month, boolean day,
                             final boolean hour, final boolean minute, final boolean second) {
        // Starts from now. Any field that no dialog overwrites keeps its current value.
        final Calendar calendar = Calendar.getInstance();
        // Seconds are never picked, so the second flag only decides whether the current second is
        // kept or reset to 0. Milliseconds are always reset.
        if (!second) {
            calendar.set(Calendar.SECOND, 0);
        }
        calendar.set(Calendar.MILLISECOND, 0);
        if (year || month || day) {
            DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int y, int m, int d) {
                    // The dialog sets year, month and day together. The month is zero-based on
                    // both sides, so it is passed through unchanged.
                    calendar.set(y, m, d);
                    if (hour || minute) {
                        showTime(activity, calendar, hour, minute);
                    } else {
                        callBack(calendar);
                    }
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        } else if (hour || minute) {
            showTime(activity, calendar, hour, minute);
        }
    }

    private void showTime(Activity activity, final Calendar calendar, final boolean hour, final boolean minute) {
        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int h, int min) {
                // Only the flagged fields are written, so turning minute off keeps the current
                // minute.
                if (hour) {
                    calendar.set(Calendar.HOUR_OF_DAY, h);
                }
                if (minute) {
                    calendar.set(Calendar.MINUTE, min);
                }
                callBack(calendar);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    private void callBack(Calendar calendar) {
        // Without a listener the chosen date is simply dropped.
        if (onDataClickListener != null) {
            onDataClickListener.onItemListener(calendar.getTime());
        }
    }
}
