/*
 * Shows recently used apps as one RecentAppsPage inside a ViewPager. The constructor inflates the
 * layout, reads the recent tasks once on the calling thread, and builds the page and adapter from
 * them. Each onResume then reloads the tasks on a background AsyncTask and pushes them to the page
 * only when the first task's package differs from lastPackage. onPause cancels any running load.
 */
package com.teltenia.slidingmenu;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.teltenia.launcher.R;

import java.util.ArrayList;

import recent.RecentTaskUtils;

import task.RecentTask;

import font.FontUtils;

import card.CardPagerAdapter;
import card.RecentAppsPage;

public class RecentAppsContainerView extends BaseContainer {
    private CardPagerAdapter adapter;
    private boolean compactLayout;
    private Context context;
    private Handler handler;
    /**
     * Package of the first recent task from the last load that updated the page.
     */
    private String lastPackage; //check if should refresh UI
    private LoadRecentAppsTask loadTask;
    private ViewPager pager;
    private ArrayList pages;
    RecentAppsPage recentPage;
    private ArrayList recentTasks;

    /**
     * doInBackground stores the new list in the shared recentTasks field; onPostExecute then reads
     * it on the main thread.
     */
    class LoadRecentAppsTask extends AsyncTask<Integer, Integer, Boolean> {
        LoadRecentAppsTask() {
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            RecentAppsContainerView.this.recentTasks = RecentTaskUtils.getRecentTasks(RecentAppsContainerView.this.context);
            return Boolean.valueOf(true);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result.booleanValue()) {
                try {
                    // The page is updated only when the list is not empty and its first package
                    // changed, so returning to the same foreground app does not rebuild the page.
                    if (RecentAppsContainerView.this.recentTasks.size() > 0 && !((RecentTask)RecentAppsContainerView.this.recentTasks.get(0)).getComponent().getPackageName().equals(RecentAppsContainerView.this.lastPackage)) {
                        RecentAppsContainerView.this.recentPage.updateTasks(RecentAppsContainerView.this.recentTasks);
                        RecentAppsContainerView.this.lastPackage = ((RecentTask)RecentAppsContainerView.this.recentTasks.get(0)).getComponent().getPackageName();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The task is cancelled and released so the next onResume starts a fresh one; one
        // AsyncTask instance can run only once.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new load starts on every resume.
        this.loadTask = new LoadRecentAppsTask();
        this.loadTask.execute(new Integer[0]);
    }

    public RecentAppsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.Y1, this);
        TextView title = (TextView) findViewById(R.id.cb);
        // The title gets extra left padding from the g1 dimension unless compactLayout is set or
        // the layout has no title view.
        if (!(this.compactLayout || title == null)) {
            title.setPadding((int) context.getResources().getDimension(R.dimen.g1), title.getPaddingTop(), title.getPaddingRight(), title.getPaddingBottom());
        }
        this.pager = (ViewPager) findViewById(R.id.S7);
        applyFont();
        // Pages must exist before the adapter is built, because CardPagerAdapter is given this
        // list.
        loadApps();
        this.adapter = new CardPagerAdapter(this.pages);
        this.pager.setAdapter(this.adapter);
    }

    private void applyFont() {
        Typeface customFont = FontUtils.getTypeface(this.context);
        if (customFont != null) {
            ((TextView) findViewById(R.id.cb)).setTypeface(customFont, FontUtils.getTypefaceStyle(this.context));
        }
    }

    /**
     * Reads the tasks on the calling thread and sets lastPackage from the first one, so the first
     * background load only updates the page if the front app changed.
     */
    private void loadApps() {
        if (this.pages == null) {
            this.pages = new ArrayList();
        }
        this.pages.clear();
        this.recentTasks = RecentTaskUtils.getRecentTasks(this.context);
        if (this.recentTasks.size() > 0) {
            this.lastPackage = ((RecentTask) this.recentTasks.get(0)).getComponent().getPackageName();
        }
        this.pages = new ArrayList();
        // The handler field is passed as it stands to the page.
        this.recentPage = new RecentAppsPage(this.context, this.recentTasks, this.handler);
        this.pages.add(this.recentPage);
    }
}
