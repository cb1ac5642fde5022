/*
 * Edits one free-style widget's layout and saves it to shared preferences keyed by the widget id.
 * onCreate picks a shape style, from a saved switch pattern or else from the intent's style extra,
 * and loads the saved count, size, grid and title values into the controls. Each control updates
 * the ShapeStyle and redraws the ShapeView preview. OK saves everything and then either returns
 * RESULT_OK when creating or broadcasts a change when editing. A receiver reloads the app list
 * when a matching setting-change broadcast arrives.
 */
package com.teltenia.kkwidget.freestyle;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrovan.videowallpaper.VideoWallpaperUtils;
import com.teltenia.kkwidget.freestyle.util.FreeStyleAppInfo;
import com.teltenia.kkwidget.freestyle.util.FreeStyleSettings;
import com.teltenia.kkwidget.freestyle.util.FullCountShapeStyle;
import com.teltenia.kkwidget.freestyle.util.ShapeView;
import com.teltenia.launcher.cool.R;
import com.umeng.analytics.MobclickAgent;

import widget.style.factory.ShapeStyleFactory;

import java.util.ArrayList;

public class FreeStyleSettingActivity extends Activity {

    private ShapeView shapeView;
    /**
     * Each is 65% of the screen in pixels; the grid size steps are fractions of them.
     */
    private int maxWidth;
    private int maxHeight;
    private int widgetId;
    private ShapeView.ShapeStyle shapeStyle;
    private ArrayList<FreeStyleAppInfo> apps;
    private boolean showAppName;
    private CheckBox appNameCheckBox;
    private SeekBar appCountSeekBar;
    private SeekBar widgetSizeSeekBar;
    private SeekBar columnSizeSeekBar;
    private SeekBar rowSizeSeekBar;
    /**
     * Ranges from 0.30 to 1.00, from the size seek bar's 0–70 progress plus 30, over 100.
     */
    private float widgetScale;
    private View widgetView;

    /**
     * True when opened from style selection, so OK answers with a result instead of a change
     * broadcast.
     */
    private boolean isCreateSetting;

    /**
     * Installed only after onCreate has set the box from the saved value, so the handler runs only
     * for user changes.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            showAppName = isChecked;
            shapeStyle.setShowAppTitle(showAppName);
            shapeView.rebuild();
            shapeView.invalidate();
        }};

        /**
         * Every bar's progress is mapped onto a real value with an offset, and saveSettings and
         * onCreate use the same offsets.
         */
        private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                switch (seekBar.getId()) {
                    case R.id.application_count: {
                        // Size of one step, using integer division; with min 4, max 12 and 4
                        // steps, add is 2, so progress 3 gives 2*3+4 = 10 apps.
                        int add = (shapeStyle.getMaxCount() - shapeStyle.getMinCount())/shapeStyle.getCountSteps();
                        shapeStyle.setAppCount((add*progress)+shapeStyle.getMinCount());
                        shapeView.rebuild();
                        shapeView.invalidate();
                        break;
                    }
                    case R.id.widget_size: {
                        widgetScale = (float)(progress+30)/100;
                        applyWidgetScale();
                        shapeView.invalidate();
                        break;
                    }
                    case R.id.column_size: {
                        // Bars have max 2, so columns and rows run from 2 to 4.
                        applyColumnCount(progress+2);
                        break;
                    }
                    case R.id.row_size: {
                        applyRowCount(progress+2);
                        break;
                    }
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };

        /**
         * Keys are the widget id followed by a name, such as "42free_style_apps_count" for widget
         * 42. Each commit writes synchronously before the next; the saved size and grid values add
         * back the same offsets the listener uses, so onCreate can restore the bars.
         */
        public void saveSettings() {
            getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit()
                    .putInt(widgetId + "free_style_switch_pattern", shapeStyle.getSwitchPattern()).commit();
            FreeStyleSettings.saveApps(this, widgetId, apps, false);
            getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit()
                    .putInt(widgetId + "free_style_apps_count", shapeStyle.getAppCount()).commit();
            getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit()
                    .putInt(widgetId + "free_style_layout_size", this.widgetSizeSeekBar.getProgress()+30).commit();
            getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit()
                    .putBoolean(widgetId + "free_style_enable_app_title", showAppName).commit();
            getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit()
                    .putInt(widgetId + "free_style_grid_column_size", columnSizeSeekBar.getProgress()+2)
                    .putInt(widgetId + "free_style_grid_row_size", rowSizeSeekBar.getProgress()+2).commit();
        }

        /**
         * Serves both OK and cancel; cancel only finishes, leaving the default canceled result.
         */
        private View.OnClickListener buttonClickListener =new View.OnClickListener() {
            public void onClick(View v) {
                if (v.getId() == R.id.ok) {
                    saveSettings();
                    if (isCreateSetting) {
                        setResult(RESULT_OK);
                    } else {
                        // Editing an existing widget has no caller awaiting a result, so the
                        // change is announced by broadcast carrying the widget id.
                        Intent intent = new Intent(ACTION_FREE_STYLE_WIDGET_CHANGE);
                        intent.putExtra(EXTRA_INTENT_WIDGET_ID, widgetId);
                        intent.setPackage("com.teltenia.launcher.cool");
                        sendBroadcast(intent);
                    }
                }
                finish();
            }
        };

