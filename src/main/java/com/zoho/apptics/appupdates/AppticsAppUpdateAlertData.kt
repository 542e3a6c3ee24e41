package com.zoho.apptics.appupdates

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class to encapsulate the $title, message, update ID, current version,
 * option, and reminder days
 *
 * This class implements [Parcelable] to allow passing instances between intents
 */
data class AppticsAppUpdateAlertData(
    val updateId: String,
    val currentVersion: String,
    val featureTitle: String,
    val features: String,
    val remindMeLaterText: String,
    val updateNowText: String,
    val neverAgainText: String,
    val option: String,
    val reminderDays: String,
    val forceInDays: Int,
    val alertType: Int,
    val customStoreUrl: String,
) : Parcelable {
    /**
     * No file descriptors are written, so 0.
     */
    override fun describeContents() = 0
    /**
     * This write order is the parcel format read by AlertDataCreator. Change fields in both places
     * together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(updateId)
        parcel.writeString(currentVersion)
        parcel.writeString(featureTitle)
        parcel.writeString(features)
        parcel.writeString(remindMeLaterText)
        parcel.writeString(updateNowText)
        parcel.writeString(neverAgainText)
        parcel.writeString(option)
        parcel.writeString(reminderDays)
        parcel.writeInt(forceInDays)
        parcel.writeInt(alertType)
        parcel.writeString(customStoreUrl)
    }

    /**
     * Android looks up a static field named CREATOR to unparcel, so the companion must keep this
     * name.
     */
    companion object CREATOR : Parcelable.Creator<AppticsAppUpdateAlertData> by AlertDataCreator()
}
