/*
 * Carries one CustomField.ListItem, and through recursion its whole tree of sub-items, through a
 * Parcel. The static write and read methods call themselves for each sub-item and share one
 * IdentityCollection for the whole pass, so an item reached twice is stored once. The values go in
 * this order: identity, listValue, the isDefault flag, the sub-list, listValueId, parentId. read
 * follows the same order. Because the sub-list sits in the middle, a reader must consume the
 * entire subtree before it reaches the two id strings.
 */
package quaridor.customformfield.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CustomField$ListItem$$Parcelable
    implements Parcelable, ParcelWrapper<CustomField.ListItem>
{

    public CustomField$ListItem$$Parcelable(CustomField.ListItem listitem)
    {
        listItem = listitem;
    }

    public CustomField.ListItem getParcel()
    {
        return listItem;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(listItem, parcel, i, new IdentityCollection());
    }

    public static void write(CustomField.ListItem listitem, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // -1 means the item is new to this pass. Otherwise only its earlier identity number is
        // written, and none of its fields.
        int identity = identityMap.getKey(listitem);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityMap.put(listitem));
            parcel.writeString(listitem.listValue);
            int defaultFlag;
            CustomField.ListItem subItem;
            if(listitem.isDefault)
                defaultFlag = 1;
            else
                defaultFlag = 0;
            parcel.writeInt(defaultFlag);
            // A null sub-list writes -1 and an empty one writes 0, which lets read tell the two
            // apart.
            if(listitem.subList == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(listitem.subList.size());
                // Recursive write with the same identityMap. A depth-three tree writes each
                // level's items before the parent's listValueId and parentId.
                for(Iterator iterator = listitem.subList.iterator(); iterator.hasNext(); write(subItem, parcel, i, identityMap))
                    subItem = (CustomField.ListItem)iterator.next();

            }
            // These two strings come after the whole subtree. read relies on that same placement.
            parcel.writeString(listitem.listValueId);
            parcel.writeString(listitem.parentId);
            return;
        }
    }

    public static CustomField.ListItem read(Parcel parcel, IdentityCollection identityMap)
    {
        ArrayList subList;
        int reservation;
        CustomField.ListItem listitem;
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            // A still-reserved identity points at an item whose fields are not finished, so read
            // throws instead of returning it.
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            listitem = (CustomField.ListItem)identityMap.get(identity);
        } else
        {
            // The item is registered before its sub-list is read, so nested references to this
            // identity resolve to it.
            reservation = identityMap.reserve();
            listitem = new CustomField.ListItem();
            identityMap.put(reservation, listitem);
            listitem.listValue = parcel.readString();
            boolean isDefault;
            int subListSize;
            // Only 1 reads as true; any other value gives false.
            if(parcel.readInt() == 1)
            {
                isDefault = true;
            } else
            {
                isDefault = false;
            }
            listitem.isDefault = isDefault;
            subListSize = parcel.readInt();
            if(subListSize < 0)
            {
                subList = null;
            } else
            {
                subList = new ArrayList(subListSize);
                for(int index = 0; index < subListSize; index++)
                    subList.add(read(parcel, identityMap));

            }
            listitem.subList = subList;
            listitem.listValueId = parcel.readString();
            listitem.parentId = parcel.readString();
        }
        return listitem;
    }

    public static final ListItemCreator CREATOR = new ListItemCreator();

    private CustomField.ListItem listItem;

    public static final class ListItemCreator
        implements Parcelable.Creator<CustomField$ListItem$$Parcelable>
    {

        public CustomField$ListItem$$Parcelable createFromParcel(Parcel parcel)
        {
            // A new IdentityCollection per parcel, matching writeToParcel.
            return new CustomField$ListItem$$Parcelable(CustomField$ListItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public CustomField$ListItem$$Parcelable[] newArray(int i)
        {
            return new CustomField$ListItem$$Parcelable[i];
        }
    }


}
