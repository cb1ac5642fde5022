/*
 * Wraps one target object together with an integer kind, and implements many unrelated callback
 * interfaces by casting target to whatever type each callback needs. The constructors set kind and
 * build target: 10 wraps an InputStream in a marked ResettableStream, 20 wraps a
 * ParcelFileDescriptor, 0 acquires an unstable content provider client, 18 creates an IntArray
 * flow, and the generic constructor takes both from the caller. The callbacks that branch on kind
 * (onImageSelected, release2, rewind, onSuccess, toString) pick the cast by kind. The rest assume
 * a single target type, so an instance must be built with the target that matches the listener
 * role it is given.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Point
import android.graphics.RectF
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.view.View
import android.view.ViewGroup
import com.android.customization.model.mask.IconMaskOption
import com.android.wallpaperpicker.WallpaperPickerActivity
import com.example.search.view.RippleView
import com.gallery.imageselector.ImageSelectorActivity
import com.lib.parallax.wallpaper.ParallaxPreviewActivity
import com.liblauncher.photoframe.CropPhotoActivity
import com.liblauncher.photoframe.NewCropPhotoActivity
import com.teltenia.launcher.Launcher
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Objects
import org.chromium.support_lib_boundary.ProfileBoundaryInterface
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import java.util.concurrent.ExecutorService

/**
 * A call to any interface method is valid only when target holds the type that method casts to; a
 * mismatch throws ClassCastException at the cast.
 */
