/*
 * Abstract media entry with a name, a Uri, local and folder flags, and an array of child entries.
 */
package unnamed;

import android.net.Uri;

public abstract class MediaEntry {

    public abstract boolean getIsLocal();

    public abstract boolean getIsFolder();

    public abstract String getName();

    public abstract MediaEntry[] listEntries();

    public abstract Uri getUri();
}
