package com.teltenia.slidingmenu;

import androidx.appcompat.app.AppCompatActivity;

/** The base of screens with a sliding side menu. */
public abstract class BaseActivity extends AppCompatActivity {
    /** Whether the launcher's sliding menu is in use; nothing in this build turns it on. */
    public static boolean sSlidingMenuEnabled;
}
