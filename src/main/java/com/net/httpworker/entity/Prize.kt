/*
 * Holds one prize's pictures, descriptions, reward figures and state, and lets it travel between
 * Android components as a Parcelable. writeToParcel flattens the fields in a fixed order, and
 * CREATOR rebuilds an instance by reading that same order.
 */
package com.net.httpworker.entity

import android.os.Parcel
import android.os.Parcelable

class Prize() : Parcelable {
    var id: String? = ""
    var small_pic: String? = ""
    var small_desc: String? = "X10"
    var title: String? = "1Day"
    var middle_pic: String? = ""
    var middle_desc: String? = ""
    var big_pic: String? = ""
    var big_desc: String? = ""
    var list: List<Prize>? = null
    var reward_title: String? = ""
    var reward_desc: String? = ""
    var reward_amount: Int = 0
    var state: Int = 0

    /**
     * Reads fields in exactly the order writeToParcel writes them, with reward_amount between
     * big_desc and reward_title. Reordering only one side shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        small_pic = parcel.readString()
        small_desc = parcel.readString()
        title = parcel.readString()
        middle_pic = parcel.readString()
        middle_desc = parcel.readString()
        big_pic = parcel.readString()
        big_desc = parcel.readString()
        reward_amount = parcel.readInt()
        reward_title = parcel.readString()
        reward_desc = parcel.readString()
        state = parcel.readInt()
    }

    /**
     * Any text field may be null here. writeString records the null and readString returns it,
     * which is why those fields are nullable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(small_pic)
        dest.writeString(small_desc)
        dest.writeString(title)
        dest.writeString(middle_pic)
        dest.writeString(middle_desc)
        dest.writeString(big_pic)
        dest.writeString(big_desc)
        dest.writeInt(reward_amount)
        dest.writeString(reward_title)
        dest.writeString(reward_desc)
        dest.writeInt(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android runtime finds it when unparceling a Prize.
     */
    companion object CREATOR : Parcelable.Creator<Prize> {
        override fun createFromParcel(parcel: Parcel): Prize {
            return Prize(parcel)
        }

        override fun newArray(size: Int): Array<Prize?> {
            return arrayOfNulls(size)
        }
    }
}
