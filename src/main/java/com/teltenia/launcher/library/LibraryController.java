/*
 * Drives an app panel that slides in horizontally over the workspace, tracking its position as one
 * progress value where 0 is fully open (translationX 0) and 1 is fully closed (translationX equals
 * the shift range). Call init before any touch or drag handling, since onDragStart, setProgress
 * and the animate methods dereference the panel and blur view that init sets. Touch events go to a
 * SwipeDetector whose listener is this controller, and onDrag maps finger displacement through a
 * Bezier curve into setProgress. setProgress moves the panel, fades it and its blur or reveal
 * background, and scales the workspace. onDragEnd picks open or close and builds an AnimatorSet
 * that animates the "progress" property; the open path's listener calls finishPullLeft and resets
 * the detector.
 */
package com.teltenia.launcher.library;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;

import androidx.annotation.Keep;

import com.liblauncher.blur.util.LauncherRootBlurView;
import com.teltenia.launcher.AppsCustomizeTabHost;
import com.teltenia.launcher.Hotseat;
import com.teltenia.launcher.Launcher;
import com.teltenia.launcher.PageIndicator;
import com.teltenia.launcher.Workspace;
import com.teltenia.launcher.allapps.AllAppsTransitionController;
import com.teltenia.launcher.cool.R;
import com.teltenia.slidingmenu.BaseActivity;

import unnamed.AnimatorSetFactory;
import unnamed.AppsTab;
import unnamed.BezierInterpolator;
import unnamed.BitmapUtils;
import unnamed.ScrollInterpolator;
import unnamed.SwipeDetector;
import unnamed.ThemeUtils;
import unnamed.TouchController;
import unnamed.WorkspaceTransitionListener;

@Keep
public class LibraryController implements TouchController {
	private static final String TAG = "com.teltenia.launcher.library.LibraryController";
	/**
	 * Horizontal travel in pixels between open and closed, taken from the device profile and fixed
	 * for the controller's life; every displacement and velocity is divided by it to turn pixels
	 * into progress.
	 */
	private final float mShiftRange;
	/**
	 * Animator currently driving progress; replaced on drag start, cancelled by cancelAnimation
	 * and cleared when the open animation ends.
	 */
	private AnimatorSet mCurrentAnimation;
	private Interpolator mInterpolator;
	Launcher mLauncher;
	/**
	 * Starts at 1 (closed); one-frame projection in the animate methods can push it past 0 or 1,
	 * so consumers clamp it.
	 */
	private float mProgress;
	Workspace mWorkspace;
	public AppsCustomizeTabHost mAppsCustomizeTabHost;
	/**
	 * Panel translationX when the current drag or pull began; onDrag adds the finger displacement
	 * to it.
	 */
	private float mShiftStart;
	/**
	 * init assigns the same host to this and mAppsCustomizeTabHost; only switchLibrary assigns it
	 * again.
	 */
	public AppsCustomizeTabHost mLibraryImpl;
	private SwipeDetector mDetector;
	private ScrollInterpolator mScrollInterpolator;
	/**
	 * Last velocity passed to onDrag, used to project progress one frame ahead when an animation
	 * is built.
	 */
	private float mContainerVelocity;
	/**
	 * Set by finishPullLeft, cleared by finishPullRight; onDragEnd uses it to choose which snap
	 * threshold applies.
	 */
	public boolean mIsOpen;
	private long mAnimationDuration;
	private static final int ANIMATION_DURATION_OPEN = 200;
	private static final int ANIMATION_DURATION_CLOSE = 150;
	private static final float ANIMATION_DURATION = 1200.0f;
	private static final float FAST_FLING_PX_MS = 10.0f;
	private static final float PARALLAX_COEFFICIENT = 0.125f;
	private static final int SINGLE_FRAME_MS = 16;
	/**
	 * Recomputed on every intercept call; when true the detector is not fed and nothing is
	 * intercepted.
	 */
	private boolean mNoIntercept;
	public boolean mAllAppsBlur;
	private LauncherRootBlurView mBlurView;
	protected int mAllAppsBackgroundColor;
	private int mHotseatBackgroundColor;
	private Hotseat mHotseat;

