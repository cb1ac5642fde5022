/*
 * Shows the icon-pack home layout and hooks its two buttons to HomeActivityClickListener, with
 * index 0 for a new pack and 1 for applying one. permissions is a static array holding only
 * READ_EXTERNAL_STORAGE.
 */
package com.iconlib.edit.studio;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

import com.teltenia.launcher.cool.R;

import unnamed.HomeActivityClickListener;

/** The icon-pack editor's home: start a new icon pack, or apply the edited one. */
public class HomeActivity extends Activity {
    public static final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon_home);
        findViewById(R.id.icon_pack_new).setOnClickListener(new HomeActivityClickListener(this, 0));
        findViewById(R.id.icon_pack_apply).setOnClickListener(new HomeActivityClickListener(this, 1));
    }
}
