/*
 * Hosts a Taboola classic feed unit and switches a set of loading, failure and content views
 * around its fetch. The constructor initialises the SDK. setup must run before refreshIfStale,
 * because it stores the TaboolaViews holder that refreshIfStale reads and it records
 * lastRefreshTime. Listener callbacks registered in setup decide whether the unit container fills
 * its parent and shows the content, or shrinks to the failure view. refreshIfStale scrolls the
 * unit back to the top on every call and reloads it once ten minutes have passed since the last
 * recorded load.
 */
package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taboola.android.TBLClassicPage;
import com.taboola.android.TBLPublisherInfo;
import com.taboola.android.Taboola;
import com.taboola.android.listeners.TBLClassicListener;

import m2.TaboolaViews;

public class TaboolaNewsView extends FrameLayout {
    private TBLClassicPage classicPage;
    /**
     * -1 means no load has been recorded. Any real time minus -1 exceeds the ten-minute window, so
     * the next refreshIfStale call reloads.
     */
    long lastRefreshTime = -1L;
    private TaboolaViews views;

    public TaboolaNewsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Everything after the holder is stored runs under a catch of Throwable. A failure at any step
     * leaves the views as that step left them, and lastRefreshTime keeps its old value.
     */
    public void setup(TaboolaViews taboolaViews) {
        views = taboolaViews;
        try {
            this.classicPage = Taboola.getClassicPage("public-web-url-which-reflects-the-current-content", "homepage");
            // getLayoutParams returns the container's own params object. The listener keeps this
            // same object, changes its height in place and reapplies it with setLayoutParams.
            final ViewGroup.LayoutParams params = taboolaViews.unitContainer.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            classicPage.addUnitToPage(taboolaViews.classicUnit, "Below Homepage Thumbnails App", "alternating-thumbnails-a", 2, new TBLClassicListener() {
                @Override
                public boolean onItemClick(String placementName, String itemId, String clickUrl, boolean isOrganic, String customData) {
                    return super.onItemClick(placementName, itemId, clickUrl, isOrganic, customData);
                }

                @Override
                public void onTaboolaWidgetOnTop() {
                    super.onTaboolaWidgetOnTop();
                }

                @Override
                public void onUpdateContentCompleted() {
                    super.onUpdateContentCompleted();
                }

                @Override
                public void onEvent(int actionType, String data) {
                    super.onEvent(actionType, data);
                }

                @Override
                public void onAdReceiveSuccess() {
                    super.onAdReceiveSuccess();
                    taboolaViews.progressView.setVisibility(GONE);
                    taboolaViews.failView.setVisibility(GONE);
                    taboolaViews.contentHeader.setVisibility(VISIBLE);
                    // On success the container fills its parent and the unit and header show,
                    // while the progress and failure views are hidden.
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    taboolaViews.unitContainer.setLayoutParams(params);
                    taboolaViews.classicUnit.setVisibility(VISIBLE);
                }

                @Override
                public void onResize(int height) {
                    super.onResize(height);
                }

                @Override
                public void onAdReceiveFail(String error) {
                    super.onAdReceiveFail(error);
                    // On failure the container shrinks to wrap its content, so the failure view
                    // takes only the space it needs. The unit is made INVISIBLE, so it keeps its
                    // layout slot.
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    taboolaViews.unitContainer.setLayoutParams(params);
                    taboolaViews.progressView.setVisibility(GONE);
                    taboolaViews.contentHeader.setVisibility(GONE);
                    taboolaViews.failView.setVisibility(VISIBLE);
                    taboolaViews.classicUnit.setVisibility(INVISIBLE);
                }
            });
            // Starting state before the fetch: only the progress view shows until one of the
            // callbacks above runs.
            taboolaViews.classicUnit.setVisibility(INVISIBLE);
            taboolaViews.progressView.setVisibility(VISIBLE);
            taboolaViews.failView.setVisibility(INVISIBLE);
            taboolaViews.classicUnit.fetchContent();
            taboolaViews.classicUnit.setHapticFeedbackEnabled(false);

            lastRefreshTime = System.currentTimeMillis();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Example: after a load at time T, a call at T plus 5 minutes only scrolls to the top. A call
     * at T plus 11 minutes reloads and restarts the window from that moment.
     */
    public void refreshIfStale() {
        views.classicUnit.scrollTo(0,0);
        long currentTimeMillis = System.currentTimeMillis();
        // 10 * 60 * 1000 is 600000 ms, or ten minutes.
        if (currentTimeMillis - lastRefreshTime > 10 * 60 * 1000) {
            views.classicUnit.refresh();
            views.contentHeader.setVisibility(VISIBLE);
            // Only when no load was ever recorded, as after a setup that failed before its end, is
            // the content also fetched and the progress view shown.
            if (lastRefreshTime == -1L) {
                views.classicUnit.fetchContent();
                views.progressView.setVisibility(VISIBLE);
            }
            views.failView.setVisibility(INVISIBLE);
            // Updated on a refresh only, so the window counts from the last refresh.
            lastRefreshTime = currentTimeMillis;
        }
    }

    /**
     * Taboola.init runs for every instance constructed, including instances built through the
     * two-argument constructor.
     */
    public TaboolaNewsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Initialize the Taboola SDK
        Taboola.init(new TBLPublisherInfo("your-publisher-id"));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

}