	/**
	 * Set by openAppLibrary and cleared by animateToWorkspace; while set, intercept ignores the
	 * library preference and the workspace minimum-scroll check.
	 */
	boolean isOpenByGesture = false;

	/**
	 * The divisor is at least 2, so the base is at most 600 ms; the fraction is at least 0.2 and
	 * the result at least 100 ms. Example: velocity -4, distance 500, range 1000 gives divisor 2,
	 * base 600, fraction 0.5, so 300 ms; velocity 0 and distance 0 give 600 * 0.2 = 120 ms.
	 */
	private void calculateDuration(final float velocity, final float distance) {
		final float velocityDivisor = Math.max(2.0f, Math.abs(velocity * 0.5f));
		final float baseDuration = ANIMATION_DURATION / velocityDivisor;
		final float fraction = Math.max(0.2f, distance / mShiftRange);
		mAnimationDuration = (long) Math.max(100.0f, baseDuration * fraction);
	}

	private void cancelAnimation() {
		if (mCurrentAnimation != null) {
			// cancel fires onAnimationCancel, so PullAnimationListener skips finishPullLeft for
			// the abandoned animation.
			mCurrentAnimation.cancel();
			mCurrentAnimation = null;
		}
	}

	private void cleanUpAnimation() {
		mCurrentAnimation = null;
	}

	/**
	 * Progress above 0.9125 or below 0.0875 forms the two recatch zones; inside them ACTION_DOWN
	 * does not seed start state 3, and a detector in state 3 does not intercept.
	 */
	private boolean isInDisallowRecatchBottomZone() {
		return mProgress > 0.9125f;
	}

	private boolean isInDisallowRecatchTopZone() {
		return mProgress < 0.0875f;
	}

	/**
	 * Starts closed with the detector in state 1 and this controller as its listener; panel,
	 * workspace and blur view stay null until init.
	 */
	public LibraryController(Launcher launcher) {
		mProgress = 1.0f;
		mScrollInterpolator = new ScrollInterpolator();
		mAllAppsBlur = false;

		mLauncher = launcher;
		SwipeDetector detector = new SwipeDetector();
		detector.state = 1;
		detector.touchSlop = ViewConfiguration.get(launcher).getScaledTouchSlop();
		mDetector = detector;
		mDetector.listener = this;
		mShiftRange = launcher.getDeviceProfile().scrollShiftRange;
		mHotseat = mLauncher.hotseat;

		// Cubic Bezier from (0,0) to (1,1) with control points (0.46,0.21) and (0.3,0.87), sampled
		// into 101 x and y values.
		BezierInterpolator interpolator = new BezierInterpolator();
		interpolator.controlPoint1 = new PointF(0.46F, 0.21F);
		interpolator.controlPoint2 = new PointF(0.3F, 0.87F);
		interpolator.startPoint = new PointF(0.0F, 0.0F);
		interpolator.endPoint = new PointF(1.0F, 1.0F);
		interpolator.xSamples = new float[101];
		interpolator.ySamples = new float[101];
		// Sample the cubic Bezier curve at 101 evenly spaced points
		for (int i = 0; i <= 100; i++) {
			float t = i * 1.0F / 100.0F;
			float u = 1.0F - t;
			// Bernstein weights (1-t)^3, 3(1-t)^2 t, 3(1-t) t^2 and t^3 sum to 1. At t = 0.5 they
			// are 0.125, 0.375, 0.375, 0.125, giving x 0.41 and y 0.53.
			float startWeight = u * u * u;
			float threeU = 3.0F * u;
			float firstWeight = u * threeU * t;
			float secondWeight = threeU * t * t;
			float endWeight = t * t * t;
			interpolator.xSamples[i] = interpolator.endPoint.x * endWeight
					+ (interpolator.controlPoint2.x * secondWeight
					+ (interpolator.controlPoint1.x * firstWeight + interpolator.startPoint.x * startWeight));
			interpolator.ySamples[i] = endWeight * interpolator.endPoint.y
					+ (secondWeight * interpolator.controlPoint2.y
					+ (firstWeight * interpolator.controlPoint1.y + startWeight * interpolator.startPoint.y));
		}
		mInterpolator = interpolator;
	}

	/**
	 * Static accessors let listener classes in this package reach private state.
	 */
	public static LauncherRootBlurView getBlurView(LibraryController controller) {
		return controller.mBlurView;
	}

