/*
 * Converts a BinaryResults.Chart to and from a Parcel as an identity number followed by label,
 * type and value. The BinaryResults wrapper also calls the static write and read with its shared
 * IdentityCollection. That is how a chart referenced twice is written once and read back as one
 * instance.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

public class BinaryResults$Chart$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<BinaryResults.Chart>
{
    private BinaryResults.Chart chart;

    public static final BinaryResults$Chart$$Parcelable.ChartCreator CREATOR = new BinaryResults$Chart$$Parcelable.ChartCreator();

    public BinaryResults$Chart$$Parcelable(BinaryResults.Chart chart) {
        this.chart = chart;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(chart, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * chart must not be null when first seen. A repeat writes only its identity, so the reader
     * must already have seen the earlier full record.
     */
    public static void write(BinaryResults.Chart chart, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(chart);
        // Already written once: only its identity goes into the parcel
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(chart));
            parcel.writeString(chart.label);
            // type and value are both ints, and read takes them back in this order. Swapping them
            // would exchange the two values without any error.
            parcel.writeInt(chart.type);
            parcel.writeInt(chart.value);
        }
    }

    @Override
    public BinaryResults.Chart getParcel() {
        return chart;
    }

    public static BinaryResults.Chart read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        BinaryResults.Chart chart;
        int identity = parcel.readInt();
        // Known identity: reuse the instance read before
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            chart = (BinaryResults.Chart) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            chart = new BinaryResults.Chart();
            // Registered before the fields are read, so later references with this identity
            // resolve to the same object.
            identityMap.put(reservation, chart);
            chart.label = parcel.readString();
            chart.type = parcel.readInt();
            chart.value = parcel.readInt();
        }
        return chart;
    }

    public static final class ChartCreator
        implements Parcelable.Creator<BinaryResults$Chart$$Parcelable>
    {
        @Override
        public BinaryResults$Chart$$Parcelable createFromParcel(Parcel parcel) {
            // Standalone unparcelling starts its own identity collection, independent of any
            // enclosing BinaryResults.
            return new BinaryResults$Chart$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public BinaryResults$Chart$$Parcelable[] newArray(int size) {
            return new BinaryResults$Chart$$Parcelable[size];
        }
    }
}
