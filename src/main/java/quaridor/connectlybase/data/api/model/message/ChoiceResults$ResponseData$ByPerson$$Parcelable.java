/*
 * Writes a ByPerson to a Parcel as an identity key, then name, time and the selectedOption string
 * list, and reads it back in the same order. Within one IdentityCollection, a ByPerson met again
 * is written and read as its key alone, so two list entries pointing at one object come back as
 * one object. The list uses a count prefix, with -1 for null. name and time are stored before the
 * list, unlike the list-first layout used for XValue.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChoiceResults$ResponseData$ByPerson$$Parcelable implements Parcelable, ParcelWrapper<ChoiceResults.ResponseData.ByPerson> {
    /**
     * Wrapped instance, returned by getParcel.
     */
    private ChoiceResults.ResponseData.ByPerson byPerson;

    public static final ChoiceResults$ResponseData$ByPerson$$Parcelable.ByPersonParcelCreator CREATOR = new ChoiceResults$ResponseData$ByPerson$$Parcelable.ByPersonParcelCreator();

    public void writeToParcel(Parcel parcel, int flags) {
        // New identity scope for a standalone ByPerson.
        write(this.byPerson, parcel, flags, new IdentityCollection());
    }

    /**
     * Example: name "a", time 1000 and selectedOption ["x"] write the key, "a", 1000L, 1, "x".
     */
    public static void write(ChoiceResults.ResponseData.ByPerson byperson, Parcel parcel, int flags, IdentityCollection identitycollection) {
        int identity = identitycollection.getKey(byperson);
        if(identity != -1) {
            // already written: only its identity is stored
            parcel.writeInt(identity);
        } else {
            // The key comes first so repeated instances can be written as the key alone.
            parcel.writeInt(identitycollection.put(byperson));
            parcel.writeString(byperson.name);
            // time is a long and uses writeLong; reading it back with readInt would misalign the
            // parcel.
            parcel.writeLong(byperson.time);
            if(byperson.selectedOption == null) {
                // -1 marks a null list
                parcel.writeInt(-1);
            } else {
                // The count goes before the strings, and an empty list writes 0.
                parcel.writeInt(byperson.selectedOption.size());
                Iterator iterator = byperson.selectedOption.iterator();

                while(iterator.hasNext()) {
                    String string = (String)iterator.next();
                    parcel.writeString(string);
                }
            }
        }

    }

    public int describeContents() {
        return 0;
    }

    public ChoiceResults.ResponseData.ByPerson getParcel() {
        return this.byPerson;
    }

    public ChoiceResults$ResponseData$ByPerson$$Parcelable(ChoiceResults.ResponseData.ByPerson person) {
        this.byPerson = person;
    }

    /**
     * Reads the key, name, time, count and strings in write's order.
     */
    public static ChoiceResults.ResponseData.ByPerson read(Parcel parcel, IdentityCollection identitycollection) {
        int identity = parcel.readInt();
        ChoiceResults.ResponseData.ByPerson result;
        if(identitycollection.containsKey(identity)) {
            // A reserved key means the object is still under construction.
            if(identitycollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            result = (ChoiceResults.ResponseData.ByPerson)identitycollection.get(identity);
        } else {
            // Reserving first keeps key numbering aligned with write.
            int reservation = identitycollection.reserve();
            ChoiceResults.ResponseData.ByPerson byperson = new ChoiceResults.ResponseData.ByPerson();
            // Registered before the fields are read, so repeated keys resolve to this instance.
            identitycollection.put(reservation, byperson);
            byperson.name = parcel.readString();
            byperson.time = parcel.readLong();
            int size = parcel.readInt();
            ArrayList list;
            // Any negative count restores a null list.
            if(size < 0) {
                list = null;
            } else {
                // Capacity comes from the count, and add(index, ...) appends because index equals
                // the current size.
                list = new ArrayList(size);

                for(int index = 0; index < size; ++index) {
                    String string = parcel.readString();
                    list.add(index, string);
                }
            }

            byperson.selectedOption = list;
            result = byperson;
        }

        return result;
    }

    public static final class ByPersonParcelCreator implements Parcelable.Creator {
        public ByPersonParcelCreator() {
        }

        public ChoiceResults$ResponseData$ByPerson$$Parcelable createTyped(Parcel parcel) {
            // Fresh collection for each standalone read.
            return new ChoiceResults$ResponseData$ByPerson$$Parcelable(ChoiceResults$ResponseData$ByPerson$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ChoiceResults$ResponseData$ByPerson$$Parcelable[] newTypedArray(int size) {
            return new ChoiceResults$ResponseData$ByPerson$$Parcelable[size];
        }

        public Object createFromParcel(Parcel parcel) {
            return this.createTyped(parcel);
        }

        public Object[] newArray(int size) {
            return this.newTypedArray(size);
        }
    }
}