	public static SwipeDetector getDetector(LibraryController controller) {
		return controller.mDetector;
	}

	public static void clearAnimation(LibraryController controller) {
		controller.cleanUpAnimation();
	}

	/**
	 * Adds a 300 ms progress animation toward 0 (open) to anim, which the caller must start.
	 * Returns true when anim is null (nothing added) or when the detector was in state 1 and the
	 * pull had to be prepared here, false otherwise.
	 */
	public boolean animateToLibrary(AnimatorSet anim, long duration) {

		boolean prepared = false;
		if (anim == null)
			return true;
		float projected;
		if (this.mDetector.state == 1) {
			preparePull(true);
			this.mAnimationDuration = duration;
			this.mShiftStart = this.mLibraryImpl.getTranslationX();
			this.mScrollInterpolator.setVelocity(Math.abs(this.mContainerVelocity));
			// Advances progress by one 16 ms frame of the last velocity, kept only if it stays
			// non-negative. Example: velocity -2 px/ms, range 1000, progress 0.5 gives 0.5 - 0.032
			// = 0.468.
			projected = this.mContainerVelocity * SINGLE_FRAME_MS / this.mShiftRange + this.mProgress;
			if (projected >= 0.0F) {
				this.mProgress = projected;
			}
			prepared = true;
		} else {
			this.mScrollInterpolator.setVelocity(Math.abs(this.mContainerVelocity));
			projected = this.mContainerVelocity * SINGLE_FRAME_MS / this.mShiftRange + this.mProgress;
			if (projected >= 0.0F) {
				this.mProgress = projected;
			}
		}
		// The animator length is fixed at 300 ms; the duration argument only lands in
		// mAnimationDuration when the detector is in state 1.
		ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(this, "progress", new float[] { this.mProgress,
				0.0F });
		progressAnimator.setDuration(300L);
		progressAnimator.setInterpolator(this.mInterpolator);
		anim.play(progressAnimator);
		// On an uncancelled end this listener calls finishPullLeft and puts the detector back in
		// state 1.
		anim.addListener(new PullAnimationListener(this));
		if (this.mLibraryImpl != null) {
			Launcher.sAppLibraryState = 3;
		}
		this.mCurrentAnimation = anim;
		return prepared;
	}

	/**
	 * Mirror of animateToLibrary toward progress 1 (closed): projected steps are kept only up to
	 * 1. The sliding menu is re-enabled and isOpenByGesture cleared as soon as the animation is
	 * built, not when it ends.
	 */
	public boolean animateToWorkspace(AnimatorSet anim, long duration) {
		boolean prepared = false;
		if (anim == null)
			return true;
		float projected;
		if (this.mDetector.state == 1) {
			preparePull(true);
			this.mAnimationDuration = duration;
			this.mShiftStart = this.mLibraryImpl.getTranslationX();
			this.mScrollInterpolator.setVelocity(Math.abs(this.mContainerVelocity));
			projected = this.mContainerVelocity * SINGLE_FRAME_MS / this.mShiftRange + this.mProgress;
			if (projected <= 1.0F) {
				this.mProgress = projected;
			}
			prepared = true;
		} else {
			this.mScrollInterpolator.setVelocity(Math.abs(this.mContainerVelocity));
			projected = this.mContainerVelocity * SINGLE_FRAME_MS / this.mShiftRange + this.mProgress;
			if (projected <= 1.0F) {
				this.mProgress = projected;
			}
		}

		ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(this, "progress", new float[]
				{this.mProgress, 1.0F});
		progressAnimator.setDuration(300L);
		progressAnimator.setInterpolator(this.mInterpolator);
		anim.play(progressAnimator);
		anim.addListener(new WorkspaceTransitionListener(this));
		mCurrentAnimation = anim;
		isOpenByGesture = false;
		if (BaseActivity.sSlidingMenuEnabled) {
			mLauncher.slidingHelper.slidingMenu.setSlidingEnabled(true);
		}
		if (mLibraryImpl != null) {
			Launcher.sAppLibraryState = 2;
		}
		return prepared;
	}

