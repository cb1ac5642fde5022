/*
 * Bundles many unrelated callbacks into one class: each instance carries a type code and a target
 * object, and each interface method casts target to the one class it works with, so an instance
 * serves only the callbacks that match how it was built. Some constructors store a passed host.
 * Others build target themselves: a content provider client that query uses and close releases, a
 * grid of ArcSegments built from interval boundaries and coordinate rows, or a rule's BYMINUTE
 * values for matches. A cache group looks up finished files under final names and writes new data
 * under temp names. tryAcquire and release share a Lease holder guarded by this instance's
 * monitor.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;
import com.liblauncher.photoframe.CropPhotoActivity;
import com.material.widget.Switch;
import com.teltenia.launcher.cool.R;
import com.teltenia.launcher.setting.pref.CheckBoxPreference;
import com.teltenia.launcher.widget.FlipWidgetView;
import com.teltenia.launcher.widget.flip.FlipWidgetConfigBottomSheet;
import com.teltenia.prime.PrimeActivity;
import com.teltenia.slidingmenu.BaseActivity;
import com.teltenia.slidingmenu.lib.SlidingMenu;

import j$.util.Objects;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The type code is switched on only in onError and onSuccess (13), onUriSelected (15) and toString
 * (1 and 20); every other method depends on target alone, and a target of the wrong class makes it
 * throw ClassCastException.
 */
