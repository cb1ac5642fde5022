/*
 * Provides a per-Context observable value for the system animator duration scale, and reads the
 * composition context stored as a View tag. On the first request for a Context, it observes the
 * global setting through a content observer feeding a channel, wraps that in a flow, and launches
 * a coroutine that shares the flow into a state holder. That holder starts at the current setting.
 * Later requests for the same Context get the cached read-only wrapper.
 */
package unnamed

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.teltenia.launcher.cool.R
import kotlin.coroutines.CoroutineContext

object AnimatorScales {
    /**
     * Keyed by Context, so each distinct Context builds and keeps its own observer pipeline and
     * sharing coroutine.
     */
    @JvmField
    val contextCache = LinkedHashMap<Context, Any>()




    @JvmStatic
    fun getAnimatorScale(context: Context): StateSource {
        // Locking the cache makes lookup and insert one step, so two threads asking for the same
        // Context cannot both build a pipeline.
        synchronized(this.contextCache) {
            var scale = this.contextCache[context]
            if (scale == null) {
                val contentResolver = context.contentResolver
                val scaleSettingUri = Settings.Global.getUriFor("animator_duration_scale")
                val dirtyChannel = ComposeUtils.createChannel(
                    -1,
                    6, null
                )
                val handler = AsyncHandlers.create(Looper.getMainLooper())
                val observer = LocationObserver(
                    dirtyChannel,
                    handler,
                    13
                )
                val observerBlock = SettingObserverBlock(
                    contentResolver, scaleSettingUri, observer, dirtyChannel, context, null
                )
                val flow = ObserverFlow(observerBlock, 2)
                val scope = CoroutineScopes.create()
                val started = SharingPolicy()
                // Seeds the state so readers see a real value before the flow emits. A device with
                // no stored setting reads the default 1.0.
                val initialScale = Settings.Global.getFloat(
                    context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f
                )
                val config = FlowSharing.configure(flow, 1)
                val state = StateSources.create(initialScale)
                // The launch mode depends on whether the sharing policy equals
                // SharingPolicies.eager: DEFAULT in that case, UNDISPATCHED otherwise.
                CoroutineUtils.launch(
                    scope,
                    config.context as CoroutineContext,
                    if (started == SharingPolicies.eager) LaunchMode.DEFAULT else LaunchMode.UNDISPATCHED,
                    ShareBlock(
                        started, config.upstream as ValueFlow, state, initialScale, null
                    )
                )
                scale = ReadOnlyStateSource(state)
                this.contextCache[context] = scale
            }
            return scale as StateSource
        }
    }






    /**
     * Returns null both when no tag is set and when the tag holds some other type.
     */
    @JvmStatic
    fun getCompositionContext(view: View): ParentComposition? {
        val tag = view.getTag(R.id.androidx_compose_ui_view_composition_context)
        return if (tag is ParentComposition) tag else null
    }



}
