/*
 * Serializes an AttachmentMessage.Location as an identity number followed by two doubles, and
 * rebuilds it from the same layout. The static write and read share an IdentityCollection, so a
 * location referenced twice in one parcel comes back as one instance. writeToParcel and the
 * Creator each start a fresh collection.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

public class AttachmentMessage$Location$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<AttachmentMessage.Location>
{
    private AttachmentMessage.Location location;

    public static final AttachmentMessage$Location$$Parcelable.LocationCreator CREATOR = new AttachmentMessage$Location$$Parcelable.LocationCreator();

    public AttachmentMessage$Location$$Parcelable(AttachmentMessage.Location location) {
        this.location = location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(location, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * location must not be null when first seen, since its coordinates are read directly.
     */
    public static void write(AttachmentMessage.Location location, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(location);
        // Already written once: only its identity goes into the parcel
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(location));
            // Longitude goes first, then latitude, and read takes them back in this order.
            // Swapping the order on only one side would silently exchange the coordinates rather
            // than fail.
            parcel.writeDouble(location.lng);
            parcel.writeDouble(location.lat);
        }
    }

    @Override
    public AttachmentMessage.Location getParcel() {
        return location;
    }

    public static AttachmentMessage.Location read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        AttachmentMessage.Location location;
        int identity = parcel.readInt();
        // Known identity: reuse the instance read before
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            location = (AttachmentMessage.Location) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            // A fresh Location starts at 0.0, 0.0 and is registered before the doubles are read,
            // so a repeated identity later resolves to this object.
            location = new AttachmentMessage.Location();
            identityMap.put(reservation, location);
            location.lng = parcel.readDouble();
            location.lat = parcel.readDouble();
        }
        return location;
    }

    public static final class LocationCreator
        implements Parcelable.Creator<AttachmentMessage$Location$$Parcelable>
    {
        @Override
        public AttachmentMessage$Location$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read begins with an empty identity collection, matching
            // writeToParcel.
            return new AttachmentMessage$Location$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public AttachmentMessage$Location$$Parcelable[] newArray(int size) {
            return new AttachmentMessage$Location$$Parcelable[size];
        }
    }
}
