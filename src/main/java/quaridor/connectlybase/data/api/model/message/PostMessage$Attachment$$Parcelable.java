/*
 * Lets a PostMessage.Attachment travel through an Android Parcel using the Parceler library's
 * identity scheme. write and read share an IdentityCollection that maps each object to an integer
 * key. The first time an object is written, its new key is written, followed by its eleven fields.
 * A repeat write sends only the key. read mirrors this: a known key returns the instance already
 * built, a key that is reserved but not yet filled throws, and any other key builds a new
 * Attachment.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class PostMessage$Attachment$$Parcelable implements Parcelable, ParcelWrapper<PostMessage.Attachment> {
    private PostMessage.Attachment attachment$$0;

    public PostMessage$Attachment$$Parcelable(PostMessage.Attachment attachment) {
        attachment$$0 = attachment;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(attachment$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PostMessage.Attachment attachment, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A result of -1 means this attachment has not been written through this collection yet.
        // Any other value is its earlier key, and only that key is written.
        int identity = identityCollection.getKey(attachment);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put registers the attachment and returns its new key. Writing the key first lets read
        // tell a new instance from a repeat.
        parcel.writeInt(identityCollection.put(attachment));
        // Parcel data is positional, so these eleven writes must keep exactly the order of the
        // reads in read. Moving or dropping one shifts every later field.
        parcel.writeString(attachment.offlinePath);
        parcel.writeString(attachment.resourceId);
        parcel.writeInt(attachment.minVersion);
        parcel.writeInt(attachment.star);
        parcel.writeString(attachment.name);
        parcel.writeLong(attachment.length);
        parcel.writeInt(attachment.progress);
        parcel.writeString(attachment.id);
        parcel.writeInt(attachment.type);
        parcel.writeInt(attachment.version);
        parcel.writeString(attachment.url);
    }

    public int describeContents() {
        return 0;
    }

    public PostMessage.Attachment getParcel() {
        return attachment$$0;
    }

    public static PostMessage.Attachment read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A key that has been reserved but not yet given an object means the instance is still
            // being built, so returning it would hand back an unfinished object.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PostMessage.Attachment) identityCollection.get(identity);
        }
        // The key is reserved and then bound to the new object before any field is read, so a
        // later occurrence of the same key returns this instance.
        int key = identityCollection.reserve();
        PostMessage.Attachment attachment = new PostMessage.Attachment();
        identityCollection.put(key, attachment);
        attachment.offlinePath = parcel.readString();
        attachment.resourceId = parcel.readString();
        attachment.minVersion = parcel.readInt();
        attachment.star = parcel.readInt();
        attachment.name = parcel.readString();
        attachment.length = parcel.readLong();
        attachment.progress = parcel.readInt();
        attachment.id = parcel.readString();
        attachment.type = parcel.readInt();
        attachment.version = parcel.readInt();
        attachment.url = parcel.readString();
        return attachment;
    }

    public static final Creator<PostMessage$Attachment$$Parcelable> CREATOR = new Creator<PostMessage$Attachment$$Parcelable>() {
        public PostMessage$Attachment$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts with an empty IdentityCollection, so keys are only
            // matched within one read.
            return new PostMessage$Attachment$$Parcelable(PostMessage$Attachment$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PostMessage$Attachment$$Parcelable[] newArray(int size) {
            return new PostMessage$Attachment$$Parcelable[size];
        }
    };
}
