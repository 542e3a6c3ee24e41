package parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import feedback.attachments.Attachment;

/**
 * Reads back the parcelables that name it as their creator, by the type number they pass:
 * 26 is a feedback attachment, written as title, MIME type, duration and URI.
 */
public final class CreatorFactory implements Parcelable.Creator {
    private final int type;

    public CreatorFactory(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        String title = parcel.readString();
        String mimeType = parcel.readString();
        long duration = parcel.readLong();
        String uri = parcel.readString();
        return new Attachment(title, uri == null ? null : Uri.parse(uri), duration, mimeType);
    }

    @Override
    public Object[] newArray(int size) {
        return new Attachment[size];
    }
}
