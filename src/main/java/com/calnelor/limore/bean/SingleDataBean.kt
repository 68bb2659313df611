/*
 * Carries one content string and implements Parcelable by hand, so it can travel in Android
 * Bundles and Intents.
 */
package com.calnelor.limore.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 口令鉴别  返回
 */
public data class SingleDataBean(
    val content: String //请求fbcontent
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only content; createFromParcel reads it back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(content)
    }

    class Creator : Parcelable.Creator<SingleDataBean> {
        override fun createFromParcel(parcel: Parcel): SingleDataBean {
            // The !! throws if the parcel holds a null string.
            return SingleDataBean(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SingleDataBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android needs to rebuild the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SingleDataBean> = Creator()
    }


}
