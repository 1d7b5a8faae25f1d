/*
 * Wraps a CustomField so Android can carry it through a Parcel, writing and reading its fields in
 * one fixed order. writeToParcel and CREATOR.createFromParcel each create a fresh
 * IdentityCollection and pass it to the static write and read methods. Those methods hand the same
 * collection on to the ListItem writer and reader for every entry in the field's list. An instance
 * met a second time in one pass is written only as its identity number, and reading that number
 * returns the instance already built. read must consume values in exactly the order write produces
 * them, so adding, removing or reordering a value in one method but not the other shifts every
 * later value.
 */
package quaridor.customformfield.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CustomField$$Parcelable
    implements Parcelable, ParcelWrapper<CustomField>
{

    public CustomField$$Parcelable(CustomField customfield)
    {
        customField = customfield;
    }

    public CustomField getParcel()
    {
        return customField;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Each top-level write starts its own IdentityCollection, so identity numbers only have
        // meaning inside this one parcel.
        write(customField, parcel, i, new IdentityCollection());
    }

    public static void write(CustomField customfield, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // flagValue starts at 1 and serves as the "true" marker for each boolean. It is lowered to
        // 0 only for isEditable, which is the last boolean written, so it must stay last.
        byte flagValue = 1;
        // getKey gives -1 for an instance not yet written in this pass. Any other value is the
        // instance's earlier identity, and only that integer is written, so shared references come
        // back as one object.
        int identity = identityMap.getKey(customfield);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            // put registers the instance and returns its new identity. That identity is written
            // before any field so read can register the new object first.
            parcel.writeInt(identityMap.put(customfield));
            byte required;
            if(customfield.isRequired)
                required = flagValue;
            else
                required = 0;
            parcel.writeInt(required);
            byte updatable;
            if(customfield.isUpdatable)
                updatable = flagValue;
            else
                updatable = 0;
            parcel.writeInt(updatable);
            parcel.writeString(customfield.customFieldId);
            byte visible;
            if(customfield.isVisible)
                visible = flagValue;
            else
                visible = 0;
            parcel.writeInt(visible);
            parcel.writeString(customfield.ownerId);
            parcel.writeString(customfield.customFieldName);
            // Written as a Serializable, so a null value survives and the concrete Number subclass
            // is kept.
            parcel.writeSerializable(customfield.createdOn);
            parcel.writeInt(customfield.maxCount);
            parcel.writeInt(customfield.sequence);
            byte title;
            if(customfield.isTitle)
                title = flagValue;
            else
                title = 0;
            parcel.writeInt(title);
            // isEditable writes flagValue directly: true leaves it at 1 and false drops it to 0.
            if(!customfield.isEditable)
                flagValue = 0;
            parcel.writeInt(flagValue);
            parcel.writeSerializable(customfield.lastUpdatedOn);
            parcel.writeInt(customfield.minCount);
            parcel.writeInt(customfield.customFieldType);
            // A null list is written as size -1 and reads back as null. An empty list writes 0 and
            // reads back as an empty list. The early return is harmless because the list is the
            // last value.
            if(customfield.customFieldList == null)
            {
                parcel.writeInt(-1);
                return;
            }
            parcel.writeInt(customfield.customFieldList.size());
            CustomField.ListItem listitem;
            // Each entry goes through the ListItem writer with the same identityMap, so an item
            // that appears twice is written once and afterwards only by number.
            for(Iterator iterator = customfield.customFieldList.iterator(); iterator.hasNext(); CustomField$ListItem$$Parcelable.write(listitem, parcel, i, identityMap))
                listitem = (CustomField.ListItem)iterator.next();

        }
    }

    public static CustomField read(Parcel parcel, IdentityCollection identityMap)
    {
        boolean title;
        CustomField customfield;
        int reservation;
        boolean visible;
        boolean updatable;
        boolean required;
        int identity = parcel.readInt();
        // A known identity means the object was already read in this pass. If its slot is still
        // marked reserved, the object is unfinished, so read throws rather than return a
        // half-built object.
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            customfield = (CustomField)identityMap.get(identity);
        } else
        {
            // The new instance is registered under a reserved slot before its fields are read, so
            // later references to this identity resolve to it.
            reservation = identityMap.reserve();
            customfield = new CustomField();
            identityMap.put(reservation, customfield);
            // Only exactly 1 reads as true; any other integer gives false, matching the 1/0 that
            // write produces.
            if(parcel.readInt() == 1)
                required = true;
            else
                required = false;
            customfield.isRequired = required;
            if(parcel.readInt() == 1)
                updatable = true;
            else
                updatable = false;
            customfield.isUpdatable = updatable;
            customfield.customFieldId = parcel.readString();
            if(parcel.readInt() == 1)
                visible = true;
            else
                visible = false;
            customfield.isVisible = visible;
            customfield.ownerId = parcel.readString();
            customfield.customFieldName = parcel.readString();
            customfield.createdOn = (Number)parcel.readSerializable();
            customfield.maxCount = parcel.readInt();
            customfield.sequence = parcel.readInt();
            if(parcel.readInt() == 1)
                title = true;
            else
                title = false;
            customfield.isTitle = title;
            boolean editable;
            ArrayList list;
            int listSize;
            if(parcel.readInt() == 1)
            {
                editable = true;
            } else
            {
                editable = false;
            }
            customfield.isEditable = editable;
            customfield.lastUpdatedOn = (Number)parcel.readSerializable();
            customfield.minCount = parcel.readInt();
            customfield.customFieldType = parcel.readInt();
            listSize = parcel.readInt();
            // A negative size is the null marker from write; zero yields an empty list.
            if(listSize < 0)
            {
                list = null;
            } else
            {
                list = new ArrayList(listSize);
                for(int index = 0; index < listSize; index++)
                    list.add(CustomField$ListItem$$Parcelable.read(parcel, identityMap));

            }
            customfield.customFieldList = list;
        }
        return customfield;
    }

    public static final CustomFieldCreator CREATOR = new CustomFieldCreator();

    private CustomField customField;

    public static final class CustomFieldCreator
        implements Parcelable.Creator<CustomField$$Parcelable>
    {

        public CustomField$$Parcelable createFromParcel(Parcel parcel)
        {
            // A fresh collection mirrors the one writeToParcel creates, because identity numbers
            // from one parcel mean nothing in another.
            return new CustomField$$Parcelable(CustomField$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public CustomField$$Parcelable[] newArray(int i)
        {
            // Returns an array of length i with every slot null, as Parcelable.Creator requires.
            return new CustomField$$Parcelable[i];
        }
    }


}
