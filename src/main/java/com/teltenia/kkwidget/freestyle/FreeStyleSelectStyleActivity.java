/*
 * Lets the user pick a ring or heart style for a widget and, once the setting screen accepts,
 * tells the launcher to create that widget. Tapping either style view opens
 * FreeStyleSettingActivity for a result, with the widget id as request code. An OK result for that
 * code sends the create broadcast, with the widget id and drop flag, and closes this screen; any
 * other result leaves it open.
 */
package com.teltenia.kkwidget.freestyle;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teltenia.launcher.cool.R;
import com.umeng.analytics.MobclickAgent;

public class FreeStyleSelectStyleActivity extends Activity {

    /**
     * Read from the launching intent and passed on unchanged in the create broadcast.
     */
    private boolean isDropWidget;

    /**
     * Doubles as the request code for the setting screen, so onActivityResult can match its reply
     * by this value.
     */
    private int widgetId = -1;

    /**
     * Shared by both style views; the tapped view's id tells launchForStyle which style to set up.
     */
    private View.OnClickListener styleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FreeStyleSettingActivity.launchForStyle(FreeStyleSelectStyleActivity.this,
                    widgetId, v.getId());
        }
    };

    public static void launch(Context context, int appWidgetId, boolean isDropWidget) {
        Intent intent = new Intent(context, FreeStyleSelectStyleActivity.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra("extra_is_drop_widget", isDropWidget);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a reply to the request made with this widget id counts; cancel in the setting
        // screen returns without RESULT_OK, so this screen stays open for another choice.
        if (requestCode == widgetId && resultCode == RESULT_OK) {
            Intent i = new Intent("com.teltenia.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE");
            i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            i.putExtra("extra_is_drop_widget", isDropWidget);
            i.setPackage("com.teltenia.launcher.cool");
            sendBroadcast(i);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing id yields -1, which startActivityForResult treats as a request that returns no
        // result.
        widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        isDropWidget = intent.getBooleanExtra("extra_is_drop_widget", false);

        setContentView(R.layout.freestyle_widget_select_style);

        View ringStyle = findViewById(R.id.ring_style);
        View heartStyle = findViewById(R.id.heart_style);

        ringStyle.setOnClickListener(styleClickListener);
        heartStyle.setOnClickListener(styleClickListener);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
