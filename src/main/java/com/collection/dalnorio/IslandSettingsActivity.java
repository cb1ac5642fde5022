/*
 * Shows the island settings layout and, on every creation, starts FloatingWindowService so the
 * island overlay runs alongside these settings.
 */
package com.collection.dalnorio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.collection.widgetbox.widgets.FloatingWindowService;
import com.teltenia.launcher.cool.R;

/** Island settings: shows the decoration section and starts the island overlay. */
public class IslandSettingsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_island_settings);
        // A repeated start after the activity is recreated reaches the running service again
        // instead of creating a second instance.
        startService(new Intent(this, FloatingWindowService.class));
    }
}
