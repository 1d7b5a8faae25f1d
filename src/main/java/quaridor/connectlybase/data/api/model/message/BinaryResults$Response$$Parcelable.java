/*
 * Converts a BinaryResults.Response to and from a Parcel as an identity number followed by name,
 * time and value. The BinaryResults wrapper calls the static write and read with its shared
 * IdentityCollection, so repeated responses collapse to one instance. writeToParcel and the
 * Creator each use a fresh collection.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import quaridor.connectlybase.data.api.model.message.BinaryResults.Response;

public class BinaryResults$Response$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<Response>
{
    private Response response;

    public static final BinaryResults$Response$$Parcelable.ResponseCreator CREATOR = new BinaryResults$Response$$Parcelable.ResponseCreator();

    public BinaryResults$Response$$Parcelable(Response response) {
        this.response = response;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(response, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * response must not be null when first seen, because its public fields are read directly.
     */
    public static void write(Response response, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(response);
        // Already written once: only its identity goes into the parcel
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(response));
            parcel.writeString(response.name);
            // time is written as a full long and value as an int. Read must use readLong then
            // readInt in the same order, or every following field shifts.
            parcel.writeLong(response.time);
            parcel.writeInt(response.value);
        }
    }

    @Override
    public Response getParcel() {
        return response;
    }

    public static Response read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        Response response;
        int identity = parcel.readInt();
        // Known identity: reuse the instance read before
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            response = (Response) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            response = new Response();
            // Registering the instance before reading its fields lets a later occurrence of the
            // same identity return this object.
            identityMap.put(reservation, response);
            response.name = parcel.readString();
            response.time = parcel.readLong();
            response.value = parcel.readInt();
        }
        return response;
    }

    public static final class ResponseCreator
        implements Parcelable.Creator<BinaryResults$Response$$Parcelable>
    {
        @Override
        public BinaryResults$Response$$Parcelable createFromParcel(Parcel parcel) {
            // A top-level read starts an empty identity collection, the counterpart of the one
            // created in writeToParcel.
            return new BinaryResults$Response$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public BinaryResults$Response$$Parcelable[] newArray(int size) {
            return new BinaryResults$Response$$Parcelable[size];
        }
    }
}
