/*
 * Hosts a Taboola classic feed unit in a scroll view on a white rounded card, with a progress bar
 * and an error view around it. The constructor initialises Taboola, gets the classic page,
 * inflates the layout and sizes the unit container to nearly the full screen height. createUnit
 * builds the unit, attaches a listener that switches between progress, error and content views,
 * and fetches content. lastRefreshTime is shared by the listener, onPause and onResume: -1 means
 * nothing is loaded or the last load failed, and any other value is when content was last
 * requested.
 */
package com.teltenia.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.teltenia.launcher.LayoutUtils;
import com.teltenia.launcher.R;
import com.teltenia.launcher.graphics.RoundedBackgroundDrawable;
import com.teltenia.launcher.views.CustomNestedScrollView;
import com.taboola.android.TBLClassicPage;
import com.taboola.android.TBLClassicUnit;
import com.taboola.android.TBLPublisherInfo;
import com.taboola.android.Taboola;
import com.taboola.android.listeners.TBLClassicListener;
import com.umeng.analytics.MobclickAgent;

public class TaboolaNewsView extends BaseContainer {

	View unitContainer;
	CustomNestedScrollView scrollView;
	private int contentHeight;
    private ViewGroup unitParent;
    ProgressBar progressBar;
    View errorView;
    TBLClassicPage page;
    TBLClassicUnit unit;
    /**
     * Set to the current time by the constructor, so only a failed load brings it back to -1.
     */
    long lastRefreshTime = -1;

    public TaboolaNewsView(Context context) {
        this(context,null);
    }
	
