/*
 * Shows a calendar with two fixed, consecutive days marked by a money icon, and toasts the
 * timestamp of any tapped day. It needs no services, so initServices is empty.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.widget.Toast;

import butterknife.BindView;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.bradania.nanopoolviewer.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarActivity extends BaseActivity {

    @BindView(R.id.calendar) CalendarView mCalendar;

    @Override
    protected void afterView() {
        initCalendar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void initServices() {

    }

    private void initCalendar() {
        List<EventDay> events = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // set changes only the year, month and day, so both event calendars keep the time of day
        // taken from getInstance.
        calendar.set(2018, 2, 28);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(2018, 2, 29);
        events.add(new EventDay(calendar, R.drawable.ic_money));
        events.add(new EventDay(calendar2, R.drawable.ic_money));

        // If the library rejects the date as out of range, the stack trace is printed and the
        // calendar keeps its default date; the events are still set below.
        try {
            mCalendar.setDate(calendar);
        } catch (OutOfDateRangeException e) {
            e.printStackTrace();
        }

        mCalendar.setEvents(events);

        mCalendar.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {
                // Shows the default Date string of whichever day the library reports as tapped,
                // marked or not.
                Toast.makeText(CalendarActivity.this, eventDay.getCalendar().getTime().toString(),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
