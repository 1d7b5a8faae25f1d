/*
 * Converts an AttachmentMessage.File to and from a Parcel using the same identity scheme as the
 * other wrappers. The static write and read take an IdentityCollection, and the Parcelable entry
 * points each start a new one. Seven fields travel in a fixed order, so write and read must change
 * together.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

public class AttachmentMessage$File$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<AttachmentMessage.File>
{
    private AttachmentMessage.File file;

    public static final AttachmentMessage$File$$Parcelable.FileCreator CREATOR = new AttachmentMessage$File$$Parcelable.FileCreator();

    public AttachmentMessage$File$$Parcelable(AttachmentMessage.File file) {
        this.file = file;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(file, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * file must not be null. On first sight it is written as identity, offlinePath, name,
     * captionName, length, progress, id, url.
     */
    public static void write(AttachmentMessage.File file, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(file);
        // Already written once: only its identity goes into the parcel
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(file));
            parcel.writeString(file.offlinePath);
            parcel.writeString(file.name);
            parcel.writeString(file.captionName);
            // writeLong keeps the full 64-bit length; length is the only long field in this
            // record.
            parcel.writeLong(file.length);
            parcel.writeInt(file.progress);
            parcel.writeString(file.id);
            parcel.writeString(file.url);
        }
    }

    @Override
    public AttachmentMessage.File getParcel() {
        return file;
    }

    public static AttachmentMessage.File read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        AttachmentMessage.File file;
        int identity = parcel.readInt();
        // Known identity: reuse the instance read before
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            file = (AttachmentMessage.File) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            // The File constructor assigns a random id here, but the parcelled id replaces it a
            // few steps later, so the copy keeps the id it was written with.
            file = new AttachmentMessage.File();
            // Registering the instance before reading fields lets a later occurrence of this
            // identity resolve to the same object.
            identityMap.put(reservation, file);
            file.offlinePath = parcel.readString();
            file.name = parcel.readString();
            file.captionName = parcel.readString();
            // Reads must mirror the write types exactly: a long for length, then an int for
            // progress. Mixing them up misaligns the rest of the parcel.
            file.length = parcel.readLong();
            file.progress = parcel.readInt();
            file.id = parcel.readString();
            file.url = parcel.readString();
        }
        return file;
    }

    public static final class FileCreator
        implements Parcelable.Creator<AttachmentMessage$File$$Parcelable>
    {
        @Override
        public AttachmentMessage$File$$Parcelable createFromParcel(Parcel parcel) {
            return new AttachmentMessage$File$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public AttachmentMessage$File$$Parcelable[] newArray(int size) {
            return new AttachmentMessage$File$$Parcelable[size];
        }
    }
}
