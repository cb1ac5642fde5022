/*
 * Runs one of many one-shot jobs, selected by the type code given at construction, with target and
 * argument cast to the types that case expects. The jobs cover a point callback, syncing a
 * super-folder widget's icon slots with a list of app components, applying a wallpaper decoded
 * from a file, delivering a theme list to its view, running a task under a tracker, stamping or
 * clearing view tags, caching a wallpaper stream, WebView start-up and widget config delivery,
 * saving workspace item positions, and forwarding ad SDK callbacks. Cases share no state; a type
 * paired with the wrong argument types throws ClassCastException when run.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpResult;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.TimeLimiter;

import com.collection.dalnorio.widgets.WidgetWrapView;
import com.ironsource.bt$b;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.welrovan.lib.theme.ThemeInstalledView;
import com.welrovan.lib.theme.ThemeOnlineView;
import com.teltenia.launcher.LauncherModel;
import com.teltenia.launcher.Workspace;
import com.teltenia.launcher.cool.R;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.banner.BannerAdView;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.dalnorio.lib.base.bean.WidgetCfgBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class TaskRunnable4 implements Runnable {
   public final int type;
   public final Object argument;
   public final Object target;

   /**
    * Parameters come in the order type, target, argument, which differs from the field order.
    */
   public TaskRunnable4(int type, Object target, Object argument) {
      this.type = type;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public void run() {
      switch (this.type) {
         case 0:
            ((PointCallback)this.target).onPoint((Point)this.argument);
            break;
         case 1:
            // Brings the folder's icon slots in line with the requested component list, using
            // preferences keyed app_component_N and app_icon_N, where N is the slot index plus
            // one.
            SuperFolderIconGrid folder = (SuperFolderIconGrid)this.target;
            ArrayList components = (ArrayList)this.argument;
            Context context = folder.context;
            ArrayList matchedApps = new ArrayList();
            Iterator componentIterator = components.iterator();

            while (componentIterator.hasNext()) {
               ComponentName componentName = (ComponentName)componentIterator.next();
               Iterator appIterator = AppInfo.allApps.iterator();

               while (appIterator.hasNext()) {
                  AppInfo appInfo = (AppInfo)appIterator.next();
                  if (appInfo.componentName.equals(componentName)) {
                     matchedApps.add(appInfo);
                     break;
                  }
               }
            }

            HashMap indexMap = new HashMap();

            for (int i = 0; i < components.size(); i++) {
               indexMap.put(components.get(i), i);
            }

            // Components saved for slots whose icon view is visible; hidden slots are left out.
            ArrayList shownComponents = new ArrayList();

            for (int i = 0; i < folder.iconCount; i++) {
               if (folder.iconViews[i].getVisibility() == View.VISIBLE) {
                  String flattened = context.getSharedPreferences("SuperFolderWidget_App_Icons", Context.MODE_PRIVATE)
                     .getString("app_component_" + (i + 1), null);
                  if (flattened != null) {
                     ComponentName shownComponent = ComponentName.unflattenFromString(flattened);
                     shownComponents.add(shownComponent);
                  }
               }
            }

            // Reset slots whose saved app is no longer in the list
            for (int i = 0; i < folder.iconCount; i++) {
               // Every slot is checked here, visible or not.
               SharedPreferences prefs = context.getSharedPreferences("SuperFolderWidget_App_Icons", Context.MODE_PRIVATE);
               String savedComponent = prefs.getString("app_component_" + (i + 1), null);
               if (savedComponent != null) {
                  ComponentName savedName = ComponentName.unflattenFromString(savedComponent);
                  boolean found = false;
                  Iterator iterator = components.iterator();

                  while (true) {
                     if (!iterator.hasNext()) {
                        if (!found) {
                           // The placeholder image marks the slot as free for the final fill pass.
                           folder.iconViews[i].setImageResource(R.drawable.shortcut_round);
                           SharedPreferences.Editor editor = prefs.edit();
                           editor.remove("app_icon_" + (i + 1));
                           editor.remove("app_component_" + (i + 1));
                           // apply writes to disk later, but later reads through the same
                           // preferences already see the removals.
                           editor.apply();
                        }
                        break;
                     }

                     ComponentName candidate = (ComponentName)iterator.next();
                     if (candidate.equals(savedName)) {
                        found = true;
                        break;
                     }
                  }
               }
            }

            // Requested components not shown in any visible slot; the next two passes place these
            // in list order.
            ArrayList missingComponents = new ArrayList();
            Iterator missingIterator = components.iterator();

            while (missingIterator.hasNext()) {
               ComponentName componentName = (ComponentName)missingIterator.next();
               if (!shownComponents.contains(componentName)) {
                  missingComponents.add(componentName);
               }
            }

            // Visible slots whose saved component is not in the requested list, gathered as slots
            // to reuse.
            ArrayList staleSlots = new ArrayList();

            for (int i = 0; i < folder.iconCount; i++) {
               if (folder.iconViews[i].getVisibility() == View.VISIBLE) {
                  String staleFlattened = context.getSharedPreferences("SuperFolderWidget_App_Icons", Context.MODE_PRIVATE)
                     .getString("app_component_" + (i + 1), null);
                  if (staleFlattened != null) {
                     ComponentName staleName = ComponentName.unflattenFromString(staleFlattened);
                     if (!components.contains(staleName)) {
                        staleSlots.add(i);
                     }
                  }
               }
            }

            // Index into missingComponents shared by both placement passes, so no app is placed
            // twice; it also moves past components with no installed AppInfo.
            int assigned = 0;
            Iterator slotIterator = staleSlots.iterator();

            while (slotIterator.hasNext()) {
               int slot = (Integer)slotIterator.next();
               if (assigned < missingComponents.size()) {
                  ComponentName pending = (ComponentName)missingComponents.get(assigned);
                  AppInfo app = null;
                  Iterator appIterator = AppInfo.allApps.iterator();

                  // Scans AppInfo.allApps for the pending component; a scan that finds nothing
                  // moves on to the next missing component with a fresh iterator, and once the
                  // list runs out the slot is left as it was.
                  while (true) {
                     if (appIterator.hasNext()) {
                        app = (AppInfo)appIterator.next();
                        if (!app.componentName.equals(pending)) {
                           continue;
                        }
                     } else if (++assigned < missingComponents.size()) {
                        // A component with no installed AppInfo is passed over, and the slot goes
                        // to the next missing component.
                        pending = (ComponentName)missingComponents.get(assigned);
                        appIterator = AppInfo.allApps.iterator();
                        continue;
                     } else {
                        app = null;
                     }

                     if (app != null) {
                        Bitmap icon = BitmapMaskUtils.createRoundedIcon(R.dimen.dp_12, context, app.icon);
                        folder.iconViews[slot].setImageBitmap(icon);
                        folder.bindApp(slot, app);
                        // assigned advances only after the icon is set and the app bound.
                        assigned++;
                     }
                     break;
                  }
               }
            }

            // Put the remaining apps into empty placeholder slots
            if (assigned < missingComponents.size()) {
               // Fills free slots in index order and stops once every missing component is used.
               // Example: missing [A, B, C] with A not installed and free slots 2 and 5: slot 2
               // skips A and takes B, slot 5 takes C, leaving assigned at 3.
               for (int j = 0; j < folder.iconCount && assigned < missingComponents.size(); j++) {
                  // Drawables loaded from one resource share a ConstantState, so this equality
                  // picks out slots still showing the shortcut_round placeholder; each icon view
                  // must hold a drawable here.
                  if (folder.iconViews[j].getDrawable().getConstantState() != null
                     && folder.iconViews[j]
                        .getDrawable()
                        .getConstantState()
                        .equals(context.getDrawable(R.drawable.shortcut_round).getConstantState())) {
                     ComponentName nextComponent = (ComponentName)missingComponents.get(assigned);
                     AppInfo freeApp = null;
                     Iterator freeIterator = AppInfo.allApps.iterator();

                     while (true) {
                        if (freeIterator.hasNext()) {
                           freeApp = (AppInfo)freeIterator.next();
                           if (!freeApp.componentName.equals(nextComponent)) {
                              continue;
                           }
                        } else if (++assigned < missingComponents.size()) {
                           // As above, a component that is not installed is passed over.
                           nextComponent = (ComponentName)missingComponents.get(assigned);
                           freeIterator = AppInfo.allApps.iterator();
                           continue;
                        } else {
                           freeApp = null;
                        }

                        if (freeApp != null) {
                           Bitmap freeIcon = BitmapMaskUtils.createRoundedIcon(R.dimen.dp_12, context, freeApp.icon);
                           folder.iconViews[j].setImageBitmap(freeIcon);
                           folder.bindApp(j, freeApp);
                           assigned++;
                        }
                        break;
                     }
                  }
               }
            }
            break;
         case 2:
            // Cases 2 and 3 do the same work for installed and online theme views: decode the
            // image file, fit it to the screen size, set it as wallpaper, refresh the blur state
            // and store the size.
            ThemeInstalledView installedView = (ThemeInstalledView)this.target;
            String installedPath = (String)this.argument;
            int installedViewMode = ThemeInstalledView.sViewMode;
            Bitmap installedBitmap = null;

            // OutOfMemoryError is caught along with exceptions, so a failed or oversized decode
            // leaves the bitmap null instead of escaping run.
            try {
               Bitmap decoded = BitmapFactory.decodeFile(installedPath);
               installedBitmap = decoded;
            } catch (OutOfMemoryError | Exception e) {
            }

            installedView.getResources();
            Context installedContext = installedView.mContext;
            PointF installedSize = WallpaperManager2.getScreenSize((WindowManager)installedContext.getSystemService("window"));
            Bitmap installedWallpaper = WallpaperManager2.scaleToScreen(installedBitmap, installedSize);
            WallpaperManager2.setWallpaper(installedContext, installedWallpaper, installedSize);
            WallpaperBlurState installedBlur = WallpaperBlurState.getInstance(installedContext);
            // The blur state is refreshed from the same scaled bitmap that was set as wallpaper.
            installedBlur.update(installedWallpaper);
            WallpaperManager2.saveScreenSize(installedContext, installedSize);
            break;
         case 3:
            ThemeOnlineView onlineView = (ThemeOnlineView)this.target;
            String onlinePath = (String)this.argument;
            int onlineViewMode = ThemeOnlineView.sViewMode;
            Bitmap onlineBitmap = null;

            try {
               Bitmap decoded = BitmapFactory.decodeFile(onlinePath);
               onlineBitmap = decoded;
            } catch (OutOfMemoryError | Exception e) {
            }

            onlineView.getResources();
            Context onlineContext = onlineView.mContext;
            PointF onlineSize = WallpaperManager2.getScreenSize((WindowManager)onlineContext.getSystemService("window"));
            Bitmap onlineWallpaper = WallpaperManager2.scaleToScreen(onlineBitmap, onlineSize);
            WallpaperManager2.setWallpaper(onlineContext, onlineWallpaper, onlineSize);
            WallpaperBlurState onlineBlur = WallpaperBlurState.getInstance(onlineContext);
            onlineBlur.update(onlineWallpaper);
            WallpaperManager2.saveScreenSize(onlineContext, onlineSize);
            break;
         case 4:
            ThemeLoadCallback loadCallback = (ThemeLoadCallback)this.target;
            ArrayList themes = (ArrayList)this.argument;
            // The callback's owner must be a ThemeOnlineView, or the cast throws before the try
            // block.
            ThemeOnlineView themeView = (ThemeOnlineView)loadCallback.owner;

            try {
               themeView.themeList = themes;
               View emptyView = themeView.emptyView;
               // The empty view is only ever hidden here, when the list has items; an empty list
               // leaves it as it was.
               if (emptyView != null && CollectionUtils.isNotEmpty(themes)) {
                  emptyView.setVisibility(View.GONE);
               }

               ThemeListAdapter adapter = themeView.adapter;
               if (adapter != null) {
                  // The adapter gets its own copy, so changes to its list do not alter themeList.
                  adapter.setData(new ArrayList(themes));
               }
            } catch (Exception e) {
               // Failures are printed and swallowed, with themeList already replaced.
               e.printStackTrace();
            }
            break;
         case 5:
            TimeLimiter.a((TimeLimiter)this.target, (StartStopToken)this.argument);
            break;
         case 6:
            Runnable task = (Runnable)this.target;
            TaskTracker tracker = (TaskTracker)this.argument;

            // finally makes tracker.finish run even when the task throws; the exception still
            // leaves run.
            try {
               task.run();
            } finally {
               tracker.finish();
            }
            break;
         case 7:
            ViewTagKeys tagKeys = (ViewTagKeys)this.target;
            View[] views = (View[])this.argument;
            // A key of -1 means that tag is not used; otherwise each view gets its own nanoTime
            // reading, taken as the loop reaches it.
            if (tagKeys.timestampKey != -1) {
               int timestampCount = views.length;

               for (int i = 0; i < timestampCount; i++) {
                  views[i].setTag(tagKeys.timestampKey, System.nanoTime());
               }
            }

            if (tagKeys.clearKey != -1) {
               int clearCount = views.length;

               for (int i = 0; i < clearCount; i++) {
                  views[i].setTag(tagKeys.clearKey, null);
               }
            }
            break;
         case 8:
            Context appContext = (Context)this.target;
            InputStream inputStr = (InputStream)this.argument;
            FileOutputStream output = null;

            try {
               // Copies the stream into the file wallpaper_cache inside the app-private directory
               // from getDir("image"), replacing any earlier copy.
               ContextWrapper wrapper = new ContextWrapper(appContext);
               File cacheDir = wrapper.getDir("image", Context.MODE_PRIVATE);
               File cacheFile = new File(cacheDir, "wallpaper_cache");

               try {
                  // If the directory is missing and cannot be made, the job stops; the finally
                  // block still runs with no stream open.
                  if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                     Log.e("n32", "创建缓存目录失败：" + cacheDir.getAbsolutePath());
                     return;
                  }

                  if (cacheFile.exists()) {
                     FileHelper.delete(cacheFile);
                  }

                  cacheFile.createNewFile();

                  try {
                     output = new FileOutputStream(cacheFile);
                     // Copies in 4096-byte chunks until read returns -1.
                     byte[] buffer = new byte[4096];

                     int bytesRead;
                     while ((bytesRead = inputStr.read(buffer)) != -1) {
                        output.write(buffer, 0, bytesRead);
                     }

                     output.flush();
                     cacheFile.getAbsolutePath();
                  } catch (Exception e) {
                  }
               } catch (IOException e) {
                  // Reached when the cache file cannot be created; errors while copying are caught
                  // and dropped by the inner handler.
                  Log.e("n32", "保存壁纸缓存失败", e);
               }

               try {
                  // Rewinds the stream so the caller can read it again; this needs a mark set
                  // earlier, and any error is ignored.
                  inputStr.reset();
               } catch (Exception e) {
               }
               break;
            } catch (Throwable e) {
            } finally {
               // The output stream is closed on every path, the early return included.
               if (output != null) {
                  try {
                     output.close();
                  } catch (Exception e) {
                  }
               }
            }
            break;
         case 9:
            WebViewCompat.WebViewStartUpCallback callback = (WebViewCompat.WebViewStartUpCallback)this.target;
            WebViewStartUpResult result = (WebViewStartUpResult)this.argument;
            Uri uri = WebViewCompat.a;
            // The start-up result is handed straight to the success callback.
            callback.onSuccess(result);
            break;
         case 10:
            WidgetWrapView wrapView = (WidgetWrapView) this.target;
            WidgetCfgBean cfgBean = (WidgetCfgBean) this.argument;
            BaseWidget baseWidget = wrapView.getBaseWidget();
            // The config is dropped when the wrap view holds no widget.
            if (baseWidget != null) {
               baseWidget.setWidgetCfgBean(cfgBean);
            }
            break;
         case 11:
            Workspace workspace = (Workspace)this.target;
            ArrayList items = (ArrayList)this.argument;
            Context launcherContext = workspace.launcherContext;
            HandlerThread sWorkerThread = LauncherModel.sWorkerThread;
            // Writes each item's screen, cellX and cellY to its favorites row by id, on the thread
            // running this task; other columns are untouched and an empty list does nothing.
            if (items.size() > 0) {
               ContentResolver contentResolver = launcherContext.getContentResolver();

               for (int i = 0; i < items.size(); i++) {
                  ItemInfo item = (ItemInfo)items.get(i);
                  Uri itemUri = FavoritesContract.favoritesUriFor(item.id);
                  ContentValues values = new ContentValues();
                  values.put("screen", item.screenId);
                  values.put("cellX", item.cellX);
                  values.put("cellY", item.cellY);
                  contentResolver.update(itemUri, values, null, null);
               }
            }
            break;
         // Cases 12 to 28 and the default hand target and argument unchanged to helpers of the ad
         // SDKs; argument order differs per case, and any type not matched above falls to the
         // default.
         case 12:
            com.ironsource.an.a((com.ironsource.an)this.target, (String)this.argument);
            break;
         case 13:
            bt$b.d((Context)this.target, (com.ironsource.ns)this.argument);
            break;
         case 14:
            com.ironsource.bw.j((com.ironsource.bw)this.target, (com.ironsource.iq[])this.argument);
            break;
         case 15:
            com.ironsource.c7.c((com.ironsource.c7)this.target, (IronSourceError)this.argument);
            break;
         case 16:
            com.ironsource.ck.b((com.ironsource.ps)this.target, (InitListener)this.argument);
            break;
         case 17:
            com.ironsource.ct.i((com.ironsource.ts)this.target, (IronSourceError)this.argument);
            break;
         case 18:
            com.ironsource.cw.j((com.ironsource.cw)this.target, (com.ironsource.iq[])this.argument);
            break;
         case 19:
            com.ironsource.e7.c((BannerAdView)this.target, (com.ironsource.e7)this.argument);
            break;
         case 20:
            com.ironsource.e7.b((IronSourceError)this.target, (com.ironsource.e7)this.argument);
            break;
         case 21:
            com.ironsource.hm.k((com.ironsource.hm)this.target, (LevelPlayReward)this.argument);
            break;
         case 22:
            ((ads_mobile_sdk.i03)this.target).b((ads_mobile_sdk.qh2)this.argument);
            break;
         case 23:
            com.ironsource.jj.h((com.ironsource.jj)this.target, (IronSourceError)this.argument);
            break;
         case 24:
            ads_mobile_sdk.jt1.a((ads_mobile_sdk.jt1)this.target, (String)this.argument);
            break;
         case 25:
            com.ironsource.ld.b((com.ironsource.ld)this.target, (LevelPlayAdInfo)this.argument);
            break;
         case 26:
            com.ironsource.lj.c((com.ironsource.lj)this.target, (com.ironsource.zj)this.argument);
            break;
         case 27:
            com.ironsource.lj.b((com.ironsource.lj)this.target, (IronSourceError)this.argument);
            break;
         case 28:
            com.ironsource.ml.b((LevelPlayAdError)this.target, (com.ironsource.ml)this.argument);
            break;
         default:
            com.ironsource.ml.c((com.ironsource.ml)this.target, (LevelPlayBannerAdViewListener)this.argument);
      }
   }
}
