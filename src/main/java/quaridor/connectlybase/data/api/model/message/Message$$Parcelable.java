/*
 * Wraps a Message as an Android Parcelable. write flattens it into a Parcel field by field, and
 * read rebuilds it by reading the same fields in the same order. Both sides use an
 * IdentityCollection, created fresh for each top-level call, that gives each instance an int
 * token. A Message already seen is written as its token alone and read back as the same object.
 * CREATOR is the static factory the platform calls to rebuild the wrapper, and getParcel then
 * yields the Message.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Message$$Parcelable
        implements Parcelable, ParcelWrapper<Message> {
    /**
     * Instance passed to the constructor or rebuilt by read; getParcel returns it unchanged.
     */
    private Message message;

    public Message$$Parcelable(Message message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(message, parcel, flags, new IdentityCollection());
    }

    public static void write(Message object, Parcel parcel, int i, IdentityCollection identity) {
        // A key of -1 means this instance has not been written yet in the current pass.
        int h = identity.getKey(object);
        if (h != -1) {
            // Back-reference: only the token is written, with no fields, so the reader returns the
            // object it has already built.
            parcel.writeInt(h);
        } else {
            // Registers the instance before its fields, then writes 25 fields. This order is the
            // contract with read(): adding or moving a field needs the same change there, or every
            // later value lands in the wrong field.
            parcel.writeInt(identity.put(object));
            parcel.writeString(object.resourceId);
            parcel.writeLong(object.messageCount);
            parcel.writeLong(object.unreadCount);
            parcel.writeString(object.messageOptions);
            parcel.writeLong(object.likesCount);
            // Booleans travel as 1 or 0, and read turns them back with == 1.
            parcel.writeInt(object.isFirstMessage ? 1 : 0);
            parcel.writeInt(object.messageType);
            parcel.writeString(object.appId);
            parcel.writeLong(object.serverTime);
            parcel.writeString(object.id);
            parcel.writeInt(object.chatType);
            parcel.writeInt(object.minVersion);
            parcel.writeString(object.receiver);
            parcel.writeInt(object.star);
            parcel.writeString(object.lastMessage);
            parcel.writeInt(object.isLiked ? 1 : 0);
            parcel.writeString(object.message);
            parcel.writeInt(object.personalResourceCount);
            parcel.writeInt(object.version);
            parcel.writeString(object.sender);
            parcel.writeInt(object.following ? 1 : 0);
            parcel.writeLong(object.sentTime);
            parcel.writeInt(object.invalidated ? 1 : 0);
            parcel.writeInt(object.status);
            parcel.writeString(object.mentionedIds);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public Message getParcel() {
        return message;
    }

    /**
     * Creator the platform reaches through CREATOR. createFromParcel returns the wrapper, not the
     * Message, and newArray sizes an array of wrappers.
     */
    public static final class ParcelCreator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return newParcelArray(size);
        }

        public Message$$Parcelable fromParcel(Parcel parcel) {
            return new Message$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Message$$Parcelable[] newParcelArray(int size) {
            return new Message$$Parcelable[size];
        }

    }

    public static final ParcelCreator CREATOR = new ParcelCreator();

    public static Message read(Parcel parcel, IdentityCollection identity) {
        Message message;
        int token = parcel.readInt();
        // A known token is a back-reference to an instance decoded earlier in this pass.
        if (identity.containsKey(token)) {
            // A reserved token that is not yet filled points at an object still being read, which
            // cannot be resolved, so decoding stops.
            if (identity.isReserved(token)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            message = (Message) identity.get(token);
        } else {
            // The new Message is reserved and registered before its fields are read, so any
            // reference to it met during reading is recognised. The token read above is not reused
            // here.
            token = identity.reserve();
            message = new Message();
            identity.put(token, message);
            message.resourceId = parcel.readString();
            message.messageCount = parcel.readLong();
            message.unreadCount = parcel.readLong();
            message.messageOptions = parcel.readString();
            message.likesCount = parcel.readLong();
            message.isFirstMessage = parcel.readInt() == 1;
            message.messageType = parcel.readInt();
            message.appId = parcel.readString();
            message.serverTime = parcel.readLong();
            message.id = parcel.readString();
            message.chatType = parcel.readInt();
            message.minVersion = parcel.readInt();
            message.receiver = parcel.readString();
            message.star = parcel.readInt();
            message.lastMessage = parcel.readString();
            message.isLiked = parcel.readInt() == 1;
            message.message = parcel.readString();
            message.personalResourceCount = parcel.readInt();
            message.version = parcel.readInt();
            message.sender = parcel.readString();
            message.following = parcel.readInt() == 1;
            message.sentTime = parcel.readLong();
            message.invalidated = parcel.readInt() == 1;
            message.status = parcel.readInt();
            message.mentionedIds = parcel.readString();
        }
        return message;
    }

}
