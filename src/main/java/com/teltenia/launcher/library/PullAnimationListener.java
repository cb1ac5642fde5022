/*
 * Listens to the open animation built by animateToLibrary: on start it has the launcher show and
 * scale the host, and on an uncancelled end it completes the open and returns the detector to
 * state 1.
 */
package com.teltenia.launcher.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.teltenia.launcher.AppsCustomizeTabHost;

public final class PullAnimationListener extends AnimatorListenerAdapter {
	public boolean cancelled;
	public final LibraryController controller;

	public PullAnimationListener(LibraryController controller) {
		this.controller = controller;
	}

	@Override
	public final void onAnimationCancel(Animator animator) {
		super.onAnimationCancel(animator);
		cancelled = true;
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		super.onAnimationEnd(animator);
		// A cancelled set still reports end, so this flag stops a cancelled open from finishing.
		if (!cancelled) {
			controller.finishPullLeft();
			LibraryController.clearAnimation(controller);
			LibraryController.getDetector(controller).state = 1;
		}
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		super.onAnimationStart(animator);
		if (controller.mLibraryImpl != null) {
			controller.mLauncher.setHostVisibility(controller.mAppsCustomizeTabHost, true, false);
			// Raised only for the duration of the setHostScale call.
			AppsCustomizeTabHost.isAnimatingOpen = true;
			controller.mLauncher.setHostScale(controller.mAppsCustomizeTabHost, true, false);
			AppsCustomizeTabHost.isAnimatingOpen = false;
		}
	}
}
