/*
 * Rebuilds AppticsAppUpdateAlertData from a Parcel by reading nine strings, two ints and one more
 * string, in the order writeToParcel writes them. A null string throws NullPointerException.
 */
package com.zoho.apptics.appupdates

import android.os.Parcel
import android.os.Parcelable

internal class AlertDataCreator : Parcelable.Creator<AppticsAppUpdateAlertData> {
    override fun createFromParcel(parcel: Parcel): AppticsAppUpdateAlertData {
        return AppticsAppUpdateAlertData(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
        )
    }

    /**
     * Returns an array of the requested size with every slot null.
     */
    override fun newArray(size: Int): Array<AppticsAppUpdateAlertData?> {
        return arrayOfNulls(size)
    }
}
