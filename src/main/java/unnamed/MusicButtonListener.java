/*
 * Click listener that maps its code to a media key code and hands it to
 * FloatingWindowService.sendMediaKey together with the service.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.collection.widgetbox.widgets.FloatingWindowService;

/** The island's music buttons: code 1 play, 2 pause, 3 previous, anything else next. */
public final class MusicButtonListener implements View.OnClickListener {
    public final FloatingWindowService service;
    public final int code;

    public MusicButtonListener(FloatingWindowService service, int code) {
        this.service = service;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // Any code other than 1, 2 or 3 falls through to next, so both 0 and 4 send
        // KEYCODE_MEDIA_NEXT.
        int key = code == 1 ? KeyEvent.KEYCODE_MEDIA_PLAY : code == 2 ? KeyEvent.KEYCODE_MEDIA_PAUSE
                : code == 3 ? KeyEvent.KEYCODE_MEDIA_PREVIOUS : KeyEvent.KEYCODE_MEDIA_NEXT;
        FloatingWindowService.sendMediaKey(service, key);
    }
}
