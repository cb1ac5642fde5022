package unnamed

import android.app.Activity

/** The theme owner of a screen; the app picker hands it to its list adapter. */
class ThemeController(val activity: Activity)
