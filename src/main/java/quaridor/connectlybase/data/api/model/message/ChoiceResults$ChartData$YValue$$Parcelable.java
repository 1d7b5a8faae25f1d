/*
 * Serialises a YValue as an identity key, its Integer list and its name, and rebuilds it in the
 * same order. An Integer element may be null, so each element is stored as a marker int followed
 * by its value only when it is non-null. The list itself is preceded by its size, or by -1 when
 * null. Example: data [5, null] with name "n" writes the key, 2, 1, 5, -1, "n". read mirrors this
 * and returns the already built instance when a key repeats within the same IdentityCollection.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChoiceResults$ChartData$YValue$$Parcelable implements Parcelable, ParcelWrapper<ChoiceResults.ChartData.YValue> {
    private ChoiceResults.ChartData.YValue yValue;

    public static final ChoiceResults$ChartData$YValue$$Parcelable.YValueParcelCreator CREATOR = new ChoiceResults$ChartData$YValue$$Parcelable.YValueParcelCreator();

    public void writeToParcel(Parcel parcel, int flags) {
        // New identity scope for a standalone YValue.
        write(this.yValue, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes within the caller's identity scope; a YValue already put in the collection is written
     * as its key only.
     */
    public static void write(ChoiceResults.ChartData.YValue yvalue, Parcel parcel, int flags, IdentityCollection identitycollection) {
        int identity = identitycollection.getKey(yvalue);
        if(identity != -1) {
            // already written: only its identity is stored
            parcel.writeInt(identity);
        } else {
            // The key comes before the fields so read can decide between a back-reference and a
            // new object.
            parcel.writeInt(identitycollection.put(yvalue));
            if(yvalue.data == null) {
                // -1 marks a null list
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(yvalue.data.size());
                Iterator iterator = yvalue.data.iterator();

                while(iterator.hasNext()) {
                    Integer integer = (Integer)iterator.next();
                    // A null element takes one int (-1) and a non-null one takes two (1 and the
                    // value), so element width varies and read must check each marker before
                    // reading a value.
                    if(integer == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeInt(integer.intValue());
                    }
                }
            }

            // The name follows the list in every case.
            parcel.writeString(yvalue.name);
        }

    }

    public int describeContents() {
        return 0;
    }

    public ChoiceResults.ChartData.YValue getParcel() {
        return this.yValue;
    }

    public ChoiceResults$ChartData$YValue$$Parcelable(ChoiceResults.ChartData.YValue value) {
        this.yValue = value;
    }

    /**
     * Rebuilds by consuming ints in write's order: key, size, marker/value pairs, then the name.
     */
    public static ChoiceResults.ChartData.YValue read(Parcel parcel, IdentityCollection identitycollection) {
        int identity = parcel.readInt();
        ChoiceResults.ChartData.YValue result;
        if(identitycollection.containsKey(identity)) {
            // A reserved key means the object is still under construction.
            if(identitycollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            result = (ChoiceResults.ChartData.YValue)identitycollection.get(identity);
        } else {
            // Reserving first keeps the key numbering aligned with write.
            int reservation = identitycollection.reserve();
            ChoiceResults.ChartData.YValue yvalue = new ChoiceResults.ChartData.YValue();
            // Registered before the list is read, so back-references resolve here.
            identitycollection.put(reservation, yvalue);
            int size = parcel.readInt();
            ArrayList list;
            // A negative size stands for the null list written for null data.
            if(size < 0) {
                list = null;
            } else {
                list = new ArrayList(size);

                for(int index = 0; index < size; ++index) {
                    Integer integer;
                    // a negative marker stands for a null element
                    if(parcel.readInt() < 0) {
                        integer = null;
                    } else {
                        // The value is read only after a non-negative marker; reading it for a
                        // null element would shift every later field.
                        integer = Integer.valueOf(parcel.readInt());
                    }

                    // index equals the list size here, so this appends.
                    list.add(index, integer);
                }
            }

            yvalue.data = list;
            // Name last, as written.
            yvalue.name = parcel.readString();
            result = yvalue;
        }

        return result;
    }

    public static final class YValueParcelCreator implements Parcelable.Creator {
        public YValueParcelCreator() {
        }

        public ChoiceResults$ChartData$YValue$$Parcelable createTyped(Parcel parcel) {
            // Fresh collection for each standalone read.
            return new ChoiceResults$ChartData$YValue$$Parcelable(ChoiceResults$ChartData$YValue$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ChoiceResults$ChartData$YValue$$Parcelable[] newTypedArray(int size) {
            return new ChoiceResults$ChartData$YValue$$Parcelable[size];
        }

        public Object createFromParcel(Parcel parcel) {
            return this.createTyped(parcel);
        }

        public Object[] newArray(int size) {
            return this.newTypedArray(size);
        }
    }
}
