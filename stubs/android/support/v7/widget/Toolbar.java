/*
 * Stand-in for the Android support library's Toolbar (not served here): the framework Toolbar plus
 * the content-inset setter b(int, int) MyAchievementActivity calls on its action bar.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the left and right content insets.
     */
    public void b(int left, int right) {
        setContentInsetsAbsolute(left, right);
    }
}
