/*
 * Shows the Prime title and one text view built in code; start opens it from any context.
 */
package com.teltenia.prime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.teltenia.launcher.cool.R;

/** The Prime (paid features) screen. */
public class PrimeActivity extends AppCompatActivity {

    public static void start(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as a service or the
        // application, start it; without the flag such a start throws.
        context.startActivity(new Intent(context, PrimeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.prime_title);
        TextView text = new TextView(this);
        text.setId(R.id.prime_text);
        text.setText(R.string.prime_text);
        setContentView(text);
    }
}