	/**
	 * End state of an open: pins progress to 0, drops the hardware layers preparePull enabled, and
	 * disables the sliding menu.
	 */
	public void finishPullLeft() {
		setProgress(0.0f);
		switchHardLayerType(false);
		mIsOpen = true;
		if (BaseActivity.sSlidingMenuEnabled) {
			mLauncher.slidingHelper.slidingMenu.setSlidingEnabled(false);
		}//end if

	}

	public void finishPullRight() {
		// Workspace, page indicator and hotseat are shown again only when the workspace has no
		// pending animation.
		if(mWorkspace != null && mWorkspace.pendingAnimation == null) {
			mWorkspace.setVisibility(View.VISIBLE);
			View pageIndicator = mLauncher.dragLayer.findViewById(R.id.page_indicator);
			if(pageIndicator != null) {
				pageIndicator.setVisibility(View.VISIBLE);
			}
			if(mHotseat != null)
				mHotseat.setVisibility(View.VISIBLE);
		}
		mLibraryImpl.setVisibility(View.INVISIBLE);
		setProgress(1.0f);
		// Must follow setProgress, which resets translationY to 0; onDragStart and preparePull
		// zero it again before the next pull.
		mLibraryImpl.setTranslationY(mAppsCustomizeTabHost.getHeight());
		switchHardLayerType(false);
		mIsOpen = false;
		if (BaseActivity.sSlidingMenuEnabled) {
			mLauncher.slidingHelper.slidingMenu.setSlidingEnabled(true);
		}//end if


	}

	public float getProgress() {
		return mProgress;
    }

	public float getShiftRange() {
		return mShiftRange;
	}

	/**
	 * Sets the panel, workspace, hotseat and blur view the other methods use, and parks the panel
	 * closed at translationX equal to the range and GONE.
	 */
	public void init(AppsCustomizeTabHost host) {
		mLibraryImpl = host;
		mWorkspace = mLauncher.workspace;
		mAppsCustomizeTabHost = host;
		host.setCurrentTab(AppsTab.Applications);
		mLibraryImpl.setTranslationX(mShiftRange);
		mLibraryImpl.setVisibility(View.GONE);
		mHotseat = mLauncher.hotseat;
		// Inflated detached; onDragStart or openAppLibrary later adds it to the drag layer.
		mBlurView = (LauncherRootBlurView) mLauncher.getLayoutInflater().inflate(R.layout.blur_folder, null);
		mBlurView.setId(View.NO_ID);
		mBlurView.setVisibility(View.GONE);
		mAllAppsBackgroundColor = ThemeUtils.getAllAppsColor(mLauncher);
		mAllAppsBlur = ThemeUtils.isAllAppsBlur(mLauncher);
		// Keeps RGB and clears alpha, e.g. 0xCC202020 becomes 0x00202020, so the blend in
		// setProgress fades the color rather than shifting hue.
		mHotseatBackgroundColor = mAllAppsBackgroundColor & 0xFFFFFF;
	}

