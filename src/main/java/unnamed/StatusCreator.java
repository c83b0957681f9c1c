/*
 * Writes and reads a Status as one parcel object of tagged fields. Field 1 is read back as the
 * status code, 2 as the message, 3 as the pending intent and 1000 as the version code. The reader
 * loops over field headers up to the object's end position and ignores field order, so the writer
 * and reader agree only through these field ids. Both Parcelable.Creator methods delegate to
 * readStatus and newStatusArray.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {
    public static void writeToParcel(Status status, Parcel out, int flags) {
        int objectHeader = ParcelWriter.beginObjectHeader(out, 20293);
        ParcelWriter.writeInt(out, 1, status.b());
        ParcelWriter.writeInt(out, 1000, status.a());
        ParcelWriter.writeString(out, 2, status.a_3(), false);
        ParcelWriter.writeParcelable(out, 3, status.a_2(), flags, false);
        ParcelWriter.finishObjectHeader(out, objectHeader);
    }

    public Status readStatus(Parcel in) {
        String message = null;
        int objectEnd = ParcelReader.readObjectHeader(in);
        PendingIntent pendingIntent = null;
        // Fields missing from the parcel keep these defaults: 0 for both codes and null for the
        // message and intent.
        int versionCode = 0;
        int statusCode = 0;
        // objectEnd holds the object's end position, not a length, so fields are read until
        // that position.
        while (in.dataPosition() < objectEnd) {
            int fieldHeader = in.readInt();
            // the low 16 bits hold the field id
            switch (0xffff & fieldHeader) {
                case 1:
                    statusCode = ParcelReader.readInt(in, fieldHeader);
                    break;
                case 2:
                    message = ParcelReader.readString(in, fieldHeader);
                    break;
                case 3:
                    pendingIntent = (PendingIntent) ParcelReader.readParcelable(in, fieldHeader, PendingIntent.CREATOR);
                    break;
                case 1000:
                    versionCode = ParcelReader.readInt(in, fieldHeader);
                    break;
                default:
                    // Unknown field ids are skipped, so a parcel that carries extra fields still
                    // reads.
                    ParcelReader.skipUnknownField(in, fieldHeader);
                    break;
            }
        }
        // Stopping past the end position means a field used more bytes than the object holds, and
        // that is reported as ParcelReadException.
        if (in.dataPosition() == objectEnd) {
            return new Status(versionCode, statusCode, message, pendingIntent);
        }
        throw new ParcelReadException("Overread allowed size end=" + objectEnd, in);
    }

    public Status[] newStatusArray(int size) {
        return new Status[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readStatus(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newStatusArray(size);
    }
}
