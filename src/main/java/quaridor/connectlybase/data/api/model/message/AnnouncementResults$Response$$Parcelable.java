/*
 * Parcels one AnnouncementResults.Response as name, time and status, in that order, behind an
 * identity key. It works on its own through writeToParcel and CREATOR, or nested from the
 * AnnouncementResults wrapper with that wrapper's shared IdentityCollection, so a repeated
 * Response object is written once and read back as one instance.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AnnouncementResults$Response$$Parcelable implements Parcelable, ParcelWrapper<AnnouncementResults.Response> {
    private AnnouncementResults.Response response;

    public AnnouncementResults$Response$$Parcelable(AnnouncementResults.Response response) {
        this.response = response;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(response, parcel, flags, new IdentityCollection());
    }

    /**
     * A repeated object writes only its existing key; otherwise the new key from put precedes the
     * three fields. Read must consume them in the same order.
     */
    public static void write(AnnouncementResults.Response response, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(response);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(response));
            parcel.writeString(response.name);
            parcel.writeLong(response.time);
            parcel.writeInt(response.status);
        }
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public AnnouncementResults.Response getParcel() {
        return response;
    }

    public static final ResponseCreator CREATOR = new ResponseCreator();
    /**
     * Reserves a slot and binds the new instance before reading fields so that later keys line up
     * with the writer's. A known but still reserved key throws ParcelerRuntimeException.
     */
    public static AnnouncementResults.Response read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
             return (AnnouncementResults.Response) identityMap.get(identity);
        } else {
            int index = identityMap.reserve();
            AnnouncementResults.Response response1 = new AnnouncementResults.Response();
            identityMap.put(index, response1);
            response1.name = parcel.readString();
            response1.time = parcel.readLong();
            response1.status = parcel.readInt();
            return response1;
        }
    }

    /**
     * Platform entry point; each call uses a fresh IdentityCollection.
     */
    public static final class ResponseCreator implements Parcelable.Creator<AnnouncementResults$Response$$Parcelable> {
        public AnnouncementResults$Response$$Parcelable createFromParcel(Parcel parcel) {
            return new AnnouncementResults$Response$$Parcelable(AnnouncementResults$Response$$Parcelable.read(parcel, new IdentityCollection()));
        }
        public AnnouncementResults$Response$$Parcelable[] newArray(int size) {
            return new AnnouncementResults$Response$$Parcelable[size];
        }
    }
}
