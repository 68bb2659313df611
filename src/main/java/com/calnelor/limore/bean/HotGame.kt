/*
 * Carries one game entry that can be passed between Android components as a Parcelable.
 * writeToParcel flattens the fields into a Parcel, and the nested Creator rebuilds an instance by
 * reading them back in exactly the same order, so both sides must change together. Booleans travel
 * as 1 or 0 ints.
 */
package com.calnelor.limore.bean

import android.os.Parcel
import android.os.Parcelable

data class HotGame(
    val id: Int,
    val game_id: Int,
    val hot_id: Int,
    val top_title: String,
    val sub_title: String,
    val in_screen: Boolean,
    val act_free: Boolean,
    val enter_img: String,
    val enter_img2: String,
    val save: Int,
    val room_count: Int,
    val conn_tips: String?
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable machinery looks up by
         * that exact name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HotGame> = Creator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(game_id)
        out.writeInt(hot_id)
        out.writeString(top_title)
        out.writeString(sub_title)
        out.writeInt(if (in_screen) 1 else 0)
        out.writeInt(if (act_free) 1 else 0)
        out.writeString(enter_img)
        out.writeString(enter_img2)
        out.writeInt(save)
        out.writeInt(room_count)
        // conn_tips is the only nullable string field, and it is read back without a non-null
        // assertion.
        out.writeString(conn_tips)
    }

    class Creator : Parcelable.Creator<HotGame> {
        override fun createFromParcel(parcel: Parcel): HotGame    {
            // Reads follow the write order, and the four non-null strings use !!, so a null in any
            // of them throws.
            return HotGame(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HotGame?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "HotGame(id=$id, game_id=$game_id, hot_id=$hot_id, top_title='$top_title', sub_title='$sub_title', in_screen=$in_screen, act_free=$act_free, enter_img='$enter_img', enter_img2='$enter_img2', save=$save, room_count=$room_count, conn_tips='$conn_tips')"
    }
}