public final class MultiCallback implements
        MenuPresenterCallback,
        OnUserEarnedRewardListener,
        SwitchCheckedListener,
        UriCallback,
        QueryResultListener,
        MenuHoverListener,
        ResultBuilder,
        ValueChangeListener,
        TimeFilter,
        BitmapCallback,
        ListCallback,
        ReleasableSource,
        AccessibilityCommand,
        SuccessCallback,
        ErrorCallback,
        CursorQuery {
    private final void ignoreError(Throwable th) {
    }

    private final void ignoreItems(List it) {
    }

    private final void ignoreResults(List it) {
    }

    /**
     * The result is rounded to the nearest pixel. For
     * example, 16dp at density 2.0 gives 32px.
     */
    public static final int dpToPx(float dp, DisplayMetrics displayMetrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    /**
     * Divides by densityDpi / 160, the scale against the 160 dpi baseline: 480px at 320 dpi gives
     * 480 / 2.0 = 240dp. Unlike dpToPx, the result is not rounded.
     */
    public static final float pxToDp(int px, DisplayMetrics displayMetrics) {
        return px / (displayMetrics.densityDpi / 160.0f);
    }

    /**
     * Fixed at construction; the no-arg constructor uses 27, the provider-client constructor 24,
     * the arc constructor 5 and the recurrence constructor 9.
     */
    public final int type;
    /**
     * Cast by each method to the class it needs; it stays null after the int-only and no-arg
     * constructors, and can be null after the provider-client constructor when no provider matches
     * the uri.
     */
    public Object target;

    /**
     * Shared type 2 instance with a null target, so only methods that check for a null target,
     * such as build, close and query, fall back instead of using it.
     */
    public static final MultiCallback EMPTY = new MultiCallback(2);

    /**
     * Type 1 instance whose target is a nine-value float array; its toString returns a fixed name
     * rather than the array's contents.
     */
    public static final MultiCallback COLOR_MATRIX =
            new MultiCallback(
                    new float[] {
                        0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f,
                        1.0296f
                    },
                    1);

    /**
     * Leaves target null, so only methods that never read target, or that check it for null, can
     * run on such an instance.
     */
    public MultiCallback(int mType) {
        type = mType;
    }

    public MultiCallback(Object mTarget, int mType) {
        type = mType;
        target = mTarget;
    }

    public MultiCallback() {
        type = 27;
        target = null;
    }

    /**
     * Acquires an unstable client, so the provider process dying later does not kill this one;
     * target is null when no provider serves the uri, and close gives the client back.
     */
    public MultiCallback(Context context, Uri uri) {
        type = 24;
        ContentProviderClient acquireUnstableContentProviderClient =
                context.getContentResolver().acquireUnstableContentProviderClient(uri);
        target = acquireUnstableContentProviderClient;
    }

    public MultiCallback(
            int[] typedArray,
            float[] dashPatterns,
            final float[][] mappedConstantValues) {
        type = 5;
        // One interval fewer than boundaries: three boundary values give two intervals, and
        // mappedConstantValues needs a row per boundary because interval i reads rows i and i + 1.
        int size = dashPatterns.length - 1;
        ArcSegment[][] mappedConstantCurves = new ArcSegment[size][];
        // preTis keeps the last orientation picked by modes 1, 2 and 3 so mode 3 can alternate,
        // while ordering is what every segment of the interval gets. Modes 0, 4 and 5 set ordering
        // without touching preTis, and a mode with no case keeps the previous interval's ordering.
        // For example, modes {3, 3} give ordering 2 for the first interval and 1 for the second.
        int preTis = 1;
        int ordering = 1;
        for (int i = 0; i < size; i++) {
            // Mode 3 flips the orientation used by the previous segment.
            switch (typedArray[i]) {
                case 0:
                    {
                        ordering = 3;
                        break;
                    }
                case 1:
                    {
                        preTis = 1;
                        ordering = 1;
                        break;
                    }
                case 2:
                    {
                        preTis = 2;
                        ordering = 2;
                        break;
                    }
                case 3:
                    {
                        preTis = (preTis == 1) ? 2 : 1;
                        ordering = preTis;
                        break;
                    }
                case 4:
                    {
                        ordering = 4;
                        break;
                    }
                case 5:
                    {
                        ordering = 5;
                        break;
                    }
            }
            float[] values = mappedConstantValues[i];
            // Rounds down, so rows of 4 and 5 values give 2 segments: each segment reads indexes
            // k and k + 1, and an odd last value has no pair.
            ArcSegment[] preCurves = new ArcSegment[values.length / 2];
            for (int j = 0; j < preCurves.length; j++) {
                int k = j * 2;
                // Point k of row i pairs with point k of row i + 1, so row i + 1 needs at least as
                // many values as row i, or the read of mappedConstantValues[i + 1] throws
                // ArrayIndexOutOfBoundsException.
                preCurves[j] =
                        new ArcSegment(
                                dashPatterns[i],
                                dashPatterns[i + 1],
                                mappedConstantValues[i][k],
                                ordering,
                                mappedConstantValues[i][k + 1],
                                mappedConstantValues[i + 1][k],
                                mappedConstantValues[i + 1][k + 1]);
            }
            mappedConstantCurves[i] = preCurves;
        }
        // One ArcSegment row per interval, in the same order as the boundaries.
        this.target = mappedConstantCurves;
    }

    public MultiCallback(RecurrenceRule extensionData) {
        type = 9;
        // Kept as a plain int array so matches can search it for each timestamp.
        target = IntArrays.toIntArray(extensionData.getValues(RecurrencePart.BYMINUTE));
    }

    public File getNetworkCacheDir() {
        // Target must be a CacheDirProvider; the directory is checked on every call, so a deleted
        // directory is created again on the next lookup or write.
        Context context = ((CacheDirProvider) target).context;
        File cacheDirectory = new File(context.getCacheDir(), "lottie_network_cache");
        // A plain file at this path would stop mkdirs from making the directory, so it is deleted
        // first.
        if (cacheDirectory.isFile()) {
            cacheDirectory.delete();
        }
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }
        return cacheDirectory;
    }

    public static String getCacheFileName(String url, FileExtension extension, boolean isTemp) {
        String suffix = extension.extension;
        if (isTemp) {
            // The temp marker goes before the extension, so a temp name never equals a final name
            // and getCachedFile, which asks only for final names, skips files still being written.
            suffix = ".temp".concat(suffix);
        }
        String name = url.replaceAll("\\W+", "");
        // The 13-character prefix plus at most 242 - suffix.length() name characters plus the
        // suffix keeps the whole name at 255 characters or fewer.
        int maxLength = 242 - suffix.length();
        // Names that are too long are replaced by their MD5 hash.
        if (name.length() > maxLength) {
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                // Without MD5 the name is cut to the limit instead, so long URLs sharing their
                // first maxLength cleaned characters map to one file.
                name = name.substring(0, maxLength);
                return StringUtils.concat("lottie_cache_", name, suffix);
            }
            byte[] hash = digest.digest(name.getBytes());
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                // Each byte becomes two lowercase hex digits, so the 16-byte digest gives 32
                // characters; a negative byte such as -1 prints as ff because Formatter widens a
                // Byte argument by 2^8, not to a 32-bit int.
                builder.append(String.format("%02x", Byte.valueOf(hash[i])));
            }
            name = builder.toString();
        }
        return StringUtils.concat("lottie_cache_", name, suffix);
    }

    public File getCachedFile(String str) {
        // Tries JSON, then ZIP, then GZIP and returns the first that exists, so if two formats are
        // cached for one URL the earlier one wins; null means none is cached.
        File json = new File(getNetworkCacheDir(), getCacheFileName(str, FileExtension.JSON, false));
        if (json.exists()) {
            return json;
        }
        File zip = new File(getNetworkCacheDir(), getCacheFileName(str, FileExtension.ZIP, false));
        if (zip.exists()) {
            return zip;
        }
        File gZip = new File(getNetworkCacheDir(), getCacheFileName(str, FileExtension.GZIP, false));
        if (gZip.exists()) {
            return gZip;
        }
        return null;
    }

    public File writeToCache(String str, InputStream inputStream, FileExtension fileExtension) throws IOException {
        // The data lands under the temp name, so getCachedFile does not find the file this
        // returns.
        File tempFile = new File(getNetworkCacheDir(), getCacheFileName(str, fileExtension, true));
        try {
            OutputStream fileOutputStream = new FileOutputStream(tempFile);
            try {
                // Copies in 1 KB chunks until read returns -1, which marks the end of the stream.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        break;
                    }
                }
                fileOutputStream.flush();
            } finally {
                // Closed even when a read or write throws.
                fileOutputStream.close();
            }
        } finally {
            // The input stream is closed here on every path, including when the output file cannot
            // be opened, so callers hand over ownership of it.
            inputStream.close();
        }
        return tempFile;
    }

    @Override
    public void onError(Throwable e) {
        switch (type) {
            case 13:
                Objects.toString(e);
                break;
        }
    }

    @Override
    public void onSuccess() {
        switch (type) {
            case 13:
                // Type 13 expects a WrapperHost whose own target holds the objects used below; the
                // announcement is skipped when its x field is null.
                com.android.customization.model.color.d colorBg = (com.android.customization.model.color.d) ((WrapperHost) target).target;
                if (colorBg.x != null) {
                    colorBg.x.announceForAccessibility(colorBg.x.getContext().getString(R.string.color_changed));
                }
                if (colorBg.C != null) {
                    final boolean isDarkMode = AppInfoRepository.getInstance().forContext(colorBg.x.getContext()).isDark();
                    colorBg.m.post(new ColorRunnable(1, this, isDarkMode));
                }
                break;
            // Every other type treats target as a HostFragment and finishes its activity; a
            // detached fragment gives a null activity and nothing happens, and any exception from
            // the cast or the call is swallowed.
            default:
                try {
                    Activity activity = ((HostFragment) target).getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                } catch (Exception exception) {
                }
        }
    }

    /**
     * Returns normally for an empty list; otherwise throws the exception StringUtils builds from
     * the iterator positioned at the first element.
     */
    public static void assertEmpty(List list) {
        Iterator it = list.iterator();
        if (it.hasNext()) {
            throw StringUtils.unexpectedElement(it);
        }
    }

    /**
     * Succeeds when no one holds the lease or owner already does, so a holder may acquire again,
     * but with no count a single release frees it. notifyAll wakes threads waiting on this
     * instance's monitor, not on the target.
     */
    public synchronized boolean tryAcquire(final Lease owner) {
        Lease lease = ((Lease) target).holder;
        if (lease != owner && lease != null) {
            return false;
        }
        ((Lease) target).holder = owner;
        this.notifyAll();
        return true;
    }

    public synchronized void release(final Lease owner) {
        // The owner is marked released even if it never held the lease, but only the current
        // holder clears holder, so a release by anyone else leaves the lease taken.
        owner.released = true;
        Lease lease = ((Lease) target).holder;
        if (lease == owner) {
            ((Lease) target).holder = null;
        }
        this.notifyAll();
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        androidx.appcompat.widget.ActionMenuPresenter presenter = (androidx.appcompat.widget.ActionMenuPresenter) target;
        // The presenter's own root menu is not a submenu and is refused; any other menu must be a
        // SubMenuBuilder, since the cast that follows would otherwise fail.
        if (subMenu == presenter.mMenu) {
            return false;
        }
        int itemId = ((SubMenuBuilder) subMenu).getItem().getItemId();
        // The opened item's id is recorded on the presenter before the outer callback is asked,
        // and stays set even when no callback exists and false is returned.
        presenter.mOpenSubMenuId = itemId;
        MenuPresenterCallback callback = presenter.mCallback;
        if (callback != null) {
            return callback.onOpenSubMenu(subMenu);
        }
        return false;
    }

    @Override
    public void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) target;
        // Does nothing when no provider matched the uri at construction.
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String[] strArr2) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) target;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // strArr2 supplies the value for the single "query = ?" placeholder; sort order and
            // cancellation signal are null, and a RemoteException, which arises when the
            // provider's process has died, becomes a null cursor.
            return contentProviderClient.query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException unused) {
            return null;
        }
    }

    @Override
    public boolean matches(long time) {
        int[] minutes = (int[]) target;
        // True when the timestamp's minute is not among the BYMINUTE values: with {0, 30}, 10:15
        // gives true and 10:30 gives false, and an empty array gives true for every time.
        return IntArrays.indexOf(TimeUtils.getMinute(time), minutes) < 0;
    }

    @Override
    public boolean perform(View view2, CommandArguments i) {
        DrawerLayout drawerLayout = (DrawerLayout) target;
        // Refused when the drawer is already closed or its lock mode is 2, DrawerLayout's
        // locked-open mode, which a close must not override.
        if (!drawerLayout.isDrawerOpen(view2) || drawerLayout.getDrawerLockMode(view2) == 2) {
            return false;
        }
        drawerLayout.closeDrawer(view2, true);
        return true;
    }

    @Override
    public void onUriSelected(Uri uri) {
        switch (type) {
            // Type 15 feeds the single picked uri to the crop activity with an empty path list, so
            // the image comes in by uri only; a null uri, as when the picker is cancelled, changes
            // nothing.
            case 15:
                CropPhotoActivity cropPhotoActivity = (CropPhotoActivity) target;
                if (uri != null) {
                    ArrayList selectedImagePaths = new ArrayList();
                    ArrayList<Uri> selectedImageUris = new ArrayList<>();
                    selectedImageUris.add(uri);
                    int i = CropPhotoActivity.selectionCount;
                    cropPhotoActivity.loadImages(selectedImagePaths, selectedImageUris);
                    cropPhotoActivity.picker.dismiss();
                    break;
                } else {
                    break;
                }
            default:
                // Other types take a FrameConfig target and start CropPhotoActivity for it,
                // passing the frame kind, theme and photo slot with the uri.
                FrameConfig frameConfig = (FrameConfig) target;
                final Context context = frameConfig.context;
                if (uri != null) {
                    ArrayList<Uri> is_select_images_uri = new ArrayList<>();
                    is_select_images_uri.add(uri);
                    Intent intent = new Intent(context, CropPhotoActivity.class);
                    intent.putExtra("type_frame", "Frame12");
                    intent.putExtra("theme_frame", frameConfig.themeFrame);
                    intent.putExtra("which_photo", frameConfig.whichPhoto);
                    int selectedFrame = FrameConstants.selectedFrame;
                    // Uri is Parcelable, not Serializable, so the list goes as a parcelable list.
                    intent.putParcelableArrayListExtra("is_select_images_uri", is_select_images_uri);
                    context.startActivity(intent);
                    break;
                } else {
                    break;
                }
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        RecentAppsManager recentAppsManager = (RecentAppsManager) target;
        final BitmapCallback resultCallback = (BitmapCallback) recentAppsManager.callback;
        // A failed decode still calls back, with null, so the result callback is never left
        // waiting.
        if (bitmap == null) {
            Log.e("ContentUriAsset", "There was an error decoding the asset's full bitmap with content URI: " + ((ContentUriAsset) recentAppsManager.asset).uri);
            BitmapCallbacks.deliver(resultCallback, null);
            return;
        }
        final Rect targetBounds = (Rect) recentAppsManager.bounds;
        // Cropping to targetBounds runs on DECODE_EXECUTOR instead of the calling thread.
        ContentUriAsset.DECODE_EXECUTOR.execute(new DecodeRunnable(this, resultCallback, bitmap, targetBounds));
    }

    @Override
    public void onValueChanged(String key, float value) {
        GradientController controller = (GradientController) target;
        // Throws NullPointerException for a null key before the switch; keys with no case are
        // ignored.
        key.getClass();
        switch (key) {
            case "angle":
                // Shifts the value by 180, so 90 becomes -90 and 180 becomes 0.
                controller.getGradient().setAngle(value - 180.0f);
                break;
            case "position_1":
                if (controller.getGradient().getStartPoints().length != 2) {
                    // Any start-point array of another length is replaced by a zeroed pair, so
                    // setting one position then leaves the other at 0.
                    controller.getGradient().setStartPoints(new float[2]);
                }
                // Maps the value around 50 to a fraction: 75 gives 0.25 and 0 gives -0.5; the
                // offsets below use the same mapping.
                controller.getGradient().getStartPoints()[0] = (value - 50.0f) / 100.0f;
                break;
            case "position_2":
                if (controller.getGradient().getStartPoints().length != 2) {
                    controller.getGradient().setStartPoints(new float[2]);
                }
                controller.getGradient().getStartPoints()[1] = (value - 50.0f) / 100.0f;
                break;
            case "move_x":
                controller.getGradient().setOffsetX((value - 50.0f) / 100.0f);
                break;
            case "move_y":
                controller.getGradient().setOffsetY((value - 50.0f) / 100.0f);
                break;
            case "radius":
                // The radius is stored unscaled, unlike the positions and offsets.
                controller.getGradient().setRadius(value);
                break;
        }
    }

    @Override
    public void onCheckedChanged(Switch switchView, boolean isChecked) {
        CheckBoxPreference preference = (CheckBoxPreference) target;
        // The change listener is asked with the inverse of the stored state, not with isChecked;
        // with forceUpdate set the listener is bypassed.
        boolean newValue = !preference.isChecked();
        if (preference.forceUpdate || CheckBoxPreference.callChangeListener(preference, newValue)) {
            preference.setChecked(isChecked);
        }

        if (switchView != preference.switchView) {
            preference.switchView = switchView;
        }

        // forceUpdate is cleared after every change, so it applies to one change only.
        preference.forceUpdate = false;
    }

    public DeviceProfile getGrid() {
        // Target must be a DeviceProfile; the cast fails otherwise.
        return (DeviceProfile) target;
    }

    @Override
    public void onQueryResult(QueryResult result, List list) {
        QueryDispatcher.deliver(((QueryClient) target).listener, result, list);
    }

    @Override
    public BuildResult build() {
        BuildResult value = ((BuildResult) target);
        // A null target gives a new BuildResult on every call rather than a shared one.
        return value != null ? value : new BuildResult();
    }

    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem menuItem) {
        CascadingMenu cascadingMenu = (CascadingMenu) target;
        // Cancels only messages tagged with this menu, which are the delayed opens that
        // onItemHoverEnter posts with the menu as token.
        cascadingMenu.hoverHandler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuEntry menuItem) {
        CascadingMenu cascadingMenu = (CascadingMenu) target;
        Handler handler = cascadingMenu.hoverHandler;
        // A null token removes every pending callback, so hovering a new item cancels delayed work
        // for every menu.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = cascadingMenu.showingMenus;
        int size = arrayList.size();
        int index = -1;
        int j = 0;
        while (true) {
            if (j >= size) {
                break;
            }
            if (menu != ((MenuInfo) arrayList.get(j)).menu) {
                j++;
            } else {
                index = j;
                break;
            }
        }
        // Hovering a menu that is not among the showing menus schedules nothing.
        if (index == -1) {
            return;
        }
        int nextIndex = index + 1;
        // The menu shown after this one, if any, goes to the runnable: with [root, sub] showing,
        // hovering in root passes sub, and hovering in sub passes null.
        Object item = nextIndex < arrayList.size() ? arrayList.get(nextIndex) : null;
        // Runs 200 ms later, tagged with the menu so a hover exit can cancel it first.
        handler.postAtTime(new MenuRunnable(2, this, (MenuInfo) item, menuItem, menu), menu, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        // The reward action runs through the helper rather than straight from the ad callback.
        RewardedAdHelper.runReward((RewardedAdHelper) target, new RewardRunnable(this, 3));
    }

    public void handleWidgetSelection(WidgetChoice it) {
        FlipWidgetConfigBottomSheet sheet = (FlipWidgetConfigBottomSheet) target;
        // Without a launcher or widget host, the method returns before hiding any loading view.
        if (FlipWidgetConfigBottomSheet.getLauncher(sheet) == null) {
            return;
        }
        final AppWidgetHost host = FlipWidgetConfigBottomSheet.getLauncher(sheet).appWidgetHost;
        if (host == null) {
            return;
        }
        // widgetId ends as the allocated app widget id and config as the built-in type, 0 for
        // system widgets; only when isConfigured are they appended to the sheet's lists.
        int widgetId = 0;
        boolean isConfigured = false;
        int config = 0;
        if (it instanceof BuiltInWidgetChoice) {
            final BuiltInWidgetChoice builtInChoice = (BuiltInWidgetChoice) it;
            final WidgetItemInfo providerInfo = builtInChoice.itemInfo;
            // A non-prime user picking a prime-only item is sent to PrimeActivity, and no id is
            // allocated.
            if (!CollectionUtils.isPrime(FlipWidgetConfigBottomSheet.getLauncher(sheet))
                    && providerInfo.primeOnly) {
                PrimeActivity.start(FlipWidgetConfigBottomSheet.getLauncher(sheet));
                FlipWidgetConfigBottomSheet.getBinding(sheet).loadingView.setVisibility(View.GONE);
                return;
            }
            widgetId = providerInfo.type;
            // Type -1000 opens the custom widget editor instead, with no id allocated.
            if (widgetId == -1000) {
                FlipWidgetConfigBottomSheet.openCustomWidget(sheet, FlipWidgetConfigBottomSheet.getCustomWidgetInfo(sheet));
                FlipWidgetConfigBottomSheet.getBinding(sheet).loadingView.setVisibility(View.GONE);
                return;
            } else {
                // The id is allocated before the switch, so types with no case still get an id and
                // are added without a bind call.
                int result = host.allocateAppWidgetId();
                switch (widgetId) {
                    case 8090:
                    case 8093:
                    case 8102:
                        {
                            ArrayList registryItems = WidgetRegistry.items;
                            WidgetArrayList.bindPrimary(FlipWidgetConfigBottomSheet.getLauncher(sheet), result, providerInfo.data);
                            break;
                        }
                    case 8103:
                    case 8083:
                    case 8094:
                    case 8095:
                        {
                            ArrayList registryItems = WidgetRegistry.items;
                            WidgetArrayList.bindSecondary(FlipWidgetConfigBottomSheet.getLauncher(sheet), result, providerInfo.data);
                            break;
                        }
                    case 8105:
                        {
                            int defaultIndex = ColorPalettes.DEFAULT_INDEX;
                            TemplateLoader.bindTemplate(FlipWidgetConfigBottomSheet.getLauncher(sheet), result, "cool_happy_calendar_widget_internal");
                            break;
                        }
                    case 8108:
                        {
                            boolean flagsEnabled = WidgetFlags.enabled;
                            int defaultIndex = ColorPalettes.DEFAULT_INDEX;
                            TemplateLoader.bindTemplate(FlipWidgetConfigBottomSheet.getLauncher(sheet), result, "new_color_widget_28");
                            break;
                        }
                }
                // config takes the built-in type and widgetId the allocated id, the two values the
                // sheet's lists store.
                isConfigured = true;
                config = widgetId;
                widgetId = result;
            }
        } else if (it instanceof SystemWidgetChoice) {
            final SystemWidgetChoice systemChoice = (SystemWidgetChoice) it;
            final int result = host.allocateAppWidgetId();
            // Binds directly when allowed; otherwise the system bind request is launched with the
            // id and provider, and the widget is not added here.
            isConfigured = ContinuationOwner.getInstance(FlipWidgetConfigBottomSheet.getLauncher(sheet)).bindAppWidgetIdIfAllowed(result, systemChoice.user, systemChoice.options);
            if (!isConfigured) {
                final Intent intent = new Intent("android.appwidget.action.APPWIDGET_BIND");
                intent.putExtra("appWidgetId", result);
                intent.putExtra("appWidgetProvider", systemChoice.provider);
                FlipWidgetConfigBottomSheet.getBindLauncher(sheet).launch(intent, null);
            }
            config = 0;
            widgetId = result;
        }
        if (isConfigured) {
            // Ids and types are appended together so both lists keep the same index for each
            // widget, and FlipWidgetView is rebound from both.
            FlipWidgetConfigBottomSheet.getWidgetIds(sheet).add(widgetId);
            FlipWidgetConfigBottomSheet.getWidgetTypes(sheet).add(config);

            FlipWidgetView.bindWidgets(
                    FlipWidgetConfigBottomSheet.getFlipWidgetView(sheet),
                    FlipWidgetConfigBottomSheet.getLauncher(sheet),
                    FlipWidgetConfigBottomSheet.getWidgetTypes(sheet),
                    FlipWidgetConfigBottomSheet.getWidgetIds(sheet)
            );
        }

        // Both progress views are hidden and the sheet refreshed on every path past the host
        // check, including when a bind request was launched.
        FlipWidgetConfigBottomSheet.getBinding(sheet).progressView.setVisibility(View.GONE);
        FlipWidgetConfigBottomSheet.getBinding(sheet).loadingView.setVisibility(View.GONE);
        FlipWidgetConfigBottomSheet.refresh(sheet);
    }

    @Override
    public void onListResult(List avalaible) {
        int type = this.type;
    }

    @Override
    public void onCloseMenu(final MenuBuilder menu, final boolean allMenusAreClosing) {
        if (menu instanceof SubMenuBuilder) {
            (menu).getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((androidx.appcompat.widget.ActionMenuPresenter) target).mCallback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 1:
                return "Bradford";
            // Type 20 expects a DeviceProfile target and writes its dp and px size, rows, columns,
            // icon, cell and hotseat sizes on one labeled line.
            case 20:
                StringBuilder sb5 = new StringBuilder();
                sb5.append("-------- DYNAMIC GRID ------- ");
                sb5.append("\nWd: ");
                sb5.append(((DeviceProfile) target).widthDp);
                sb5.append(", Hd: ");
                sb5.append(((DeviceProfile) target).heightDp);
                sb5.append(", W: ");
                sb5.append(((DeviceProfile) target).widthPx);
                sb5.append(", H: ");
                sb5.append(((DeviceProfile) target).heightPx);
                sb5.append(" [r: ");
                sb5.append(((DeviceProfile) target).numRows);
                sb5.append(", c: ");
                sb5.append(((DeviceProfile) target).numColumns);
                sb5.append(", is: ");
                sb5.append(((DeviceProfile) target).iconSizePx);
                sb5.append(", its: ");
                sb5.append(((DeviceProfile) target).iconTextSize);
                sb5.append(", cw: ");
                sb5.append(((DeviceProfile) target).cellWidthPx);
                sb5.append(", ch: ");
                sb5.append(((DeviceProfile) target).cellHeightPx);
                sb5.append(", hc: ");
                sb5.append(((DeviceProfile) target).numHotseatIcons);
                sb5.append(", his: ");
                return StringUtils.appendAndBuild(sb5, ((DeviceProfile) target).hotseatIconSizePx, "]");
            default:
                return super.toString();
        }
    }

    public void openMenuDelayed() {
        BaseActivity host = (BaseActivity) target;
        // Does nothing until the host's menu fragment exists.
        if (host.menuFragment == null) {
            return;
        }
        host.getApplicationContext();
        ((SlidingMenu) host.menuHelper.menuView).postDelayed(host.openMenuRunnable, 600L);
    }
}
