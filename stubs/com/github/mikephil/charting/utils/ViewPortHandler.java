/*
 * Stand-in for MPAndroidChart's ViewPortHandler (not served here; a renderer, so nothing is drawn):
 * only the type the value formatters receive.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
