/*
 * Flattens a BinaryResults into a Parcel and back, including its chart and response lists. Each
 * list is written as a count followed by its elements. Every element is delegated to the Chart or
 * Response wrapper with the same IdentityCollection, so an object shared between positions is
 * written once and read back as a single instance. Both write and read handle chartData first and
 * responseData second, and must keep that order.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BinaryResults$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<BinaryResults>
{
    private BinaryResults binaryResults;

    public static final BinaryResults$$Parcelable.BinaryResultsCreator CREATOR = new BinaryResults$$Parcelable.BinaryResultsCreator();

    public BinaryResults$$Parcelable(BinaryResults binaryResults) {
        this.binaryResults = binaryResults;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(binaryResults, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * Worked example: two charts and a null response list produce the identity, then 2, then the
     * two chart records, then -1.
     */
    public static void write(BinaryResults binaryResults, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(binaryResults);
        // Already written once: only its identity goes into the parcel
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(binaryResults));
            // A size of -1 stands for a null list
            if (binaryResults.chartData == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(binaryResults.chartData.size());
                for (BinaryResults.Chart chart : binaryResults.chartData) {
                    // Passing the shared identityMap is what lets a chart that appears twice be
                    // written the second time as its identity alone.
                    BinaryResults$Chart$$Parcelable.write(chart, parcel, flags, identityMap);
                }
            }
            if (binaryResults.responseData == null) {
                parcel.writeInt(-1);
            } else {
                // responseData goes after chartData, although the fields are declared in the
                // opposite order, because read expects this sequence.
                parcel.writeInt(binaryResults.responseData.size());
                for (BinaryResults.Response response : binaryResults.responseData) {
                    BinaryResults$Response$$Parcelable.write(response, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public BinaryResults getParcel() {
        return binaryResults;
    }

    public static BinaryResults read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        BinaryResults binaryResults;
        int count;
        ArrayList<BinaryResults.Chart> charts;
        int identity = parcel.readInt();
        // Known identity: reuse the instance read before
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            binaryResults = (BinaryResults) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            binaryResults = new BinaryResults();
            // Registered before the lists are read, so any nested reference to this identity
            // resolves to this object.
            identityMap.put(reservation, binaryResults);
            count = parcel.readInt();
            // A negative count restores null and 0 gives an empty list. Capacity is taken from the
            // count, so the list does not resize while filling.
            if (count < 0) {
                charts = null;
            } else {
                charts = new ArrayList<BinaryResults.Chart>(count);
                for (int i = 0; i < count; i++) {
                    // Elements are read through the Chart wrapper with the same identityMap, so
                    // identities written by earlier elements resolve here too.
                    charts.add(BinaryResults$Chart$$Parcelable.read(parcel, identityMap));
                }
            }
            binaryResults.chartData = charts;
            count = parcel.readInt();
            ArrayList<BinaryResults.Response> responses;
            if (count < 0) {
                responses = null;
            } else {
                responses = new ArrayList<BinaryResults.Response>(count);
                for (int i = 0; i < count; i++) {
                    responses.add(BinaryResults$Response$$Parcelable.read(parcel, identityMap));
                }
            }
            binaryResults.responseData = responses;
        }
        return binaryResults;
    }

    public static final class BinaryResultsCreator
        implements Parcelable.Creator<BinaryResults$$Parcelable>
    {
        @Override
        public BinaryResults$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity collection for each top-level read mirrors writeToParcel.
            return new BinaryResults$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public BinaryResults$$Parcelable[] newArray(int size) {
            return new BinaryResults$$Parcelable[size];
        }
    }
}
