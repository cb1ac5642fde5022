package com.iconlib.edit.studio;

import android.app.Activity;

/** The icon editor screen (missing; extra "config" names the icon pack): only its entry point is here. */
public class MainActivity extends Activity {
}
