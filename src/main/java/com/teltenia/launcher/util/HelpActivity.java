/*
 * Shows the help text in a single TextView built in code; an intent extra picks between the help
 * title and a hidden action bar.
 */
package com.teltenia.launcher.util;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.teltenia.launcher.cool.R;

/** The launcher's help page; "show_or_hide_title" 101 shows its title bar. */
public class HelpActivity extends AppCompatActivity {
    /** The help page last shown. */
    public static int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra counts as 101, so the title shows by default; any other value hides the
        // bar when the theme provides one.
        if (getIntent().getIntExtra("show_or_hide_title", 101) == 101) {
            setTitle(R.string.help_title);
        } else if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        TextView text = new TextView(this);
        text.setId(R.id.help_text);
        text.setText(R.string.help_text);
        setContentView(text);
    }
}
