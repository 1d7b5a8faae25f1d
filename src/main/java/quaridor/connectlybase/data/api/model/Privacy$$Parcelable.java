/*
 * Carries a Privacy through an Android Parcel by writing its three ints and reading them back in
 * the same order. An IdentityCollection gives each instance a key. The first time an instance
 * appears, its key and fields are written; later appearances write only the key, so read returns
 * the object it has already built. writeToParcel and CREATOR each start with a fresh collection.
 */
package quaridor.connectlybase.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper that writes and reads a {@link Privacy} instance.
 */
public class Privacy$$Parcelable implements Parcelable, ParcelWrapper<Privacy> {
    private Privacy privacy;

    public Privacy$$Parcelable(Privacy privacy) {
        this.privacy = privacy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(privacy, parcel, flags, new IdentityCollection());
    }

    public static void write(Privacy instance, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 for an instance not yet written into this collection.
        int identity = identityCollection.getKey(instance);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(instance));
            // The order lastSeen, profile, status must match the read order below; swapping one
            // side would shuffle the three values.
            parcel.writeInt(instance.lastSeen);
            parcel.writeInt(instance.profile);
            parcel.writeInt(instance.status);
        }
    }

    @Override
    public Privacy getParcel() {
        return privacy;
    }

    public static final Creator<Privacy$$Parcelable> CREATOR = new Creator<Privacy$$Parcelable>() {
        @Override
        public Privacy$$Parcelable createFromParcel(Parcel parcel) {
            return new Privacy$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Privacy$$Parcelable[] newArray(int size) {
            return new Privacy$$Parcelable[size];
        }
    };

    public static Privacy read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved key means the object for it is still being built, so returning it would
            // hand out an incomplete instance; the read fails instead.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Privacy) identityCollection.get(identity);
        } else {
            Privacy privacy;

            // The key is reserved before construction and filled right after it, so any later
            // reference to this key resolves to the same object.
            int reservation = identityCollection.reserve();

            privacy = new Privacy();

            identityCollection.put(reservation, privacy);
            privacy.lastSeen = parcel.readInt();
            privacy.profile = parcel.readInt();
            privacy.status = parcel.readInt();
            return privacy;
        }
    }
}
