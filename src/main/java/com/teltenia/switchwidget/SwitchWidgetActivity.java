/*
 * Builds a SwitchWidgetHostView in code, fills its fields, lets it create its switches and shows
 * it as the whole screen.
 */
package com.teltenia.switchwidget;

import android.app.Activity;
import android.os.Bundle;

import unnamed.SwitchWidgetHostView;
import unnamed.SwitchUpdateReceiver;

/** Shows the switch widget (int extra "view_id", default 1) as the launcher's widget binder sets it up. */
public class SwitchWidgetActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwitchWidgetHostView view = new SwitchWidgetHostView(this);
        view.container = view;
        // Without the extra the id is 1.
        view.viewId = getIntent().getIntExtra("view_id", 1);
        view.updateReceiver = new SwitchUpdateReceiver(view);
        // Every field is set before this call and before the view is shown.
        view.populateSwitches();
        setContentView(view);
    }
}
