/*
 * Shows a row of icon slots and fills them with icons taken from another application's resources.
 * loadIcons resets each slot's ImageView to a placeholder or blank, then starts an IconLoadTask.
 * The task resolves that package's Resources, turns each icon value into a bitmap in the
 * background, and sets the bitmaps on the slots when it finishes. A new request id cancels the
 * running task, while a repeated id is ignored. setPauseWork holds background loading until it is
 * resumed, and bitmaps are shared across tasks through a weak-reference cache.
 */
package com.welrovan.editlib.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import com.teltenia.launcher.cool.R;

import utils.IconBitmaps;

public class IconSingleListItemView extends LinearLayout
{
    /**
     * Resources of resourcesPackage, set by the IconLoadTask constructor and null after a failed
     * lookup; later tasks for the same package reuse them.
     */
    private Resources resources;
    /** The package that resources belong to. */
    private String resourcesPackage;
    private LinearLayout childContainer;
    /**
     * A density in dpi from getIconSizeForDensity, passed to getDrawableForDensity, not a pixel
     * size.
     */
    private int iconSize;

    /**
     * Can be overridden by the iconListLayout attribute; the layout's root must be the
     * LinearLayout holding the slots.
     */
    private int layoutRes = R.layout.icon_single_list_item;

    private int columnNum = 5;
    public int getColumnNum() { return columnNum; }

    /**
     * Maps an icon value string to a WeakReference of its Bitmap; it outlives each task, and a
     * failed load stores an empty reference.
     */
    private HashMap iconCache = new HashMap();
    private Context context;
    /**
     * The most recently started task, which shouldStartLoad compares against.
     */
    private IconLoadTask loadTask;

    public IconSingleListItemView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public IconSingleListItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        this.context = context;

        TypedArray a;

        a = context.obtainStyledAttributes(attrs, R.styleable.IconSingleListItemView, defStyle, 0);

        layoutRes = a.getResourceId(R.styleable.IconSingleListItemView_iconListLayout, layoutRes);
        columnNum = a.getInt(R.styleable.IconSingleListItemView_columnNum, columnNum);

        a.recycle();

