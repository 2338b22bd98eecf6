/*
 * Reads a stored photo string from the MY_ACHIEVEMENT preferences in the background and passes it
 * to the activity to decode. On the UI thread it then shows the bitmap or toasts an error. Either
 * way it adds marker "3" to the shared items list. decodePhoto receives this task, and any message
 * set through setErrorMessage before doInBackground returns is toasted when no bitmap comes back.
 */
package cn.elroria.upontu.contractionrecorder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

class PhotoLoadTask extends AsyncTask<Void, Void, Bitmap> {

    private String errorMessage;
    final MyAchievementActivity activity;

    PhotoLoadTask(MyAchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap bg = null;
        SharedPreferences pref = activity.getSharedPreferences("MY_ACHIEVEMENT", Context.MODE_PRIVATE);
        // The empty-string default is used when no photo has been saved.
        String photo = pref.getString("PHOTO", "");
        if (photo != null) {
            bg = activity.decodePhoto(photo, this);
        } else {
            errorMessage = "Unkown Error.";
        }
        return bg;
    }

    @Override
    protected void onPostExecute(Bitmap bg) {
        // A null bitmap with no error message shows nothing.
        if (bg == null) {
            if (errorMessage != null) {
                if (activity != null) {
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            activity.showPhoto(bg);
        }
        // The marker is added whether or not a photo loaded, so loading can still finish.
        activity.items.add("3");
        if (activity.items.size() == 5) {
            activity.finishLoading();
        }
    }

    void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
