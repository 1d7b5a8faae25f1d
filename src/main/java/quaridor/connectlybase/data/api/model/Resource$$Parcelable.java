/*
 * Carries a Resource through an Android Parcel field by field, including its category id list, and
 * rebuilds it in the same order on read. An IdentityCollection, fresh for each top-level write or
 * read, stores an instance that repeats within one parcel only once. On read, that instance comes
 * back as the same object.
 */
package quaridor.connectlybase.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper that writes and reads a {@link Resource} instance.
 */
public class Resource$$Parcelable implements Parcelable, ParcelWrapper<Resource> {
    private Resource resource;

    public Resource$$Parcelable(Resource resource) {
        this.resource = resource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(resource, parcel, flags, new IdentityCollection());
    }

    public static void write(Resource instance, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(instance);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key returned by put is written ahead of the fields; read registers the new
            // object under that same key.
            parcel.writeInt(identityCollection.put(instance));
            parcel.writeInt(instance.likesCount);
            parcel.writeString(instance.createdBy);
            parcel.writeLong(instance.created_on);
            // The boolean is stored as an int, 1 for true and 0 for false; read treats only 1 as
            // true.
            parcel.writeInt(instance.isLikedByUser ? 1 : 0);
            parcel.writeString(instance.groupId);
            // -1 marks a null list, so it reads back as null. An empty list writes 0 and reads
            // back as an empty ArrayList. A list ["a","b"] writes 2 and then each string.
            if (instance.resource_category_ids == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(instance.resource_category_ids.size());
                java.util.Iterator<String> iterator = instance.resource_category_ids.iterator();
                while (iterator.hasNext()) {
                    parcel.writeString(iterator.next());
                }
            }
            // The remaining fields must keep this exact order, which read mirrors field for field.
            parcel.writeString(instance.messageId);
            parcel.writeString(instance.id);
            parcel.writeString(instance.attachmentId);
            parcel.writeString(instance.title);
            parcel.writeString(instance.message);
            parcel.writeInt(instance.type);
        }
    }

    @Override
    public Resource getParcel() {
        return resource;
    }

    public static final Creator<Resource$$Parcelable> CREATOR = new Creator<Resource$$Parcelable>() {
        @Override
        public Resource$$Parcelable createFromParcel(Parcel parcel) {
            return new Resource$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Resource$$Parcelable[] newArray(int size) {
            return new Resource$$Parcelable[size];
        }
    };

    public static Resource read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known key means this instance was already read from this parcel; the stored object is
        // returned, so shared references stay shared.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Resource) identityCollection.get(identity);
        } else {
            Resource resource;

            // The key is reserved first, and the new object is registered before its fields are
            // read, so later references to this key resolve to it.
            int reservation = identityCollection.reserve();

            resource = new Resource();

            identityCollection.put(reservation, resource);
            resource.likesCount = parcel.readInt();
            resource.createdBy = parcel.readString();
            resource.created_on = parcel.readLong();
            resource.isLikedByUser = parcel.readInt() == 1;
            resource.groupId = parcel.readString();
            int size = parcel.readInt();
            ArrayList<String> categoryIds;
            // Any negative size gives null, not only -1.
            if (size < 0) {
                categoryIds = null;
            } else {
                // The capacity is the written size; the elements are read back in the order they
                // were written.
                categoryIds = new ArrayList<>(size);
                for (int index = 0; index < size; index++) {
                    categoryIds.add(parcel.readString());
                }
            }
            resource.resource_category_ids = categoryIds;
            resource.messageId = parcel.readString();
            resource.id = parcel.readString();
            resource.attachmentId = parcel.readString();
            resource.title = parcel.readString();
            resource.message = parcel.readString();
            resource.type = parcel.readInt();
            return resource;
        }
    }
}
