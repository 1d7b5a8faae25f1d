/*
 * Serialises an XValue as an identity key followed by its string list and its name, and rebuilds
 * it the same way. The list is stored as an int count followed by each element via writeString,
 * with -1 as the count for a null list, and read turns any negative count back into null. Strings
 * go through Parcel.writeString and readString, so null elements and a null name survive the trip.
 * The list is written before the name, and read must follow that order.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChoiceResults$ChartData$XValue$$Parcelable implements Parcelable, ParcelWrapper<ChoiceResults.ChartData.XValue> {
    private ChoiceResults.ChartData.XValue xValue;

    public static final ChoiceResults$ChartData$XValue$$Parcelable.XValueParcelCreator CREATOR = new ChoiceResults$ChartData$XValue$$Parcelable.XValueParcelCreator();

    public void writeToParcel(Parcel parcel, int flags) {
        // New identity scope for a standalone XValue.
        write(this.xValue, parcel, flags, new IdentityCollection());
    }

    /**
     * Example: data ["a", "b"] with name "x" writes the key, 2, "a", "b", "x"; an empty list
     * writes the key, 0, "x".
     */
    public static void write(ChoiceResults.ChartData.XValue xvalue, Parcel parcel, int flags, IdentityCollection identitycollection) {
        int identity = identitycollection.getKey(xvalue);
        if(identity != -1) {
            // already written: only its identity is stored
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identitycollection.put(xvalue));
            if(xvalue.data == null) {
                // -1 marks a null list
                parcel.writeInt(-1);
            } else {
                // The count goes first so read knows how many strings follow. An empty list writes
                // 0 and reads back as an empty list, not null.
                parcel.writeInt(xvalue.data.size());
                Iterator iterator = xvalue.data.iterator();

                while(iterator.hasNext()) {
                    String string = (String)iterator.next();
                    parcel.writeString(string);
                }
            }

            // The name is written after the list whether the list is null or not.
            parcel.writeString(xvalue.name);
        }

    }

    public int describeContents() {
        return 0;
    }

    public ChoiceResults.ChartData.XValue getParcel() {
        return this.xValue;
    }

    public ChoiceResults$ChartData$XValue$$Parcelable(ChoiceResults.ChartData.XValue value) {
        this.xValue = value;
    }

    /**
     * Reads the same layout write produced: key, count, that many strings, then the name.
     */
    public static ChoiceResults.ChartData.XValue read(Parcel parcel, IdentityCollection identitycollection) {
        int identity = parcel.readInt();
        ChoiceResults.ChartData.XValue result;
        if(identitycollection.containsKey(identity)) {
            // A reserved key here means a reference loop during construction.
            if(identitycollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            result = (ChoiceResults.ChartData.XValue)identitycollection.get(identity);
        } else {
            // Reserves the next key so numbering matches the write side.
            int reservation = identitycollection.reserve();
            ChoiceResults.ChartData.XValue xvalue = new ChoiceResults.ChartData.XValue();
            // Registered before the fields are read, so repeated keys resolve to this instance.
            identitycollection.put(reservation, xvalue);
            int size = parcel.readInt();
            ArrayList list;
            // Any negative count gives a null list, not only -1.
            if(size < 0) {
                list = null;
            } else {
                // Capacity is preset from the count, and add(index, ...) appends because index
                // always equals the current size.
                list = new ArrayList(size);

                for(int index = 0; index < size; ++index) {
                    String string = parcel.readString();
                    list.add(index, string);
                }
            }

            xvalue.data = list;
            // Read last, matching write.
            xvalue.name = parcel.readString();
            result = xvalue;
        }

        return result;
    }

    public static final class XValueParcelCreator implements Parcelable.Creator {
        public XValueParcelCreator() {
        }

        public ChoiceResults$ChartData$XValue$$Parcelable createTyped(Parcel parcel) {
            // Fresh collection for each standalone read.
            return new ChoiceResults$ChartData$XValue$$Parcelable(ChoiceResults$ChartData$XValue$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ChoiceResults$ChartData$XValue$$Parcelable[] newTypedArray(int size) {
            return new ChoiceResults$ChartData$XValue$$Parcelable[size];
        }

        public Object createFromParcel(Parcel parcel) {
            return this.createTyped(parcel);
        }

        public Object[] newArray(int size) {
            return this.newTypedArray(size);
        }
    }
}
