/*
 * Writes a ByResponse as an identity key, its persons list, total and name, and rebuilds it in
 * that order. Each Person element goes to the Person wrapper with the shared IdentityCollection,
 * so a Person referenced more than once within one write is stored in full only the first time. A
 * null persons list is stored as count -1, and read maps any negative count back to null.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChoiceResults$ResponseData$ByResponse$$Parcelable implements Parcelable, ParcelWrapper<ChoiceResults.ResponseData.ByResponse> {
    /**
     * Wrapped instance, returned by getParcel.
     */
    private ChoiceResults.ResponseData.ByResponse byResponse;

    public static final ChoiceResults$ResponseData$ByResponse$$Parcelable.ByResponseParcelCreator CREATOR = new ChoiceResults$ResponseData$ByResponse$$Parcelable.ByResponseParcelCreator();

    public void writeToParcel(Parcel parcel, int flags) {
        // New identity scope for a standalone ByResponse.
        write(this.byResponse, parcel, flags, new IdentityCollection());
    }

    /**
     * Example: persons [p1, p1], total 2 and name "Yes" write the key, 2, p1's key and fields,
     * p1's key only, 2, "Yes".
     */
    public static void write(ChoiceResults.ResponseData.ByResponse byresponse, Parcel parcel, int flags, IdentityCollection identitycollection) {
        int identity = identitycollection.getKey(byresponse);
        if(identity != -1) {
            // already written: only its identity is stored
            parcel.writeInt(identity);
        } else {
            // The key comes first so read can detect a repeat from one int.
            parcel.writeInt(identitycollection.put(byresponse));
            if(byresponse.persons == null) {
                // -1 marks a null list
                parcel.writeInt(-1);
            } else {
                // The count tells read how many Person entries follow.
                parcel.writeInt(byresponse.persons.size());
                Iterator iterator = byresponse.persons.iterator();

                while(iterator.hasNext()) {
                    ChoiceResults.ResponseData.ByResponse.Person person = (ChoiceResults.ResponseData.ByResponse.Person)iterator.next();
                    // The Person wrapper decides per element whether to write the fields or just
                    // the key.
                    ChoiceResults$ResponseData$ByResponse$Person$$Parcelable.write(person, parcel, flags, identitycollection);
                }
            }

            // total and name follow the list; total is stored as given, not derived from the list
            // size.
            parcel.writeInt(byresponse.total);
            parcel.writeString(byresponse.name);
        }

    }

    public int describeContents() {
        return 0;
    }

    public ChoiceResults.ResponseData.ByResponse getParcel() {
        return this.byResponse;
    }

    public ChoiceResults$ResponseData$ByResponse$$Parcelable(ChoiceResults.ResponseData.ByResponse response) {
        this.byResponse = response;
    }

    /**
     * Reads the key, the persons list, total and name in write's order.
     */
    public static ChoiceResults.ResponseData.ByResponse read(Parcel parcel, IdentityCollection identitycollection) {
        int identity = parcel.readInt();
        ChoiceResults.ResponseData.ByResponse result;
        if(identitycollection.containsKey(identity)) {
            // A reserved key means a loop into an unfinished object.
            if(identitycollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            result = (ChoiceResults.ResponseData.ByResponse)identitycollection.get(identity);
        } else {
            // Reserving first keeps numbering in step with write.
            int reservation = identitycollection.reserve();
            ChoiceResults.ResponseData.ByResponse byresponse = new ChoiceResults.ResponseData.ByResponse();
            // Registered before the children are read, so back-references resolve here.
            identitycollection.put(reservation, byresponse);
            int size = parcel.readInt();
            ArrayList list;
            // A negative count restores a null list.
            if(size < 0) {
                list = null;
            } else {
                list = new ArrayList(size);

                for(int index = 0; index < size; ++index) {
                    // A repeated Person key returns the instance already in the collection, so
                    // duplicates in the list share one object.
                    ChoiceResults.ResponseData.ByResponse.Person person = ChoiceResults$ResponseData$ByResponse$Person$$Parcelable.read(parcel, identitycollection);
                    list.add(index, person);
                }
            }

            byresponse.persons = list;
            // total, then name, as written.
            byresponse.total = parcel.readInt();
            byresponse.name = parcel.readString();
            result = byresponse;
        }

        return result;
    }

    public static final class ByResponseParcelCreator implements Parcelable.Creator {
        public ByResponseParcelCreator() {
        }

        public ChoiceResults$ResponseData$ByResponse$$Parcelable createTyped(Parcel parcel) {
            // Fresh collection for each standalone read.
            return new ChoiceResults$ResponseData$ByResponse$$Parcelable(ChoiceResults$ResponseData$ByResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ChoiceResults$ResponseData$ByResponse$$Parcelable[] newTypedArray(int size) {
            return new ChoiceResults$ResponseData$ByResponse$$Parcelable[size];
        }

        public Object createFromParcel(Parcel parcel) {
            return this.createTyped(parcel);
        }

        public Object[] newArray(int size) {
            return this.newTypedArray(size);
        }
    }
}
