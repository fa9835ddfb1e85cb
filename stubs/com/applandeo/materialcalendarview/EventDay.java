// Stand-in for material-calendar-view's EventDay: a day, with the image its cell shows (0: none).
package com.applandeo.materialcalendarview;

import java.util.Calendar;

public class EventDay {

    private final Calendar mDay;
    private final int mImageResource;

    public EventDay(Calendar day) {
        this(day, 0);
    }

    public EventDay(Calendar day, int imageResource) {
        mDay = day;
        mImageResource = imageResource;
    }

    public Calendar getCalendar() {
        return mDay;
    }

    public int getImageResource() {
        return mImageResource;
    }
}
