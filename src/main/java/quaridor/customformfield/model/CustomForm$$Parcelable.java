/*
 * Flattens a CustomForm and its list of CustomField objects into an Android Parcel and rebuilds
 * them. Each object is tracked in an IdentityCollection, so an instance met a second time is
 * written only as its integer key. write and read must visit the data in the same order:
 * lastUpdatedOn, formTitle, id, ownerId, the count-prefixed field list, then createdOn. Each
 * CustomField is handed to CustomField$$Parcelable with the same identity map. CREATOR is the
 * entry point Android uses to start reading, and it always begins with a fresh map.
 */
package quaridor.customformfield.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CustomForm$$Parcelable
    implements Parcelable, ParcelWrapper<CustomForm>
{
    private CustomForm customForm;

    public CustomForm$$Parcelable(CustomForm customForm1)
    {
        customForm = customForm1;
    }

    /**
     * An object already in identityMap is written as its key alone and nothing else. Otherwise put
     * assigns a new key, which is written first and followed by the full data. The key read back
     * in read decides which of the two branches runs there.
     */
    public static void write(CustomForm customform, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(customform);
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        parcel.writeInt(identityMap.put(customform));
        parcel.writeSerializable(customform.lastUpdatedOn);
        parcel.writeString(customform.formTitle);
        parcel.writeString(customform.id);
        parcel.writeString(customform.ownerId);
        // A count of -1 marks a null list, so read can tell null apart from empty. An empty list
        // writes 0 and no elements.
        if(customform.fields == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(customform.fields.size());
            CustomField customfield;
            // The loop body fetches each element and the update clause writes it, so the elements
            // follow the count in iteration order.
            for(Iterator iterator = customform.fields.iterator(); iterator.hasNext(); CustomField$$Parcelable.write(customfield, parcel, i, identityMap))
                customfield = (CustomField)iterator.next();

        }
        parcel.writeSerializable(customform.createdOn);
    }

    public int describeContents()
    {
        return 0;
    }

    public CustomForm getParcel()
    {
        return customForm;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Each top-level write starts a new identity map, so the keys only mean something within
        // one parcel.
        write(customForm, parcel, i, new IdentityCollection());
    }

    public static CustomForm read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        CustomForm customform;
        // A key already in the map means this form was written earlier in the same parcel, and
        // returning the stored instance keeps that reference shared. A key that is still only
        // reserved means an object refers back to one that is still being built, and reading stops
        // with an exception.
        if(identityMap.containsKey(i))
        {
            if(identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            customform = (CustomForm)identityMap.get(i);
        } else
        {
            // The key read from the parcel is discarded and a fresh one is reserved. This only
            // matches because read reserves keys in the same order write put them. The form is
            // stored under that key before its fields are read, so nested reads that meet the key
            // get this instance back.
            i = identityMap.reserve();
            customform = new CustomForm();
            identityMap.put(i, customform);
            customform.lastUpdatedOn = (Number)parcel.readSerializable();
            customform.formTitle = parcel.readString();
            customform.id = parcel.readString();
            customform.ownerId = parcel.readString();
            ArrayList<CustomField> arraylist;
            // i is reused here as the element count. A negative value restores a null list,
            // matching the -1 written for null.
            i = parcel.readInt();
            if(i < 0)
            {
                arraylist = null;
            } else
            {
                arraylist = new ArrayList<>(i);
                int j = 0;
                while(j < i)
                {
                    arraylist.add(CustomField$$Parcelable.read(parcel, identityMap));
                    j++;
                }
            }
            customform.fields = arraylist;
            customform.createdOn = (Number)parcel.readSerializable();
        }
        return customform;
    }

    public static final CustomFormCreator CREATOR = new CustomFormCreator();

    public static final class CustomFormCreator
        implements Parcelable.Creator
    {

        public Object createFromParcel(Parcel parcel)
        {
            return createWrapper(parcel);
        }

        public Object[] newArray(int i)
        {
            return newWrapperArray(i);
        }

        public CustomForm$$Parcelable createWrapper(Parcel parcel)
        {
            // The new IdentityCollection here mirrors the fresh one created in writeToParcel.
            return new CustomForm$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public CustomForm$$Parcelable[] newWrapperArray(int i)
        {
            return new CustomForm$$Parcelable[i];
        }
    }

}