	public boolean onControllerInterceptTouchEvent(MotionEvent ev) {
		// Reset on each call; any of the checks below can set it again.
		mNoIntercept = false;
		if(mWorkspace==null || mLibraryImpl == null)
			return false;

		boolean libraryEnabled = PreferenceManager.getDefaultSharedPreferences(mLauncher).getBoolean("pref_app_library_enable", true);
		if(!libraryEnabled && !isOpenByGesture)
			return false;

		if (mWorkspace.touchInProgress) {
			mNoIntercept = true;
		}
		if (mWorkspace.isInTransition()) {
			mNoIntercept = true;
		}
		// A workspace scrolled below its minimum page scroll is left alone unless the panel was
		// opened by openAppLibrary.
		if (mWorkspace.scrollPos < mWorkspace.pageMinScroll && !isOpenByGesture) {
			mNoIntercept = true;
		}
		// Fully open panel (translationX 0) in Horizontal layout mode suppresses interception.
		if(mLibraryImpl!=null && mAppsCustomizeTabHost.getTranslationX()==0
				&& ThemeUtils.getLayoutMode(mLauncher).equals("Horizontal")){
			mNoIntercept = true;
		}
		int  startState = 1;
		boolean startedAtEdge = false;
		// Only ACTION_DOWN seeds the start state: from detector state 1 it is 2 if the panel is
		// visible, else 1. From any other state it is 3 with startedAtEdge outside both zones, 2
		// in the top zone, and stays 1 in the bottom zone.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (mDetector.state == 1) {
				startedAtEdge = false;

				if (mLibraryImpl.getVisibility() == View.VISIBLE) {//0
					startState = 2;
				}//end if
			} else if (!isInDisallowRecatchBottomZone()) {
				if (!isInDisallowRecatchTopZone()) {
					startedAtEdge = true;
					startState = 3;
				} else {
					startState = 2;
				}//end if
			}//end if
			mDetector.startState = startState;
			mDetector.startedAtEdge = startedAtEdge;

		}//end if
		boolean intercept = false;
		if (!mNoIntercept) {
			mDetector.onTouchEvent(ev);
			// Intercept once the detector reaches state 2 or 3, except in state 3 while progress
			// lies in either recatch zone.
			if (mDetector.state != 3 || !isInDisallowRecatchBottomZone() && !isInDisallowRecatchTopZone()) {
				if (mDetector.state == 2 || mDetector.state == 3) {
					intercept = true;
				}
			}
		}//end if
		return intercept;

	}//end f

	/**
	 * After interception every event is fed to the detector and consumed; returns false only
	 * before init has set the workspace.
	 */
	@Override
	public boolean onControllerTouchEvent(final MotionEvent ev) {
		if (mWorkspace == null) {
			return false;
		}
		mDetector.onTouchEvent(ev);
		return true;
	}

	/**
	 * Start translation plus displacement, clamped to [0, range], divided by range, then bent by
	 * the Bezier curve. Example: range 1000, start 1000, displacement -400 gives 600, then 0.6,
	 * then the curve's value at 0.6. Returns false only before init.
	 */
	public boolean onDrag(float displacement, float velocity) {
		if (mLibraryImpl == null)
			return false;
		mContainerVelocity = velocity;
		displacement += this.mShiftStart;
		displacement = Math.max(0.0F, displacement);
		displacement = Math.min(displacement, this.mShiftRange);//0-mShiftRange
		PageIndicator indicator = mLauncher.workspace.getPageIndicator();
		if (indicator != null) {
			// Hides the page indicator's ball while the panel is dragged.
			indicator.setballAlpha(0);
		}//end if
		displacement/=mShiftRange;//0-1
		displacement = BitmapUtils.clamp(displacement, 0.0F, 1.0F);
		setProgress(mInterpolator.getInterpolation(displacement));
		return true;
	}

	/**
	 * A fling opens when velocity is negative and closes otherwise. Without a fling, an open panel
	 * closes once at 20% of the range and a closed one opens unless still beyond 80%, so about a
	 * fifth of the range from the resting edge switches state. Example: range 1000, open at 250
	 * closes; closed at 850 stays closed.
	 */
	public void onDragEnd(float velocity, boolean fling) {
		if(mLibraryImpl == null)
			return;
		AnimatorSet animatorSet = AnimatorSetFactory.create();
		if (fling) {
			if(velocity < 0) {

				calculateDuration(velocity, mLibraryImpl.getTranslationX());
				animateToLibrary(animatorSet, ANIMATION_DURATION_OPEN);
			} else {
				calculateDuration(velocity, Math.abs(mShiftRange - mLibraryImpl.getTranslationX()));
				animateToWorkspace(animatorSet, ANIMATION_DURATION_CLOSE);
			}//end if

		} else if (mIsOpen) {
			if (mLibraryImpl.getTranslationX() >= mShiftRange * 0.2f) {
				calculateDuration(velocity, Math.abs(mShiftRange - mLibraryImpl.getTranslationX()));
				animateToWorkspace(animatorSet, ANIMATION_DURATION_CLOSE);
			} else {
				calculateDuration(velocity, Math.abs(mLibraryImpl.getTranslationX()));
				animateToLibrary(animatorSet, ANIMATION_DURATION_OPEN);
			}
		} else {
			if (mLibraryImpl.getTranslationX() > mShiftRange * 0.8f) {
				calculateDuration(velocity, Math.abs(mShiftRange - mLibraryImpl.getTranslationX()));
				animateToWorkspace(animatorSet, ANIMATION_DURATION_CLOSE);
			} else {
				calculateDuration(velocity, Math.abs(mLibraryImpl.getTranslationX()));
				animateToLibrary(animatorSet, ANIMATION_DURATION_OPEN);
			}
		}//end if
		// The animate methods only add to the set; nothing moves until it starts here.
		animatorSet.start();
	}

	/**
	 * Cancels any running animation first so its listener cannot finish a pull mid-drag, records
	 * the start translation, and undoes the translationY that finishPullRight leaves.
	 */
	public void onDragStart(boolean startAnim) {
		cancelAnimation();
		mCurrentAnimation = AnimatorSetFactory.create();
		mShiftStart = mLibraryImpl.getTranslationX();
		mLibraryImpl.setTranslationY(0.0f);
		mLibraryImpl.setScaleX(1.0F);
		mLibraryImpl.setScaleY(1.0F);
		// Attaches the blur view only once; its background is a dim color when there is no
		// wallpaper blur or a live one without a bitmap, otherwise the wallpaper bitmap.
		if ((mBlurView.getParent() == null) && (mBlurView.getVisibility() != View.VISIBLE)) {
			if ((mLauncher.wallpaperBlur == null) || ((mLauncher.wallpaperBlur.isLive) && (mLauncher.wallpaperBlur.bitmap == null))) {
				mBlurView.setBackgroundColor(-1610612736);
			} else {
				Bitmap bitmap = mLauncher.getWallpaperBitmap();
				BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
				mBlurView.setBackgroundDrawableNoAnimator(bitmapDrawable);

			}//end if

			mLauncher.dragLayer.addView(mBlurView);
			mBlurView.setVisibility(View.VISIBLE);

		}//end if

		// Without all-apps blur nothing fades the blur view, so it is kept clear; with blur, the dim
		// or wallpaper background set above stays.
		if(!mAllAppsBlur) {
			mBlurView.setBackgroundColor(0);
		}//end if

		// Done after the blur view is added so the panel draws above it.
		mLibraryImpl.bringToFront();
		preparePull(startAnim);
		if (BaseActivity.sSlidingMenuEnabled) {
			mLauncher.slidingHelper.slidingMenu.setSlidingEnabled(false);
		}//end if
	}

	/**
	 * Opens at once without animation: attaches the blur view with the wallpaper if needed, shows
	 * the panel at progress 0, and sets isOpenByGesture so later touches reach the detector even
	 * with the library preference off.
	 */
	public void openAppLibrary() {
		if ((mBlurView.getParent() == null) && (mBlurView.getVisibility() != View.VISIBLE)) {
			Bitmap bitmap = mLauncher.getWallpaperBitmap();
			BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
			mBlurView.setBackgroundDrawableNoAnimator(bitmapDrawable);
			mLauncher.dragLayer.addView(mBlurView);

			mBlurView.setVisibility(View.VISIBLE);
		}

		mLibraryImpl.setVisibility(View.VISIBLE);
		mLibraryImpl.bringToFront();
		setProgress(0.0F);
		isOpenByGesture = true;
		switchHardLayerType(false);
		mLauncher.slidingHelper.slidingMenu.setSlidingEnabled(false);
	}

	/**
	 * With true, readies views for motion: clears translationY, shows the panel unless the
	 * launcher is loading, makes workspace, indicator and hotseat visible, and enables hardware
	 * layers that the finish methods turn off. With false it does nothing.
	 */
	public void preparePull(boolean inputToMoving) {
		if (inputToMoving) {
			if (mLibraryImpl.getTranslationY() != 0.0f) {
				mLibraryImpl.setTranslationY(0.0f);
			}//end if

			if (!mLauncher.isLoading() && mLibraryImpl.getVisibility() != View.VISIBLE) {
				mLibraryImpl.setVisibility(View.VISIBLE);
			}//end if

			View localView = mWorkspace;
			if (localView != null) {
				if (mWorkspace.getVisibility() != View.VISIBLE) {
					mWorkspace.setVisibility(View.VISIBLE);

				}//end if

				localView = mLauncher.workspace.getPageIndicator();
				if (localView != null && localView.getVisibility() != View.VISIBLE) {
					localView.setVisibility(View.VISIBLE);
				}//end if

			}//end if

			localView = mHotseat;
			if (localView != null)
				localView.setVisibility(View.VISIBLE);

			switchHardLayerType(true);
		}//end if

	}

	/**
	 * Also the ObjectAnimator target for "progress". translationX uses the raw value, alphas use
	 * the clamped one. Example: range 1000 and progress 0.25 give translationX 250 and alpha 0.75.
	 */
	public void setProgress(float progress) {
		this.mProgress = progress;
		float translationX = mShiftRange * progress;
		float clampedProgress = BitmapUtils.clamp(progress, 0.0F, 1.0F);
		if (mAllAppsBlur) {
			// Blur fades only while the blur view is attached, visible and has a background.
			if ((mBlurView.getParent() != null) && mBlurView.getVisibility() == View.VISIBLE && mBlurView.getBackground() != null) {
				mBlurView.setAlpha(1 - clampedProgress);
			}
		} else {
			// Without blur, the reveal color blends between the zero-alpha copy and the all-apps
			// color with ratio 1 - clampedProgress.
			int finalColor = AllAppsTransitionController.blendColors(1 - clampedProgress, mHotseatBackgroundColor, mAllAppsBackgroundColor);
			if (mLibraryImpl != null)
				mLibraryImpl.setRevealDrawableColor(finalColor);
		}//end if
		View content = mLibraryImpl.getContent();
		if (content != null) {
			content.setAlpha(1 - clampedProgress);
		}
		mLibraryImpl.setTranslationY(0.0f);//top
		mLibraryImpl.setAlpha(1 - clampedProgress);
		if (mLibraryImpl != null) {
			mLibraryImpl.setRevealBgAlpha(1 - clampedProgress);
		}//end if

		mLibraryImpl.setTranslationX(translationX);
		if(mWorkspace!=null) {
			if (mLibraryImpl == null && (mLauncher.wallpaperBlur == null || !mLauncher.wallpaperBlur.isLive
					|| mLauncher.wallpaperBlur.bitmap != null)) {
				mWorkspace.setAlpha(1.0f);
				mHotseat.setAlpha(1.0f);
				return;
			}//end if
			// Workspace transition and scale use the clamped value, so overshoot never distorts
			// them.
			mWorkspace.setTransitionProgress(0.0f, clampedProgress);
			mWorkspace.setScaleProgress(0.0f, clampedProgress);
		}//end if
	}

	/**
	 * Forces the host fully visible, opaque and unscaled at translation 0 in front, then makes it
	 * the panel again.
	 */
	@Deprecated
	public void switchLibrary() {
		mAppsCustomizeTabHost.setVisibility(View.VISIBLE);
		mAppsCustomizeTabHost.setTranslationX(0);
		mAppsCustomizeTabHost.setTranslationY(0);
		mAppsCustomizeTabHost.setAlpha(1);
		mAppsCustomizeTabHost.contentView.setAlpha(1);
		mAppsCustomizeTabHost.setScaleX(1);
		mAppsCustomizeTabHost.setScaleY(1);
		View background = mAppsCustomizeTabHost.backgroundView;
		if (background == null) {
			background = mAppsCustomizeTabHost.findViewById(R.id.apps_customize_bg);
		}
		if (background != null) {
			background.setAlpha(1);
		}//end if

		mAppsCustomizeTabHost.bringToFront();
		if (mAppsCustomizeTabHost.divider != null) {
			mAppsCustomizeTabHost.divider.setVisibility(View.VISIBLE);
		}

		mLauncher.setHostVisibility(mAppsCustomizeTabHost, false, false);
		mLauncher.setHostScale(mAppsCustomizeTabHost, false, false);
		mLauncher.setHostAlpha(mAppsCustomizeTabHost, false, false);
		mLibraryImpl = mAppsCustomizeTabHost;
	}//end sw

	/**
	 * Applies to the panel, hotseat and current workspace page; needs init to have set the panel
	 * and a hotseat.
	 */
	private void switchHardLayerType(boolean enable) {
	    int type = enable?View.LAYER_TYPE_HARDWARE: View.LAYER_TYPE_NONE;
		mLibraryImpl.setLayerType(type, null);
		mHotseat.setLayerType(type, null);
		if (mWorkspace != null) {
			View page = mWorkspace.getChildAt(mWorkspace.getCurrentPage());
			if (page != null) {
				page.setLayerType(type, null);
			}//end if

		}//end if
	}//end f

}//end c
