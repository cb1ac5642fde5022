package unnamed

/** UI flags shared by screens (0: none). The app picker reads them; nothing in the build sets them. */
object UiFlags {
    @JvmStatic
    var value: Int = 0
}