        /**
         * Sets the create flag to false, so OK on this path broadcasts a change instead of
         * returning a result.
         */
        public static void launchForCreate(Context context, int appWidgetId) {
            Intent intent = new Intent(context, FreeStyleSettingActivity.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.putExtra("extra_is_create_setting", false);
            context.startActivity(intent);
        }

        /**
         * Heart maps to style 1 and ring to 0; any other id starts the screen with no extras. The
         * widget id is also the request code, so the caller must be an Activity, and a negative id
         * returns no result.
         */
        public static void launchForStyle(Context context, int appWidgetId, int styleId) {
            Intent i = new Intent(context, FreeStyleSettingActivity.class);
            switch (styleId) {
                case R.id.heart_style: {
                    i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    i.putExtra("widget_style", 1);
                    i.putExtra("extra_is_create_setting", true);
                    break;
                }
                case R.id.ring_style: {
                    i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    i.putExtra("widget_style", 0);
                    i.putExtra("extra_is_create_setting", true);
                    break;
                }
            }
            ((Activity) context).startActivityForResult(i, appWidgetId);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        private static final String ACTION_FREE_STYLE_SETTING_CHANGE = "com.teltenia.kkwidget.ACTION_FREE_STYLE_SETTING_CHANGE";
        private static final String EXTRA_INTENT_WIDGET_ID = "intent_widget_id";
        private static final String ACTION_FREE_STYLE_WIDGET_CHANGE = "com.teltenia.kkwidget.ACTION_FREE_STYLE_WIDGET_CHANGE";

        /**
         * Reloads the app list from the preferences only for broadcasts naming this widget, and
         * rebuilds the preview with it.
         */
        private BroadcastReceiver settingChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) return;
                if (TextUtils.equals(intent.getAction(), ACTION_FREE_STYLE_SETTING_CHANGE)) {
                    if (intent.getIntExtra(EXTRA_INTENT_WIDGET_ID, -1) == widgetId) {
                        apps = FreeStyleSettings.getApps(FreeStyleSettingActivity.this, widgetId, true);
                        shapeStyle.setApps(apps);
                        shapeView.rebuild();
                        shapeView.invalidate();
                    }
                }
            }
        };

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.freestyle_widget_setting);
            widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            // Without a widget id, the layout stays but no receiver, style or controls are set up.
            if (widgetId < 0) return;
            isCreateSetting = getIntent().getBooleanExtra("extra_is_create_setting", false);

            IntentFilter filter = new IntentFilter(ACTION_FREE_STYLE_SETTING_CHANGE);
            // Failures are only logged; onDestroy's unregister is also guarded because this step
            // is skipped when onCreate returns early.
            try {
                registerReceiver(settingChangeReceiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A pattern saved for this widget decides its style; otherwise the style comes from the intent
            switch (FreeStyleSettings.getSwitchPattern(FreeStyleSettingActivity.this, widgetId)) {
                case 101:
                    shapeStyle = ShapeStyleFactory.create(this, 0);
                    break;
                case 102:
                    shapeStyle = ShapeStyleFactory.create(this, 1);
                    break;
            }
            // Reached when the saved pattern is neither 101 nor 102; a missing style extra passes
            // -1 to the factory.
            if (shapeStyle == null) {
                shapeStyle = ShapeStyleFactory.create(this, getIntent().getIntExtra("widget_style", -1));
            }
            // If no style can be made, the screen stays up with no controls wired.
            if (shapeStyle == null) return;
            shapeStyle.setWidgetId(widgetId);
            apps = FreeStyleSettings.getApps(FreeStyleSettingActivity.this, widgetId, false);

            ImageView bg = (ImageView) findViewById(R.id.bg);
            if (VideoWallpaperUtils.isWallpaperAvailable(this)) {
            	bg.setImageDrawable(getWallpaper());
    		}

            shapeView = (ShapeView) findViewById(R.id.shape);
            appNameCheckBox = (CheckBox) findViewById(R.id.show_applicationname);
            appCountSeekBar = (SeekBar) findViewById(R.id.application_count);
            widgetSizeSeekBar = (SeekBar) findViewById(R.id.widget_size);
            columnSizeSeekBar = (SeekBar) findViewById(R.id.column_size);
            rowSizeSeekBar = (SeekBar) findViewById(R.id.row_size);
            widgetView = findViewById(R.id.widget);
            TextView ok = (TextView) findViewById(R.id.ok);
            TextView cancel = (TextView) findViewById(R.id.cancel);
            ok.setOnClickListener(buttonClickListener);
            cancel.setOnClickListener(buttonClickListener);

            // The count bar has one position per step, so its progress maps linearly from min to
            // max count.
            appCountSeekBar.setMax(shapeStyle.getCountSteps());
            widgetSizeSeekBar.setMax(70);
            columnSizeSeekBar.setMax(2);
            rowSizeSeekBar.setMax(2);

            TextView countMin = (TextView) findViewById(R.id.count_min);
            TextView countMax = (TextView) findViewById(R.id.count_max);
            countMin.setText(""+shapeStyle.getMinCount());
            countMax.setText(""+shapeStyle.getMaxCount());

            int selectApps = FreeStyleSettings.getSelectAppsCount(FreeStyleSettingActivity.this, widgetId);
            // A saved count inside the style's range is kept exactly and the bar is placed at the
            // step rounded down; with min 4 and add 2, a count of 9 gives progress 2 but the count
            // stays 9.
            if (selectApps >= shapeStyle.getMinCount() && selectApps <= shapeStyle.getMaxCount()) {
                int add = (shapeStyle.getMaxCount() - shapeStyle.getMinCount())/shapeStyle.getCountSteps();
                int progress = (selectApps-shapeStyle.getMinCount())/add;
                appCountSeekBar.setProgress(progress);
                shapeStyle.setAppCount(selectApps);
            } else if (isCreateSetting && shapeStyle instanceof FullCountShapeStyle) {
                appCountSeekBar.setProgress(shapeStyle.getCountSteps());
                shapeStyle.setAppCount(shapeStyle.getMaxCount());
            } else {
                appCountSeekBar.setProgress(0);
                shapeStyle.setAppCount(shapeStyle.getMinCount());
            }

            int layoutSize = FreeStyleSettings.getLayoutSize(this, widgetId);
            // The saved size includes the +30 offset, so it is removed for the bar and divided by
            // 100 for the scale.
            widgetSizeSeekBar.setProgress(layoutSize-30);
            widgetScale = (float)layoutSize/100;

            // Must be set before applyColumnCount and applyRowCount below, which derive the
            // preview size from them.
            maxWidth = (int) (getResources().getDisplayMetrics().widthPixels*0.65);
            maxHeight = (int) (getResources().getDisplayMetrics().heightPixels*0.65);

            // Four columns and rows are the defaults when nothing is saved, matching the bars' top
            // position.
            int columns = getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).getInt(widgetId + "free_style_grid_column_size", 4);
            int rows = getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).getInt(widgetId + "free_style_grid_row_size", 4);
            columnSizeSeekBar.setProgress(columns-2);
            rowSizeSeekBar.setProgress(rows-2);
            applyColumnCount(columns);
            applyRowCount(rows);

            showAppName = FreeStyleSettings.isShowAppTitle(this, widgetId);
            appNameCheckBox.setChecked(showAppName);
            shapeStyle.setShowAppTitle(showAppName);
            shapeStyle.setApps(apps);
            // Listeners come last so the initial setProgress and setChecked calls above do not
            // trigger rebuilds before the preview has its style.
            appNameCheckBox.setOnCheckedChangeListener(checkedChangeListener);
            appCountSeekBar.setOnSeekBarChangeListener(seekBarListener);
            widgetSizeSeekBar.setOnSeekBarChangeListener(seekBarListener);
            columnSizeSeekBar.setOnSeekBarChangeListener(seekBarListener);
            rowSizeSeekBar.setOnSeekBarChangeListener(seekBarListener);

            shapeView.setShapeStyle(shapeStyle);
        }

        /**
         * Reassigning the unchanged params makes the view lay out again at the new scale; the cast
         * requires the shape view's parent to use FrameLayout params.
         */
        private void applyWidgetScale() {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) shapeView.getLayoutParams();
            shapeView.setScale(widgetScale);
            shapeView.setLayoutParams(params);
        }

        private void applyColumnCount(int count) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)widgetView.getLayoutParams();
            // The division happens first; with maxWidth 700, each column is 175 px, so 3 columns
            // give 525 px.
            rlp.width = maxWidth/4*count;
            widgetView.setLayoutParams(rlp);
            applyWidgetScale();
            widgetView.invalidate();
        }

        private void applyRowCount(int count) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)widgetView.getLayoutParams();
            // Height uses fifths of maxHeight; with maxHeight 1000, 4 rows give 200*4 = 800 px.
            rlp.height = maxHeight/5*count;
            widgetView.setLayoutParams(rlp);
            applyWidgetScale();
            widgetView.invalidate();
        }

        @Override
        protected void onDestroy() {
            // Unregistering a receiver that was never registered throws, which is ignored here.
            try {
                unregisterReceiver(settingChangeReceiver);
            } catch (Exception e) {
            }
            super.onDestroy();
        }

        /**
         * Paired with MobclickAgent.onResume below so the analytics library sees each visible
         * period of this screen.
         */
        protected void onPause() {
            super.onPause();
            MobclickAgent.onPause(this);
        }

        protected void onResume() {
            super.onResume();
            MobclickAgent.onResume(this);
        }

}
