// Stand-in for material-calendar-view's CalendarView: shows the month of the set date (at first
// the current month) as a grid of day cells, an event day's cell with the event's image; tapping
// a day cell tells the listener that day's EventDay.
package com.applandeo.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalendarView extends LinearLayout {

    private static final int DAYS_IN_WEEK = 7;

    private Calendar mDate = Calendar.getInstance();
    private List<EventDay> mEvents = new ArrayList<>();
    private OnDayClickListener mOnDayClickListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        showMonth();
    }

    /**
     * Shows the month of the given date. This calendar has no range limits, so it never throws.
     */
    public void setDate(Calendar date) throws OutOfDateRangeException {
        mDate = (Calendar) date.clone();
        showMonth();
    }

    public void setEvents(List<EventDay> events) {
        mEvents = events;
        showMonth();
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        mOnDayClickListener = listener;
    }

    /**
     * Draws only the one month held in mDate, rebuilding every cell on each call, with no arrows
     * or swiping to other months and no mark on today or the selected day. The library's view
     * pages between months and highlights those days.
     */
    private void showMonth() {
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(mDate.getTime()));
        addView(title);

        Calendar day = (Calendar) mDate.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        int firstDayOfWeek = day.getFirstDayOfWeek();

        String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        LinearLayout row = addRow();
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            row.addView(newCell(weekdays[(firstDayOfWeek - 1 + i) % DAYS_IN_WEEK + 1]));
        }

        row = addRow();
        int blanks = (day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + DAYS_IN_WEEK) % DAYS_IN_WEEK;
        for (int i = 0; i < blanks; i++) {
            row.addView(newCell(""));
        }
        int daysInMonth = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= daysInMonth; d++) {
            if (row.getChildCount() == DAYS_IN_WEEK) {
                row = addRow();
            }
            day.set(Calendar.DAY_OF_MONTH, d);
            row.addView(newDayCell((Calendar) day.clone()));
        }
        while (row.getChildCount() < DAYS_IN_WEEK) {
            row.addView(newCell(""));
        }
    }

    private TextView newDayCell(final Calendar day) {
        TextView cell = newCell(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        final EventDay event = findEvent(day);
        if (event != null) {
            cell.setCompoundDrawablesWithIntrinsicBounds(0, event.getImageResource(), 0, 0);
        }
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDayClickListener != null) {
                    mOnDayClickListener.onDayClick(event != null ? event : new EventDay(day));
                }
            }
        });
        return cell;
    }

    private EventDay findEvent(Calendar day) {
        for (EventDay event : mEvents) {
            Calendar eventDay = event.getCalendar();
            if (eventDay.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                    && eventDay.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                return event;
            }
        }
        return null;
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }
}
