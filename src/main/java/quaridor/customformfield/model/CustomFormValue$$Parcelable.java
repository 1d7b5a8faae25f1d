/*
 * Writes a CustomFormValue and its CustomFieldValue list into a Parcel and reads it back. An
 * IdentityCollection makes a repeated instance appear once and later only as its key. The order is
 * formId, then the field values with a count in front, then uniqueId, and read consumes exactly
 * that order. Nested values go through CustomFieldValue$$Parcelable with the same identity map.
 * CREATOR begins every read with a fresh map.
 */
package quaridor.customformfield.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CustomFormValue$$Parcelable
    implements Parcelable, ParcelWrapper<CustomFormValue>
{
    private CustomFormValue customFormValue;

    public CustomFormValue$$Parcelable(CustomFormValue customFormValue1)
    {
        customFormValue = customFormValue1;
    }

    /**
     * A value seen before in this parcel is written as its existing key only. A new one is given a
     * key by put, and that key precedes its data.
     */
    public static void write(CustomFormValue customformvalue, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(customformvalue);
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        parcel.writeInt(identityMap.put(customformvalue));
        parcel.writeString(customformvalue.formId);
        // A null formFields is written as -1 and an empty one as 0, so the reader restores each
        // case as it was.
        if(customformvalue.formFields == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(customformvalue.formFields.size());
            CustomFieldValue customfieldvalue;
            // The update clause performs the write after the body has fetched the element, so the
            // values are written in list order.
            for(Iterator iterator = customformvalue.formFields.iterator(); iterator.hasNext(); CustomFieldValue$$Parcelable.write(customfieldvalue, parcel, i, identityMap))
                customfieldvalue = (CustomFieldValue)iterator.next();

        }
        parcel.writeString(customformvalue.uniqueId);
    }

    public int describeContents()
    {
        return 0;
    }

    public CustomFormValue getParcel()
    {
        return customFormValue;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Each top-level write starts its own key space.
        write(customFormValue, parcel, i, new IdentityCollection());
    }

    public static CustomFormValue read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        CustomFormValue customformvalue;
        // A known key returns the instance already built for it. A key that is still reserved
        // means a cycle back to an unfinished object, so reading aborts.
        if(identityMap.containsKey(i))
        {
            if(identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            customformvalue = (CustomFormValue)identityMap.get(i);
        } else
        {
            // A fresh key is reserved rather than reusing the one read, which lines up with write
            // as long as both sides assign keys in the same sequence. The instance is put under
            // that key before any nested value is read.
            i = identityMap.reserve();
            customformvalue = new CustomFormValue();
            identityMap.put(i, customformvalue);
            customformvalue.formId = parcel.readString();
            ArrayList<CustomFieldValue> arraylist;
            // i now holds the list length. A negative length yields a null list.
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
                    arraylist.add(CustomFieldValue$$Parcelable.read(parcel, identityMap));
                    j++;
                }
            }
            customformvalue.formFields = arraylist;
            customformvalue.uniqueId = parcel.readString();
        }
        return customformvalue;
    }

    public static final CustomFormValueCreator CREATOR = new CustomFormValueCreator();

    public static final class CustomFormValueCreator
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

        public CustomFormValue$$Parcelable createWrapper(Parcel parcel)
        {
            // Reading starts with an empty identity map, matching the new map created in
            // writeToParcel.
            return new CustomFormValue$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public CustomFormValue$$Parcelable[] newWrapperArray(int i)
        {
            return new CustomFormValue$$Parcelable[i];
        }
    }

}
