package unnamed

/** The current theme's style resource (0: the app's default). The app picker reads it; nothing in the build sets it. */
object ThemeHolder {
    @JvmStatic
    var theme: Int = 0
}
