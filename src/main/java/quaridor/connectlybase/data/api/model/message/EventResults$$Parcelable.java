/*
 * Moves an EventResults into an Android Parcel and back using Parceler's identity scheme. write
 * first emits an integer key; a new object gets a fresh key followed by its two lists, each
 * written as a length, or -1 for null, and then its elements through the Chart and Response
 * wrappers, which share the same IdentityCollection. read consumes the exact same sequence, so the
 * two methods must keep the same field order. CREATOR and writeToParcel each start a fresh
 * IdentityCollection, so shared references are recognised only within one parcel.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class EventResults$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<EventResults> {
    private EventResults eventResults;

    public EventResults$$Parcelable(EventResults eventResults) {
        this.eventResults = eventResults;
    }

    @Override
    public EventResults getParcel() {
        return eventResults;
    }

    /**
     * Android calls CREATOR to rebuild the wrapper when unparcelling; newArray only allocates the
     * typed array.
     */
    public static final Parcelable.Creator<EventResults$$Parcelable> CREATOR = new Parcelable.Creator<EventResults$$Parcelable>() {
        @Override
        public EventResults$$Parcelable createFromParcel(Parcel parcel) {
            return new EventResults$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public EventResults$$Parcelable[] newArray(int size) {
            return new EventResults$$Parcelable[size];
        }
    };

    public static EventResults read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        EventResults eventResults;
        if (identityMap.containsKey(identity)) {
            // Instance already read; a reserved key means it is still being built
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            eventResults = (EventResults) identityMap.get(identity);
        } else {
            // The key is reserved and the empty instance registered before its lists are read, so
            // nested elements that refer back to this object resolve to it instead of tripping the
            // loop check.
            int key = identityMap.reserve();
            eventResults = new EventResults();
            identityMap.put(key, eventResults);
            int size;
            List<EventResults.Chart> list;
            int size1 = parcel.readInt();
            // A negative length is the null marker written by write; a length of 0 yields an empty
            // list, kept distinct from null.
            if (size1 < 0) {
                list = null;
            } else {
                list = new ArrayList<EventResults.Chart>(size1);
                for (int i = 0; i < size1; i++) {
                    list.add(EventResults$Chart$$Parcelable.read(parcel, identityMap));
                }
            }
            List<EventResults.Response> list1;
            // chartData is filled before responseData is read, matching the order write uses.
            eventResults.chartData = list;
            size = parcel.readInt();
            if (size < 0) {
                list1 = null;
            } else {
                list1 = new ArrayList<EventResults.Response>(size);
                for (int i = 0; i < size; i++) {
                    list1.add(EventResults$Response$$Parcelable.read(parcel, identityMap));
                }
            }
            eventResults.responseData = list1;
        }
        return eventResults;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(eventResults, parcel, flags, new IdentityCollection());
    }

    public static void write(EventResults eventResults, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(eventResults);
        // Instance already written: only its key is stored
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the next key and records the instance, so any later reference to it in
            // this parcel is written as that key alone.
            parcel.writeInt(identityMap.put(eventResults));
            if (eventResults.chartData == null) {
                // -1 marks a null list; read turns it back into null.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(eventResults.chartData.size());
                for (EventResults.Chart chart : eventResults.chartData) {
                    EventResults$Chart$$Parcelable.write(chart, parcel, flags, identityMap);
                }
            }
            if (eventResults.responseData == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(eventResults.responseData.size());
                for (EventResults.Response response : eventResults.responseData) {
                    EventResults$Response$$Parcelable.write(response, parcel, flags, identityMap);
                }
            }
        }
    }
}
