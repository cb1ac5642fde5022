/*
 * Captures the arguments of one of two render calls so they can be replayed later as a
 * two-argument function that takes a composer. Variant 0 comes from the constructor that takes
 * onClick first and forwards to ClickableContent.render. Variant 1 comes from the constructor that
 * takes layoutOwner first and forwards to ModifierContent.render. Both constructors fill the same
 * generic slots first, second, third, fourth and block, so each slot's type depends on variant,
 * and invoke casts them back to match.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ComposableLambda : Lambda<Any?>,
    Function2<Any?, Any?, Any?>
{
    /**
     * Selects the render target in invoke: the constructors set only 0 or 1, and any value other
     * than 0 takes the ModifierContent branch.
     */
    val variant: Int
    /**
     * first, second, third and fourth are untyped slots. For example, second holds a ShapeStyle
     * under variant 0 but a DensityHolder under variant 1, so reading them outside invoke requires
     * checking variant.
     */
    val first: Any?
    val layoutOwner: ComposeModifier
    val clipToBounds: Boolean
    val second: Any?
    val third: Any?
    val fourth: Any?
    val direction: LayoutDirection
    val block: Function<*>
    /**
     * Both flag words are stored exactly as passed, and invoke adjusts them only at call time.
     */
    val changedFlags: Int
    val changedFlags2: Int

    constructor(
        layoutOwner: ComposeModifier,
        content: ComposableContent,
        direction: LayoutDirection,
        density: DensityHolder,
        clipToBounds: Boolean,
        textStyle: TextStyleHolder,
        colors: ColorSchemeHolder,
        block: Function1<*, *>,
        changedFlags: Int,
        changedFlags2: Int
    ) : super(2) {
        variant = 1
        this.layoutOwner = layoutOwner
        first = content
        this.direction = direction
        second = density
        this.clipToBounds = clipToBounds
        third = textStyle
        fourth = colors
        this.block = block
        this.changedFlags = changedFlags
        this.changedFlags2 = changedFlags2
    }

    constructor(
        onClick: Function0<*>,
        layoutOwner: ComposeModifier,
        clipToBounds: Boolean,
        shape: ShapeStyle,
        colors: ColorStyle,
        elevation: ElevationStyle,
        direction: LayoutDirection,
        content: ContentLambda,
        changedFlags: Int,
        changedFlags2: Int
    ) : super(2) {
        variant = 0
        first = onClick
        this.layoutOwner = layoutOwner
        this.clipToBounds = clipToBounds
        second = shape
        third = colors
        fourth = elevation
        this.direction = direction
        block = content
        this.changedFlags = changedFlags
        this.changedFlags2 = changedFlags2
    }

    /**
     * changed is ignored and the result is always Unit. Bit 1 is forced into changedFlags before
     * updateChangedFlags. Variant 0 passes changedFlags2 through unchanged, while variant 1 also
     * runs it through updateChangedFlags.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val flags = this.changedFlags
        when (this.variant) {
            0 -> {
                ClickableContent.render(
                    this.first as Function0<Unit>,
                    this.layoutOwner,
                    this.clipToBounds,
                    this.second as ShapeStyle,
                    this.third as ColorStyle,
                    this.fourth as ElevationStyle,
                    this.direction,
                    this.block as ContentLambda,
                    composer as Composer,
                    ComposeFlags.updateChangedFlags(flags or 1),
                    this.changedFlags2
                )
            }
            else -> {
                ModifierContent.render(
                    this.layoutOwner,
                    this.first as ComposableContent,
                    this.direction,
                    this.second as DensityHolder,
                    this.clipToBounds,
                    this.third as TextStyleHolder,
                    this.fourth as ColorSchemeHolder,
                    this.block as Function1<*, *>,
                    composer as Composer,
                    ComposeFlags.updateChangedFlags(flags or 1),
                    ComposeFlags.updateChangedFlags(this.changedFlags2)
                )
            }
        }
        return Unit
    }
}
