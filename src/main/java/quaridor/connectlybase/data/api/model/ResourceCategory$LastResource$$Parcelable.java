/*
 * Converts a ResourceCategory.LastResource to and from a Parcel, either on its own through
 * writeToParcel and CREATOR or as part of a parent ResourceCategory that passes in its own
 * identity map. The format is an integer identity key, then, only on first occurrence, the like
 * count, author and creation time. The read side reserves a key, builds the instance and fills it
 * in the order write produced.
 */
package quaridor.connectlybase.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ResourceCategory$LastResource$$Parcelable
    implements Parcelable, ParcelWrapper<ResourceCategory.LastResource>
{

    public ResourceCategory$LastResource$$Parcelable(ResourceCategory.LastResource lastresource)
    {
        lastResource = lastresource;
    }

    public int describeContents()
    {
        return 0;
    }

    public ResourceCategory.LastResource getParcel()
    {
        return lastResource;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Standalone parcelling uses its own identity map; when nested, the parent's map is passed
        // to write directly instead.
        write(lastResource, parcel, i, new IdentityCollection());
    }

    public static void write(ResourceCategory.LastResource lastresource, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // A result other than -1 means this instance was already written in the current operation,
        // so just its key is emitted.
        int j = identityMap.getKey(lastresource);
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            // The written key must precede the fields because read decides from that key alone
            // whether fields follow.
            parcel.writeInt(identityMap.put(lastresource));
            parcel.writeInt(lastresource.likesCount);
            parcel.writeString(lastresource.createdBy);
            // created_on is a long and needs the matching readLong; an int/long mismatch would
            // misalign the rest of the parcel.
            parcel.writeLong(lastresource.created_on);
            return;
        }
    }

    public static ResourceCategory.LastResource read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        // Known, completed keys return the earlier instance; a key that is reserved but unfinished
        // signals a reference cycle and throws.
        if(identityMap.containsKey(i))
            if(identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ResourceCategory.LastResource)identityMap.get(i);
        // Reserving and storing the instance before reading its fields keeps key numbers in step
        // with those assigned during write.
        int reservation = identityMap.reserve();
        ResourceCategory.LastResource lastresource = new ResourceCategory.LastResource();
        identityMap.put(reservation, lastresource);
        lastresource.likesCount = parcel.readInt();
        lastresource.createdBy = parcel.readString();
        lastresource.created_on = parcel.readLong();
        return lastresource;
    }

    public static final LastResourceCreator CREATOR = new LastResourceCreator();
    private ResourceCategory.LastResource lastResource;

    public static final class LastResourceCreator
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

        public ResourceCategory$LastResource$$Parcelable readParcelable(Parcel parcel)
        {
            // Starts with an empty identity map, so keys read here line up with those written by a
            // standalone writeToParcel.
            return new ResourceCategory$LastResource$$Parcelable(ResourceCategory$LastResource$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ResourceCategory$LastResource$$Parcelable[] newParcelableArray(int i)
        {
            return new ResourceCategory$LastResource$$Parcelable[i];
        }

    }

}
