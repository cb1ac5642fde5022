package unnamed;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.icon.edit.lib.IconEditActivity;
import com.welrovan.editlib.EditInfoActivity;
import com.teltenia.launcher.Launcher;
import com.teltenia.launcher.LauncherModel;
import com.teltenia.launcher.Workspace;

import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

/**
 * Function0 for two jobs chosen by kind: 0 runs a Regex call, and any other kind opens an editor
 * for a workspace item's icon.
 */
public final class IconLoadTask
  implements Function0
{
  public final int kind;
  public final Object first;
  public final Object second;
  public final int requestCode;
  
  public IconLoadTask(Object paramObject1, Object paramObject2, int paramInt1, int paramInt2)
  {
    this.kind = paramInt2;
    this.first = paramObject1;
    this.second = paramObject2;
    this.requestCode = paramInt1;
  }
  
  @Override
  public final Object invoke()
  {
    switch (this.kind)
    {
    case 0: 
      return Regex.a((Regex)this.first, (CharSequence)this.second, this.requestCode);
    }
    WorkspaceHelper localWorkspaceHelper = (WorkspaceHelper)this.first;
    ItemHolder2 localItemHolder2 = (ItemHolder2)this.second;
    Workspace localWorkspace = (Workspace)localWorkspaceHelper.workspace;
    Launcher localLauncher = localWorkspace.launcher;
    Object localObject = localItemHolder2.item;
    ItemInfo localItemInfo = (ItemInfo)localObject;
    ComponentName localComponentName;
    Bitmap localBitmap1;
    Bitmap localBitmap2;
    // For a shortcut, the fallback icon comes from the custom icon, then the favorites
    // iconResource, then the shortcut's own icon, in that order.
    if ((localItemInfo instanceof ShortcutInfo))
    {
      localComponentName = ((ShortcutInfo)localObject).intent.getComponent();
      localBitmap1 = ((ShortcutInfo)localItemInfo).iconBitmap;
      localBitmap2 = localWorkspace.iconCache.getCustomIcon(localComponentName, false);
      if (localBitmap2 != null) {
        localBitmap2 = BitmapUtils.createIconBitmap(localLauncher, localBitmap2);
      }
      if (localBitmap2 == null)
      {
        // look up the icon resource stored for this item in the favorites table
        String[] arrayOfString = new String[1];
        long l = localItemInfo.id;
        HandlerThread localHandlerThread = LauncherModel.workerThread;
        ContentResolver localContentResolver = localLauncher.getContentResolver();
        Uri localUri = Favorites.CONTENT_URI;
        arrayOfString[0] = String.valueOf(l);
        // The cursor is closed in finally whether the read succeeds or throws.
        Cursor localCursor = localContentResolver.query(localUri, null, "_id=?", arrayOfString, null);
        String str;
        try
        {
          if (localCursor.moveToFirst()) {
            str = localCursor.getString(localCursor.getColumnIndexOrThrow("iconResource"));
          } else {
            str = null;
          }
        }
        catch (Exception localException)
        {
          str = null;
        }
        finally
        {
          localCursor.close();
        }
        if (!TextUtils.isEmpty(str))
        {
          int i = localLauncher.getResources().getIdentifier(str, null, null);
          Drawable localDrawable = IconCacheProvider.get(localWorkspace.getContext()).cache.getFullResIcon(localLauncher.getResources(), i);
          // Only bitmap-backed drawables are used; any other result leaves the next fallback in
          // place.
          if ((localDrawable != null) && ((localDrawable instanceof BitmapDrawable))) {
            localBitmap2 = BitmapUtils.createIconBitmap(localLauncher, ((BitmapDrawable)localDrawable).getBitmap());
          }
        }
      }
      if (localBitmap2 == null) {
        localBitmap2 = localBitmap1;
      }
    }
    else
    {
      // Items that are not shortcuts get no bitmaps, so no editor opens below.
      localComponentName = null;
      localBitmap1 = null;
      localBitmap2 = localBitmap1;
    }
    // Nothing opens unless the item has its own icon.
    if (localBitmap1 != null) {
      // Request code 116 opens the icon editor: the edited bitmap goes through a static field, and
      // the fallback bitmap travels as an extra.
      if (this.requestCode == 116)
      {
        // The long id is narrowed to int, so ids beyond int range wrap.
        int j = (int)localItemInfo.id;
        Intent localIntent = new Intent();
        localIntent.setComponent(new ComponentName(localLauncher, IconEditActivity.class));
        IconEditActivity.editIcon = localBitmap1;
        localIntent.putExtra("componentName", localComponentName).putExtra("origin", localBitmap2).putExtra("id", j).putExtra("full_all_space", true);
        localLauncher.startActivity(localIntent);
      }
      else
      {
        // The last argument is true only when there is no component.
        EditInfoActivity.startActivity(localWorkspace.launcher, localItemInfo.id, localItemInfo.title.toString(), localBitmap1, localBitmap2, localComponentName, true, null, localComponentName == null);
      }
    }
    return null;
  }
}
