/*
 * Checks a typed pattern against the one ThemeUtils stores and reports a match to the caller
 * through the activity result. startForResult packs the title and message extras into the intent,
 * and onCreate uses the title and wires the OK button.
 */
package com.teltenia.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.teltenia.launcher.cool.R;

import unnamed.ThemeUtils;

/** Asks for the stored unlock pattern (its cells as digits); the right one ends with RESULT_OK. */
public class UnlockPatternActivity extends AppCompatActivity {

    /**
     * The result comes back in the caller's onActivityResult under requestCode; leaving with Back
     * keeps the default RESULT_CANCELED.
     */
    public static void startForResult(Activity activity, int requestCode, String title, String message) {
        activity.startActivityForResult(new Intent(activity, UnlockPatternActivity.class)
                .putExtra("extra_title", title).putExtra("extra_message", message), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unlock_pattern);
        String title = getIntent().getStringExtra("extra_title");
        if (title != null) {
            setTitle(title);
        }
        EditText input = findViewById(R.id.unlock_pattern);
        findViewById(R.id.unlock_ok).setOnClickListener(v -> {
            // The match is exact, so a stored "1235" accepts only "1235"; a wrong entry clears the
            // field and keeps the screen open for another try.
            if (input.getText().toString().equals(ThemeUtils.getUnlockPattern(this))) {
                setResult(RESULT_OK);
                finish();
            } else {
                input.setText("");
                Toast.makeText(this, R.string.unlock_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
