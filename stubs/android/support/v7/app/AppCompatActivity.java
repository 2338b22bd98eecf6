/*
 * Stand-in for the Android support library's action-bar activity base (not served here): the base
 * class of MyAchievementActivity. Its content sits below a support Toolbar that is the window's
 * action bar (the activity's theme has no decor action bar), and getSupportActionBar() gives that
 * action bar.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class AppCompatActivity extends Activity {

    /**
     * Lays out the Toolbar on top and the inflated layout filling the rest, then makes the Toolbar
     * the action bar.
     */
    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View content = getLayoutInflater().inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
        setActionBar(toolbar);
    }

    /**
     * The action bar (the Toolbar set in setContentView).
     */
    public ActionBar getSupportActionBar() {
        // Never null here; the library gives null when the window has no action bar.
        return new ActionBar(getActionBar());
    }
}
