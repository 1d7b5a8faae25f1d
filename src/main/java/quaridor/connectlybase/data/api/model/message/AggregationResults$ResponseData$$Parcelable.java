/*
 * Parcels one AggregationResults.ResponseData as name, time and value, in that order, behind an
 * identity key. It is used on its own through writeToParcel and CREATOR, or nested from the
 * AggregationResults wrapper with that wrapper's shared IdentityCollection. In the nested case,
 * the same ResponseData object appearing twice in a list is written once and read back as a single
 * shared instance.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AggregationResults$ResponseData$$Parcelable implements Parcelable, ParcelWrapper<AggregationResults.ResponseData> {
    private AggregationResults.ResponseData responseData;

    public AggregationResults$ResponseData$$Parcelable(AggregationResults.ResponseData responseData) {
        this.responseData = responseData;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(responseData, parcel, flags, new IdentityCollection());
    }

    /**
     * A repeated object writes only its existing key; otherwise the new key from put comes first,
     * followed by the three fields. The value goes through the serializable path because
     * BigDecimal has no primitive Parcel writer.
     */
    public static void write(AggregationResults.ResponseData responseData, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(responseData);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(responseData));
            parcel.writeString(responseData.name);
            parcel.writeLong(responseData.time);
            parcel.writeSerializable(responseData.value);
        }
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public AggregationResults.ResponseData getParcel() {
        return responseData;
    }

    public static final ResponseDataCreator CREATOR = new ResponseDataCreator();
    /**
     * Must consume exactly what write produced: the key, then name, time and value. Binding the
     * new instance to the reserved slot before reading its fields keeps the reader's key numbering
     * in step with the writer's.
     */
    public static AggregationResults.ResponseData read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
             return (AggregationResults.ResponseData) identityMap.get(identity);
        } else {
            int index = identityMap.reserve();
            AggregationResults.ResponseData responseData1 = new AggregationResults.ResponseData();
            identityMap.put(index, responseData1);
            responseData1.name = parcel.readString();
            responseData1.time = parcel.readLong();
            // If the serialized object is not a BigDecimal, the cast throws ClassCastException.
            responseData1.value = (BigDecimal) parcel.readSerializable();
            return responseData1;
        }
    }

    /**
     * Entry point for the platform; each call starts with an empty IdentityCollection.
     */
    public static final class ResponseDataCreator implements Parcelable.Creator<AggregationResults$ResponseData$$Parcelable> {
        public AggregationResults$ResponseData$$Parcelable createFromParcel(Parcel parcel) {
            return new AggregationResults$ResponseData$$Parcelable(AggregationResults$ResponseData$$Parcelable.read(parcel, new IdentityCollection()));
        }
        public AggregationResults$ResponseData$$Parcelable[] newArray(int size) {
            return new AggregationResults$ResponseData$$Parcelable[size];
        }
    }
}
