/*
 * Lets an AggregationResults cross Android Parcel boundaries by writing and reading its four
 * BigDecimal statistics and its ResponseData list in one fixed order. Both directions use an
 * IdentityCollection: an object seen before is written only as its integer key, and reading that
 * key returns the instance already built, so shared references survive the round trip. List
 * elements go to the ResponseData wrapper with the same identity map, and CREATOR rebuilds the
 * wrapper from a parcel using a fresh map.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AggregationResults$$Parcelable implements Parcelable, ParcelWrapper<AggregationResults> {
    private AggregationResults aggregationResults;

    public AggregationResults$$Parcelable(AggregationResults aggregationResults) {
        this.aggregationResults = aggregationResults;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(aggregationResults, parcel, flags, new IdentityCollection());
    }

    /**
     * The field order must match read exactly: average, maximum, sum, the list, then minimum. On
     * first sight the key from put is written, followed by the fields; on a repeat only the
     * existing key is written.
     */
    public static void write(AggregationResults aggregationResults, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(aggregationResults);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(aggregationResults));
            parcel.writeSerializable(aggregationResults.average);
            parcel.writeSerializable(aggregationResults.maximum);
            parcel.writeSerializable(aggregationResults.sum);
            // A null list is encoded as size -1 so that read restores null rather than an empty
            // list; an empty list writes size 0 and comes back empty.
            if (aggregationResults.responseData == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(aggregationResults.responseData.size());
                for (AggregationResults.ResponseData responseData : aggregationResults.responseData) {
                    AggregationResults$ResponseData$$Parcelable.write(responseData, parcel, flags, identityMap);
                }
            }
            parcel.writeSerializable(aggregationResults.minimum);
        }
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public AggregationResults getParcel() {
        return aggregationResults;
    }

    public static final AggregationResultsCreator CREATOR = new AggregationResultsCreator();
    /**
     * Reads the key first. A known key returns the cached instance; otherwise a slot is reserved
     * and the new object is bound to it before any field is read, so nested entries that refer
     * back to it resolve to the same object.
     */
    public static AggregationResults read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is still only reserved, with no instance bound, stops deserialization
            // with a ParcelerRuntimeException instead of recursing.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
             return (AggregationResults) identityMap.get(identity);
        } else {
            int index = identityMap.reserve();
            AggregationResults aggregationResults1 = new AggregationResults();
            identityMap.put(index, aggregationResults1);
            aggregationResults1.average = (BigDecimal) parcel.readSerializable();
            aggregationResults1.maximum = (BigDecimal) parcel.readSerializable();
            aggregationResults1.sum = (BigDecimal) parcel.readSerializable();
            int responseDataSize = parcel.readInt();
            ArrayList<AggregationResults.ResponseData> responseData_;
            // A negative size, written for a null list, gives null. Example: size 2 reads two
            // ResponseData entries in the order they were written.
            if (responseDataSize < 0) {
                responseData_ = null;
            } else {
                responseData_ = new ArrayList<AggregationResults.ResponseData>(responseDataSize);
                for (int i = 0; i < responseDataSize; i++) {
                    responseData_.add(AggregationResults$ResponseData$$Parcelable.read(parcel, identityMap));
                }
            }
            aggregationResults1.responseData = responseData_;
            aggregationResults1.minimum = (BigDecimal) parcel.readSerializable();
            return aggregationResults1;
        }
    }

    /**
     * Each top-level read starts a new IdentityCollection, so keys from one parcel never resolve
     * against objects from another.
     */
    public static final class AggregationResultsCreator implements Parcelable.Creator<AggregationResults$$Parcelable> {
        public AggregationResults$$Parcelable createFromParcel(Parcel parcel) {
            return new AggregationResults$$Parcelable(AggregationResults$$Parcelable.read(parcel, new IdentityCollection()));
        }
        public AggregationResults$$Parcelable[] newArray(int size) {
            return new AggregationResults$$Parcelable[size];
        }
    }
}
