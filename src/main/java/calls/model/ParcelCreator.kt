/*
 * Rebuilds objects of many unrelated classes from a Parcel in one Parcelable.Creator, with each
 * instance fixed to one branch by the number it was built with. Some branches hand off to a
 * class's own CREATOR or parcel constructor. Others read fields in a set order that must match how
 * the object was written. Types 21 to 23 walk a field-tagged layout where each field carries its
 * own header and unknown fields are skipped. newArray uses the same numbering, and any number
 * without its own branch falls to ParcelableValue.
 */
package calls.model

import android.content.Intent
import android.content.IntentSender
import android.media.MediaDescription
import android.net.Uri
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat
import androidx.fragment.app.f0_2
import androidx.fragment.app.m0_2
import androidx.fragment.app.p0_2
import androidx.navigation.m_2
import androidx.versionedparcelable.ParcelImpl
import app.services2.ParcelableSnapshot
import attributes.ParcelableAttributes
import com.google.android.material.datepicker.d_2
import com.google.android.material.datepicker.n_2
import keys.CursorColumnUtils
import holders.IntentHolder
import holders.TextListHolder
import holders.ParcelableState
import result.ParcelableEntry
import androidx.activity.result.IntentSenderRequest as PendingIntentSpec
import items.ParcelableItem
import values.ParcelableValue
import remote.RemoteCallback
import remote.RemoteCallbackConstants
import remote.RemoteCallbackHolder
import remote.RemoteCallbackProxy

/**
 * Creator shared by several parcelable classes; [type] selects which class is read or allocated.
 */
class ParcelCreator(val type: Int) : Parcelable.Creator<Any?> {

