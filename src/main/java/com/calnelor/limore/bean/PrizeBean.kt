/*
 * Holds one prize entry with inviter nickname and uid, title, start and end longs and a verify
 * flag, and implements Parcelable by hand. writeToParcel and CREATOR.createFromParcel must keep
 * the same field order, or values land in the wrong fields.
 */
package com.calnelor.limore.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PrizeBean(val invite_nickname:String,val inviteUid:String,val title:String,
                     val valid_end:Long,val valid_start:Long,var isVerify:Boolean) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.invite_nickname)
        out.writeString(this.inviteUid)
        out.writeString(this.title)
        out.writeLong(this.valid_end)
        out.writeLong(this.valid_start)
        // The Boolean is stored as an int, 1 for true and 0 for false, and is read back as any
        // non-zero value meaning true.
        out.writeInt((if (this.isVerify) 1 else 0).toInt())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrizeBean> = object : Parcelable.Creator<PrizeBean> {
            override fun createFromParcel(parcel: Parcel): PrizeBean {
                // Reads the fields in write order; the !! throws if a string in the parcel comes
                // back null.
                val prizeBean= PrizeBean(parcel.readString()!!,parcel.readString()!!,
                    parcel.readString()!!,parcel.readLong(),parcel.readLong(),
                    parcel.readInt()!=0)
                return prizeBean
            }

            override fun newArray(size: Int): Array<PrizeBean?> {
                return arrayOfNulls(size)
            }
        };
    }
}
