/*
 * Moves one EventResults.Response into an Android Parcel and back as an identity key followed by
 * name as a string, time as a long and value as an int. read and write must agree on both order
 * and width, and the static pair is also driven by the EventResults wrapper with a shared
 * IdentityCollection so repeated instances are written once. CREATOR and writeToParcel handle the
 * case where a Response is parcelled on its own.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventResults$Response$$Parcelable implements Parcelable, ParcelWrapper<EventResults.Response> {
    private EventResults.Response response;

    public EventResults$Response$$Parcelable(EventResults.Response response) {
        this.response = response;
    }

    @Override
    public EventResults.Response getParcel() {
        return response;
    }

    /**
     * Android calls CREATOR to rebuild the wrapper; each call starts its own IdentityCollection.
     */
    public static final Parcelable.Creator<EventResults$Response$$Parcelable> CREATOR = new Parcelable.Creator<EventResults$Response$$Parcelable>() {
        @Override
        public EventResults$Response$$Parcelable createFromParcel(Parcel parcel) {
            return new EventResults$Response$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public EventResults$Response$$Parcelable[] newArray(int size) {
            return new EventResults$Response$$Parcelable[size];
        }
    };

    public static EventResults.Response read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        EventResults.Response response;
        if (identityMap.containsKey(identity)) {
            // Instance already read; a reserved key means it is still being built
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            response = (EventResults.Response) identityMap.get(identity);
        } else {
            // The key is reserved and the instance registered before its fields are read, matching
            // the scheme the other wrappers use.
            int key = identityMap.reserve();
            response = new EventResults.Response();
            identityMap.put(key, response);
            // readString, readLong and readInt must follow writeString, writeLong and writeInt in
            // this order; reading time with readInt would shift every later field.
            response.name = parcel.readString();
            response.time = parcel.readLong();
            response.value = parcel.readInt();
        }
        return response;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(response, parcel, flags, new IdentityCollection());
    }

    public static void write(EventResults.Response response, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(response);
        // Instance already written: only its key is stored
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // A new instance gets its key first, then name, time and value in the order read
            // expects.
            parcel.writeInt(identityMap.put(response));
            parcel.writeString(response.name);
            parcel.writeLong(response.time);
            parcel.writeInt(response.value);
        }
    }
}
