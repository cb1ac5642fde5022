/*
 * Runs one of two jobs behind a single Function0, chosen by kind. Kind 0 searches the CharSequence
 * in second with the Regex in first, starting at index requestCode, and returns the match or null.
 * Any other kind treats first as a WorkspaceHelper and second as an item holder. It works out a
 * current and an original icon for the item and starts an editing screen, and that branch always
 * returns null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.icon.edit.lib.IconEditActivity;
import com.welrovan.editlib.EditInfoActivity;
import com.teltenia.launcher.Launcher;
import com.teltenia.launcher.Workspace;

import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

public final class IconLoadTask
  implements Function0
{
  public final int kind;
  public final Object first;
  public final Object second;
  public final int requestCode;
  
  public IconLoadTask(Object first, Object second, int requestCode, int kind)
  {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.requestCode = requestCode;
  }
  
  @Override
  public final Object invoke()
  {
    switch (this.kind)
    {
    case 0: 
      return ((Regex)this.first).find((CharSequence)this.second, this.requestCode);
    }
    WorkspaceHelper workspaceHelper = (WorkspaceHelper)this.first;
    ItemHolder2 itemHolder = (ItemHolder2)this.second;
    Workspace workspace = (Workspace)workspaceHelper.workspace;
    Launcher launcher = workspace.launcher;
    Object item = itemHolder.item;
    ItemInfo itemInfo = (ItemInfo)item;
    ComponentName componentName;
    Bitmap icon;
    Bitmap fallbackIcon;
    // Only shortcuts get icons, so for any other item icon stays null and the check below starts
    // no activity.
    if ((itemInfo instanceof ShortcutInfo))
    {
      componentName = ((ShortcutInfo)item).intent.getComponent();
      icon = ((ShortcutInfo)itemInfo).iconBitmap;
      // The original icon is looked for in this order: the cached custom icon, then the favorites
      // table's iconResource, then the item's current bitmap.
      fallbackIcon = workspace.iconCache.getCustomIcon(componentName, false);
      if (fallbackIcon != null) {
        fallbackIcon = BitmapUtils.createIconBitmap(launcher, fallbackIcon);
      }
      if (fallbackIcon == null)
      {
        // look up the icon resource stored for this item in the favorites table
        String[] selectionArgs = new String[1];
        ContentResolver resolver = launcher.getContentResolver();
        selectionArgs[0] = String.valueOf(itemInfo.id);
        Cursor cursor = resolver.query(Favorites.CONTENT_URI, null, "_id=?", selectionArgs, null);
        String iconResource;
        try
        {
          // Read failures, such as a missing iconResource column, leave iconResource null instead
          // of aborting, and the finally block still closes the cursor.
          if (cursor.moveToFirst()) {
            iconResource = cursor.getString(cursor.getColumnIndexOrThrow("iconResource"));
          } else {
            iconResource = null;
          }
        }
        catch (Exception e)
        {
          iconResource = null;
        }
        finally
        {
          cursor.close();
        }
        if (!TextUtils.isEmpty(iconResource))
        {
          // With null type and package, getIdentifier expects a fully qualified name such as
          // package:type/entry and returns 0 when nothing matches.
          int resId = launcher.getResources().getIdentifier(iconResource, null, null);
          Drawable drawable = IconCacheProvider.get(workspace.getContext()).cache.getFullResIcon(launcher.getResources(), resId);
          // Only a bitmap drawable can supply the original icon; any other drawable type falls
          // through to the current icon.
          if ((drawable != null) && ((drawable instanceof BitmapDrawable))) {
            fallbackIcon = BitmapUtils.createIconBitmap(launcher, ((BitmapDrawable)drawable).getBitmap());
          }
        }
      }
      if (fallbackIcon == null) {
        fallbackIcon = icon;
      }
    }
    else
    {
      componentName = null;
      icon = null;
      fallbackIcon = icon;
    }
    if (icon != null) {
      // Request code 116 opens IconEditActivity and hands over the current bitmap through its
      // static editIcon field rather than the intent; any other code opens EditInfoActivity.
      if (this.requestCode == 116)
      {
        int id = (int)itemInfo.id;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(launcher, IconEditActivity.class));
        IconEditActivity.editIcon = icon;
        intent.putExtra("componentName", componentName).putExtra("origin", fallbackIcon).putExtra("id", id).putExtra("full_all_space", true);
        launcher.startActivity(intent);
      }
      else
      {
        // The last argument is true when the shortcut's intent has no component.
        EditInfoActivity.startActivity(workspace.launcher, itemInfo.id, itemInfo.title.toString(), icon, fallbackIcon, componentName, true, null, componentName == null);
      }
    }
    return null;
  }
}
