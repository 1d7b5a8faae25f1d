/*
 * Wraps a UserStatus so Android can pass it through a Parcel. writeToParcel and the CREATOR's
 * create each start a fresh IdentityCollection and hand it to the static write or read. Those
 * methods register every instance under an integer key, so an object met a second time is sent as
 * its key alone. read must take values in the exact order write puts them: identity, lastSeen, id,
 * invalidated flag, status.
 */
package quaridor.connectlybase.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserStatus$$Parcelable
    implements Parcelable, ParcelWrapper<UserStatus>
{

    private UserStatus userStatus;
    public static final UserStatusCreator CREATOR = new UserStatusCreator();

    public UserStatus$$Parcelable(UserStatus userstatus)
    {
        userStatus = userstatus;
    }

    public int describeContents()
    {
        return 0;
    }

    public UserStatus getParcel()
    {
        return userStatus;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(userStatus, parcel, flags, new IdentityCollection());
    }

    public static void write(UserStatus userstatus, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // A key other than -1 means this instance was already written into this parcel, so only
        // that key is emitted as a back-reference.
        int identity = identityMap.getKey(userstatus);
        if (identity != -1)
        {
            parcel.writeInt(identity);
            return;
        } else
        {
            // put returns the key the new instance is registered under. It is written first so
            // read can register the rebuilt object under the same key.
            parcel.writeInt(identityMap.put(userstatus));
            parcel.writeLong(userstatus.lastSeen);
            parcel.writeString(userstatus.id);
            int invalidatedValue;
            if (userstatus.invalidated)
                invalidatedValue = 1;
            else
                invalidatedValue = 0;
            // The boolean travels as an int, 1 for true and 0 for false.
            parcel.writeInt(invalidatedValue);
            parcel.writeInt(userstatus.status);
            return;
        }
    }

    public static UserStatus read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        boolean invalidated;
        UserStatus userstatus;
        // A known key is either a back-reference to an object already rebuilt, which is returned
        // as is, or a slot still reserved because that object is mid-construction, which cannot be
        // resolved and throws.
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (UserStatus) identityMap.get(identity);
        }
        // The slot is reserved and filled with the empty instance before any field is read, so a
        // later back-reference resolves to this same object.
        identity = identityMap.reserve();
        userstatus = new UserStatus();
        identityMap.put(identity, userstatus);
        userstatus.lastSeen = parcel.readLong();
        userstatus.id = parcel.readString();
        // Any value other than 1 reads as false.
        if (parcel.readInt() == 1)
            invalidated = true;
        else
            invalidated = false;
        userstatus.invalidated = invalidated;
        userstatus.status = parcel.readInt();
        return userstatus;
    }

    /**
     * Android calls this through the static CREATOR field; each call to create decodes with its
     * own identity map.
     */
    public static final class UserStatusCreator
        implements Parcelable.Creator
    {

        public Object createFromParcel(Parcel parcel)
        {
            return create(parcel);
        }

        public Object[] newArray(int size)
        {
            return createArray(size);
        }

        public UserStatus$$Parcelable create(Parcel parcel)
        {
            return new UserStatus$$Parcelable(UserStatus$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public UserStatus$$Parcelable[] createArray(int size)
        {
            return new UserStatus$$Parcelable[size];
        }
    }

}
