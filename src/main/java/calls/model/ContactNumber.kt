package calls.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One phone number of a device contact: its label ("Mobile", "Work", a custom label or ""), the
 * contacts provider's phone type (-1 for a number with no contact) and the number.
 */
data class ContactNumber(
    val label: String,
    val type: Int,
    @JvmField
    val number: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Writes type, label, number: the order that CREATOR reads. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(label)
        dest.writeString(number)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactNumber> = object : Parcelable.Creator<ContactNumber> {
            override fun createFromParcel(parcel: Parcel): ContactNumber {
                val type = parcel.readInt()
                val label = parcel.readString().orEmpty()
                val number = parcel.readString().orEmpty()
                return ContactNumber(label, type, number)
            }

            override fun newArray(size: Int): Array<ContactNumber?> = arrayOfNulls(size)
        }
    }
}
