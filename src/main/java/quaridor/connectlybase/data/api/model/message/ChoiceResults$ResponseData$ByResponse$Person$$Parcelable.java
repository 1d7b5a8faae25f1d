/*
 * Writes a Person as an identity key followed by name and time, and reads it back either into a
 * new Person or into the instance already rebuilt for the same key. The ByResponse wrapper calls
 * write and read for each list element with its shared IdentityCollection, and CREATOR covers a
 * Person parcelled on its own. name must precede time on both sides.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChoiceResults$ResponseData$ByResponse$Person$$Parcelable implements Parcelable, ParcelWrapper<ChoiceResults.ResponseData.ByResponse.Person> {
    /**
     * Wrapped instance, returned by getParcel.
     */
    private ChoiceResults.ResponseData.ByResponse.Person person;

    public static final ChoiceResults$ResponseData$ByResponse$Person$$Parcelable.PersonParcelCreator CREATOR = new ChoiceResults$ResponseData$ByResponse$Person$$Parcelable.PersonParcelCreator();

    public void writeToParcel(Parcel parcel, int flags) {
        // New identity scope for a standalone Person.
        write(this.person, parcel, flags, new IdentityCollection());
    }

    /**
     * Example: with name "a" and time 42, the first write emits key k, "a", 42L; the same instance
     * again in this collection emits only k.
     */
    public static void write(ChoiceResults.ResponseData.ByResponse.Person person, Parcel parcel, int flags, IdentityCollection identitycollection) {
        int identity = identitycollection.getKey(person);
        if(identity != -1) {
            // already written: only its identity is stored
            parcel.writeInt(identity);
        } else {
            // The key goes first so repeats cost one int.
            parcel.writeInt(identitycollection.put(person));
            parcel.writeString(person.name);
            // time is a long and uses writeLong, and read must use readLong.
            parcel.writeLong(person.time);
        }

    }

    public int describeContents() {
        return 0;
    }

    public ChoiceResults.ResponseData.ByResponse.Person getParcel() {
        return this.person;
    }

    public ChoiceResults$ResponseData$ByResponse$Person$$Parcelable(ChoiceResults.ResponseData.ByResponse.Person person) {
        this.person = person;
    }

    /**
     * Mirror of write: key, then name and time for a new object.
     */
    public static ChoiceResults.ResponseData.ByResponse.Person read(Parcel parcel, IdentityCollection identitycollection) {
        int identity = parcel.readInt();
        ChoiceResults.ResponseData.ByResponse.Person result;
        if(identitycollection.containsKey(identity)) {
            // A reserved key means the object is still being built.
            if(identitycollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            result = (ChoiceResults.ResponseData.ByResponse.Person)identitycollection.get(identity);
        } else {
            // Reserving first keeps key numbering aligned with write.
            int reservation = identitycollection.reserve();
            ChoiceResults.ResponseData.ByResponse.Person person = new ChoiceResults.ResponseData.ByResponse.Person();
            // Registered before the fields are read, so repeated keys resolve to this instance.
            identitycollection.put(reservation, person);
            person.name = parcel.readString();
            person.time = parcel.readLong();
            result = person;
        }

        return result;
    }

    public static final class PersonParcelCreator implements Parcelable.Creator {
        public PersonParcelCreator() {
        }

        public ChoiceResults$ResponseData$ByResponse$Person$$Parcelable createTyped(Parcel parcel) {
            // Fresh collection for each standalone read.
            return new ChoiceResults$ResponseData$ByResponse$Person$$Parcelable(ChoiceResults$ResponseData$ByResponse$Person$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ChoiceResults$ResponseData$ByResponse$Person$$Parcelable[] newTypedArray(int size) {
            return new ChoiceResults$ResponseData$ByResponse$Person$$Parcelable[size];
        }

        public Object createFromParcel(Parcel parcel) {
            return this.createTyped(parcel);
        }

        public Object[] newArray(int size) {
            return this.newTypedArray(size);
        }
    }
}
