/*
 * Carries a CustomFieldValue through a Parcel. writeToParcel and CREATOR.createFromParcel each
 * start a fresh IdentityCollection for the static write and read methods. Values are written in
 * this order: identity, stringValue, stringList, customFieldId, the boolean flag, numberValue,
 * hashMap, uniqueId, customFieldType, display value. read mirrors that order exactly. Both
 * collections encode null as size -1, so null and empty stay distinct after the round trip.
 */
package quaridor.customformfield.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CustomFieldValue$$Parcelable
    implements Parcelable, ParcelWrapper<CustomFieldValue>
{

    public CustomFieldValue$$Parcelable(CustomFieldValue customfieldvalue)
    {
        customFieldValue = customfieldvalue;
    }

    public CustomFieldValue getParcel()
    {
        return customFieldValue;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(customFieldValue, parcel, i, new IdentityCollection());
    }

    public static void write(CustomFieldValue customfieldvalue, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // An instance already written in this pass is stored again only as its identity number.
        int identity = identityMap.getKey(customfieldvalue);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            // The identity goes first so read can register the object before reading its fields.
            parcel.writeInt(identityMap.put(customfieldvalue));
            parcel.writeString(customfieldvalue.stringValue);
            if(customfieldvalue.stringList == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(customfieldvalue.stringList.size());
                String value;
                // Writes each string in iteration order after the size, and read rebuilds them in
                // the same order.
                for(Iterator iterator = customfieldvalue.stringList.iterator(); iterator.hasNext(); parcel.writeString(value))
                    value = (String)iterator.next();

            }
            parcel.writeString(customfieldvalue.customFieldId);
            int booleanFlag;
            if(customfieldvalue.booleanValue)
                booleanFlag = 1;
            else
                booleanFlag = 0;
            parcel.writeInt(booleanFlag);
            // numberValue travels as a Serializable, keeping null and its Number subclass.
            parcel.writeSerializable(customfieldvalue.numberValue);
            if(customfieldvalue.hashMap == null)
            {
                parcel.writeInt(-1);
            } else
            {
                // Writes the entry count, then for each entry its key followed by a value marker.
                parcel.writeInt(customfieldvalue.hashMap.size());
                Map.Entry entry;
                for(Iterator entryIterator = customfieldvalue.hashMap.entrySet().iterator(); entryIterator.hasNext(); )
                {
                    entry = (Map.Entry)entryIterator.next();
                    parcel.writeString((String)entry.getKey());
                    // Each value carries a marker: -1 for null, or 1 followed by the int. For
                    // example ("month", 5) writes "month", 1, 5 and ("year", null) writes "year",
                    // -1.
                    if(entry.getValue() == null)
                        parcel.writeInt(-1);
                    else
                    {
                        parcel.writeInt(1);
                        // The value is cast to Integer and unboxed, matching the Map<String,
                        // Integer> declaration of the field.
                        parcel.writeInt(((Integer)entry.getValue()).intValue());
                    }
                }

            }
            parcel.writeString(customfieldvalue.uniqueId);
            parcel.writeInt(customfieldvalue.customFieldType);
            parcel.writeString(customfieldvalue.customFieldDisplayValue);
            return;
        }
    }

    public static CustomFieldValue read(Parcel parcel, IdentityCollection identityMap)
    {
        ArrayList stringList;
        int index;
        CustomFieldValue customfieldvalue;
        int stringListSize;
        HashMap map;
        int reservation;
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            // A still-reserved identity marks an unfinished object, so read throws instead of
            // returning it.
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            customfieldvalue = (CustomFieldValue)identityMap.get(identity);
        } else
        {
            // The instance is registered before any field is read, so repeated references to this
            // identity resolve to it.
            reservation = identityMap.reserve();
            customfieldvalue = new CustomFieldValue();
            identityMap.put(reservation, customfieldvalue);
            customfieldvalue.stringValue = parcel.readString();
            stringListSize = parcel.readInt();
            // A negative size restores null; zero gives an empty list.
            if(stringListSize < 0)
            {
                stringList = null;
            } else
            {
                stringList = new ArrayList(stringListSize);
                for(index = 0; index < stringListSize; index++)
                    stringList.add(parcel.readString());

            }
            customfieldvalue.stringList = stringList;
            customfieldvalue.customFieldId = parcel.readString();
            boolean booleanValue;
            int mapSize;
            // Only 1 reads as true.
            if(parcel.readInt() == 1)
            {
                booleanValue = true;
            } else
            {
                booleanValue = false;
            }
            customfieldvalue.booleanValue = booleanValue;
            customfieldvalue.numberValue = (Number)parcel.readSerializable();
            mapSize = parcel.readInt();
            if(mapSize < 0)
            {
                map = null;
            } else
            {
                // The map is rebuilt as a HashMap whatever Map type was written, so the original
                // iteration order is not carried over.
                map = new HashMap(mapSize);
                for(int entryIndex = 0; entryIndex < mapSize; entryIndex++)
                {
                    String key = parcel.readString();
                    int intValue;
                    Integer value;
                    // Any negative marker means null; otherwise the next int is the value.
                    if(parcel.readInt() < 0)
                    {
                        value = null;
                    } else
                    {
                        intValue = parcel.readInt();
                        value = Integer.valueOf(intValue);
                    }
                    map.put(key, value);
                }

            }
            customfieldvalue.hashMap = map;
            customfieldvalue.uniqueId = parcel.readString();
            customfieldvalue.customFieldType = parcel.readInt();
            customfieldvalue.customFieldDisplayValue = parcel.readString();
        }
        return customfieldvalue;
    }

    public static final CustomFieldValueCreator CREATOR = new CustomFieldValueCreator();

    private CustomFieldValue customFieldValue;

    public static final class CustomFieldValueCreator
        implements Parcelable.Creator<CustomFieldValue$$Parcelable>
    {

        public CustomFieldValue$$Parcelable createFromParcel(Parcel parcel)
        {
            // Uses a fresh collection to match writeToParcel.
            return new CustomFieldValue$$Parcelable(CustomFieldValue$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public CustomFieldValue$$Parcelable[] newArray(int i)
        {
            return new CustomFieldValue$$Parcelable[i];
        }
    }


}
