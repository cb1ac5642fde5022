/*
 * A two-argument composable lambda whose type field picks one of three bodies. Type 0 renders a
 * ComposeModifier block. Type 1 renders one item of a lazy list. Any other type renders one item
 * of a lazy grid. The list and grid bodies map the global index to an interval and an index within
 * it, then call that interval's item content.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

class ComposeLambda(
    val index: Int,
    val type: Int,
    val parent: Any?
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (type) {
            0 -> {
                // In this branch index is not an item position: it is ORed with 1 to build the
                // changed flags for render, and the incoming changed value is read but not used.
                val uiComposer = composer as UiComposer
                (changed as Number).toInt()
                ComposableBlocks.render(
                    parent as ComposeModifier,
                    uiComposer,
                    ComposeUtils.changedFlags(index or 1)
                )
                return Unit
            }
            1 -> {
                val uiComposer = composer as UiComposer
                // Skips only when the low two bits of changed equal 2 and the composer reports it
                // may skip; any other bit pattern recomposes the item.
                if (((changed as Number).toInt() and 3) == 2 && (uiComposer as UiComposerImpl).isSkipping()) {
                    (uiComposer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val items = (parent as ListItemProvider).intervalContent.intervals
                    val item = items.entryAt(index)
                    // Example: if index is 13 and the matching interval starts at 10, the item
                    // content gets 3.
                    val indexInBlock = index - item.startIndex
                    val content = (item.value as ListInterval).itemContent
                    content.invoke(
                        ItemScope.instance,
                        indexInBlock,
                        uiComposer,
                        6
                    )
                }
                return Unit
            }
            else -> {
                val uiComposer = composer as UiComposer
                // Same skip rule as the list case; every type other than 0 and 1 lands here and
                // expects a GridItemProvider parent.
                if (((changed as Number).toInt() and 3) == 2 && (uiComposer as UiComposerImpl).isSkipping()) {
                    (uiComposer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val provider = parent as GridItemProvider
                    val item = provider.intervalContent.intervalList.entryAt(index)
                    // Converts the global index to a position within its interval, as in the list
                    // case; the grid passes the provider's scope and flags 0.
                    val indexInBlock = index - item.startIndex
                    (item.value as GridInterval).itemContent.invoke(
                        provider.scope,
                        indexInBlock,
                        uiComposer,
                        0
                    )
                }
                return Unit
            }
        }
    }

}
