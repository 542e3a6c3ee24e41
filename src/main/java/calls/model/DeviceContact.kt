/*
 * Describes a device contact by id and name with its phone numbers. It is parcelled by hand so the
 * whole number list travels inside one Parcel.
 */
package calls.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.play_billing.J_2
import java.util.ArrayList

data class DeviceContact(
    val contactId: String,
    val displayName: String,
    // For every contactId there is a list of contact details
    @JvmField
    var contactDetails: List<ContactNumber>
) : J_2(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, name, count, then each ContactNumber inline with no null marker.
     * CREATOR reads this exact order, so change both together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(contactId)
            writeString(displayName)
            writeInt(contactDetails.size)
            contactDetails.forEach {
                it.writeToParcel(dest,flags)
            }
        }
    }

    /**
     * Returns a copy with the same id and name and the given numbers, leaving this object
     * unchanged.
     */
    fun withContactDetails(list: List<ContactNumber>): DeviceContact {
        return copy(contactDetails = list)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceContact> = object : Parcelable.Creator<DeviceContact> {
            override fun createFromParcel(parcel: Parcel): DeviceContact {
                // Both strings must be non-null in the parcel; a null read throws
                // NullPointerException here.
                val contactId = parcel.readString()!!
                val displayName = parcel.readString()!!
                val count = parcel.readInt()
                // A count of zero gives an empty list. Otherwise each ContactNumber is read in
                // turn, starting where the previous one stopped.
                val contactList = ArrayList<ContactNumber>(count)
                repeat(count) { contactList.add(ContactNumber.CREATOR.createFromParcel(parcel)) }
                return DeviceContact(contactId, displayName, contactList)
            }

            override fun newArray(size: Int): Array<DeviceContact?> = arrayOfNulls(size)
        }
    }
}
