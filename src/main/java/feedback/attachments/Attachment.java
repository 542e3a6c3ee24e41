/*
 * Holds one feedback attachment (title, MIME type, a long that the sharing task treats as a byte
 * size, and a content URI) and writes it into a Parcel; objects are rebuilt from a Parcel through
 * the CREATOR made by CreatorFactory.
 */
package feedback.attachments;

import parcel.CreatorFactory;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class Attachment implements Parcelable {
    public static final Parcelable.Creator<Attachment> CREATOR = new CreatorFactory(26);
    public long duration;
    public String mimeType;
    public String title;
    public Uri uri;

    public Attachment(String str, Uri uri, long j, String str2) {
        this.title = str;
        this.uri = uri;
        this.duration = j;
        this.mimeType = str2;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes title, mimeType, duration and then uri as a string; the reading side must read the
     * fields in exactly this order, and uri must be non-null or toString throws.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        parcel.writeString(this.mimeType);
        parcel.writeLong(this.duration);
        parcel.writeString(this.uri.toString());
    }

    public Attachment() {
    }
}
