/*
 * Writes a Subscriber's role and member id into a Parcel and reads them back, with
 * IdentityCollection keys so that one Subscriber instance appearing several times in a parcelled
 * graph is stored once. Callers embedding a Subscriber pass their identity map to the static write
 * and read. Standalone use goes through writeToParcel and CREATOR, each with a new map.
 */
package quaridor.connectlybase.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Subscriber$$Parcelable
    implements Parcelable, ParcelWrapper<Subscriber>
{

    public static void write(Subscriber subscriber, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // -1 means not yet written in this operation; any other value is the existing key, and
        // only that key is emitted.
        int j = identityMap.getKey(subscriber);
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            // Record layout is key, role as int, then memberId; read consumes the same three items
            // in the same order.
            parcel.writeInt(identityMap.put(subscriber));
            parcel.writeInt(subscriber.role);
            parcel.writeString(subscriber.memberId);
            return;
        }
    }

    public Subscriber$$Parcelable(Subscriber subscriber1)
    {
        subscriber = subscriber1;
    }

    public int describeContents()
    {
        return 0;
    }

    public Subscriber getParcel()
    {
        return subscriber;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A fresh identity map scopes duplicate detection to this single write.
        write(subscriber, parcel, i, new IdentityCollection());
    }

    public static Subscriber read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        // A reserved but unfinished key means a reference back into an object still being read,
        // which cannot be resolved, so an exception is thrown; a finished key returns the shared
        // instance.
        if(identityMap.containsKey(i))
            if(identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Subscriber)identityMap.get(i);
        // The blank Subscriber is put under its reserved key before its fields are read, so later
        // references resolve to it.
        int reservation = identityMap.reserve();
        Subscriber subscriber1 = new Subscriber();
        identityMap.put(reservation, subscriber1);
        subscriber1.role = parcel.readInt();
        subscriber1.memberId = parcel.readString();
        return subscriber1;
    }

    public static final SubscriberCreator CREATOR = new SubscriberCreator();
    private Subscriber subscriber;

    public static final class SubscriberCreator
        implements android.os.Parcelable.Creator
    {

        public Object createFromParcel(Parcel parcel)
        {
            return readParcelable(parcel);
        }

        public Object[] newArray(int i)
        {
            return newParcelableArray(i);
        }

        public Subscriber$$Parcelable readParcelable(Parcel parcel)
        {
            // Reading starts from an empty map, mirroring the fresh map used in writeToParcel.
            return new Subscriber$$Parcelable(Subscriber$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Subscriber$$Parcelable[] newParcelableArray(int i)
        {
            return new Subscriber$$Parcelable[i];
        }

    }

}
