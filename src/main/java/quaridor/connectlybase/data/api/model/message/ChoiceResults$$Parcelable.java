/*
 * Flattens a ChoiceResults into an Android Parcel and rebuilds it by calling the static write/read
 * pairs of the ChartData and ResponseData wrappers with one shared IdentityCollection. Each object
 * goes into the parcel as an int key, and its fields follow only the first time it is met. read
 * must consume the fields in exactly the order write produced them. The framework uses CREATOR to
 * rebuild the wrapper, and getParcel hands back the wrapped model.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChoiceResults$$Parcelable implements Parcelable, ParcelWrapper<ChoiceResults> {
    /**
     * The wrapped model, set by the constructor (directly or through CREATOR after a read) and
     * returned unchanged by getParcel.
     */
    private ChoiceResults choiceResults;

    /**
     * Android looks up this static field by name when unmarshalling, so it must stay public,
     * static and named CREATOR.
     */
    public static final ChoiceResults$$Parcelable.ChoiceResultsParcelCreator CREATOR = new ChoiceResults$$Parcelable.ChoiceResultsParcelCreator();

    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection for each top-level write means shared instances are recognised only
        // within this one call tree.
        write(this.choiceResults, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the key, then chartData, then respondData, and passes the same identitycollection
     * down so an instance reached twice anywhere in the tree is stored in full once.
     */
    public static void write(ChoiceResults choiceresults, Parcel parcel, int flags, IdentityCollection identitycollection) {
        int identity = identitycollection.getKey(choiceresults);
        if(identity != -1) {
            // already written: only its identity is stored
            parcel.writeInt(identity);
        } else {
            // put registers the object before its children are written, so a later reference to it
            // from inside the tree writes only the returned key.
            parcel.writeInt(identitycollection.put(choiceresults));
            // chartData goes first, and read depends on this order.
            ChoiceResults$ChartData$$Parcelable.write(choiceresults.chartData, parcel, flags, identitycollection);
            ChoiceResults$ResponseData$$Parcelable.write(choiceresults.respondData, parcel, flags, identitycollection);
        }
    }

    public int describeContents() {
        return 0;
    }

    public ChoiceResults getParcel() {
        return this.choiceResults;
    }

    public ChoiceResults$$Parcelable(ChoiceResults results) {
        this.choiceResults = results;
    }

    /**
     * Mirror of write: reads the key, then either returns the instance already rebuilt under it or
     * builds a new one.
     */
    public static ChoiceResults read(Parcel parcel, IdentityCollection identitycollection) {
        int identity = parcel.readInt();
        ChoiceResults result;
        if(identitycollection.containsKey(identity)) {
            // A key that is still only reserved belongs to an object still under construction, so
            // it cannot be handed out.
            if(identitycollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            result = (ChoiceResults)identitycollection.get(identity);
        } else {
            // reserve takes the next key before the children are read, keeping read's key
            // numbering in step with the put calls made during write.
            int reservation = identitycollection.reserve();
            ChoiceResults choiceresults = new ChoiceResults();
            // Storing the instance before reading its fields lets nested back-references resolve
            // to this same object.
            identitycollection.put(reservation, choiceresults);
            choiceresults.chartData = ChoiceResults$ChartData$$Parcelable.read(parcel, identitycollection);
            choiceresults.respondData = ChoiceResults$ResponseData$$Parcelable.read(parcel, identitycollection);
            result = choiceresults;
        }

        return result;
    }

    public static final class ChoiceResultsParcelCreator implements Parcelable.Creator {
        public ChoiceResultsParcelCreator() {
        }

        public ChoiceResults$$Parcelable createTyped(Parcel parcel) {
            // Each top-level read uses its own collection, matching the fresh one used in
            // writeToParcel.
            return new ChoiceResults$$Parcelable(ChoiceResults$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ChoiceResults$$Parcelable[] newTypedArray(int size) {
            return new ChoiceResults$$Parcelable[size];
        }

        public Object createFromParcel(Parcel parcel) {
            return this.createTyped(parcel);
        }

        public Object[] newArray(int size) {
            return this.newTypedArray(size);
        }
    }
}