    override fun createFromParcel(parcel: Parcel): Any? {
        when (type) {
            // Mirrors DeviceContact.CREATOR exactly: id, name, count, then that many ContactNumber
            // entries read back to back.
            0 -> {
                val contactId: String = parcel.readString()!!
                val displayName: String = parcel.readString()!!
                val contactLength: Int = parcel.readInt()
                val contactList = ArrayList<ContactNumber>(contactLength)
                repeat(contactLength) {
                    contactList.add(ContactNumber.CREATOR.createFromParcel(parcel))
                }
                return DeviceContact(contactId, displayName, contactList)
            }
            1 -> {
                // Reads the type before the name and number, so the wire order differs from the
                // constructor order (name, type, number). Null strings become empty.
                val type: Int = parcel.readInt()
                val name: String? = parcel.readString()
                val number: String? = parcel.readString()
                return ContactNumber(name.orEmpty(), type, number.orEmpty())
            }
            2 -> {
                return MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(parcel)
            }
            3 -> {
                // Converts a framework MediaDescription into the compat form, and returns null
                // when the framework creator gives null.
                val frameworkDescription = MediaDescription.CREATOR.createFromParcel(parcel)
                if (frameworkDescription != null) {
                    var extras = frameworkDescription.extras
                    val mediaUri: Uri? = if (extras != null) {
                        // The bundle's class loader is set before reading the stored Uri so the
                        // parcelable entry can be unpacked.
                        extras.classLoader = android.support.v4.media.session.a_2::class.java.classLoader
                        extras.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
                    } else {
                        null
                    }
                    if (mediaUri != null) {
                        // When the extras hold the null-bundle flag and exactly two entries, the
                        // bundle is dropped entirely. Otherwise the two helper keys are removed
                        // and any other entries are kept.
                        if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && extras.size() == 2
                        ) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    // A Uri found in the extras takes precedence over the framework description's
                    // own media Uri.
                    val descriptionCompat = MediaDescriptionCompat(
                        frameworkDescription.mediaId,
                        frameworkDescription.title,
                        frameworkDescription.subtitle,
                        frameworkDescription.description,
                        frameworkDescription.iconBitmap,
                        frameworkDescription.iconUri,
                        extras,
                        mediaUri ?: frameworkDescription.mediaUri
                    )
                    descriptionCompat.B = frameworkDescription
                    return descriptionCompat
                }
                return null
            }
            4 -> {
                return MediaMetadataCompat.CREATOR.createFromParcel(parcel)
            }
            5 -> {
                return RatingCompat.CREATOR.createFromParcel(parcel)
            }
            6 -> {
                return MediaSessionCompat.QueueItem.CREATOR.createFromParcel(parcel)
            }
            7 -> {
                // Reads one ResultReceiver and wraps it; nothing else is read for this type.
                val holder = MediaSessionCompat.ResultReceiverWrapper()
                holder.c = ResultReceiver.CREATOR.createFromParcel(parcel)
                return holder
            }
            8 -> {
                return MediaSessionCompat.Token.CREATOR.createFromParcel(parcel)
            }
            9 -> {
                return ParcelableVolumeInfo(parcel)
            }
            10 -> {
                return PlaybackStateCompat.CREATOR.createFromParcel(parcel)
            }
            11 -> {
                return androidx.fragment.app.b_2(parcel)
            }
            12 -> {
                return androidx.fragment.app.c_2(parcel)
            }
            13 -> {
                // Reads a string then an int; the writer must use the same order.
                val `in` = f0_2()
                `in`.c = parcel.readString()
                `in`.u = parcel.readInt()
                return `in`
            }
            14 -> {
                // Reads eight fields in fixed order: two string lists, a typed array of the type
                // 11 objects, an int, a string, a string list, then typed lists of the type 12 and
                // type 13 objects.
                val state = m0_2()
                state.c = parcel.createStringArrayList()
                state.u = parcel.createStringArrayList()
                state.v = parcel.createTypedArray(androidx.fragment.app.b_2.CREATOR)
                state.w = parcel.readInt()
                state.x = parcel.readString()
                state.y = parcel.createStringArrayList()
                state.z = parcel.createTypedArrayList(androidx.fragment.app.c_2.CREATOR)
                state.A = parcel.createTypedArrayList(f0_2.CREATOR)
                return state
            }
            15 -> {
                return p0_2(parcel)
            }
            16 -> {
               return m_2(parcel)
            }
            17 -> {
                // Reads one binder; a null binder leaves the holder's callback null.
                val holder = RemoteCallbackHolder()
                val binder: IBinder? = parcel.readStrongBinder()
                val code = RemoteCallbackConstants.code
                var callback: RemoteCallback? = null
                if (binder != null) {
                    // Use the local implementation when the binder lives in this process, else wrap it
                    val local: IInterface? = binder.queryLocalInterface(RemoteCallback.DESCRIPTOR)
                    if (local != null && local is RemoteCallback) {
                        callback = local
                    } else {
                        // A binder from another process is wrapped in a proxy that keeps the raw
                        // binder.
                        val proxy = RemoteCallbackProxy()
                        callback = proxy
                        proxy.remote = binder
                    }
                }
                holder.callback = callback
                return holder
            }
            18 -> {
                // Reads start, end, opened-at and validator as parcelables, then the first day of
                // the week. The constructor takes the validator before the opened-at value.
                val begin: n_2? = parcel.readParcelable(n_2::class.java.classLoader)
                val end: n_2? = parcel.readParcelable(n_2::class.java.classLoader)
                val openedAt: n_2? = parcel.readParcelable(n_2::class.java.classLoader)
                val dateValidator: d_2? = parcel.readParcelable(d_2::class.java.classLoader)
                val firstDayOfWeek: Int = parcel.readInt()
                return com.google.android.material.datepicker.b_2(begin, end, dateValidator, openedAt, firstDayOfWeek)
            }
            19 -> {
                // Reads one long and passes it as the only constructor argument.
                val time: Long = parcel.readLong()
                return d_2(time)
            }
            20 -> {
                // Reads two ints, year then month, and passes them in that order.
                val year: Int = parcel.readInt()
                val month: Int = parcel.readInt()
                return n_2.a(year, month)
            }
            21 -> {
                // Field-tagged layout: the value returned here is used as the object's end
                // position, and the loop reads one header per field until reaching it.
                val header: Int = CursorColumnUtils.readObjectEnd(parcel)
                var pendingIntent: Intent? = null
                var requestCode = 0
                var flags: Int = 0

                while (parcel.dataPosition() < header) {
                    val parameterHeader: Int = parcel.readInt()

                    // The low 16 bits of the header select the field, so header 0x00100002 masks
                    // to 2 and fills flags. Fields may arrive in any order and unknown ids are
                    // skipped. Fields absent from the parcel keep the defaults 0 and null.
                    when (parameterHeader and 0xFFFF) {
                        0x0001 -> {
                            requestCode = CursorColumnUtils.readInt(parcel, parameterHeader)
                        }
                        0x0002 -> {
                            flags = CursorColumnUtils.readInt(parcel, parameterHeader)
                        }
                        0x0003 -> {
                            pendingIntent = CursorColumnUtils.readParcelable(parcel,
                                parameterHeader,
                                Intent.CREATOR) as Intent?
                        }
                        else -> {
                            CursorColumnUtils.skipField(parcel, parameterHeader)
                        }
                    }
                }
                CursorColumnUtils.ensureAtEnd(parcel, header)
                return IntentHolder(requestCode, flags, pendingIntent)
            }
            22 -> {
                // Uses the same tagged walk as type 21. Field 1 is the string list and field 2 the
                // name, and the holder takes the name first.
                val header = CursorColumnUtils.readObjectEnd(parcel)
                var callerNumber: java.util.ArrayList<String>? = null
                var callerName: String? = null

                while (parcel.dataPosition() < header) {
                    val parameterHeader: Int = parcel.readInt()
                    when (parameterHeader and 0xFFFF) {
                        0x0001 -> {
                            // An empty field yields a null list, not an empty one. Otherwise,
                            // after reading, the position is set to the field start plus its size,
                            // so the next header is read from the field's end even if the list
                            // used fewer bytes.
                            val size = CursorColumnUtils.readSize(parcel, parameterHeader)
                            val position = parcel.dataPosition()
                            if (size == 0) {
                                callerNumber = null
                            } else {
                                callerNumber = parcel.createStringArrayList()
                                parcel.setDataPosition(position + size)
                            }
                        }
                        0x0002 -> callerName = CursorColumnUtils.readString(parcel, parameterHeader)
                        else -> CursorColumnUtils.skipField(parcel, parameterHeader)
                    }
                }
                CursorColumnUtils.ensureAtEnd(parcel, header)
                return TextListHolder(callerName, callerNumber)
            }
            23 -> {
                // Uses the same tagged walk as type 21. Field 1 is an int code, field 2 the
                // snapshot and field 3 the attributes, and the constructor takes code, snapshot,
                // attributes.
                val header = CursorColumnUtils.readObjectEnd(parcel)
                var code = 0
                var complex: ParcelableAttributes? = null
                var simple: ParcelableSnapshot? = null

                while (parcel.dataPosition() < header) {
                    val parameterHeader = parcel.readInt()
                    when (parameterHeader and 0xFFFF) {
                        0x0001 -> code = CursorColumnUtils.readInt(parcel, parameterHeader)
                        0x0002 -> simple = CursorColumnUtils.readParcelable(parcel,
                            parameterHeader,
                            ParcelableSnapshot.CREATOR) as ParcelableSnapshot?
                        0x0003 -> complex =
                            CursorColumnUtils.readParcelable(parcel, parameterHeader, ParcelableAttributes.CREATOR) as ParcelableAttributes?
                        else -> CursorColumnUtils.skipField(parcel, parameterHeader)
                    }
                }
                CursorColumnUtils.ensureAtEnd(parcel, header)
                return ParcelableState(code, simple, complex)

            }
            24 -> {
                return ParcelableEntry(parcel)
            }
            25 -> {

                // The sender is required and asserted non-null, while the fill-in intent may be
                // null. The mask is read before the values, but setFlags takes the values first.
                val pendingIntent = parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
                val fillInIntent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)
                val flagsMask = parcel.readInt()
                val flagsValues = parcel.readInt()

                return PendingIntentSpec.Builder(pendingIntent).setFillInIntent(fillInIntent)
                    .setFlags(flagsValues, flagsMask).build()
            }
            26 -> {
                return ParcelImpl.CREATOR.createFromParcel(parcel)
            }
            27 -> {
                return run {
                    // One extra byte follows the item's own fields; any nonzero byte means it has
                    // an identity.
                    val item = ParcelableItem(parcel)
                    val hasIdentity = parcel.readByte() != 0.toByte()
                    item.hasIdentity = hasIdentity
                    item
                }
            }
            else -> {
                // Every type number without a branch lands here, including negatives and anything
                // above 27. After the constructor reads its part, one more value is read and cast
                // to Int?, which throws ClassCastException if it is some other non-null type.
                return ParcelableValue(parcel).apply {
                    value = parcel.readValue(ParcelableValue::class.java.classLoader) as Int?
                }
            }
        }
    }

    override fun newArray(size: Int): Array<Any?> {
        // Uses the same numbering as createFromParcel, so each array has the element type of the
        // objects that type produces. The typed array is returned as Array<Any?>, which the JVM
        // allows since every object array is a subtype of Object[].
        return when (type) {
            0 -> arrayOfNulls<DeviceContact>(size)
            1 -> arrayOfNulls<ContactNumber>(size)
            2 -> arrayOfNulls<android.support.v4.media.MediaBrowserCompat.MediaItem>(size)
            3 -> arrayOfNulls<android.support.v4.media.MediaDescriptionCompat>(size)
            4 -> arrayOfNulls<android.support.v4.media.MediaMetadataCompat>(size)
            5 -> arrayOfNulls<android.support.v4.media.RatingCompat>(size)
            6 -> arrayOfNulls<android.support.v4.media.session.MediaSessionCompat.QueueItem>(size)
            7 -> arrayOfNulls<android.support.v4.media.session.MediaSessionCompat.ResultReceiverWrapper>(
                size
            )
            8 -> arrayOfNulls<android.support.v4.media.session.MediaSessionCompat.Token>(size)
            9 -> arrayOfNulls<android.support.v4.media.session.ParcelableVolumeInfo>(
                size
            )
            10 -> arrayOfNulls<android.support.v4.media.session.PlaybackStateCompat>(size)
            11 -> arrayOfNulls<androidx.fragment.app.b_2>(size)
            12 -> arrayOfNulls<androidx.fragment.app.c_2>(size)
            13 -> arrayOfNulls<androidx.fragment.app.f0_2>(size)
            14 -> arrayOfNulls<androidx.fragment.app.m0_2>(size)
            15 -> arrayOfNulls<androidx.fragment.app.p0_2>(size)
            16 -> arrayOfNulls<androidx.navigation.m_2>(size)
            17 -> arrayOfNulls<RemoteCallbackHolder>(size)
            18 -> arrayOfNulls<com.google.android.material.datepicker.b_2>(size)
            19 -> arrayOfNulls<d_2>(size)
            20 -> arrayOfNulls<n_2>(size)
            21 -> arrayOfNulls<IntentHolder>(size)
            22 -> arrayOfNulls<TextListHolder>(size)
            23 -> arrayOfNulls<ParcelableState>(size)
            24 -> arrayOfNulls<ParcelableEntry>(size)
            25 -> arrayOfNulls<PendingIntentSpec>(size)
            26 -> arrayOfNulls<ParcelImpl>(size)
            27 -> arrayOfNulls<ParcelableItem>(size)
            else -> arrayOfNulls<ParcelableValue>(size)
        } as Array<Any?>
    }
}
