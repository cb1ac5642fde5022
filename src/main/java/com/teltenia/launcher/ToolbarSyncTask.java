/*
 * Runs the boost on a background thread and reports on the main thread. doInBackground asks the
 * ActivityManager to kill every running package except this one, and onPostExecute shows the total
 * in a toast.
 */
package com.teltenia.launcher;

import android.app.ActivityManager;
import android.app.Service;
import android.os.AsyncTask;
import android.widget.Toast;

import com.teltenia.launcher.cool.R;

import java.util.List;

/** The notification toolbar's boost: closes the background processes of other apps and tells how many. */
public class ToolbarSyncTask extends AsyncTask<Void, Void, Integer> {
    private final Service service;

    public ToolbarSyncTask(Service service, int type) {
        this.service = service;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        ActivityManager am = (ActivityManager) service.getSystemService(Service.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        int count = 0;
        // getRunningAppProcesses can return null, which leaves the count at zero.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The count is per package entry, so a package listed in three processes adds
                // three.
                for (String pkg : process.pkgList) {
                    if (!pkg.equals(service.getPackageName())) {
                        am.killBackgroundProcesses(pkg);
                        count++;
                    }
                }
            }
        }
        return count;
    }

    @Override
    protected void onPostExecute(Integer count) {
        Toast.makeText(service, service.getString(R.string.toolbar_boost_done, count), Toast.LENGTH_SHORT).show();
    }
}
