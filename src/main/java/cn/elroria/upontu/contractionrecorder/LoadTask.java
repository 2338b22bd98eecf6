package cn.elroria.upontu.contractionrecorder;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Imports the records of an old records.txt into the database before the main screen opens. Each
 * line is "start,end" in the database time format; the end is empty for an unfinished record.
 */
class LoadTask extends AsyncTask<Void, Void, Void> {

    final LaunchActivity activity;

    LoadTask(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // records.txt in the app's private files folder. Without it there is nothing to import.
        File recordFile = activity.getFileStreamPath("records.txt");
        if (recordFile.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader(recordFile));
                String line;
                while ((line = reader.readLine()) != null) {
                    int comma = line.indexOf(',');
                    // The text before the first comma is the start and the rest is the end. An
                    // empty end stays an empty string.
                    activity.recordStore.addContraction(line.substring(0, comma), line.substring(comma + 1));
                }
                reader.close();
            } catch (IOException e) {
                Log.i("LoadTask", e.toString());
                // After a read error the file keeps its name, so the import runs again at the next
                // launch.
                return null;
            }
            // 导入后改名，避免重复导入
            activity.renameRecordsFile();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // The progress bar shows when the user skipped, or the 2 s passed, before loading ended.
        if (activity.progressBar.getVisibility() == View.VISIBLE) {
            activity.launchMain();
        }
    }
}
