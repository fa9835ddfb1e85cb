/*
 * Walks every week row of the calendar and collects each day cell that carries a top compound
 * drawable. Each such icon must come from ic_money, and exactly days 28 and 29 must be marked.
 * Tapping day 28 then shows a toast with that date.
 */
package com.bradania.nanopoolviewer.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradania.nanopoolviewer.AppTest;
import com.bradania.nanopoolviewer.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CalendarActivityTest extends AppTest {

    @Test
    public void marksTwoPaydaysAndToastsTappedDay() {
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        ViewGroup calendar = activity.findViewById(R.id.calendar);
        StringBuilder marked = new StringBuilder();
        TextView day28 = null;
        for (int row = 0; row < calendar.getChildCount(); row++) {
            // Children that are not view groups hold no day cells and are skipped.
            if (!(calendar.getChildAt(row) instanceof ViewGroup)) continue;
            ViewGroup week = (ViewGroup) calendar.getChildAt(row);
            for (int i = 0; i < week.getChildCount(); i++) {
                TextView cell = (TextView) week.getChildAt(i);
                // Index 1 of getCompoundDrawables is the drawable above the text, which is where a
                // marked day carries its icon.
                Drawable icon = cell.getCompoundDrawables()[1];
                if (icon != null) {
                    assertEquals(R.drawable.ic_money, shadowOf(icon).getCreatedFromResId());
                    marked.append(cell.getText()).append(' ');
                    if (cell.getText().toString().equals("28")) day28 = cell;
                }
            }
        }
        // Marked days are collected in layout order and joined by spaces, so only 28 followed by
        // 29 matches.
        assertEquals("28 29", marked.toString().trim());

        day28.performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        // Only the start and the year of the toast are checked; the part in between is left free.
        assertTrue(toast, toast.startsWith("Wed Mar 28 ") && toast.endsWith(" 2018"));
    }
}
