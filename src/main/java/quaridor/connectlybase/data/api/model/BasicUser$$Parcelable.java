/*
 * Converts a BasicUser to and from an Android Parcel with Parceler's IdentityCollection. write
 * emits an identity key, then the user's plain fields in a fixed order that read consumes in the
 * same order. A user already written in the same pass is sent as only its key and read back as the
 * same instance. The CREATOR and writeToParcel each start a fresh identity map.
 */
package quaridor.connectlybase.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BasicUser$$Parcelable implements Parcelable, ParcelWrapper<BasicUser> {
    private BasicUser user;

    public static final Creator CREATOR = new Creator();

    public BasicUser$$Parcelable(BasicUser user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(user, parcel, flags, new IdentityCollection());
    }

    public static void write(BasicUser user, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this user has not been written in this pass. Any other key is written alone and
        // resolved to the cached instance by read.
        int id = identityMap.getKey(user);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            // Field order must match read() exactly. invalidated is not written, so a rebuilt user
            // always has it false.
            parcel.writeInt(identityMap.put(user));
            parcel.writeString(user.firstName);
            parcel.writeString(user.lastName);
            parcel.writeString(user.imageUrl);
            parcel.writeString(user.profileStatus);
            parcel.writeString(user.mobile);
            parcel.writeString(user.id);
            parcel.writeInt(user.isFavourite ? 1 : 0);
        }

    }

    @SuppressWarnings("all")
    public BasicUser getParcel() {
        return user;
    }

    public static BasicUser read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        BasicUser user;
        if (identityMap.containsKey(id)) {
            // A key that is still only reserved means the user was requested while it was being
            // built, which cannot be resolved, so reading stops with an exception.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            user = (BasicUser) identityMap.get(id);
        } else {
            // The instance is registered under its key before any field is read, so a later
            // reference to that key returns it.
            int realId = identityMap.reserve();
            user = new BasicUser();
            identityMap.put(realId, user);
            user.firstName = parcel.readString();
            user.lastName = parcel.readString();
            user.imageUrl = parcel.readString();
            user.profileStatus = parcel.readString();
            user.mobile = parcel.readString();
            user.id = parcel.readString();
            user.isFavourite = parcel.readInt() == 1;
        }

        return user;
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel source) {
            return createParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newParcelArray(size);
        }

        public BasicUser$$Parcelable createParcel(Parcel source) {
            // Each read from a Parcel uses its own identity map, matching the fresh map used by
            // writeToParcel.
            return new BasicUser$$Parcelable(BasicUser$$Parcelable.read(source, new IdentityCollection()));
        }

        public BasicUser$$Parcelable[] newParcelArray(int size) {
            return new BasicUser$$Parcelable[size];
        }
    }
}
