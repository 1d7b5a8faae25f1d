/*
 * Parcels a MessageHistoryObject.Response field by field, behind the same identity-key prefix used
 * by the other wrappers, so a shared Response is stored once per pass. The nullable Integer array
 * is encoded with length and per-element markers. The static write and read are also called
 * directly by the MessageHistoryObject and Result wrappers with their shared identity map, and
 * read must mirror write's field order exactly.
 */
package quaridor.connectlybase.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MessageHistoryObject$Response$$Parcelable
        implements Parcelable, ParcelWrapper<MessageHistoryObject.Response> {
    /**
     * Android locates this field by name to recreate the wrapper.
     */
    public static final ResponseCreator CREATOR = new ResponseCreator();
    private MessageHistoryObject.Response response;

    public MessageHistoryObject$Response$$Parcelable(MessageHistoryObject.Response response) {
        this.response = response;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // The empty IdentityCollection here covers only standalone parceling; nested writes pass
        // their caller's map instead.
        MessageHistoryObject$Response$$Parcelable.write(this.response, out, flags, new IdentityCollection());
    }

    /**
     * Writes the key, then the fields in a fixed order that read repeats, with selectedPositions
     * encoded inline.
     */
    public static void write(MessageHistoryObject.Response response, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(response);
        if (key != -1) {
            // already written: store only its identity key
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(response));
            parcel.writeInt(response.selectedPosition);
            parcel.writeInt(response.response);
            parcel.writeString(response.taskName);
            parcel.writeString(response.id);
            parcel.writeLong(response.time);
            // A null array is stored as length -1, which read turns back into null and keeps apart
            // from an empty array of length 0.
            if (response.selectedPositions == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.selectedPositions.length);
                for (Integer position : response.selectedPositions) {
                    // Each element gets a marker, -1 for null or 1 followed by the value; for
                    // example {3, null} is written as 2, 1, 3, -1.
                    if (position == null) {
                        parcel.writeInt(-1);
                        continue;
                    }
                    parcel.writeInt(1);
                    parcel.writeInt(position);
                }
            }
            parcel.writeString(response.userId);
            parcel.writeDouble(response.value);
            parcel.writeString(response.taskId);
            parcel.writeString(response.categoryId);
            // isCompleted goes out as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(response.isCompleted ? 1 : 0);
        }
    }

    @Override
    public MessageHistoryObject.Response getParcel() {
        return response;
    }

    /**
     * Returns a previously read instance for a known key, otherwise registers a new Response
     * before filling it.
     */
    public static MessageHistoryObject.Response read(Parcel parcel, IdentityCollection identityMap) {
        Integer[] integerArray;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MessageHistoryObject.Response) identityMap.get(identity);
        }
        // Registering before the field reads keeps keys in step with the order in which write
        // assigned them.
        int reservation = identityMap.reserve();
        MessageHistoryObject.Response response = new MessageHistoryObject.Response();
        identityMap.put(reservation, response);
        response.selectedPosition = parcel.readInt();
        response.response = parcel.readInt();
        response.taskName = parcel.readString();
        response.id = parcel.readString();
        response.time = parcel.readLong();
        // A negative length means the array was null, and 0 gives an empty array.
        int length = parcel.readInt();
        if (length < 0) {
            integerArray = null;
        } else {
            integerArray = new Integer[length];
            int i = 0;
            while (i < length) {
                // a negative marker stands for a null element
                integerArray[i] = parcel.readInt() < 0 ? null : parcel.readInt();
                ++i;
            }
        }
        response.selectedPositions = integerArray;
        response.userId = parcel.readString();
        response.value = parcel.readDouble();
        response.taskId = parcel.readString();
        response.categoryId = parcel.readString();
        response.isCompleted = parcel.readInt() == 1;
        return response;
    }

    public static final class ResponseCreator
            implements Parcelable.Creator {

        /**
         * Typed form of createFromParcel, with a fresh identity map for a top-level read.
         */
        public MessageHistoryObject$Response$$Parcelable readResponse(Parcel parcel) {
            return new MessageHistoryObject$Response$$Parcelable(MessageHistoryObject$Response$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public MessageHistoryObject$Response$$Parcelable[] newResponseArray(int size) {
            return new MessageHistoryObject$Response$$Parcelable[size];
        }

        public Object createFromParcel(Parcel parcel) {
            return this.readResponse(parcel);
        }

        public Object[] newArray(int size) {
            return this.newResponseArray(size);
        }
    }

}
