// Stand-in for material-calendar-view's OutOfDateRangeException: a date outside the calendar's
// range. The stand-in calendar has no range limits, so it never throws one.
package com.applandeo.materialcalendarview.exceptions;

public class OutOfDateRangeException extends Exception {
}
