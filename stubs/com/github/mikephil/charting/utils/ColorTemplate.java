/*
 * Stand-in for MPAndroidChart's ColorTemplate (not served here): the palettes a to e and the extra
 * colour a() that DayPeriodPieTask joins for its slices.
 */
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    public static final int[] a = {0xFFC12552, 0xFFFF6600, 0xFFF5C700, 0xFF6A961F};
    public static final int[] b = {0xFF40A0E0, 0xFF8E44AD, 0xFF1ABC9C, 0xFFD35400};
    public static final int[] c = {0xFF2C3E50, 0xFFE91E63, 0xFF795548, 0xFF9E9E9E};
    public static final int[] d = {0xFF3F51B5, 0xFFCDDC39, 0xFF009688, 0xFFFF5722};
    public static final int[] e = {0xFFE84C3D, 0xFF3498DB, 0xFF2ECC71, 0xFFF1C40F};

    /**
     * One more colour, after the palettes.
     */
    public static int a() {
        return 0xFF33B5E5;
    }
}
