/*
 * Declares six hour-chart mode constants used as plain enum values.
 */
package com.bradania.nanopoolviewer.models;

public enum HourChartMode {
    h1, h3, h6, h12, h24, all
}
