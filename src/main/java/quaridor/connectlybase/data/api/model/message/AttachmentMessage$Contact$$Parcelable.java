/*
 * Turns an AttachmentMessage.Contact into a flat sequence of Parcel values and back, so the
 * contact can go wherever Android takes a Parcelable. writeToParcel and the Creator each start a
 * fresh IdentityCollection and pass it to the public static write and read. write first records an
 * identity number. A contact seen before is written as that number alone; otherwise its fields
 * follow in a fixed order. read must consume exactly that order, so any change to one method has
 * to be mirrored in the other.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class AttachmentMessage$Contact$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<AttachmentMessage.Contact>
{
    private AttachmentMessage.Contact contact;

    /**
     * Android looks up this static field by name to rebuild the wrapper from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final AttachmentMessage$Contact$$Parcelable.ContactCreator CREATOR = new AttachmentMessage$Contact$$Parcelable.ContactCreator();

    public AttachmentMessage$Contact$$Parcelable(AttachmentMessage.Contact contact) {
        this.contact = contact;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection for each top-level write means identity numbers start over and only
        // mean something inside this one parcel.
        write(contact, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * contact must not be null, because on its first sighting its fields are dereferenced
     * directly.
     */
    public static void write(AttachmentMessage.Contact contact, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(contact);
        // Already written once: only its identity goes into the parcel
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the next identity and remembers the object before its fields are
            // written, so a later reference to the same instance costs a single int.
            parcel.writeInt(identityMap.put(contact));
            // A size of -1 stands for a null map
            if (contact.emails == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(contact.emails.size());
                // Each entry goes out as key then value, after the count; a map of 2 entries
                // writes 2 followed by 4 strings.
                for (Map.Entry<String, String> entry : contact.emails.entrySet()) {
                    parcel.writeString(entry.getKey());
                    parcel.writeString(entry.getValue());
                }
            }
            parcel.writeString(contact.companyTitle);
            if (contact.mobiles == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(contact.mobiles.size());
                for (Map.Entry<String, String> entry : contact.mobiles.entrySet()) {
                    parcel.writeString(entry.getKey());
                    parcel.writeString(entry.getValue());
                }
            }
            parcel.writeString(contact.companyName);
            parcel.writeString(contact.name);
            if (contact.dates == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(contact.dates.size());
                for (java.util.Map.Entry<String, String> entry : contact.dates.entrySet()) {
                    parcel.writeString(entry.getKey());
                    parcel.writeString(entry.getValue());
                }
            }
            parcel.writeString(contact.thumbPath);
        }
    }

    @Override
    public AttachmentMessage.Contact getParcel() {
        return contact;
    }

    /**
     * Fields come back in write order: emails, companyTitle, mobiles, companyName, name, dates,
     * thumbPath. Reading in any other order shifts every later value.
     */
    public static AttachmentMessage.Contact read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int size;
        int count;
        AttachmentMessage.Contact contact;
        HashMap<String, String> dates = null;
        int identity = parcel.readInt();
        // Known identity: reuse the instance read before
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // A reserved identity has a slot but no finished instance yet, so the stream is
                // pointing back into an object that is still being built.
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            contact = (AttachmentMessage.Contact) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            contact = new AttachmentMessage.Contact();
            // The new instance is registered under its identity before any field is read, so a
            // repeated identity later in the same parcel resolves to this object.
            identityMap.put(reservation, contact);
            size = parcel.readInt();
            HashMap<String, String> emails;
            // Any negative count restores null, not only -1; a count of 0 gives an empty map.
            if (size < 0) {
                emails = null;
            } else {
                emails = new HashMap<String, String>(size);
                for (count = 0; count < size; count++) {
                    // Java evaluates arguments left to right, so the first readString is the key
                    // and the second is the value, matching the write order.
                    emails.put(parcel.readString(), parcel.readString());
                }
            }
            contact.emails = emails;
            contact.companyTitle = parcel.readString();
            size = parcel.readInt();
            HashMap<String, String> mobiles;
            if (size < 0) {
                mobiles = null;
            } else {
                mobiles = new HashMap<String, String>(size);
                for (count = 0; count < size; count++) {
                    mobiles.put(parcel.readString(), parcel.readString());
                }
            }
            contact.mobiles = mobiles;
            contact.companyName = parcel.readString();
            contact.name = parcel.readString();
            size = parcel.readInt();
            if (size < 0) {
                dates = null;
            } else {
                dates = new HashMap<String, String>(size);
                for (count = 0; count < size; count++) {
                    dates.put(parcel.readString(), parcel.readString());
                }
            }
            contact.dates = dates;
            contact.thumbPath = parcel.readString();
        }
        return contact;
    }

    public static final class ContactCreator
        implements Parcelable.Creator<AttachmentMessage$Contact$$Parcelable>
    {
        @Override
        public AttachmentMessage$Contact$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcelling gets its own identity collection, matching the fresh one created
            // in writeToParcel.
            return new AttachmentMessage$Contact$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public AttachmentMessage$Contact$$Parcelable[] newArray(int size) {
            return new AttachmentMessage$Contact$$Parcelable[size];
        }
    }
}
