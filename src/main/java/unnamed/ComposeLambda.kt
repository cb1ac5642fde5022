package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

/**
 * type selects the body. For types 1 and 2, index is the absolute item index. For type 0 it feeds
 * the flags passed to render.
 */
class ComposeLambda(
    val index: Int,
    val type: Int,
    val parent: Any?
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (type) {
            0 -> {
                val com0 = composer as UiComposer
                (changed as Number).toInt()
                ComposableBlocks.render(
                    parent as ComposeModifier,
                    com0,
                    ComposeUtils.changedFlags(index or 1)
                )
                return Unit
            }
            1 -> {
                val com1 = composer as UiComposer
                // When the low two bits of changed equal 2 and the composer reports skipping, the
                // item body is skipped.
                if (((changed as Number).toInt() and 3) == 2 && (com1 as UiComposerImpl).isSkipping()) {
                    (com1 as UiComposerImpl).skipToGroupEnd()
                } else {
                    val items = (parent as ListItemProvider).intervalContent.intervals
                    val itemIndex = index
                    val item = items.entryAt(itemIndex)
                    // Converts the absolute index to a position inside its interval. An interval
                    // starting at 10 with index 13 gives 3.
                    val indexInBlock = itemIndex - item.startIndex
                    val content = (item.value as ListInterval).itemContent
                    content.invoke(
                        ItemScope.instance,
                        indexInBlock,
                        com1,
                        6
                    )
                }
                return Unit
            }
            else -> {
                val com2 = composer as UiComposer
                if (((changed as Number).toInt() and 3) == 2 && (com2 as UiComposerImpl).isSkipping()) {
                    (com2 as UiComposerImpl).skipToGroupEnd()
                } else {
                    val context = parent as GridItemProvider
                    val item = context.intervalContent.intervalList.entryAt(index)
                    val indexInBlock = index - item.startIndex
                    (item.value as GridInterval).itemContent.invoke(
                        context.scope,
                        indexInBlock,
                        com2,
                        0
                    )
                }
                return Unit
            }
        }
    }

}
