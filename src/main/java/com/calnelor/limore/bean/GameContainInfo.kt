/*
 * Makes two integer lists Parcelable by hand. writeToParcel writes each list as a count followed
 * by its items, and CREATOR reads them back in the same order.
 */
package com.calnelor.limore.bean

import android.os.Parcel
import android.os.Parcelable

data class GameContainInfo(
    val rows: List<Int>,
    val all_area_ids: List<Int>// 分区id
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Rows are written before all_area_ids, each with a size prefix, and createFromParcel
        // relies on that layout, so changing the order on one side only breaks decoding.
        dest.writeInt(rows.size)
        rows.forEach {
            dest.writeInt(it)
        }
        dest.writeInt(all_area_ids.size)
        all_area_ids.forEach {
            dest.writeInt(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameContainInfo> {
        override fun createFromParcel(parcel: Parcel): GameContainInfo {
            // The count read first sizes the list and bounds the loop; a count of 3 takes the next
            // three ints as rows.
            val rowSize = parcel.readInt()
            val rowList = ArrayList<Int>(rowSize)
            for (i in 0 until rowSize) {
                rowList.add(parcel.readInt())
            }
            val allAreaIdsSize = parcel.readInt()
            val allAreaIdsList = ArrayList<Int>(allAreaIdsSize)
            for (i in 0 until allAreaIdsSize) {
                allAreaIdsList.add(parcel.readInt())
            }
            return GameContainInfo(rowList, allAreaIdsList)
        }

        override fun newArray(size: Int): Array<GameContainInfo?> {
            return arrayOfNulls(size)
        }
    }

}