	public TaboolaNewsView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
        Taboola.init(new TBLPublisherInfo("YOUR_PUBLISHER_NAME"));
		RoundedBackgroundDrawable roundedBackgroundDrawable = new RoundedBackgroundDrawable();
        roundedBackgroundDrawable.setColor(Color.WHITE);
        roundedBackgroundDrawable.setRadius(getResources().getDimension(R.dimen.h1));
        // Any failure during setup is swallowed, leaving later fields null.
        try {
            page = Taboola.getClassicPage("public-web-url-which-reflects-the-current-content", "homepage");

            LayoutInflater.from(context).inflate(R.layout.X1, this, true);
            findViewById(R.id.n2).setBackgroundDrawable(roundedBackgroundDrawable);
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            //calculate the taboola content height
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            int shorDisplayDimension = Math.min(point.x, point.y);
            // Example: a real size of 1080 by 2340 gives padding 75 and delta 22; with a 63 pixel
            // status bar the content height is 2340 - 63 - 44 = 2233.
            int padding = (int) (shorDisplayDimension * 0.07f);
            int delta = (int)(padding * 0.3f);
            int height = point.y - LayoutUtils.getStatusBarHeight((Activity)getContext()) - delta * 2;
            unitContainer = findViewById(R.id.v6);
            scrollView = (CustomNestedScrollView)findViewById(R.id.Da);
            unitParent = (ViewGroup)scrollView.findViewById(R.id.Fa);
            ViewGroup.LayoutParams layoutParams = unitContainer.getLayoutParams();
            // Kept so the success callback can restore this height after a failure switched the
            // container to WRAP_CONTENT.
            contentHeight = height;
            layoutParams.height = contentHeight;
            progressBar = (ProgressBar)findViewById(R.id.t7);
            errorView = findViewById(R.id.q5);
            // Starts in the loading state until the listener reports success or failure.
            progressBar.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.INVISIBLE);
            lastRefreshTime = System.currentTimeMillis();
        } catch (Throwable e) {
        }
	}

    @Override
    public void onPause() {
        super.onPause();
        // unit stays null until createUnit has run, so pausing before then does nothing.
        if (unit != null) {
            unit.scrollTo(0,0);
            long currentTime = System.currentTimeMillis();
            // Refreshes once more than 10 minutes (600000 ms) have passed; after a failure
            // lastRefreshTime is -1, so the difference is the whole clock value and this branch
            // always runs.
            if (currentTime - lastRefreshTime > 10*60*1000) {
                try {
                    unit.refresh();
                } catch (Exception e) {
                    MobclickAgent.reportError(getContext(), e);
                }
                scrollView.setVisibility(View.VISIBLE);
                // Only after a failure is a full fetch also made and the progress bar shown again.
                if (lastRefreshTime == -1) {
                    try {
                        unit.fetchContent();
                    } catch (Exception e) {
                       MobclickAgent.reportError(getContext(), e);
                    }
                    progressBar.setVisibility(View.VISIBLE);
                }
                errorView.setVisibility(View.INVISIBLE);
                // Set on a refresh only, so the 10-minute window counts from the last refresh.
                lastRefreshTime = currentTime;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (unit != null) {
            // Since the constructor sets a time, this runs only after a failed load has reset the
            // value to -1.
            if (lastRefreshTime == -1) {
                // no content loaded yet, or the last load failed
                unit.fetchContent();
                scrollView.setVisibility(VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.INVISIBLE);
                // Marks the fetch so a further resume does not start another one until a new
                // failure.
                lastRefreshTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Must run after the constructor, because it uses page and unitParent; any error is printed
     * and leaves the view without a working unit.
     */
    public void createUnit() {
        try {
            unit = page.build(getContext(), "Below Homepage Thumbnails App", "alternating-thumbnails-a", 2, (String) null);
            unit.setId(R.id.Ea);
            unit.setHapticFeedbackEnabled(false);
            // Hidden until onAdReceiveSuccess shows it, so no empty unit is displayed while
            // loading.
            unit.setVisibility(View.INVISIBLE);
            unitParent.addView(unit);
            page.addUnitToPage(unit, "Below Homepage Thumbnails App", "alternating-thumbnails-a", 2, new TBLClassicListener() {
                @Override
                public void onAdReceiveFail(String errorMessage) {
                    super.onAdReceiveFail(errorMessage);
                    // Resetting to -1 makes the next onResume or onPause fetch again.
                    lastRefreshTime = -1;
                    ViewGroup.LayoutParams layoutParams = unitContainer.getLayoutParams();
                    // The container shrinks to its content so the error view is not shown in a
                    // full-screen empty card.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    unitContainer.setLayoutParams(layoutParams);
                    progressBar.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    unit.setVisibility(View.INVISIBLE);
                }
    
                @Override
                public void onAdReceiveSuccess() {
                    super.onAdReceiveSuccess();
                    progressBar.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = unitContainer.getLayoutParams();
                    // Restores the full content height removed by a failure.
                    layoutParams.height = TaboolaNewsView.this.contentHeight;
                    unitContainer.setLayoutParams(layoutParams);
                    unit.setVisibility(View.VISIBLE);
                }
    
                @Override
                public void onUpdateContentCompleted() {
                    super.onUpdateContentCompleted();
                }
    
                @Override
                public void onResize(int height) {
                    super.onResize(height);
                }
    
                @Override
                public void onEvent(int type, String message) {
                    super.onEvent(type, message);
                }
    
                @Override
                public boolean onItemClick(String url, String placementName, String itemId, boolean isOrganic, String clickMetaData) {
                    return super.onItemClick(url, placementName, itemId, isOrganic, clickMetaData);
                }
    
                @Override
                public void onTaboolaWidgetOnTop() {
                    super.onTaboolaWidgetOnTop();
                }
            });
            unit.fetchContent();
        } catch (Throwable e) {
            e.printStackTrace();
        }
	}

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The grandparent's scroll offset tells how far the enclosing list has scrolled.
        int parentCurrentY = ((ViewGroup)getParent().getParent()).getScrollY();
		// While this view's top is still below that offset, every touch is taken here and none
		// reaches the unit; for example a top of 1200 with a scroll of 0 intercepts.
		if (getTop() > parentCurrentY) {
		    return true;
        }
        return super.onInterceptTouchEvent(event);
    }
}
