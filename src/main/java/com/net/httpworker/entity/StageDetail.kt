/*
 * Wraps one diamond count as a Parcelable, writing it as a single int and rebuilding it through
 * CREATOR.
 */
package com.net.httpworker.entity

import android.os.Parcel
import android.os.Parcelable

data class StageDetail(var diamond: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(diamond)
    }

    /**
     * Must read in writeToParcel's order; any new field needs a matching write and read.
     */
    constructor(parcel: Parcel) : this(parcel.readInt())

    companion object CREATOR : Parcelable.Creator<StageDetail> {
        override fun createFromParcel(parcel: Parcel): StageDetail {
            return StageDetail(parcel)
        }

        override fun newArray(size: Int): Array<StageDetail?> {
            return arrayOfNulls(size)
        }
    }
}
