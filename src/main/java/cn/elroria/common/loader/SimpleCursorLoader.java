package cn.elroria.common.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.database.Cursor;

/**
 * A cursor loader for cursors that do not come from a content provider: the background load calls
 * loadCursor(). A cursor that is replaced, cancelled or reset is closed here.
 */
public abstract class SimpleCursorLoader extends AsyncTaskLoader<Cursor> {
    /**
     * The cursor last delivered, or null before the first load and after a reset. A cursor handed
     * over here is closed by this loader.
     */
    private Cursor cursor;

    public SimpleCursorLoader(Context context) {
        super(context);
    }

    /**
     * Runs on the loader's background thread. It may return null, and null is delivered as is.
     */
    protected abstract Cursor loadCursor();

    @Override
    public Cursor loadInBackground() {
        Cursor result = loadCursor();
        if (result != null) {
            // Fills the cursor window here, off the main thread.
            result.getCount();
        }
        return result;
    }

    @Override
    public void deliverResult(Cursor result) {
        if (isReset()) {
            if (result != null) {
                result.close();
            }
            return;
        }
        // The old cursor is closed only after the new one has been handed on, so a receiver never
        // holds a closed cursor during the swap. The same cursor delivered twice is not closed.
        Cursor old = cursor;
        cursor = result;
        if (isStarted()) {
            super.deliverResult(result);
        }
        if (old != null && old != result && !old.isClosed()) {
            old.close();
        }
    }

    @Override
    protected void onStartLoading() {
        if (cursor != null) {
            deliverResult(cursor);
        }
        // A stored cursor is shown at once, and a new load still runs if the content changed while
        // the loader was stopped.
        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(Cursor result) {
        // A cancelled result is never delivered, so nothing else will close it.
        if (result != null && !result.isClosed()) {
            result.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }
}
