/*
 * Stand-in for MPAndroidChart's YAxis (not served here; a renderer, so nothing is drawn): a bar
 * chart's left or right axis, with nothing beyond AxisBase.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
