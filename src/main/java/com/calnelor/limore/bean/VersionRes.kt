/*
 * Carries a version-check result: a change log, the has flag, an update_type code and a version
 * string. It implements Parcelable by hand, so it can be put into an Intent or a Bundle.
 * writeToParcel and createFromParcel must handle the fields in the same order.
 */
package com.calnelor.limore.bean

import android.os.Parcel
import android.os.Parcelable

data class VersionRes(
    val change_log: List<String>,
    val has: Boolean,
    val update_type: Int,
    val version: String
) : Parcelable {
    companion object {

        const val UPDATE_OPTIONAL = 1 // 选择升级

        const val UPDATE_MUST = 2 // 强制升级

        @JvmField
        val CREATOR = object : Parcelable.Creator<VersionRes> {
            override fun createFromParcel(parcel: Parcel): VersionRes {
                // Reads the fields in exactly the order writeToParcel wrote them. Each !! throws
                // if the list or string was stored as null.
                return VersionRes(
                    parcel.createStringArrayList()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<VersionRes?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(change_log)
        // has is stored as 1 or 0 and restored by readInt() != 0, so true becomes 1 and comes back
        // as true.
        out.writeInt(if (has) 1 else 0)
        out.writeInt(update_type)
        out.writeString(version)
    }
}
