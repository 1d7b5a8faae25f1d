/*
 * Carries a ChartData across a Parcel as an identity key plus, on first sight, its two axis
 * values, delegating to the YValue and XValue wrappers. Within one write, a ChartData that is
 * already registered is reduced to its key. read rebuilds it once and returns the same instance
 * for repeated keys. The Y values are written and read before the X values, the reverse of their
 * declaration order in ChartData, and both sides must keep that order.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChoiceResults$ChartData$$Parcelable implements Parcelable, ParcelWrapper<ChoiceResults.ChartData> {
    /**
     * Wrapped instance, returned by getParcel.
     */
    private ChoiceResults.ChartData chartData;

    public static final ChoiceResults$ChartData$$Parcelable.ChartDataParcelCreator CREATOR = new ChoiceResults$ChartData$$Parcelable.ChartDataParcelCreator();

    public void writeToParcel(Parcel parcel, int flags) {
        // Top-level entry used by the Android framework; it starts a new identity scope.
        write(this.chartData, parcel, flags, new IdentityCollection());
    }

    /**
     * Called either from writeToParcel or from the ChoiceResults wrapper, which passes its own
     * collection so keys are shared across the whole ChoiceResults tree.
     */
    public static void write(ChoiceResults.ChartData chartdata, Parcel parcel, int flags, IdentityCollection identitycollection) {
        int identity = identitycollection.getKey(chartdata);
        if(identity != -1) {
            // already written: only its identity is stored
            parcel.writeInt(identity);
        } else {
            // The key is written before the fields so that read can tell a back-reference from a
            // new object by the first int alone.
            parcel.writeInt(identitycollection.put(chartdata));
            // yValues before xValues; read takes them in the same order.
            ChoiceResults$ChartData$YValue$$Parcelable.write(chartdata.yValues, parcel, flags, identitycollection);
            ChoiceResults$ChartData$XValue$$Parcelable.write(chartdata.xValues, parcel, flags, identitycollection);
        }
    }

    public int describeContents() {
        return 0;
    }

    public ChoiceResults.ChartData getParcel() {
        return this.chartData;
    }

    public ChoiceResults$ChartData$$Parcelable(ChoiceResults.ChartData data) {
        this.chartData = data;
    }

    /**
     * Example: if one ChartData were reachable twice in a tree, write emits key k plus the fields
     * the first time and only k the second time, and read returns the first rebuilt instance for
     * the second k.
     */
    public static ChoiceResults.ChartData read(Parcel parcel, IdentityCollection identitycollection) {
        int identity = parcel.readInt();
        ChoiceResults.ChartData result;
        if(identitycollection.containsKey(identity)) {
            // A reserved but unfilled key means the object is still being built, so the loop
            // cannot be resolved.
            if(identitycollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            result = (ChoiceResults.ChartData)identitycollection.get(identity);
        } else {
            // Reserving the key before construction keeps read's numbering aligned with write's
            // put calls.
            int reservation = identitycollection.reserve();
            ChoiceResults.ChartData chartdata = new ChoiceResults.ChartData();
            // Filling the reservation before reading the children means a child that points back
            // here gets this instance instead of the loop exception.
            identitycollection.put(reservation, chartdata);
            // Must stay first to match write.
            chartdata.yValues = ChoiceResults$ChartData$YValue$$Parcelable.read(parcel, identitycollection);
            chartdata.xValues = ChoiceResults$ChartData$XValue$$Parcelable.read(parcel, identitycollection);
            result = chartdata;
        }

        return result;
    }

    public static final class ChartDataParcelCreator implements Parcelable.Creator {
        public ChartDataParcelCreator() {
        }

        public ChoiceResults$ChartData$$Parcelable createTyped(Parcel parcel) {
            // Fresh collection, so keys from other parcels never match.
            return new ChoiceResults$ChartData$$Parcelable(ChoiceResults$ChartData$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ChoiceResults$ChartData$$Parcelable[] newTypedArray(int size) {
            return new ChoiceResults$ChartData$$Parcelable[size];
        }

        public Object createFromParcel(Parcel parcel) {
            return this.createTyped(parcel);
        }

        public Object[] newArray(int size) {
            return this.newTypedArray(size);
        }
    }
}
