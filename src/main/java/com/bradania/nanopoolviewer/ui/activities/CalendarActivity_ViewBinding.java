/*
 * Binds the calendar screen's CalendarView into mCalendar on top of the base activity bindings,
 * and clears it again on unbind.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.applandeo.materialcalendarview.CalendarView;
import com.bradania.nanopoolviewer.R;

public class CalendarActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CalendarActivity target;

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target) {
    // The one-argument form searches the activity window's decor view, so the layout has to be set
    // first or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mCalendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'mCalendar'", CalendarView.class);
  }

  @Override
  public void unbind() {
    CalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw instead of clearing fields twice.
    this.target = null;

    target.mCalendar = null;

    super.unbind();
  }
}