        inflateLayout();
    }

    protected boolean paused = false;
    private final Object pauseLock = new Object();
    /**
     * While paused, background tasks wait in loadIconBitmaps before loading; unpausing wakes every
     * waiter under the same lock.
     */
    public void setPauseWork(boolean paused) {
        synchronized (pauseLock) {
            this.paused = paused;
            if (!paused) {
                pauseLock.notifyAll();
            }
        }
    }

    /**
     * Returns the next larger density bucket for the screen, for example DENSITY_MEDIUM (160)
     * gives DENSITY_HIGH (240); other densities get 1.5 times the dpi, rounded, so 560 gives 840.5
     * and then 840.
     */
    public static int getIconSizeForDensity(Context context)
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        switch (metrics.densityDpi)
        {
            case DisplayMetrics.DENSITY_LOW:
                return(DisplayMetrics.DENSITY_MEDIUM);
            case DisplayMetrics.DENSITY_MEDIUM:
                return(DisplayMetrics.DENSITY_HIGH);
            case DisplayMetrics.DENSITY_HIGH:
            case DisplayMetrics.DENSITY_TV:
                return(DisplayMetrics.DENSITY_XHIGH);
            case DisplayMetrics.DENSITY_XHIGH:
                return(DisplayMetrics.DENSITY_XXHIGH);
            case DisplayMetrics.DENSITY_XXHIGH:
                return(DisplayMetrics.DENSITY_XXXHIGH);

            default: /* other densities */
                return((int)((1.5f * metrics.densityDpi) + 0.5f));
        }
    }

    private void inflateLayout()
    {
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(infService);
        // Inflating with this as root attaches the layout, so getChildAt(0) below is its root.
        inflater.inflate(layoutRes, this);

        childContainer = (LinearLayout) getChildAt(0);
        iconSize = getIconSizeForDensity(context);
    }

    /**
     * Needs at least as many slots as icons. Only FrameLayout children count as slots, and
     * applyIcons pairs the i-th collected slot with the i-th icon value.
     */
    public void loadIcons(int requestId, ArrayList iconList,
                          String newPackageName, View.OnClickListener clickListener)
    {
        // A repeated request id returns here before any view is touched.
        if (!shouldStartLoad(requestId)) { return; }

        ArrayList imageViewList;
        int childrenNum = childContainer.getChildCount();
        if (childrenNum < iconList.size())
        {
            // Too few slots: nothing is reset and no task starts.
            return;
        }

        imageViewList = new ArrayList(childrenNum);

        for (int i = 0; i < childrenNum; i++)
        {
            ImageView iconView;
            View view;

            view = childContainer.getChildAt(i);
            if (!(view instanceof FrameLayout))
            {
                continue;
            }

            // Each slot's ImageView must be the FrameLayout's first child.
            iconView = (ImageView)((FrameLayout)view).getChildAt(0);

            if (i < iconList.size())
            {
                iconView.setOnClickListener(clickListener);
                iconView.setImageResource(R.drawable.icon_placeholder);
            }
            else
            {
                // Surplus slots are blanked now; applyIcons later disables them and removes their
                // listener.
                iconView.setImageBitmap(null);
            }

            // Weak references let detached views be collected while the task runs; applyIcons
            // skips cleared ones.
            imageViewList.add(new WeakReference(iconView));
        }

        loadTask = new IconLoadTask(requestId, iconList, imageViewList, newPackageName);
        // Runs with no params; the task reads its fields instead.
        loadTask.execute();
    }

    /**
     * Returns true when no task exists yet; a different id cancels the previous task, even one
     * that has finished, before returning true.
     */
    public boolean shouldStartLoad(int requestId) {
        if (loadTask == null)        return true;

        // The same request has already been started, so it is not loaded again.
        if (requestId == loadTask.requestId) {
            return false;
        } else {
            // The interrupt wakes a task waiting on pauseLock, and its isCancelled checks then
            // stop loading and discard results.
            loadTask.cancel(true);
            return true;
        }
    }

    class IconLoadTask extends AsyncTask<String, Void, HashMap>
    {
        ArrayList valuesList;
        ArrayList imageViewList;
        String packageName;
        int requestId;

        public IconLoadTask(int requestId, ArrayList valuesList,
                             ArrayList imageViewList, String packageName)
        {
            this.requestId = requestId;
            this.imageViewList = imageViewList;
            this.valuesList = valuesList;
            this.packageName = packageName;
            // Resources are resolved from the task's package name and reused while later tasks
            // load the same package. A lookup failure leaves them null, so every icon yields null.
            if (resources == null || !TextUtils.equals(packageName, resourcesPackage))
            {
                PackageManager packageManager = context.getPackageManager();
                // Set before the lookup, but a failure leaves resources null, so the next task
                // retries even for the same package.
                resourcesPackage = packageName;

                try
                {
                    resources = packageManager.getResourcesForApplication(packageName);
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    resources = null;
                }
            }
        }

        @Override
        protected HashMap doInBackground(String... params)
        {
            return loadIconBitmaps(params);
        }

        @Override
        protected void onPostExecute(HashMap valuesBitmaps)
        {
            applyIcons(valuesBitmaps);
        }

        /**
         * The value is parsed as a decimal resource id in the target package, so "12" loads id 12.
         * A value of 0, a non-numeric value, missing resources or any thrown Exception or Error
         * yields null.
         */
        public Bitmap createIconBitmap(String iconValue)
        {
            try
            {
                if ((resources != null) && (iconValue != null))
                {
                    int resID = 0;
                    context.getResources().getDimension(R.dimen.icon_radius);
                    resID = Integer.parseInt(iconValue);
                    if (resID != 0)
                    {
                        return IconBitmaps.fromDrawable(loadDrawable(resources, resID), 1.0f, context);
                    }
                }
            }
            catch (Exception | Error e)
            {
            }
            return null;
        }

        public Drawable loadDrawable(Resources resources, int resID)
        {
            Drawable result = null;
            try
            {
                // Requests the drawable at density iconSize; a missing id yields null, which is
                // then passed to IconBitmaps.fromDrawable.
                result = ResourcesCompat.getDrawableForDensity(resources, resID, iconSize, null);
            }
            catch (Resources.NotFoundException e)
            {
            }
            return result;
        }

        /**
         * Returns null when cancelled, when there are no values, or as soon as one icon fails, so
         * a single bad value drops the whole batch and applyIcons changes nothing. A cache hit
         * needs a live reference to a bitmap that is not recycled.
         */
        protected HashMap loadIconBitmaps(String... params)
        {
            //施加阻塞,暂停线程
            synchronized (pauseLock) {
                // isCancelled is checked too, so a cancelled task leaves the wait even while
                // paused.
                while (paused && !isCancelled()) {
                    try {
                        pauseLock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            if ((valuesList == null) || (isCancelled()))
            {
                return null;
            }
            int size = valuesList.size();

            HashMap cachedResult = new HashMap(size);
            for (int i = 0; i < size; i++)
            {
                String iconValue = (String)valuesList.get(i);
                Bitmap bitmap;

                if ((iconCache.get(iconValue) != null) &&
                        ((bitmap = (Bitmap)((WeakReference)iconCache.get(iconValue)).get()) != null) &&
                        (!bitmap.isRecycled()))
                {
                    cachedResult.put(iconValue, bitmap);
                    continue;
                }
                bitmap = createIconBitmap(iconValue);
                if ((bitmap == null) || (bitmap.isRecycled()))
                {
                    // A failure is cached as an empty reference, so later lookups miss and try
                    // again.
                    iconCache.put(iconValue, new WeakReference(null));
                    return null;
                }
                iconCache.put(iconValue, new WeakReference(bitmap));
                cachedResult.put(iconValue, bitmap);
            }
            return cachedResult;
        }

        /**
         * Runs on the UI thread. Slot i gets the bitmap for value i, and results are keyed by
         * value, so duplicate values share one bitmap. A slot with no value or no bitmap is
         * disabled, loses its listener and is cleared.
         */
        protected void applyIcons(HashMap valuesBitmaps)
        {
            Bitmap currentValueBitmap;
            int i = 0;

            if (isCancelled())
            {
                // A cancelled task's result is treated like a failed load and leaves the slots as
                // they are.
                valuesBitmaps = null;
            }

            if ((valuesBitmaps == null) || (imageViewList == null))
            {
                super.onPostExecute(valuesBitmaps);
                return;
            }

            ImageView imageView;

            int size = imageViewList.size();
            while (i < size)
            {
                Reference reference = (WeakReference) imageViewList.get(i);

                if ((reference == null) || (reference.get() == null))
                {
                    i++;
                    continue;
                }

                imageView = (ImageView)reference.get();

                if (i < valuesList.size())
                {
                    String iconValue = (String)valuesList.get(i);
                    currentValueBitmap = (Bitmap)valuesBitmaps.get(iconValue);
                }
                else
                {
                    currentValueBitmap = null;
                }

                if ((imageView == null) || (currentValueBitmap == null))
                {
                    imageView.setEnabled(false);
                    imageView.setOnClickListener(null);
                    imageView.setImageBitmap(null);
                }
                else
                {
                    imageView.setImageBitmap(currentValueBitmap);
                    imageView.setEnabled(true);
                }

                i++;
            }

            super.onPostExecute(valuesBitmaps);
        }
    }
}
