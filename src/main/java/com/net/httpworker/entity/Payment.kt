/*
 * Payment option that Android can pass between components by parceling its six fields.
 */
package com.net.httpworker.entity

import android.os.Parcel
import android.os.Parcelable

data class Payment(
	val name:String?,
	val text:String?,
	var settle_style:Int,
	val icon:String?,
	var type:Int,
	var minimum_limit:String?
):Parcelable {
	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing one order alone shifts
	 * values into the wrong fields.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readInt(),
		parcel.readString(),
		parcel.readInt(),
		parcel.readString()
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
		parcel.writeString(text)
		parcel.writeInt(settle_style)
		parcel.writeString(icon)
		parcel.writeInt(type)
		parcel.writeString(minimum_limit)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Named CREATOR so Android finds it when rebuilding Payment objects from a parcel.
	 */
	companion object CREATOR : Parcelable.Creator<Payment> {
		override fun createFromParcel(parcel: Parcel): Payment {
			return Payment(parcel)
		}

		override fun newArray(size: Int): Array<Payment?> {
			return arrayOfNulls(size)
		}
	}

}
