package com.extra.iconshape.activity;

import android.app.Activity;

import java.util.ArrayList;

import unnamed.ShapeIconItem;

/** Plain stand-in for the icon-shape settings screen (its module is missing): it shows nothing. */
public class IconShapeSettingActivity extends Activity {
    /** The icons to preview, handed over by the settings before the start. */
    public static ArrayList<ShapeIconItem> previewItems;
}
