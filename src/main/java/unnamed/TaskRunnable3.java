/*
 * Bundles many small deferred jobs into one Runnable, choosing the job by kind and casting target
 * to the type that job expects, so any caller that accepts a Runnable can run it later. A target
 * of the wrong type for its kind throws ClassCastException when run. Jobs include restarting
 * animations and layouts, copying theme setting names through a ContentResolver, saving and
 * rescheduling animation progress, and building a photo-frame widget preview. Kinds 0 to 28 have
 * their own branch and every other value falls to the default branch, which treats target as a
 * folder-load callback.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.collection.widgetbox.edit.EditActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.lib.liveeffect.fingerslideanim.FingerSlideAnimView;
import com.lib.request.Request;
import com.liblauncher.launcherguide.GuideSetDefaultActivity;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.teltenia.launcher.CellLayout;
import com.teltenia.launcher.EditModePagedView;
import com.teltenia.launcher.EditModeTabHost;
import com.teltenia.launcher.FolderIcon;
import com.teltenia.launcher.LauncherApplication;
import com.teltenia.launcher.cool.R;
import com.teltenia.launcher.theme.IconThemeApplyActivity;
import com.teltenia.sidebar.ui.HorizontalListView;
import com.teltenia.switchwidget.util.DraggableGridView;
import com.dalnorio.lib.base.bean.Size;
import com.dalnorio.lib.framewidget.AddImageView;
import com.dalnorio.lib.framewidget.FrameWidgetBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Always produces kind 6; the bundle and pending widget info are not stored.
     */
    public TaskRunnable3(EditModePagedView editModePagedView, Bundle bundle, PendingWidgetInfo pendingInfo) {
        this.kind = 6;
        this.target = editModePagedView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Shared loop index for the cancel-event loop in kind 3 and the slot loop in kind 17; each
        // run starts it at 0.
        int i = 0;
        // Kind 3 keeps 3 or switches to 5 so it picks the drawer on the side opposite the dragged
        // one.
        int otherGravity = 3;
        switch (this.kind) {
            case 0:
                com.teltenia.launcher.DelayedAnimation delayedAnimation = (com.teltenia.launcher.DelayedAnimation) target;
                delayedAnimation.animator.start();
                return;
            case 1:
                GridViewHolder gridViewHolder = (GridViewHolder) target;
                DraggableGridView draggableGridView = gridViewHolder.gridView;
                // The order matters only in that animations are cancelled before children are
                // rearranged and the layout applied.
                int gridState = DraggableGridView.sState;
                draggableGridView.cancelAnimations();
                draggableGridView.rearrangeChildren();
                draggableGridView.applyLayout();
                return;
            case 2:
                ((RefreshableDrawable) target).setRunning(true);
                ((RefreshableDrawable) target).invalidateSelf();
                return;
            case 3:
                androidx.drawerlayout.widget.b dragCallback = (androidx.drawerlayout.widget.b) target;
                DrawerLayout drawerLayout = dragCallback.d;
                // Target position: for side 3 it is the value minus the drawer width, e.g. 20 -
                // 300 = -280; for the other side it is layout width minus the value, e.g. 1080 -
                // 20 = 1060.
                int currentItem = dragCallback.b.o;
                boolean leftDrawer = dragCallback.a == 3;
                View view;
                if (leftDrawer) {
                    view = drawerLayout.d(3);
                    currentItem += view != null ? -view.getWidth() : 0;
                } else {
                    view = drawerLayout.d(5);
                    currentItem = drawerLayout.getWidth() - currentItem;
                }
                // Moves only when the drawer is still outside the target, e.g. left -300 < -280 on
                // side 3, or left 1080 > 1060 on the other side.
                if (view != null && ((leftDrawer && view.getLeft() < currentItem) || (!leftDrawer && view.getLeft() > currentItem))) {
                    // Nothing is changed unless drawerLayout.f reports 0 for this drawer.
                    if (dragCallback.d.f(view) == 0) {
                        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) view.getLayoutParams();
                        dragCallback.b.v(view, currentItem, view.getTop());
                        layoutParams.c = true;
                        drawerLayout.invalidate();
                        if (dragCallback.a == 3) {
                            otherGravity = 5;
                        }
                        // The drawer at the other gravity, if present, is passed to drawerLayout.b
                        // with true.
                        View otherDrawer = dragCallback.d.d(otherGravity);
                        if (otherDrawer != null) {
                            drawerLayout.b(otherDrawer, true);
                        }
                        // Action 3 is MotionEvent.ACTION_CANCEL; one cancel event is sent to every
                        // child, then q is set so later runs skip this block while q stays true.
                        if (!drawerLayout.q) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            int childCount = drawerLayout.getChildCount();
                            while (i < childCount) {
                                drawerLayout.getChildAt(i).dispatchTouchEvent(obtain);
                                i++;
                            }
                            // The event came from MotionEvent.obtain, so it is handed back to the
                            // pool once all children have seen it.
                            obtain.recycle();
                            drawerLayout.q = true;
                        }
                    }
                    return;
                }
                return;
            case 4:
                ((PressableView) target).pendingPress = null;
                ((PressableView) target).drawableStateChanged();
                return;
            case 5:
                ((com.collection.widgetbox.edit.EditActivity) target).finish();
                return;
            case 6:
                EditModePagedView editModePagedView = (EditModePagedView) target;
                // Takes a fresh widget id from the launcher's widget host and keeps it for the
                // pending widget.
                editModePagedView.pendingAppWidgetId = editModePagedView.launcher.appWidgetHost.allocateAppWidgetId();
                return;
            case 7:
                EditModeTabHost editModeTabHost = (EditModeTabHost) target;
                editModeTabHost.tabsContainer.requestLayout();
                editModeTabHost.contentView.setAlpha(1.0f);
                return;
            case 8:
                LottieDecorationView decorationView = (LottieDecorationView) target;
                LottieAnimationView lottieAnimationView = decorationView.lottieView;
                if (lottieAnimationView != null) {
                    // Progress is stored under "lottie_progress" in the "DecorationView"
                    // preferences; apply writes asynchronously.
                    float progress = lottieAnimationView.getProgress();
                    decorationView.getContext().getSharedPreferences("DecorationView", Context.MODE_PRIVATE).edit().putFloat("lottie_progress", progress).apply();
                }
                // Reposts this same runnable every 50 ms; the loop continues as long as the view's
                // handler is non-null and ends on the first run that finds it null.
                Handler handler = decorationView.handler;
                if (handler != null) {
                    handler.postDelayed(this, 50L);
                    return;
                }
                return;
            case 9:
                androidx.recyclerview.widget.d scroller = (androidx.recyclerview.widget.d) target;
                ValueAnimator valueAnimator = scroller.z;
                int animationState = scroller.A;
                // State 1 cancels the running animator first, state 2 reuses it as is, and any
                // other state leaves it untouched.
                if (animationState != 1) {
                    if (animationState != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                scroller.A = 3;
                // Fades from the current animated value to 0 over 500 ms; the animated value must
                // be a Float or the cast fails.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 10:
                FingerSlideAnimView fingerSlideAnimView = (FingerSlideAnimView) target;
                fingerSlideAnimView.postInvalidate();
                // Schedules the next frame 10 ms later while points remain; once the list is empty
                // the animation is stopped instead.
                if (fingerSlideAnimView.points.size() > 0) {
                    fingerSlideAnimView.postDelayed(fingerSlideAnimView.frameRunnable, 10L);
                    return;
                } else {
                    fingerSlideAnimView.stopAnimation();
                    return;
                }
            case 11:
                // Applies the state held in pendingState through the static helper.
                StateController.applyState((StateController) target, ((StateController) target).pendingState.state);
                return;
            case 12:
                ((com.teltenia.launcher.FolderIcon) target).animationReady = true;
                return;
            case 13:
                CellAnimation cellAnimation = (CellAnimation) target;
                CellLayout cellLayout = cellAnimation.cellLayout;
                if (cellLayout != null) {
                    // Removes this animation from the layout's list and clears the back-reference
                    // before finish runs.
                    ArrayList arrayList = cellLayout.cellAnimations;
                    if (arrayList.contains(cellAnimation)) {
                        arrayList.remove(cellAnimation);
                    }
                }
                cellAnimation.cellLayout = null;
                cellAnimation.finish();
                return;
            case 14:
                androidx.fragment.app.g0 controller = (androidx.fragment.app.g0) target;
                // controller.e runs only when the collection b is non-empty.
                if (!controller.b.isEmpty()) {
                    controller.e();
                    return;
                }
                return;
            case 15:
                ((androidx.fragment.app.x) target).A(true);
                return;
            case 16:
                DeferredRefresher refresher = (DeferredRefresher) target;
                // The pending flag is cleared before refresh is called.
                refresher.refreshPending = false;
                refresher.refresh();
                return;
            case 17:
                FrameConfig frameConfig = ((FrameConfigOwner) target).frameConfig;
                Context context = frameConfig.context;
                ImageView imageView = frameConfig.singleImageView;
                // Without a widget bean nothing in the preview is touched.
                if (frameConfig.widgetBean != null) {
                    String download_url = frameConfig.widgetBean.getDownload_url();
                    // Takes the text between the last "/" and the last "." of the URL, e.g.
                    // ".../frames/abc_01.zip" gives "abc_01"; the URL must contain a "." after its
                    // last "/".
                    String substring = download_url.substring(download_url.lastIndexOf("/") + 1, download_url.lastIndexOf("."));
                    // Frame images are read from <external files dir>/res/frame_widget/<name>.
                    String frameDirPath = new File(context.getExternalFilesDir(null), "res").getAbsolutePath() + "/frame_widget/" + substring;
                    RelativeLayout relativeLayout = (RelativeLayout) frameConfig.findViewById(R.id.rl_bg2);
                    // Empties every slot container so views from an earlier build do not remain.
                    for (int slotId : frameConfig.slotIds) {
                        ((ViewGroup) frameConfig.findViewById(slotId)).removeAllViews();
                    }
                    try {
                        HashMap requestCache = Request.requestCache;
                        // The preview background is set only when a file is found and decodes to a
                        // bitmap.
                        File previewFile = Request.Companion.getFrameFile(context, frameConfig.widgetBean.getFrame_name(), frameConfig.widgetBean.getFrame_preview());
                        if (previewFile != null) {
                            Bitmap decodeStream = BitmapFactory.decodeStream(new FileInputStream(previewFile));
                            if (decodeStream != null) {
                                relativeLayout.setBackground(new BitmapDrawable(decodeStream));
                                relativeLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        // A FileNotFoundException from this or the preview stream jumps to the
                        // catch block and ends the build early, leaving the remaining views
                        // unchanged.
                        Bitmap decodeStream2 = BitmapFactory.decodeStream(new FileInputStream(new File(frameDirPath, frameConfig.widgetBean.getFrame_back() + ".png")));
                        if (decodeStream2 != null) {
                            View findViewById = frameConfig.findViewById(R.id.border_photo);
                            findViewById.setBackground(new BitmapDrawable(decodeStream2));
                            findViewById.setVisibility(View.VISIBLE);
                        }
                        // Sizes in dp converted with the system density: at density 2.0, height is
                        // 300 px and width is 300 for span "2x2", otherwise 624.
                        int height = (int) (150.0f * Resources.getSystem().getDisplayMetrics().density);
                        int width = TextUtils.equals(frameConfig.widgetBean.getFrame_span(), "2x2") ? height : (int) (312.0f * Resources.getSystem().getDisplayMetrics().density);
                        relativeLayout.getLayoutParams().width = width;
                        relativeLayout.getLayoutParams().height = height;
                        // Single-image branch: shows the single image view, clears it, and loads
                        // the first cropped URI if one exists and decodes.
                        if (ScreenUtils.isNullOrEmpty(frameConfig.widgetBean.getSize())) {
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageBitmap(null);
                            if (frameConfig.widgetBean.getFrame_item_crop().size() > 0) {
                                Uri uri = (Uri) frameConfig.widgetBean.getFrame_item_crop().get(0);
                                if (uri != null) {
                                    Bitmap decodeFile = BitmapFactory.decodeFile(uri.getPath());
                                    if (decodeFile != null) {
                                        imageView.setImageBitmap(decodeFile);
                                    }
                                }
                            }
                            imageView.setOnClickListener(new FrameClickListener(frameConfig, 1));
                        } else {
                            // Multi-slot branch: one AddImageView per Size, each placed by
                            // fractions of the frame size.
                            relativeLayout.removeAllViews();
                            imageView.setVisibility(View.GONE);
                            while (i < frameConfig.widgetBean.getSize().size()) {
                                Size size = (Size) frameConfig.widgetBean.getSize().get(i);
                                AddImageView addImageView = new AddImageView(context, null);
                                // Example with width 624 and height 300: a Size of 0.4 by 0.5 at x
                                // 0.5, y 0.25 gives a 249 by 150 view at left 312, top 75.
                                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((int) (size.getWidth() * width), (int) (size.getHeight() * height));
                                addImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                // The crop list is indexed by the same i, so it needs at least as
                                // many entries as the size list.
                                Uri uri2 = (Uri) frameConfig.widgetBean.getFrame_item_crop().get(i);
                                if (uri2 != null) {
                                    Bitmap decodeFile2 = BitmapFactory.decodeFile(uri2.getPath());
                                    if (decodeFile2 != null) {
                                        addImageView.setImageBitmap(decodeFile2);
                                    }
                                }
                                // 10 and 9 are RelativeLayout.ALIGN_PARENT_TOP and
                                // ALIGN_PARENT_LEFT, so the margins below are measured from the
                                // top-left corner.
                                layoutParams2.addRule(10);
                                layoutParams2.addRule(9);
                                layoutParams2.leftMargin = (int) (size.getX() * width);
                                layoutParams2.topMargin = (int) (size.getY() * height);
                                relativeLayout.addView(addImageView, layoutParams2);
                                // Each slot listener receives its index i, so a click can be tied
                                // back to that slot.
                                addImageView.setOnClickListener(new SlotClickListener(i, 7, frameConfig));
                                i++;
                            }
                        }
                        // Collects the frame's image views and turns off their add marker before
                        // the preview is captured.
                        ArrayList arrayList2 = new ArrayList();
                        FrameConfig.collectImageViews(frameConfig, arrayList2);
                        for (int index = 0; index < arrayList2.size(); index++) {
                            ((AddImageView) arrayList2.get(index)).setDrawAdd(false);
                        }
                        View findViewById2 = frameConfig.findViewById(R.id.rl_bg);
                        // The rest of the preview work is posted as a FramePreviewTask with the
                        // background view and the collected image views.
                        MainThreadPoster.post(new FramePreviewTask(frameConfig, 10, findViewById2, arrayList2));
                        return;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 18:
                GuideSetDefaultActivity guideSetDefaultActivity = (GuideSetDefaultActivity) target;
                guideSetDefaultActivity.contentView.setAlpha(1.0f);
                guideSetDefaultActivity.enterAnimator.start();
                guideSetDefaultActivity.hintAnimator.start();
                GuideSetDefaultView guideSetDefaultView = guideSetDefaultActivity.guideView;
                // The animator set runs only while repeatCount is non-zero, and each run lowers
                // the count by one, so a positive count limits the repeats; a count already below
                // 0 keeps passing the check.
                if (guideSetDefaultView != null && guideSetDefaultView.repeatCount != 0) {
                    AnimatorSet animatorSet = guideSetDefaultView.animatorSet;
                    if (animatorSet != null) {
                        animatorSet.start();
                    }
                    guideSetDefaultView.repeatCount--;
                    return;
                }
                return;
            case 19:
                GuideSetDefaultView guideSetDefaultView2 = (GuideSetDefaultView) ((GuideViewTask) target).view;
                // Same countdown as kind 18, for the view held by the GuideViewTask.
                if (guideSetDefaultView2.repeatCount != 0) {
                    AnimatorSet animatorSet2 = guideSetDefaultView2.animatorSet;
                    if (animatorSet2 != null) {
                        animatorSet2.start();
                    }
                    guideSetDefaultView2.repeatCount--;
                    return;
                }
                return;
            case 20:
                ((HorizontalListView) target).requestLayout();
                return;
            case 21:
                ((CellInfo) target).view.clearAnimation();
                return;
            case 22:
                IconBackSyncTask backSyncTask = (IconBackSyncTask) target;
                IconBackConfig backConfig = backSyncTask.config;
                // Copies the stored icon back name into its preview entry, only when the app state
                // has a theme model.
                if (((ThemeModel) AppState.get(backSyncTask.appContext).model) != null) {
                    Cursor query = backSyncTask.resolver.query(((ThemeUriBuilder) backConfig.uriBuilder).build("icon_back_name"), null, null, null, null);
                    if (query != null) {
                        // Reads column 0 of the first row; an empty cursor or an empty string
                        // leaves the preview entry unchanged.
                        if (query.getCount() > 0 && query.moveToFirst()) {
                            String string = query.getString(0);
                            if (!TextUtils.isEmpty(string)) {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("name", string);
                                backSyncTask.resolver.update(((ThemeUriBuilder) backConfig.uriBuilder).build("icon_back_name_preview"), contentValues, null, null);
                            }
                        }
                        // The cursor is closed whether or not anything was copied.
                        query.close();
                        return;
                    }
                    return;
                }
                return;
            case 23:
                WallpaperUpdateTask wallpaperUpdateTask = (WallpaperUpdateTask) target;
                ((ItemCallback) wallpaperUpdateTask.callback).onItem((ItemInfo) wallpaperUpdateTask.item);
                return;
            case 24:
                IconDecoratorSyncTask decoratorSyncTask = (IconDecoratorSyncTask) target;
                RecentAppsManager recentAppsManager = decoratorSyncTask.config;
                // Same copy as kind 22, for the icon decorator name.
                if (((ThemeModel) AppState.get(decoratorSyncTask.appContext).model) != null) {
                    Cursor query2 = decoratorSyncTask.resolver.query(((ThemeUriBuilder) recentAppsManager.uriBuilder).build("icon_decorator_name"), null, null, null, null);
                    if (query2 != null) {
                        if (query2.getCount() > 0 && query2.moveToFirst()) {
                            String string2 = query2.getString(0);
                            if (!TextUtils.isEmpty(string2)) {
                                ContentValues contentValues2 = new ContentValues();
                                contentValues2.put("name", string2);
                                decoratorSyncTask.resolver.update(((ThemeUriBuilder) recentAppsManager.uriBuilder).build("icon_decorator_name_preview"), contentValues2, null, null);
                            }
                        }
                        query2.close();
                        return;
                    }
                    return;
                }
                return;
            case 25:
                PendingValueHolder valueHolder = (PendingValueHolder) target;
                // Promotes the pending value to current.
                valueHolder.current = valueHolder.pending;
                return;
            case 26:
                IconShapeSyncTask shapeSyncTask = (IconShapeSyncTask) target;
                IconShapeConfig shapeConfig = shapeSyncTask.config;
                // Same copy as kind 22, for the icon shape name.
                if (((ThemeModel) AppState.get(shapeSyncTask.appContext).model) != null) {
                    Cursor query3 = shapeSyncTask.resolver.query(shapeConfig.uriBuilder.build("icon_shape_name"), null, null, null, null);
                    if (query3 != null) {
                        if (query3.getCount() > 0 && query3.moveToFirst()) {
                            String string3 = query3.getString(0);
                            if (!TextUtils.isEmpty(string3)) {
                                ContentValues contentValues3 = new ContentValues();
                                contentValues3.put("name", string3);
                                shapeSyncTask.resolver.update(shapeConfig.uriBuilder.build("icon_shape_name_preview"), contentValues3, null, null);
                            }
                        }
                        query3.close();
                        return;
                    }
                    return;
                }
                return;
            case 27:
                IconStrokeSyncTask strokeSyncTask = (IconStrokeSyncTask) target;
                IconStrokeConfig strokeConfig = strokeSyncTask.config;
                // Same copy for the icon stroke name, but with no theme model check and using the
                // config context's resolver.
                Cursor query4 = ((Context) strokeConfig.context).getContentResolver().query(((ThemeUriBuilder) strokeConfig.uriBuilder).build("icon_stroke_name"), null, null, null, null);
                if (query4 != null) {
                    if (query4.getCount() > 0 && query4.moveToFirst()) {
                        String string4 = query4.getString(0);
                        if (!TextUtils.isEmpty(string4)) {
                            ContentValues contentValues4 = new ContentValues();
                            contentValues4.put("name", string4);
                            ((Context) strokeConfig.context).getContentResolver().update(((ThemeUriBuilder) strokeConfig.uriBuilder).build("icon_stroke_name_preview"), contentValues4, null, null);
                        }
                    }
                    query4.close();
                }
                return;
            case 28:
                IconThemeApplyActivity iconThemeApplyActivity = (IconThemeApplyActivity) target;
                // Name and package are saved before the wallpaper lookup, so a failure below
                // leaves them saved.
                ThemePrefs.setThemeName(iconThemeApplyActivity, iconThemeApplyActivity.themeName);
                ThemePrefs.setThemePackage(iconThemeApplyActivity, iconThemeApplyActivity.themePackage);
                String themePackage = iconThemeApplyActivity.themePackage;
                try {
                    // 2 = Context.CONTEXT_IGNORE_SECURITY
                    Resources resources = iconThemeApplyActivity.createPackageContext(themePackage, 2).getResources();
                    // The theme package's "theme_wallpaper" string holds the name of a drawable in
                    // that package; 0 means the string is absent.
                    int identifier = resources.getIdentifier("theme_wallpaper", "string", themePackage);
                    if (identifier > 0) {
                        int wallpaperId = resources.getIdentifier(resources.getString(identifier), "drawable", themePackage);
                        if (wallpaperId > 0) {
                            LauncherApplication application = LauncherApplication.instance;
                            if (wallpaperId != 0) {
                                // The drawable is applied through a WallpaperApplyTask of kind 1
                                // posted to the main thread.
                                MainThreadPoster.post(new WallpaperApplyTask(resources, wallpaperId, application, 1));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                FolderLoadCallback folderLoadCallback = (FolderLoadCallback) target;
                ImageSelectorActivity imageSelectorActivity = folderLoadCallback.activity;
                // With no folders loaded nothing happens.
                if (imageSelectorActivity.folders != null && !imageSelectorActivity.folders.isEmpty()) {
                    ImageSelectorActivity imageSelectorActivity2 = folderLoadCallback.activity;
                    if (imageSelectorActivity2.folders != null && !imageSelectorActivity2.folders.isEmpty()) {
                        folderLoadCallback.activity.folderMode = true;
                        // Switches to folder mode with a list layout and a folder adapter whose
                        // click listener wraps the activity with code 9.
                        folderLoadCallback.activity.folderList.setLayoutManager(new LinearLayoutManager());
                        ImageSelectorActivity imageSelectorActivity3 = folderLoadCallback.activity;
                        ImageFolderAdapter imageFolderAdapter = new ImageFolderAdapter(imageSelectorActivity3, imageSelectorActivity3.folders, false);
                        imageFolderAdapter.listener = new TypedHolder(folderLoadCallback.activity, 9);
                        folderLoadCallback.activity.folderList.setAdapter(imageFolderAdapter);
                    }
                    ImageSelectorActivity imageSelectorActivity4 = folderLoadCallback.activity;
                    // Shows the first folder, so the list must be non-empty at this point.
                    imageSelectorActivity4.showFolder((ImageFolder) imageSelectorActivity4.folders.get(0));
                    return;
                }
                return;
        }
    }

    /**
     * General constructor: kind picks the branch in run and target must match the type that branch
     * casts to.
     */
    public TaskRunnable3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
