/*
 * Wraps a VerificationResponse so Android can pass it through a Parcel, using the same
 * identity-map scheme as the other wrappers: writeToParcel and create each start a fresh
 * IdentityCollection for the static write and read. The wrapped type's fields are private and have
 * no setters, so InjectionUtil reads and sets them by their string names. These names must match
 * the field declarations exactly. read must take the strings in write's order, mobileToken and
 * then appName.
 */
package quaridor.connectlybase.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VerificationResponse$$Parcelable
    implements android.os.Parcelable, ParcelWrapper<VerificationResponse>
{

    private VerificationResponse verificationResponse;
    public static final VerificationResponseCreator CREATOR = new VerificationResponseCreator();

    public VerificationResponse$$Parcelable(VerificationResponse verificationresponse)
    {
        verificationResponse = verificationresponse;
    }

    public int describeContents()
    {
        return 0;
    }

    public VerificationResponse getParcel()
    {
        return verificationResponse;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(verificationResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(VerificationResponse verificationresponse, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // A key other than -1 means this response was already written into this parcel, so only
        // its key goes out.
        int identity = identityMap.getKey(verificationresponse);
        if (identity != -1)
        {
            parcel.writeInt(identity);
            return;
        } else
        {
            // The key from put is written ahead of the fields, so read can register the rebuilt
            // object under that same key.
            parcel.writeInt(identityMap.put(verificationresponse));
            // The field is read by reflection, because mobileToken is private and only has a
            // getter.
            parcel.writeString(InjectionUtil.getField(String.class, VerificationResponse.class, verificationresponse, "mobileToken"));
            parcel.writeString(InjectionUtil.getField(String.class, VerificationResponse.class, verificationresponse, "appName"));
            return;
        }
    }

    public static VerificationResponse read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        VerificationResponse verificationresponse;
        // A reserved key means the object is still being built, which is a loop that cannot be
        // resolved. Any other known key returns the instance already rebuilt.
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (VerificationResponse) identityMap.get(identity);
        }
        // The slot is reserved and filled with the empty instance before its fields are set, so
        // nested back-references resolve to it.
        int reservation = identityMap.reserve();
        verificationresponse = new VerificationResponse();
        identityMap.put(reservation, verificationresponse);
        // Sets the private field by name; the order of these two reads mirrors the order of the
        // two writes.
        InjectionUtil.setField(VerificationResponse.class, verificationresponse, "mobileToken", parcel.readString());
        InjectionUtil.setField(VerificationResponse.class, verificationresponse, "appName", parcel.readString());
        return verificationresponse;
    }

    public static final class VerificationResponseCreator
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

        public VerificationResponse$$Parcelable create(Parcel parcel)
        {
            return new VerificationResponse$$Parcelable(VerificationResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public VerificationResponse$$Parcelable[] createArray(int size)
        {
            return new VerificationResponse$$Parcelable[size];
        }
    }

}
