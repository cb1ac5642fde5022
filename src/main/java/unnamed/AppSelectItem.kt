/*
 * The Parcel constructor must read in exactly the order writeToParcel writes: package, user hash,
 * label, icon, selected as 1 or 0, then index. Changing one side alone shifts every later field.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

/**
 * One app in the app picker (SelectAppsActivity): its package, the user's hash, its label, an optional icon,
 * whether it is checked, and an index. Passed in and out through the "extra_selected" extra.
 */
class AppSelectItem(
    var packageName: String?,
    var userHash: Int,
    var label: String?,
    var icon: Bitmap?,
    var selected: Boolean,
    var index: Int
) : Parcelable {

    constructor(p: Parcel) : this(p.readString(), p.readInt(), p.readString(),
        p.readParcelable(Bitmap::class.java.classLoader), p.readInt() != 0, p.readInt())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(packageName)
        dest.writeInt(userHash)
        dest.writeString(label)
        // The icon travels as a nested Parcelable and may be null. A large bitmap adds its pixels
        // to the parcel.
        dest.writeParcelable(icon, flags)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeInt(index)
    }

    override fun describeContents() = 0

    override fun toString() = "AppSelectItem($packageName, $label, selected=$selected)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppSelectItem> {
            override fun createFromParcel(p: Parcel) = AppSelectItem(p)
            override fun newArray(size: Int) = arrayOfNulls<AppSelectItem>(size)
        }
    }
}
