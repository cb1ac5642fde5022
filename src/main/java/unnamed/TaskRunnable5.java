/*
 * Packs many unrelated small jobs into one Runnable. The type given at construction picks a branch
 * of run(), and each branch casts target to the class that job needs, so a mismatched pair fails
 * with ClassCastException when run. Several branches repost this same instance on a view, which
 * gives frame, fade, bounce and clock loops that run until their own stop condition holds. The
 * type-0 branch blocks forever draining a ReferenceQueue, so it needs a thread of its own.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.fragment.app.DialogFragment;

import com.teltenia.launcher.AppsCustomizePagedView;
import com.teltenia.launcher.AppsCustomizeTabHost;
import com.teltenia.launcher.BubbleTextView;
import com.teltenia.launcher.CellLayout;
import com.teltenia.launcher.Cling;
import com.teltenia.launcher.allapps.AllAppsTransitionController;
import com.teltenia.launcher.cool.R;
import com.teltenia.launcher.locker.ChooseLockPattern;
import com.teltenia.launcher.widget.RulerView;
import com.teltenia.slidingmenu.BaseActivity;
import com.teltenia.slidingmenu.BaseContainer;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.TreeSet;

public final class TaskRunnable5 implements Runnable {
    /**
     * Branch selector for run(); any value no case matches, negatives included, takes the default
     * percent-card branch.
     */
    public final int type;
    /**
     * Object the chosen branch casts and acts on; its required class differs per branch, and
     * self-posting branches keep using it across runs.
     */
    public final Object target;

    public TaskRunnable5(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Drains the reference queue for as long as the thread lives.
                ContinuationOwner owner = (ContinuationOwner) target;
                // No break or exit follows, so run() never returns for this type; only an
                // unchecked exception from handleReference ends it.
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is enqueued, and each one is
                            // handed to handleReference in arrival order.
                            owner.handleReference((QueuedReference) ((ReferenceQueue) owner.payload).remove());
                        }
                    } catch (InterruptedException e) {
                        // The interrupt is not recorded again, so the outer loop goes back to
                        // waiting instead of failing at once in remove().
                    }
                }
            // Types 1 to 5 each finish a callback with CallbackStatus.FINISHED, reached on the
            // target itself or through its callback or host field; types 4 and 5 run identical
            // code.
            case 1:
                ((ResultCallback) target).complete(CallbackStatus.FINISHED);
                break;
            case 2:
                ((CallbackRelay) target).callback.complete(CallbackStatus.FINISHED);
                break;
            case 3:
                ((CallbackForwarder) target).callback.complete(CallbackStatus.FINISHED);
                break;
            case 4:
                AppOpenCallbackBridge managerBridge = ((AppOpenCallbackBridge) target);
                managerBridge.host.complete(CallbackStatus.FINISHED);
                break;
            case 5:
                AppOpenCallbackBridge onceCallbackBridge = ((AppOpenCallbackBridge) target);
                onceCallbackBridge.host.complete(CallbackStatus.FINISHED);
                break;
            case 6:
                try {
                    // A failure while loading is printed and leaves the earlier static cached
                    // value in place, so readers may still see old or unset data.
                    DeviceProfileCache.cached = DeviceProfileCache.load((Context) target).value;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                ((AllAppsTransitionController) target).progressState.stage = 1;
                break;
            // Resends the last recorded motion event as a move, unless that event ended the
            // gesture.
            case 8:
                EventResendView longClickCallbackBridge = ((EventResendView) target);
                // Dropping any pending post of this runnable first keeps at most one resend queued
                // on the view.
                longClickCallbackBridge.removeCallbacks(this);
                MotionEvent currentMotionEvent = longClickCallbackBridge.lastMotionEvent;
                if (currentMotionEvent != null) {
                    // Only the first pointer's tool type is checked; a mouse gesture counts as
                    // ended on HOVER_EXIT or UP, and any other tool only on UP.
                    boolean isMouseHoverToHoverExit = currentMotionEvent.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE;
                    int action = currentMotionEvent.getActionMasked();
                    if ((isMouseHoverToHoverExit) ? (action != MotionEvent.ACTION_HOVER_EXIT) && (action != MotionEvent.ACTION_UP) : (action != MotionEvent.ACTION_UP)) {
                        // Hover enter or move is replayed as HOVER_MOVE and everything else as
                        // MOVE; for example, a finger DOWN is resent as MOVE at the stored resend
                        // time.
                        int hostViewAction = (action == MotionEvent.ACTION_HOVER_MOVE || action == MotionEvent.ACTION_HOVER_ENTER) ? MotionEvent.ACTION_HOVER_MOVE : MotionEvent.ACTION_MOVE;
                        longClickCallbackBridge.resendMotionEvent(currentMotionEvent, hostViewAction, longClickCallbackBridge.resendTime, false);
                    }
                }
                break;
            case 9:
                ((com.teltenia.launcher.LauncherStateUpdater) target).update(true);
                break;
            case 10:
                CellTracker runnable = (DropCellTracker) target;
                // Both last-cell coordinates drop to -1 together, so neither keeps a value from
                // the previous position.
                runnable.lastCellY = -1;
                runnable.lastCellX = -1;
                break;
            case 11:
                // Builds the section map of all apps and of every tab.
                AppsCustomizePagedView launcher = ((AppsCustomizePagedView) target);
                // The flag is true only for the all-apps map stored under "APPS"; each tab's map
                // uses the tab name as key.
                HashMap cachedAppHashMap = AppsCustomizePagedView.buildSectionMap(launcher, launcher.apps, true);
                launcher.sectionMaps.put("APPS", cachedAppHashMap);
                for (AppTab pagedViewComponent : (ArrayList<AppTab>) launcher.tabs) {
                    cachedAppHashMap = AppsCustomizePagedView.buildSectionMap(launcher, pagedViewComponent.apps, false);
                    // put replaces an existing entry, so a tab named "APPS" would overwrite the
                    // all-apps map built above.
                    launcher.sectionMaps.put(pagedViewComponent.name, cachedAppHashMap);
                }
                break;
            case 12:
                final AppListProvider appsCustomizePagedView = ((AppListProvider) target);
                AppsCustomizePagedView pagedView = (AppsCustomizePagedView) appsCustomizePagedView.owner;
                AppsCustomizeTabHost mAppsCustomizeTabHost = pagedView.getTabHost();
                HashMap currentAppMap = (HashMap) pagedView.sectionMaps.get("APPS");
                // With no all-apps map yet, or an empty one, the ruler is left exactly as it was.
                if (currentAppMap == null || currentAppMap.isEmpty())
                    break;
                // The TreeSet orders keys in natural String order, which fixes the order within
                // each group below.
                TreeSet treeSet = new TreeSet(currentAppMap.keySet());
                treeSet.comparator();
                // Keys that are not letters come first, letters after them.
                StringBuilder RulerViewNumberString = new StringBuilder();
                StringBuilder RulerViewLetterString = new StringBuilder();
                for (Iterator iterator = treeSet.iterator(); iterator.hasNext(); ) {
                    String itemKey = (String) iterator.next();
                    // The regex requires the whole key to be ASCII letters, so digits, symbols and
                    // non-Latin initials all go to the first group. Example: keys "B", "#", "A",
                    // "3" sort to "#", "3", "A", "B" and join to "#3AB".
                    if (itemKey.matches("[a-zA-Z]+")) {
                        RulerViewLetterString.append(itemKey);
                    } else {
                        RulerViewNumberString.append(itemKey);
                    }
                }
                StringBuilder newRulerViewString = RulerViewNumberString.append(RulerViewLetterString);
                // Without a tab host the sorted string is built but never shown.
                if (mAppsCustomizeTabHost != null) {
                    RulerView appsRulerView = mAppsCustomizeTabHost.getRulerView();
                    String tempRulerString = new String(newRulerViewString);
                    appsRulerView.indexText = tempRulerString;
                    appsRulerView.indicatorPaint.setAlpha(0x58);
                    // Clearing both indices keeps an index from the old text, which may have been
                    // longer, from carrying over to the new one.
                    appsRulerView.touchIndex = -1;
                    appsRulerView.highlightIndex = -1;
                    StringBuilder str = new StringBuilder();
                    // When the recent-history preference is on, which is its default, a "1" entry
                    // goes in front, turning "#3AB" into "1#3AB".
                    if (PreferenceManager.getDefaultSharedPreferences(appsRulerView.getContext()).getBoolean("pref_drawer_enable_app_recent_history", true))
                        str.append("1");
                    str.append(appsRulerView.indexText);
                    tempRulerString = new String(str);
                    appsRulerView.indexText = tempRulerString;
                    appsRulerView.availableHeight = (appsRulerView.getHeight() - appsRulerView.getPaddingTop()) - appsRulerView.getPaddingBottom();
                    appsRulerView.contentHeight = (appsRulerView.indexText.length() * appsRulerView.itemHeight);
                    // Spare height is spread evenly as a gap per entry, and the length check keeps
                    // the division away from zero. Example: 1000 px available and 20 entries of 30
                    // px give content 600 and gap 20, and content is then set to the full 1000.
                    if (appsRulerView.contentHeight < appsRulerView.availableHeight && appsRulerView.indexText.length() > 0) {
                        appsRulerView.itemGap = ((appsRulerView.availableHeight - appsRulerView.contentHeight) / appsRulerView.indexText.length()) * 1.0f;
                        appsRulerView.contentHeight = appsRulerView.availableHeight;
                    } else {
                        appsRulerView.itemGap = 0;
                    }
                    // The preview spans five entries and the four gaps between them; with the
                    // numbers above that is 150 + 80 = 230.
                    appsRulerView.previewSize = ((appsRulerView.itemHeight * 5.0f) + (appsRulerView.itemGap * 4.0f));
                    appsRulerView.invalidate();
                }
                break;
            // One frame of auto-scrolling; the branch reposts itself each frame and stops the loop
            // simply by not reposting.
            case 13:
                AutoScrollController scrollingController = (AutoScrollController) target;
                View mView = scrollingController.targetView;
                ScrollRamp scroller = scrollingController.scroller;
                // Once animating is false the loop ends here without posting another frame.
                if (!scrollingController.animating)
                    break;
                // A pending reset restarts the ramp from now; stopTime -1 fails the stopTime > 0
                // test below, so the end check waits until a real stop time is set.
                if (scrollingController.needsReset) {
                    scrollingController.needsReset = false;
                    long currTime = AnimationUtils.currentAnimationTimeMillis();
                    scroller.startTime = currTime;
                    scroller.lastFrameTime = currTime;
                    scroller.stopTime = -1;
                    scroller.stopValue = 0.5f;
                }
                // Scrolling ends when the ramp-down after a requested stop has fully elapsed, or
                // when shouldAnimate() returns false.
                if ((scroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration) || !scrollingController.shouldAnimate()) {
                    scrollingController.animating = false;
                    break;
                }
                // The flag makes the synthetic ACTION_CANCEL go out once, so the view sees its
                // current touch sequence end while the controller scrolls it; recycle returns the
                // event afterwards.
                if (scrollingController.needsCancel) {
                    scrollingController.needsCancel = false;
                    long now = SystemClock.uptimeMillis();
                    MotionEvent e = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                    mView.onTouchEvent(e);
                    e.recycle();
                }
                // lastFrameTime stays 0 until a reset stamps it, so a frame before that only logs
                // an error and does not repost, which ends the loop.
                if (scroller.lastFrameTime != 0) {
                    long animationTime = AnimationUtils.currentAnimationTimeMillis();
                    float timePassed = (float) scroller.valueAt(animationTime);
                    // The ramp value v is shaped as 4v - 4v², which is 0 at v = 0 and v = 1 and
                    // peaks at 1 for v = 0.5, then scaled by milliseconds since the last frame.
                    // Example: v = 0.5 over 16 ms gives 16.
                    float distanceThisFrame = (float) (((4.0f * timePassed) + (-4.0f * timePassed * timePassed)) * (animationTime - scroller.lastFrameTime));
                    scroller.lastFrameTime = animationTime;
                    // Velocity scales the frame distance per axis, and the int cast truncates
                    // toward zero: 16 × 0.5 gives dx 8, while 16 × 0.05 = 0.8 gives 0.
                    int dx = (int) (distanceThisFrame * scroller.targetVelocityX);
                    int dy = (int) (distanceThisFrame * scroller.targetVelocityY);
                    // Kind 0 is a ScrollView and scrolls on both axes; any other kind is treated
                    // as a list and gets only the vertical delta.
                    switch (scrollingController.targetKind) {
                        case 0:
                            final ScrollView scrollingViewScrollView = (ScrollView) scrollingController.scrollTarget;
                            scrollingViewScrollView.scrollBy(dx, dy);
                            break;
                        default:
                            final ScrollableListView scrollingViewListView = (ScrollableListView) scrollingController.scrollTarget;
                            scrollingViewListView.scrollListBy(dy);
                            break;
                    }
                    // postOnAnimation runs this same instance again on the next display frame.
                    mView.postOnAnimation(this);
                } else {
                    ErrorLog.e("Cannot compute scroll delta before calling start()");
                }
                break;
            case 14:
                BaseActivity sidebarBaseActivity = (BaseActivity) target;
                SidebarMenuView sidebarMenuView = sidebarBaseActivity.sidebar;
                // begin and end with the same key bracket the whole sidebar entry, including the
                // inflation and container pass below.
                LaunchFlags.begin("anr_enter_sidebar_s_p");
                // loadingStarted makes the loading bar and the two background tasks start only
                // once, and only when a context is present.
                if (!sidebarMenuView.loadingStarted && sidebarMenuView.getContext() != null) {
                    sidebarMenuView.loadingStarted = true;
                    // Inflating with attachToRoot false uses contentRoot only for layout params,
                    // so the bar has to be added explicitly next.
                    sidebarMenuView.loadingBar = (ProgressBar) LayoutInflater.from(sidebarMenuView.getContext()).inflate(R.layout.sidebar_loading, sidebarMenuView.contentRoot, false);
                    sidebarMenuView.contentRoot.addView(sidebarMenuView.loadingBar);
                    Task7 loadingIconTask = new Task7(sidebarMenuView, 6);
                    IconRefreshTask startLoadingTask = new IconRefreshTask(sidebarMenuView, 20);
                    BackgroundExecutor.execute(loadingIconTask, startLoadingTask);
                }
                // With no container list yet, both the container pass and the padding refresh are
                // skipped.
                ArrayList<View> sidebarViewsList = sidebarMenuView.containers;
                if (sidebarViewsList != null) {
                    for (View v : sidebarViewsList) {
                        if (v instanceof BaseContainer) {
                            ((BaseContainer) v).c();
                        }
                    }
                    SidebarPaddingView sidebarPaddingView = sidebarMenuView.paddingView;
                    if (sidebarPaddingView != null) {
                        PaddingRefreshRunnable androidColor = sidebarPaddingView.refreshRunnable;
                        Handler handler = sidebarPaddingView.handler;
                        // refreshScheduled keeps at most one refresh pending; removing callbacks
                        // before posting drops any earlier copy still in the handler's queue.
                        if (!sidebarPaddingView.refreshScheduled) {
                            sidebarPaddingView.refreshScheduled = true;
                            handler.removeCallbacks(androidColor);
                            handler.post(androidColor);
                        }
                    }
                }
                LaunchFlags.end("anr_enter_sidebar_s_p", true);
                break;
            case 15:
                ((StopFlag) target).stopped = true;
                break;
            case 16:
                WallpaperBlurState runnableWallpaperBlurState = (WallpaperBlurState) target;
                for (WallpaperBlurDrawable wallpaperBlurDrawable : (ArrayList<WallpaperBlurDrawable>) runnableWallpaperBlurState.drawables) {
                    // getWallpaperInfo() is non-null while a live wallpaper is set, so then every
                    // drawable is skipped and only a static wallpaper gets its blur refreshed.
                    if (runnableWallpaperBlurState.wallpaperManager.getWallpaperInfo() != null) {
                        continue;
                    }
                    // The radius is pushed into the blur script only when blur support was
                    // detected and this drawable has a script.
                    if (BlurSupport.available && wallpaperBlurDrawable.blurScript != null) {
                        try {
                            wallpaperBlurDrawable.blurScript.setRadius(wallpaperBlurDrawable.blurConfig.radius);
                        } catch (Exception e) {
                            // Ignored; the drawable is refreshed below either way.
                        }
                    }
                    wallpaperBlurDrawable.refreshBlur();
                    wallpaperBlurDrawable.invalidateSelf();
                }
                break;
            case 17:
                BubbleTextView runnableBubbleTextView = (BubbleTextView) target;
                // Window coordinates are compared against the display size, so a view moved past
                // any edge counts as off screen.
                runnableBubbleTextView.getLocationInWindow(runnableBubbleTextView.windowLocation);
                int screenWidth = runnableBubbleTextView.getResources().getDisplayMetrics().widthPixels;
                int screenHeight = runnableBubbleTextView.getResources().getDisplayMetrics().heightPixels;
                if (runnableBubbleTextView.windowLocation[0] < 0 || runnableBubbleTextView.windowLocation[0] > screenWidth || runnableBubbleTextView.windowLocation[1] < 0 || runnableBubbleTextView.windowLocation[1] > screenHeight) {
                    // Leaving the screen re-arms the bounce, so the view bounces again the next
                    // time it is found on screen.
                    runnableBubbleTextView.bounced = false;
                } else if (!runnableBubbleTextView.bounced) {
                    // While the view stays on screen the bounce plays only once.
                    runnableBubbleTextView.bounced = true;
                    AnimatorSet runnableBubbleTextViewBubbleAnimator = new AnimatorSet();
                    runnableBubbleTextViewBubbleAnimator.setDuration(1000);
                    runnableBubbleTextViewBubbleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    // The X and Y keyframes run in opposite phase, stretching one axis while
                    // squashing the other, over one second in total.
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(runnableBubbleTextView, "scaleX", 1.0f, 1.25f, 0.75f, 1.15f, 1.0f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(runnableBubbleTextView, "scaleY", 1.0f, 0.75f, 1.25f, 0.85f, 1.0f);
                    runnableBubbleTextViewBubbleAnimator.playTogether(scaleX, scaleY);
                    runnableBubbleTextViewBubbleAnimator.start();
                }
                // Reposted every 5 seconds whatever happened above; nothing in this branch stops
                // the loop.
                runnableBubbleTextView.postDelayed(this, 5000);
                break;
            case 18:
                ((Carousel) target).p.setProgress(0);
                break;
            case 19:
                boolean noCellOverlap = true;
                CellLayout runnableCellLayout = (CellLayout) target;
                // Each tick lowers alpha by 0.025, so a fade from 1.0 takes 40 ticks, about 400 ms
                // at the 10 ms repost interval plus scheduling delay.
                runnableCellLayout.highlightAlpha += -0.025f;
                if (runnableCellLayout.highlightAlpha - 0.0f <= 0.0f) {
                    runnableCellLayout.highlightAlpha = 0.0f;
                    noCellOverlap = true;
                } else {
                    noCellOverlap = false;
                }
                // Alpha in 0..1 maps to the drawable's 0..255 range with truncation; for example,
                // 0.475 gives 121.
                runnableCellLayout.highlightDrawable.setAlpha((int) (0xFF * runnableCellLayout.highlightAlpha));
                runnableCellLayout.invalidate();
                // At zero the fade stops and any still-queued copy of this runnable is removed;
                // otherwise the next tick is posted.
                if (noCellOverlap) {
                    runnableCellLayout.removeCallbacks(this);
                } else {
                    runnableCellLayout.postDelayed(this, 10);
                }
                break;
            case 20:
                LongPressHelper checkLongPressHelper = (LongPressHelper) target;
                View originalPressedView = checkLongPressHelper.view;
                // Both locals read the same field, so the checks below concern a single view.
                final View currentPressedView = checkLongPressHelper.view;

                // The long press fires only if the view is still long-clickable, attached and in a
                // focused window, and hasPerformedLongPress is still false.
                if (originalPressedView.isLongClickable() && currentPressedView.getParent() != null && currentPressedView.hasWindowFocus()) {
                    if (checkLongPressHelper.hasPerformedLongPress == false) {
                        // The flag is set only when performLongClick() reports the click handled;
                        // if it is not handled, a later check may try again.
                        if (originalPressedView.performLongClick()) {
                            originalPressedView.setPressed(false);
                            checkLongPressHelper.hasPerformedLongPress = true;
                        }
                    }
                }
                break;
            case 21:
                StylusPressHelper runnableCheckStylusButtonHelper = (StylusPressHelper) target;
                View runnableCheckStylusButtonView = (View) runnableCheckStylusButtonHelper.view;
                // Same checks as the long-press branch except that isLongClickable() is not
                // required.
                if (runnableCheckStylusButtonView.getParent() != null && runnableCheckStylusButtonView.hasWindowFocus() && runnableCheckStylusButtonHelper.hasPerformedLongPress == false) {
                    try {
                        if (runnableCheckStylusButtonView.performLongClick()) {
                            runnableCheckStylusButtonView.setPressed(false);
                            runnableCheckStylusButtonHelper.hasPerformedLongPress = true;
                        }
                    } catch (ClassCastException e) {
                        // A ClassCastException during the click also marks the press as done, so
                        // it is not retried.
                        runnableCheckStylusButtonHelper.hasPerformedLongPress = true;
                    }
                }
                break;
            case 22:
                ((ChooseLockPattern) target).lockPatternView.clearPattern();
                break;
            case 23:
                final View clingFor = (Cling) target;
                // requestFocus() fails on a view that is not focusable, so focusable has to be set
                // first.
                clingFor.setFocusable(true);
                clingFor.requestFocus();
                break;
            case 24:
                ClockUpdater digitalClockRunnable = (ClockUpdater) target;
                ClockHost view = digitalClockRunnable.clockView;
                View self = digitalClockRunnable.clockView.getHostView();
                // Removing queued copies first keeps a single pending tick even when this run was
                // triggered early.
                self.removeCallbacks(this);
                // When ticking is false no new tick is posted and the clock stays stopped.
                if (digitalClockRunnable.ticking) {
                    digitalClockRunnable.updateTime();
                    long now = System.currentTimeMillis();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(now);
                    calendar.add(Calendar.MINUTE, 1);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    // The delay runs to the next whole minute: from 10:15:42.300 it is 17,700 ms,
                    // and exactly on a minute boundary it is a full 60,000 ms.
                    long delay = calendar.getTimeInMillis() - now;
                    if (delay <= 0) {
                        delay = 1000;
                    }
                    view.getHostView().postDelayed(this, delay);
                }
                break;
            case 25:
                final String[] backgroundStates = {"Yes", "No"};
                final Random random = new Random();
                // nextInt(2) returns 0 or 1 with equal odds, so "Yes" and "No" are equally likely;
                // a new Random is created on every run.
                final int currentState = random.nextInt(backgroundStates.length);
                final ViewHolderRef state = ((ViewHolderRef) target);
                AnswerCard bar = (AnswerCard) state.holder;
                bar.answerText.setText(backgroundStates[currentState]);
                bar.answerText.setVisibility(View.VISIBLE);
                break;
            case 26:
                final ColorPreviewUpdater previewRunnable = (ColorPreviewUpdater) target;
                final ConfigUris tableInfo = (ConfigUris) ContinuationOwner.of(previewRunnable.configSource).payload;
                // Without a config payload nothing is queried or written.
                if (tableInfo != null) {
                    final Cursor cursor = previewRunnable.resolver.query(tableInfo.uriFor("color_cfg"), null, null, null, null);
                    // A missing cursor, an empty result or a null column all yield an empty
                    // string, which the check below treats as nothing to copy.
                    final String previewCloudJson = cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() ? cursor.getString(0) : "";
                    if (!TextUtils.isEmpty(previewCloudJson)) {
                        ContentValues values = new ContentValues();
                        // The first column of the first color_cfg row is copied into the
                        // color_cfg_preview entry as its string_value.
                        values.put("string_value", previewCloudJson);
                        previewRunnable.resolver.update(tableInfo.uriFor("color_cfg_preview"), values, null, null);
                    }
                    // The cursor is closed whether or not anything was copied.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                break;
            case 27:
                // Frames advance only while the view exists and the animator is running; when
                // either check fails, no next frame is scheduled and the loop ends.
                if (((CountDownAnimator) target).lottieView != null && ((CountDownAnimator) target).running) {
                    // scheduleNextFrame() sits in finally, so a frame that throws is logged and
                    // the loop still continues.
                    try {
                        CountDownAnimator.advanceFrame((CountDownAnimator) target);
                    } catch (Exception e) {
                        Log.e("CountDownWidget", "lottieFrameRunnable error: " + e.getMessage());
                    } finally {
                        ((CountDownAnimator) target).scheduleNextFrame();
                    }
                }
                break;
            case 28:
                final DialogFragment dialogFragmentCallbackBridge = (DialogFragment) target;
                // Calls the stored dismiss listener directly, passing the fragment's current
                // dialog.
                dialogFragmentCallbackBridge.mOnDismissListener.onDismiss(dialogFragmentCallbackBridge.mDialog);
                break;
            // Any type not matched above ends here: the progress view is hidden and a random
            // percentage is shown in its place.
            default:
                ViewHolderRef statsJunkSizeRunnable = (ViewHolderRef) target;
                PercentCard statsJunkBar = (PercentCard) statsJunkSizeRunnable.holder;
                statsJunkBar.progressView.setVisibility(View.GONE);
                statsJunkBar.percentText.setVisibility(View.VISIBLE);
                // nextInt(101) gives an integer from 0 to 100 inclusive.
                int value = statsJunkBar.random.nextInt(101);
                statsJunkBar.percentText.setText(String.valueOf(value));
                break;
        }
    }
}
