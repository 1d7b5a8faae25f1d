/*
 * Wraps a MessageHistoryObject so it can travel in an Android Parcel, writing and reading its own
 * Result and Response followed by the Message fields it inherits. Writing and reading share an
 * IdentityCollection, so an instance reached twice in one pass is stored once and later appears
 * only as its integer key. The static read must consume values in exactly the order the static
 * write produced them. CREATOR is the entry point Android uses to rebuild the wrapper, and
 * getParcel hands back the wrapped model.
 */
package quaridor.connectlybase.data.api.model;

import quaridor.connectlybase.data.api.model.message.Message$$PackageHelper;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MessageHistoryObject$$Parcelable
        implements Parcelable, ParcelWrapper<MessageHistoryObject> {
    /**
     * Android finds this public static field by name when it recreates the wrapper from a Parcel.
     */
    public static final MessageHistoryObjectCreator CREATOR = new MessageHistoryObjectCreator();
    /**
     * Model being wrapped; getParcel returns it, and writeToParcel serializes it.
     */
    private MessageHistoryObject messageHistoryObject;

    public MessageHistoryObject$$Parcelable(MessageHistoryObject object) {
        this.messageHistoryObject = object;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // Each top-level write starts with an empty identity map, so keys are only shared within
        // one writeToParcel call.
        MessageHistoryObject$$Parcelable.write(this.messageHistoryObject, out, flags, new IdentityCollection());
    }

    /**
     * Writes an identity key first and the fields only on the first visit, passing the same
     * identityMap down to Result and Response. If the result's lastResponse is the same instance
     * as object.getResponse(), the second Response write stores only its key.
     */
    public static void write(MessageHistoryObject object, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object this map has not seen yet.
        int key = identityMap.getKey(object);
        if (key != -1) {
            // already written: store only its identity key
            parcel.writeInt(key);
        } else {
            // put assigns a new key, and writing it first lets read decide between a
            // back-reference and a full object.
            parcel.writeInt(identityMap.put(object));
            // Result is written before Response, and read depends on this same order.
            MessageHistoryObject$Result$$Parcelable.write(object.getResult(), parcel, flags, identityMap);
            MessageHistoryObject$Response$$Parcelable.write(object.getResponse(), parcel, flags, identityMap);
            // Fields inherited from Message are reached through Message$$PackageHelper, not
            // through the object's own members.
            parcel.writeString(Message$$PackageHelper.getResourceId(object));
            parcel.writeLong(Message$$PackageHelper.getMessageCount(object));
            parcel.writeLong(Message$$PackageHelper.getUnreadCount(object));
            parcel.writeString(Message$$PackageHelper.getMessageOptions(object));
            parcel.writeLong(Message$$PackageHelper.getLikesCount(object));
            // Booleans go out as 1 or 0, because read treats only 1 as true.
            parcel.writeInt(Message$$PackageHelper.isFirstMessage(object) ? 1 : 0);
            parcel.writeInt(Message$$PackageHelper.getMessageType(object));
            parcel.writeString(Message$$PackageHelper.getAppId(object));
            parcel.writeLong(Message$$PackageHelper.getServerTime(object));
            parcel.writeString(Message$$PackageHelper.getId(object));
            parcel.writeInt(Message$$PackageHelper.getChatType(object));
            parcel.writeInt(Message$$PackageHelper.getMinVersion(object));
            parcel.writeString(Message$$PackageHelper.getReceiver(object));
            parcel.writeInt(Message$$PackageHelper.getStar(object));
            parcel.writeString(Message$$PackageHelper.getLastMessage(object));
            parcel.writeInt(Message$$PackageHelper.isLiked(object) ? 1 : 0);
            parcel.writeString(Message$$PackageHelper.getMessage(object));
            parcel.writeInt(Message$$PackageHelper.getPersonalResourceCount(object));
            parcel.writeInt(Message$$PackageHelper.getVersion(object));
            parcel.writeString(Message$$PackageHelper.getSender(object));
            parcel.writeInt(Message$$PackageHelper.getFollowing(object) ? 1 : 0);
            parcel.writeLong(Message$$PackageHelper.getSentTime(object));
            parcel.writeInt(Message$$PackageHelper.isInvalidated(object) ? 1 : 0);
            parcel.writeInt(Message$$PackageHelper.getStatus(object));
            parcel.writeString(Message$$PackageHelper.getMentionedIds(object));
        }
    }

    @Override
    public MessageHistoryObject getParcel() {
        return messageHistoryObject;
    }

    /**
     * Reads the leading key; a known key returns the existing instance, otherwise a new object is
     * built and filled in write order.
     */
    public static MessageHistoryObject read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is reserved but not yet filled means an instance still under construction
            // is referenced again, so reading cannot go on.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MessageHistoryObject) identityMap.get(identity);
        }
        // The new object is stored under its key before any nested reads, so a nested
        // back-reference to it resolves to this same instance.
        int reservation = identityMap.reserve();
        MessageHistoryObject object = new MessageHistoryObject();
        identityMap.put(reservation, object);
        // The fields are assigned directly, which is possible because result and response are
        // package-private in the model.
        object.result = MessageHistoryObject$Result$$Parcelable.read(parcel, identityMap);
        object.response = MessageHistoryObject$Response$$Parcelable.read(parcel, identityMap);
        Message$$PackageHelper.setResourceId(object, parcel.readString());
        Message$$PackageHelper.setMessageCount(object, parcel.readLong());
        Message$$PackageHelper.setUnreadCount(object, parcel.readLong());
        Message$$PackageHelper.setMessageOptions(object, parcel.readString());
        Message$$PackageHelper.setLikesCount(object, parcel.readLong());
        Message$$PackageHelper.setFirstMessage(object, parcel.readInt() == 1);
        Message$$PackageHelper.setMessageType(object, parcel.readInt());
        Message$$PackageHelper.setAppId(object, parcel.readString());
        Message$$PackageHelper.setServerTime(object, parcel.readLong());
        Message$$PackageHelper.setId(object, parcel.readString());
        Message$$PackageHelper.setChatType(object, parcel.readInt());
        Message$$PackageHelper.setMinVersion(object, parcel.readInt());
        Message$$PackageHelper.setReceiver(object, parcel.readString());
        Message$$PackageHelper.setStar(object, parcel.readInt());
        Message$$PackageHelper.setLastMessage(object, parcel.readString());
        Message$$PackageHelper.setLiked(object, parcel.readInt() == 1);
        Message$$PackageHelper.setMessage(object, parcel.readString());
        Message$$PackageHelper.setPersonalResourceCount(object, parcel.readInt());
        Message$$PackageHelper.setVersion(object, parcel.readInt());
        Message$$PackageHelper.setSender(object, parcel.readString());
        Message$$PackageHelper.setFollowing(object, parcel.readInt() == 1);
        Message$$PackageHelper.setSentTime(object, parcel.readLong());
        Message$$PackageHelper.setInvalidated(object, parcel.readInt() == 1);
        Message$$PackageHelper.setStatus(object, parcel.readInt());
        Message$$PackageHelper.setMentionedIds(object, parcel.readString());
        return object;
    }

    /**
     * Creator for the wrapper; readObject and newObjectArray are the typed forms that
     * createFromParcel and newArray forward to.
     */
    public static final class MessageHistoryObjectCreator
            implements Parcelable.Creator {
        public MessageHistoryObject$$Parcelable readObject(Parcel parcel) {
            // Gives each top-level read a fresh identity map to match the fresh map used by
            // writeToParcel.
            return new MessageHistoryObject$$Parcelable(MessageHistoryObject$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public MessageHistoryObject$$Parcelable[] newObjectArray(int size) {
            return new MessageHistoryObject$$Parcelable[size];
        }

        public Object createFromParcel(Parcel parcel) {
            return this.readObject(parcel);
        }

        public Object[] newArray(int size) {
            return this.newObjectArray(size);
        }
    }

}
