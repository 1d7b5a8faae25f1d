/*
 * Parcelable wrapper for Message.Options, using the same token scheme as the Message wrapper.
 * write emits an identity token, then responseUpdate, then responseView, and read consumes them in
 * that order. A repeated instance within one pass is written as its token only and read back as
 * the shared object. OptionsParcelCreator, exposed as CREATOR, rebuilds the wrapper, and getParcel
 * returns its Options.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Message$Options$$Parcelable
        implements Parcelable, ParcelWrapper<Message.Options> {
    private Message.Options options;

    public Message$Options$$Parcelable(Message.Options options) {
        this.options = options;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a new IdentityCollection, so tokens only link instances
        // within one call.
        write(options, parcel, flags, new IdentityCollection());
    }

    public static void write(Message.Options object, Parcel parcel, int i, IdentityCollection identity) {
        int h = identity.getKey(object);
        if (h != -1) {
            parcel.writeInt(h);
        } else {
            // Token first, then the two codes; read() must take them in this same order.
            parcel.writeInt(identity.put(object));
            parcel.writeInt(object.responseUpdate);
            parcel.writeInt(object.responseView);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Message.Options getParcel() {
        return options;
    }

    public static final class OptionsParcelCreator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return newParcelArray(size);
        }

        public Message$Options$$Parcelable fromParcel(Parcel parcel) {
            return new Message$Options$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Message$Options$$Parcelable[] newParcelArray(int size) {
            return new Message$Options$$Parcelable[size];
        }

    }

    public static final OptionsParcelCreator CREATOR = new OptionsParcelCreator();

    public static Message.Options read(Parcel parcel, IdentityCollection identity) {
        Message.Options object;
        int token = parcel.readInt();
        // A known token is an Options instance already decoded in this pass. A reserved one is
        // still being built and aborts decoding.
        if (identity.containsKey(token)) {
            if (identity.isReserved(token)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            object = (Message.Options) identity.get(token);
        } else {
            token = identity.reserve();
            // Uses the package-private no-argument constructor, then overwrites both codes from
            // the parcel.
            object = new Message.Options();
            identity.put(token, object);
            object.responseUpdate = parcel.readInt();
            object.responseView = parcel.readInt();
        }
        return object;
    }

}
