package quaridor.connectlybase.data.api.model;

import quaridor.connectlybase.data.api.model.message.Message$$PackageHelper;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for MessageHistoryObject. The parcel carries no field names, so read must
 * mirror write exactly in order and value type.
 */
public class MessageHistoryObject$$Parcelable
        implements Parcelable, ParcelWrapper<MessageHistoryObject> {
    public static final MessageHistoryObjectCreator CREATOR = new MessageHistoryObjectCreator();
    private MessageHistoryObject messageHistoryObject;

    public MessageHistoryObject$$Parcelable(MessageHistoryObject object) {
        this.messageHistoryObject = object;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        MessageHistoryObject$$Parcelable.write(this.messageHistoryObject, out, flags, new IdentityCollection());
    }

    /**
     * The leading int is either the key of an object already written to this parcel, or a fresh
     * key followed by the full contents.
     */
    public static void write(MessageHistoryObject object, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(object);
        if (key != -1) {
            // already written: store only its identity key
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(object));
            // Result is written before response. If response is the same instance as
            // result.lastResponse, it is written in full inside the result and only as a key here,
            // and reading returns that one instance.
            MessageHistoryObject$Result$$Parcelable.write(object.getResult(), parcel, flags, identityMap);
            MessageHistoryObject$Response$$Parcelable.write(object.getResponse(), parcel, flags, identityMap);
            // The base message fields follow. Their type sequence (String, long, long, String,
            // long, boolean, int, ...) must match the reads one for one, and booleans go as int 1
            // or 0.
            parcel.writeString(Message$$PackageHelper.q(object));
            parcel.writeLong(Message$$PackageHelper.h(object));
            parcel.writeLong(Message$$PackageHelper.a(object));
            parcel.writeString(Message$$PackageHelper.s(object));
            parcel.writeLong(Message$$PackageHelper.o(object));
            parcel.writeInt(Message$$PackageHelper.w(object) ? 1 : 0);
            parcel.writeInt(Message$$PackageHelper.j(object));
            parcel.writeString(Message$$PackageHelper.i(object));
            parcel.writeLong(Message$$PackageHelper.x(object));
            parcel.writeString(Message$$PackageHelper.u(object));
            parcel.writeInt(Message$$PackageHelper.p(object));
            parcel.writeInt(Message$$PackageHelper.t(object));
            parcel.writeString(Message$$PackageHelper.b(object));
            parcel.writeInt(Message$$PackageHelper.e(object));
            parcel.writeString(Message$$PackageHelper.r(object));
            parcel.writeInt(Message$$PackageHelper.g(object) ? 1 : 0);
            parcel.writeString(Message$$PackageHelper.n(object));
            parcel.writeInt(Message$$PackageHelper.k(object));
            parcel.writeInt(Message$$PackageHelper.d(object));
            parcel.writeString(Message$$PackageHelper.v(object));
            parcel.writeInt(Message$$PackageHelper.c(object) ? 1 : 0);
            parcel.writeLong(Message$$PackageHelper.f(object));
            parcel.writeInt(Message$$PackageHelper.y(object) ? 1 : 0);
            parcel.writeInt(Message$$PackageHelper.l(object));
            parcel.writeString(Message$$PackageHelper.m(object));
        }
    }

    @Override
    public MessageHistoryObject getParcel() {
        return messageHistoryObject;
    }

    /**
     * A known key returns the instance already built. A key that is still only reserved means the
     * object is being built further up the same chain, so reading stops with an exception.
     */
    public static MessageHistoryObject read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MessageHistoryObject) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        MessageHistoryObject object = new MessageHistoryObject();
        // The object is registered before its children are read, so a child that refers back to it
        // resolves to this instance.
        identityMap.put(reservation, object);
        object.result = MessageHistoryObject$Result$$Parcelable.read(parcel, identityMap);
        object.response = MessageHistoryObject$Response$$Parcelable.read(parcel, identityMap);
        // The setter names differ from the getters used in write. Reads pair with writes only by
        // position and value type.
        Message$$PackageHelper.e(object, parcel.readString());
        Message$$PackageHelper.c(object, parcel.readLong());
        Message$$PackageHelper.a(object, parcel.readLong());
        Message$$PackageHelper.g(object, parcel.readString());
        Message$$PackageHelper.d(object, parcel.readLong());
        // Any int other than 1 reads as false.
        Message$$PackageHelper.c(object, parcel.readInt() == 1);
        Message$$PackageHelper.c(object, parcel.readInt());
        Message$$PackageHelper.b(object, parcel.readString());
        Message$$PackageHelper.e(object, parcel.readLong());
        Message$$PackageHelper.h(object, parcel.readString());
        Message$$PackageHelper.f(object, parcel.readInt());
        Message$$PackageHelper.g(object, parcel.readInt());
        Message$$PackageHelper.a(object, parcel.readString());
        Message$$PackageHelper.b(object, parcel.readInt());
        Message$$PackageHelper.f(object, parcel.readString());
        Message$$PackageHelper.b(object, parcel.readInt() == 1);
        Message$$PackageHelper.d(object, parcel.readString());
        Message$$PackageHelper.d(object, parcel.readInt());
        Message$$PackageHelper.a(object, parcel.readInt());
        Message$$PackageHelper.i(object, parcel.readString());
        Message$$PackageHelper.a(object, parcel.readInt() == 1);
        Message$$PackageHelper.b(object, parcel.readLong());
        Message$$PackageHelper.d(object, parcel.readInt() == 1);
        Message$$PackageHelper.e(object, parcel.readInt());
        Message$$PackageHelper.c(object, parcel.readString());
        return object;
    }

    public static final class MessageHistoryObjectCreator
            implements Parcelable.Creator {
        public MessageHistoryObject$$Parcelable readObject(Parcel parcel) {
            // Every top-level read starts a fresh identity map, so shared references resolve only
            // within one parcel.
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
