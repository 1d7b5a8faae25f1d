/*
 * Flattens a ResourceCategory, together with its nested LastResource, into an Android Parcel and
 * rebuilds it, using Parceler's IdentityCollection to track objects already handled. writeToParcel
 * and the CREATOR's readParcelable each start a new identity map and hand it to the static write
 * or read. Those static methods pass the same map down to the LastResource wrapper. Every object
 * is stored as an integer key followed, the first time only, by its fields, so read must take
 * fields in exactly the order write emits them.
 */
package quaridor.connectlybase.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ResourceCategory$$Parcelable
    implements Parcelable, ParcelWrapper<ResourceCategory>
{

    public ResourceCategory$$Parcelable(ResourceCategory resourcecategory)
    {
        resourceCategory = resourcecategory;
    }

    public int describeContents()
    {
        return 0;
    }

    public ResourceCategory getParcel()
    {
        return resourceCategory;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A new identity map per top-level write means repeated references are detected only
        // within this one parcel operation.
        write(resourceCategory, parcel, i, new IdentityCollection());
    }

    public static void write(ResourceCategory resourcecategory, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // getKey reports -1 for an object not yet written; any other value is the key it was given
        // earlier in this same write.
        int j = identityMap.getKey(resourcecategory);
        if(j != -1)
        {
            // For a repeat reference only the key goes out: an object first stored under key 0
            // emits just 0 the second time, and read hands back the instance it built for 0.
            parcel.writeInt(j);
            return;
        } else
        {
            // put assigns the key that read consumes first; the scalar fields then follow in a
            // fixed order mirrored by read, so reordering either side shifts every later value.
            parcel.writeInt(identityMap.put(resourcecategory));
            parcel.writeString(resourcecategory.groupId);
            parcel.writeString(resourcecategory.imageUrl);
            parcel.writeString(resourcecategory.name);
            parcel.writeString(resourcecategory.id);
            parcel.writeInt(resourcecategory.resourcesCount);
            // Sharing the identity map gives the nested LastResource the same key numbering as its
            // parent.
            ResourceCategory$LastResource$$Parcelable.write(resourcecategory.lastResource, parcel, i, identityMap);
            return;
        }
    }

    public static ResourceCategory read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        // A key already in the map is either a finished object, returned as-is, or a reserved slot
        // still being filled, which means the data points back into an object under construction,
        // so reading stops with an exception.
        if(identityMap.containsKey(i))
            if(identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ResourceCategory)identityMap.get(i);
        // The empty instance is registered under the reserved key before its fields are read, so a
        // nested reference to it can resolve to this same object.
        int reservation = identityMap.reserve();
        ResourceCategory resourcecategory = new ResourceCategory();
        identityMap.put(reservation, resourcecategory);
        resourcecategory.groupId = parcel.readString();
        resourcecategory.imageUrl = parcel.readString();
        resourcecategory.name = parcel.readString();
        resourcecategory.id = parcel.readString();
        resourcecategory.resourcesCount = parcel.readInt();
        resourcecategory.lastResource = ResourceCategory$LastResource$$Parcelable.read(parcel, identityMap);
        return resourcecategory;
    }

    public static final ResourceCategoryCreator CREATOR = new ResourceCategoryCreator();
    private ResourceCategory resourceCategory;

    public static final class ResourceCategoryCreator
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

        public ResourceCategory$$Parcelable readParcelable(Parcel parcel)
        {
            // Each unparcel begins with an empty identity map, matching the fresh map used by
            // writeToParcel.
            return new ResourceCategory$$Parcelable(ResourceCategory$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ResourceCategory$$Parcelable[] newParcelableArray(int i)
        {
            return new ResourceCategory$$Parcelable[i];
        }

    }

}
