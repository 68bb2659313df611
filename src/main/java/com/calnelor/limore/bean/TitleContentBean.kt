/*
 * Holds a title, content text and button label, and implements Parcelable by hand so the bean can
 * pass between Android components.
 */
package com.calnelor.limore.bean

import android.os.Parcel
import android.os.Parcelable

public data class TitleContentBean(
    val title: String,
    val content: String,
    val btn: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order, title then content then btn, must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(content)
        out.writeString(btn)
    }

    class Creator : Parcelable.Creator<TitleContentBean> {
        override fun createFromParcel(parcel: Parcel): TitleContentBean {
            // Arguments are evaluated left to right, so the three reads map back to title, content
            // and btn; any null string throws.
            return TitleContentBean(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TitleContentBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds CREATOR as a static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TitleContentBean> = Creator()
    }


}
