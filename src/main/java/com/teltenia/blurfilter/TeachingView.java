/*
 * Builds the tutorial overlay from teaching_view and hooks the whole view and its two buttons to
 * TeachingClickListener with indexes 0, 1 and 2. close detaches the view and clears the launcher's
 * teachingView field, and closeRunnable wraps close as one fixed Runnable instance.
 */
package com.teltenia.blurfilter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.teltenia.launcher.Launcher;
import com.teltenia.launcher.cool.R;

import unnamed.TeachingClickListener;

/** The tutorial over the home screen: a tap outside or "Got it" closes it, "Help" opens the help page. */
public class TeachingView extends FrameLayout {
    public final Launcher launcher;
    public final Runnable closeRunnable = this::close;

    public TeachingView(Launcher launcher) {
        super(launcher);
        this.launcher = launcher;
        // The fixed id lets this overlay be found with findViewById.
        setId(R.id.teaching_view);
        LayoutInflater.from(launcher).inflate(R.layout.teaching_view, this, true);
        setOnClickListener(new TeachingClickListener(this, 0));
        findViewById(R.id.teaching_got_it).setOnClickListener(new TeachingClickListener(this, 1));
        findViewById(R.id.teaching_help).setOnClickListener(new TeachingClickListener(this, 2));
    }

    public void close() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // The field is cleared even when the view has no parent, so calling close a second time
        // does no harm.
        launcher.teachingView = null;
    }
}
