/*
 * Parcels a MessageHistoryObject.Result, including its last Response and its set of done task
 * strings, behind an identity key. The nested Response goes through the Response wrapper's static
 * methods with the same identity map, so a Response also reachable elsewhere in the same pass is
 * written once. read rebuilds the fields in write's order and restores doneTasks as a HashSet.
 */
package quaridor.connectlybase.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MessageHistoryObject$Result$$Parcelable
        implements Parcelable, ParcelWrapper<MessageHistoryObject.Result> {
    /**
     * Android finds this field by name when it unparcels the wrapper.
     */
    public static final ResultCreator CREATOR = new ResultCreator();
    private MessageHistoryObject.Result result;

    public MessageHistoryObject$Result$$Parcelable(MessageHistoryObject.Result result) {
        this.result = result;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        MessageHistoryObject$Result$$Parcelable.write(this.result, out, flags, new IdentityCollection());
    }

    /**
     * Writes the key, the counters and flags, the nested lastResponse, then doneTasks; read
     * consumes them in this order.
     */
    public static void write(MessageHistoryObject.Result result, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(result);
        if (key != -1) {
            // already written: store only its identity key
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(result));
            parcel.writeInt(result.noCount);
            parcel.writeInt(result.maybeCount);
            parcel.writeInt(result.seenCount);
            parcel.writeDouble(result.aggregatedResult);
            parcel.writeInt(result.isLiked ? 1 : 0);
            parcel.writeInt(result.responseCount);
            parcel.writeInt(result.likeCount);
            parcel.writeString(result.id);
            // The shared identityMap means a lastResponse already written earlier in this pass is
            // stored as its key alone.
            MessageHistoryObject$Response$$Parcelable.write(result.lastResponse, parcel, flags, identityMap);
            parcel.writeInt(result.yesCount);
            // A null set is stored as -1, otherwise the size followed by each string in the set's
            // iteration order.
            if (result.doneTasks == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(result.doneTasks.size());
                for (String s : result.doneTasks) {
                    parcel.writeString(s);
                }
            }
        }
    }

    @Override
    public MessageHistoryObject.Result getParcel() {
        return result;
    }

    /**
     * Returns a known instance for a repeated key; otherwise it registers a new Result and reads
     * its fields in write order.
     */
    public static MessageHistoryObject.Result read(Parcel parcel, IdentityCollection identityMap) {
        HashSet<String> hashSet;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MessageHistoryObject.Result) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        MessageHistoryObject.Result result = new MessageHistoryObject.Result();
        identityMap.put(reservation, result);
        result.noCount = parcel.readInt();
        result.maybeCount = parcel.readInt();
        result.seenCount = parcel.readInt();
        result.aggregatedResult = parcel.readDouble();
        result.isLiked = parcel.readInt() == 1;
        result.responseCount = parcel.readInt();
        result.likeCount = parcel.readInt();
        result.id = parcel.readString();
        // Uses the shared identityMap, so a key seen earlier in the pass yields the same Response
        // object.
        result.lastResponse = MessageHistoryObject$Response$$Parcelable.read(parcel, identityMap);
        result.yesCount = parcel.readInt();
        // A negative size restores null, while 0 restores an empty set.
        int size = parcel.readInt();
        if (size < 0) {
            hashSet = null;
        } else {
            // The size is passed as the initial capacity, and duplicates could only shrink the
            // set, since add ignores repeats.
            hashSet = new HashSet<String>(size);
            for (int i = 0; i < size; ++i) {
                hashSet.add(parcel.readString());
            }
        }
        result.doneTasks = hashSet;
        return result;
    }

    public static final class ResultCreator
            implements Parcelable.Creator {

        /**
         * Typed form of createFromParcel, giving a top-level read its own identity map.
         */
        public MessageHistoryObject$Result$$Parcelable readResult(Parcel parcel) {
            return new MessageHistoryObject$Result$$Parcelable(MessageHistoryObject$Result$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public MessageHistoryObject$Result$$Parcelable[] newResultArray(int size) {
            return new MessageHistoryObject$Result$$Parcelable[size];
        }

        public Object createFromParcel(Parcel parcel) {
            return this.readResult(parcel);
        }

        public Object[] newArray(int size) {
            return this.newResultArray(size);
        }
    }

}
