/*
 * Moves one EventResults.Chart into an Android Parcel and back: an identity key, then label as a
 * string and type and value as ints. read and write are a matched pair, so a field added or
 * reordered in one must be mirrored in the other. The static methods are also called from the
 * EventResults wrapper with its shared IdentityCollection, so the same Chart instance appearing
 * twice is written once and read back as a single object.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventResults$Chart$$Parcelable implements Parcelable, ParcelWrapper<EventResults.Chart> {
    private EventResults.Chart chart;

    public EventResults$Chart$$Parcelable(EventResults.Chart chart) {
        this.chart = chart;
    }

    /**
     * Returns the wrapped chart, which after unparcelling is the instance built by read.
     */
    @Override
    public EventResults.Chart getParcel() {
        return chart;
    }

    public static final Parcelable.Creator<EventResults$Chart$$Parcelable> CREATOR = new Parcelable.Creator<EventResults$Chart$$Parcelable>() {
        @Override
        public EventResults$Chart$$Parcelable createFromParcel(Parcel parcel) {
            return new EventResults$Chart$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public EventResults$Chart$$Parcelable[] newArray(int size) {
            return new EventResults$Chart$$Parcelable[size];
        }
    };

    public static EventResults.Chart read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        EventResults.Chart chart;
        if (identityMap.containsKey(identity)) {
            // Instance already read; a reserved key means it is still being built
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            chart = (EventResults.Chart) identityMap.get(identity);
        } else {
            // The key is reserved first, then the reservation is replaced by the new instance
            // before any field is read.
            int key = identityMap.reserve();
            chart = new EventResults.Chart();
            identityMap.put(key, chart);
            // Order must match write: label, then type, then value.
            chart.label = parcel.readString();
            chart.type = parcel.readInt();
            chart.value = parcel.readInt();
        }
        return chart;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(chart, parcel, flags, new IdentityCollection());
    }

    public static void write(EventResults.Chart chart, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(chart);
        // Instance already written: only its key is stored
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // A new instance gets its key first, then the three fields in the order read expects.
            parcel.writeInt(identityMap.put(chart));
            parcel.writeString(chart.label);
            parcel.writeInt(chart.type);
            parcel.writeInt(chart.value);
        }
    }
}
