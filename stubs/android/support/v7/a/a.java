/*
 * Stand-in for the Android support library's ActionBar (not served here): wraps the framework
 * action bar with the setters MyAchievementActivity calls through f().
 */
package android.support.v7.a;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.view.View;

public class a {

    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /**
     * Show the title.
     */
    public void a(boolean show) {
        actionBar.setDisplayShowTitleEnabled(show);
    }

    /**
     * Show the home icon.
     */
    public void b(boolean show) {
        actionBar.setDisplayShowHomeEnabled(show);
    }

    /**
     * Background.
     */
    public void a(Drawable background) {
        actionBar.setBackgroundDrawable(background);
    }

    /**
     * Custom view; it is shown once c(true) is set.
     */
    public void a(View view) {
        actionBar.setCustomView(view);
    }

    /**
     * Show the custom view.
     */
    public void c(boolean show) {
        actionBar.setDisplayShowCustomEnabled(show);
    }
}
