/*
 * Maps a width in dp to a class; each boundary belongs to the upper class, so 600 is MEDIUM and
 * 840 is EXPANDED.
 */
package unnamed

/** Window width classes: COMPACT below 600dp, MEDIUM below 840dp, EXPANDED from 840dp. */
enum class ScreenSizeClass {
    COMPACT, MEDIUM, EXPANDED;

    companion object {
        fun ofWidthDp(widthDp: Int) = when {
            widthDp < 600 -> COMPACT
            widthDp < 840 -> MEDIUM
            else -> EXPANDED
        }
    }
}