class TypedHolder : ContentQuery, SearchBarListener, StreamRewinder, MaskScaleListener, ImageSelectListener,
    ImageItemListener, ItemMatcher, LoadCallback, ParamListener, CropScaleProvider, ScaleRangeListener,
    InsetsListener {
    companion object {
        @JvmField
        var cachedInstance: TypedHolder? = null

        @JvmField
        var fallbackInstance: TypedHolder? = null
    }

    /**
     * Selects the branch in the kind-based callbacks. The values tested are 1 and 2 (image
     * selection), 5 and 6 (onSuccess), 10 (stream) and 26 (toString); the constructors also
     * produce 0, 18 and 20.
     */
    @JvmField
    val kind: Int

    /**
     * The single wrapped object; the constructors are the only code shown that assigns it, and the
     * (kind, marker) constructor leaves it null.
     */
    @JvmField
    var target: Any? = null

    /**
     * Kind 10 routes rewind() and release2() to their ResettableStream branch.
     */
    constructor(stream: InputStream, config: BufferPool) {
        this.kind = 10
        val resettable = ResettableStream(stream, config)
        this.target = resettable
        // Marks before any read, passing 5242880 as the mark limit, so the reset() in rewind()
        // returns to the start of the stream.
        resettable.mark(5242880)
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Sets only kind; target keeps its null default.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    }

    /**
     * Because 20 is not 10, rewind() reaches openSeekableDescriptor(), which reads the descriptor
     * back out of this DescriptorHolder.
     */
    constructor(descriptor: ParcelFileDescriptor) {
        kind = 20
        target = DescriptorHolder(descriptor, 11)
    }

    constructor(resolver: Context, entryUri: Uri) {
        kind = 0
        // Acquisition returns null when no provider matches the URI; close() and queryCursor()
        // both check for null before using it.
        target = resolver.contentResolver.acquireUnstableContentProviderClient(entryUri)
    }

    constructor(size: Int) {
        kind = 18
        // Starts the flow with size zeros, which incrementIndices() later bumps; for size 3 the
        // initial state is [0, 0, 0].
        target = IntArrays.newFlow(IntArray(size))
    }

    private fun clearState() {
    }

    private fun handleError(context: Throwable) {
    }

    private fun reportFailure(cause: Throwable) {
    }

    private fun bindList(value: List<Any?>) {
    }

    private fun updateList(list: List<Any?>) {
    }

    private fun logError(context: Throwable) {
    }

    private fun applyList(data: List<Any?>) {
    }

    /**
     * Kinds 1 and 2 launch a crop activity for the chosen image, and every other kind forwards it
     * to a SelectorHolder's selector; in every branch a null uri does nothing.
     */
    override fun onImageSelected(uri: Uri?) {
        when (kind) {
            1 -> {
                val holder = target as CropConfigHolder
                val config = holder.frameConfig
                if (uri != null) {
                    val mImagesUri = ArrayList<Uri>()
                    mImagesUri.add(uri)
                    val intent = Intent(config.context, NewCropPhotoActivity::class.java)
                    intent.putExtra("type_frame", "Frame14")
                    intent.putExtra("theme_frame", config.themeFrame)
                    intent.putExtra("which_photo", config.whichPhoto)
                    val selectorMode = FrameSelector.mode
                    intent.putExtra("is_select_images_uri", mImagesUri)

                    val url = config.frameData.download_url
                    // Keeps the part between the last slash and the last dot, so
                    // .../frames/heart.zip gives heart; substring throws if either character is
                    // missing or the dot comes before the slash.
                    val frameName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."))
                    var path = File(config.context.getExternalFilesDir(null), "res").absolutePath + "/frame_widget/" + frameName
                    // The first mask is the default, kept when no crop slot equals Uri.EMPTY.
                    var path_mask = File(path, (config.frameData.frame_mask[0] as String?) + ".png").absolutePath
                    val itemCrops = config.frameData.frame_item_crop
                    // the last crop slot still left empty decides which mask is used
                    for (i in itemCrops.keys) {
                        // This is an identity check against the shared Uri.EMPTY instance; each
                        // key is cast to Int and used as an index into frame_mask.
                        if (itemCrops[i] === Uri.EMPTY) {
                            path_mask = File(path, (config.frameData.frame_mask[i as Int] as String?) + ".png").absolutePath
                        }
                    }
                    intent.putExtra("mask_file", path_mask)
                    // A back image is passed only when frameData.size has at most one entry.
                    if (config.frameData.size.size <= 1) {
                        path = File(path, config.frameData.frame_back + ".png").absolutePath
                        intent.putExtra("back_file", path)
                    }
                    (config.context as Activity).startActivityForResult(intent, 24317)
                }

            }
            2 -> {
                val config = target as FrameConfig
                val mainActivity = config.context
                if (uri != null) {
                    val mImagesUri = ArrayList<Uri>()
                    mImagesUri.add(uri)
                    // Passes the same extras as kind 1 but no mask or back file, and starts the
                    // activity without waiting for a result.
                    val intent = Intent(mainActivity, CropPhotoActivity::class.java)
                    intent.putExtra("type_frame", "Frame14")
                    intent.putExtra("theme_frame", config.themeFrame)
                    intent.putExtra("which_photo", config.whichPhoto)
                    val selectorMode = FrameSelector.mode
                    intent.putExtra("is_select_images_uri", mImagesUri)
                    mainActivity.startActivity(intent)
                }

            }
            else -> {
                if (uri != null) {
                    (target as SelectorHolder).selector.onImageSelectorResultCompat(uri)
                }
            }
        }
    }

    override fun onItemsChanged(list: List<*>?) {
    }

    /**
     * Releases the client taken by the Context/Uri constructor and does nothing when target is
     * null; on API levels where ContentProviderClient is AutoCloseable, the first branch runs.
     */
    override fun close() {
        var resolver = target as ContentProviderClient?
        if (resolver != null) {
            if (resolver is AutoCloseable) {
                resolver.close()
            } else if (resolver is ExecutorService) {
                ApiCompat.awaitShutdown(resolver)
            } else {
                resolver.release()
            }
        }
    }

    /**
     * Only kind 10 owns a ResettableStream to release; every other kind ignores the call.
     */
    override fun release2() {
        when (kind) {
            10 -> {
                val stream = target as ResettableStream
                stream.release()
            }
            else -> {}
        }
    }

    override fun requestSearch(view: RippleView?) {
        val launcher = target as Launcher
        launcher.onSearchRequested()
    }

    /**
     * Kind 10 resets the marked stream and returns it; any other kind assumes a DescriptorHolder
     * and returns its descriptor, seeked back to offset 0.
     */
    override fun rewind(): Any? {
        when (kind) {
            10 -> {
                val referer = target as ResettableStream
                referer.reset()
                return referer
            }
            else -> {
                return openSeekableDescriptor()
            }
        }
    }

    /**
     * The selection is fixed to query = ?, so selectionArgs supplies its single value. A null uri
     * throws at !!, while a missing client or a RemoteException from the provider both yield null.
     */
    override fun queryCursor(uri: Uri?, projection: Array<out String?>?, selectionArgs: Array<out String?>?): Cursor? {
        var resolver = target as ContentProviderClient?
        if (resolver == null) {
          return null
        }
        try {
          return resolver.query(uri!!, projection, "query = ?", selectionArgs, null, null)
        }
        catch (exception : RemoteException)
        {
          return null
        }
    }

    /**
     * Changes only the first IconMaskOption and then refreshes the preview; with an empty options
     * list the call does nothing.
     */
    override fun setScale(scaleX: Float) {
        val holder = target as MaskHolder
        val options = holder.options
        if (options.size > 0) {
            (options[0] as IconMaskOption).scale = scaleX
            MaskHolder.refreshPreview(holder)
        }

    }

    override fun setMinScale(scaleX: Float) {
    }

    override fun setMaxScale(scaleY: Float) {
    }

    override fun getScrollOffset(): Float {
        val activity = target as WallpaperPickerActivity
        return activity.scrollOffset
    }

    override fun computeRatio(screenSize: Point, cropRect: RectF): Float {
        // Divides screen width by crop width, so 1080 / 540f gives 2.0; heights do not enter the
        // result.
        return screenSize.x / cropRect.width()
    }

    override fun onImageAdded(image: ImageModel?) {
        val activity = target as ImageSelectorActivity
        val selected = ImageSelectorActivity.selectedImages
        // The image is added before the refresh, so refreshSelection() sees it.
        activity.addImage(image)
        activity.refreshSelection()
    }

    override fun isComponent(info: ItemInfo?, entry: AppEntry?, name: ComponentName): Boolean {
        // Uses ComponentName equality, so a null target matches no name; info and entry do not
        // affect the result.
        return name == target as ComponentName?
    }

    /**
     * The Nothing return type means this returns only by throwing, cancellation included; it
     * relies on ValueFlow.collect never completing normally.
     */
    suspend fun collectFlow(collector: ValueCollector): Nothing {
        val flow = target as ValueFlow
        flow.collect(collector)
    }

    override fun onApplyWindowInsets(view: View?, insets: WindowInsetsHolder): WindowInsetsHolder {
        val barInsets = insets.impl.getInsets(2)

        val preview = target as ParallaxPreviewActivity
        val params = preview.bottomPanel.layoutParams as ViewGroup.MarginLayoutParams

        val mHeight = 40
        // The margin is 40 scaled by the system density, plus the bottom inset; for example,
        // density 2.75 with a 48 px inset gives 110 + 48 = 158 px.
        val mMarginBottom = (Resources.getSystem().displayMetrics.density * mHeight).toInt() + barInsets.bottom
        params.bottomMargin = mMarginBottom

        // Returns the insets unchanged, so nothing is consumed here.
        return insets
    }

    /**
     * Each branch reads the enabled flag from AppInfoRepository and posts a DelayedUpdate tagged
     * 2, 4 or 8 onto the card's view, so the update runs later on that view's thread. Kinds other
     * than 5 and 6 cast to CardHolder8, and nothing is posted while the card's callback is null.
     */
    override fun onSuccess() {
        when (kind) {
            5 -> {
                val card = target as CardHolder5
                if (card.callback != null) {
                    val enabled = AppInfoRepository.getInstance().from(card.view.context).isEnabled()
                    card.view.post(
                        DelayedUpdate(
                            2,
                            this@TypedHolder,
                            enabled
                        )
                    )
                }
            }
            6 -> {
                val card = target as CardHolder6
                if (card.callback != null) {
                    val enabled = AppInfoRepository.getInstance().from(card.view.context).isEnabled()
                    card.view.post(
                        DelayedUpdate(
                            4,
                            this@TypedHolder,
                            enabled
                        )
                    )
                }
            }
            else -> {
                val card = target as CardHolder8
                if (card.callback != null) {
                    val enabled = AppInfoRepository.getInstance().from(card.view.context).isEnabled()
                    card.view.post(
                        DelayedUpdate(
                            8,
                            this@TypedHolder,
                            enabled
                        )
                    )
                }
            }
        }
    }

    override fun onError(e: Throwable?) {
    }

    /**
     * Distances are centred at 50, so 75 becomes 0.25 and 25 becomes -0.25. Scale is divided by
     * 100 with a floor of 0.1, so 5 gives 0.1. Angle is shifted by 180, so 90 gives -90. Any other
     * key leaves the layer unchanged.
     */
    override fun applyParam(key: String, value: Float) {
        val holder = target as ParamHolder
        when (key) {
            "vertical_dist" -> holder.currentLayer().offset.setDy((value - 50) / 100)
            "horizon_dist" -> holder.currentLayer().offset.setDx((value - 50) / 100)
            "scale" -> holder.currentLayer().setSize((value / 100).coerceAtLeast(0.1f))
            "angle" -> holder.currentLayer().setRotation(value - 180f)
            "threshold_min" -> {
            }
            "threshold_max" -> {
            }
        }
        Objects.toString(holder.currentLayer())
    }

    /**
     * Only kind 26 appends the hosted fragment, which prints as null when target is null.
     */
    override fun toString(): String {
        when (kind) {
            26 -> {
                val fragment = target as HostedFragment?
                return super.toString() + "{fragment=" + fragment + "}"
            }
            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Seeks the shared descriptor back to offset 0 so the next reader starts at the beginning. It
     * returns the same descriptor object held in the DescriptorHolder and rethrows ErrnoException
     * as IOException.
     */
    fun openSeekableDescriptor(): ParcelFileDescriptor {
         val holder = target as DescriptorHolder
         val pfd = holder.value as ParcelFileDescriptor;
         try {
           Os.lseek(pfd.fileDescriptor, 0, OsConstants.SEEK_SET)
           return pfd
         } catch (exception: ErrnoException) {
           throw IOException(exception)
         }
    }

    /**
     * Throws the registry's unsupported error before touching the store; otherwise it gets or
     * creates the named profile and casts the boundary object through ScopeProvider before
     * wrapping it.
     */
    fun getProfile(name: String?): ProfileHolder {
        if (!FeatureRegistry.profileFeature.isSupported()) {
            throw FeatureRegistry.unsupportedError()
        }
        val store = target as ProfileStoreBoundaryInterface
        return ProfileHolder(
            ScopeProvider.castTo(ProfileBoundaryInterface::class.java, store.getOrCreateProfile(name)) as ProfileBoundaryInterface
        )
    }

    /**
     * A retry loop: it reads the current array, builds a new one with +1 at each position listed
     * in indices, and tries again whenever updateState returns false. Indices outside 0 until size
     * are never reached, so [0, 2, 5] with {1, 3} becomes [0, 3, 5].
     */
    fun incrementIndices(indices: Set<*>) {
        if (!indices.isEmpty()) {
            val flow = target as ValueFlow
            while (true) {
                val current = flow.getValue()
                val counts = current as IntArray
                val size: Int = counts.size
                val updated = IntArray(size)
                for (k in 0 until size) {
                    // contains(k) looks up a boxed Int, so a set holding Longs or other types
                    // matches no position.
                    updated[k] = if (indices.contains(k)) counts[k] + 1 else counts[k]
                }
                if (flow.updateState(current ?: IntArrays.nullMarker, updated)) {
                    return
                }
            }
        }
    }
}
