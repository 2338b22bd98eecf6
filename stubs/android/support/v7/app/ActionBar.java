/*
 * Stand-in for the Android support library's ActionBar (not served here): wraps the framework
 * action bar with the setters MyAchievementActivity calls through getSupportActionBar().
 */
package android.support.v7.app;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ActionBar {

    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /**
     * Show the title.
     */
    public void setDisplayShowTitleEnabled(boolean show) {
        actionBar.setDisplayShowTitleEnabled(show);
    }

    /**
     * Show the home icon.
     */
    public void setDisplayShowHomeEnabled(boolean show) {
        actionBar.setDisplayShowHomeEnabled(show);
    }

    /**
     * Background.
     */
    public void setBackgroundDrawable(Drawable background) {
        actionBar.setBackgroundDrawable(background);
    }

    /**
     * Custom view; it is shown once setDisplayShowCustomEnabled(true) is set.
     */
    public void setCustomView(View view) {
        actionBar.setCustomView(view);
    }

    /**
     * Show the custom view.
     */
    public void setDisplayShowCustomEnabled(boolean show) {
        actionBar.setDisplayShowCustomEnabled(show);
    }
}
