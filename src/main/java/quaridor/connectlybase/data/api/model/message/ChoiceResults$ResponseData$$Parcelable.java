/*
 * Flattens a ResponseData into a Parcel and rebuilds it. The order is an identity key, the
 * byPerson list, the two ints total and selectionType, then the byResponse list. Each list is a
 * count (-1 for null) followed by its elements, and every element goes to the ByPerson or
 * ByResponse wrapper with the same IdentityCollection, so a shared element is stored once and
 * restored as one instance. read consumes the values in exactly this order; reordering either side
 * would misalign every later field.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChoiceResults$ResponseData$$Parcelable implements Parcelable, ParcelWrapper<ChoiceResults.ResponseData> {
    /**
     * Wrapped instance, returned by getParcel.
     */
    private ChoiceResults.ResponseData responseData;

    public static final ChoiceResults$ResponseData$$Parcelable.ResponseDataParcelCreator CREATOR = new ChoiceResults$ResponseData$$Parcelable.ResponseDataParcelCreator();

    public void writeToParcel(Parcel parcel, int flags) {
        // Top-level write; starts a new identity scope.
        write(this.responseData, parcel, flags, new IdentityCollection());
    }

    /**
     * Example: a byPerson list of two entries, total 3, selectionType 1 and a null byResponse
     * write the key, 2, both person entries, 3, 1, -1.
     */
    public static void write(ChoiceResults.ResponseData responsedata, Parcel parcel, int flags, IdentityCollection identitycollection) {
        int identity = identitycollection.getKey(responsedata);
        if(identity != -1) {
            // already written: only its identity is stored
            parcel.writeInt(identity);
        } else {
            // The key goes first so read can spot a repeated ResponseData from one int.
            parcel.writeInt(identitycollection.put(responsedata));
            if(responsedata.byPerson == null) {
                // -1 marks a null list
                parcel.writeInt(-1);
            } else {
                // The count lets read know how many ByPerson entries follow; an empty list writes
                // 0.
                parcel.writeInt(responsedata.byPerson.size());
                Iterator personIterator = responsedata.byPerson.iterator();

                while(personIterator.hasNext()) {
                    ChoiceResults.ResponseData.ByPerson byPerson = (ChoiceResults.ResponseData.ByPerson)personIterator.next();
                    // Each person goes through its own wrapper, which writes only a key when the
                    // same ByPerson was already written in this tree.
                    ChoiceResults$ResponseData$ByPerson$$Parcelable.write(byPerson, parcel, flags, identitycollection);
                }
            }

            // total and selectionType are plain ints placed between the two lists, and read takes
            // them from the same place.
            parcel.writeInt(responsedata.total);
            parcel.writeInt(responsedata.selectionType);
            if(responsedata.byResponse == null) {
                // Same -1 null marker as used for byPerson.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(responsedata.byResponse.size());
                Iterator responseIterator = responsedata.byResponse.iterator();

                while(responseIterator.hasNext()) {
                    ChoiceResults.ResponseData.ByResponse byResponse = (ChoiceResults.ResponseData.ByResponse)responseIterator.next();
                    ChoiceResults$ResponseData$ByResponse$$Parcelable.write(byResponse, parcel, flags, identitycollection);
                }
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public ChoiceResults.ResponseData getParcel() {
        return this.responseData;
    }

    public ChoiceResults$ResponseData$$Parcelable(ChoiceResults.ResponseData data) {
        this.responseData = data;
    }

    /**
     * Mirror of write; returns the stored instance when the key was already seen in this
     * collection.
     */
    public static ChoiceResults.ResponseData read(Parcel parcel, IdentityCollection identitycollection) {
        int identity = parcel.readInt();
        ChoiceResults.ResponseData result;
        if(identitycollection.containsKey(identity)) {
            // A reserved key means a loop back into an object still being built.
            if(identitycollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            result = (ChoiceResults.ResponseData)identitycollection.get(identity);
        } else {
            // Reserving the key before the children keeps numbering in step with write.
            int reservation = identitycollection.reserve();
            ChoiceResults.ResponseData responsedata = new ChoiceResults.ResponseData();
            // Registered before its lists are read, so a nested element that refers back to it
            // resolves to this object.
            identitycollection.put(reservation, responsedata);
            int personCount = parcel.readInt();
            ArrayList list;
            // A negative count restores a null list.
            if(personCount < 0) {
                list = null;
            } else {
                list = new ArrayList(personCount);

                for(int index = 0; index < personCount; ++index) {
                    // Each element read advances the parcel by however much the ByPerson wrapper
                    // wrote, which is only a key for repeats.
                    ChoiceResults.ResponseData.ByPerson byPerson = ChoiceResults$ResponseData$ByPerson$$Parcelable.read(parcel, identitycollection);
                    list.add(index, byPerson);
                }
            }

            responsedata.byPerson = list;
            // These ints are read between the lists, matching write.
            responsedata.total = parcel.readInt();
            responsedata.selectionType = parcel.readInt();
            int responseCount = parcel.readInt();
            ArrayList list1;
            // Negative count means null, as for byPerson.
            if(responseCount < 0) {
                list1 = null;
            } else {
                list1 = new ArrayList(responseCount);

                for(int index = 0; index < responseCount; ++index) {
                    // Repeated ByResponse keys return the same instance.
                    ChoiceResults.ResponseData.ByResponse byResponse = ChoiceResults$ResponseData$ByResponse$$Parcelable.read(parcel, identitycollection);
                    list1.add(index, byResponse);
                }
            }

            responsedata.byResponse = list1;
            result = responsedata;
        }

        return result;
    }

    public static final class ResponseDataParcelCreator implements Parcelable.Creator {
        public ResponseDataParcelCreator() {
        }

        public ChoiceResults$ResponseData$$Parcelable createTyped(Parcel parcel) {
            // Fresh collection for each standalone read.
            return new ChoiceResults$ResponseData$$Parcelable(ChoiceResults$ResponseData$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ChoiceResults$ResponseData$$Parcelable[] newTypedArray(int size) {
            return new ChoiceResults$ResponseData$$Parcelable[size];
        }

        public Object createFromParcel(Parcel parcel) {
            return this.createTyped(parcel);
        }

        public Object[] newArray(int size) {
            return this.newTypedArray(size);
        }
    }
}
