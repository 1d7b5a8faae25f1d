/*
 * Parcels a User: its own flags, join type, block time and profile strings, plus nested
 * CustomFormV2, Privacy and a list of BasicGroup, each through its own wrapper. All of these share
 * one IdentityCollection, so an object referenced twice is written once and rebuilt as one
 * instance. write and read walk the fields in the identical sequence; changing the order, or
 * adding a field, must be done on both sides together.
 */
package quaridor.connectlybase.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class User$$Parcelable
    implements Parcelable, ParcelWrapper<User>
{

    /**
     * Entry point for both standalone parcelling and for parent wrappers that embed a User with
     * their own identity map.
     */
    public static void write(User user, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(user);
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        parcel.writeInt(identityMap.put(user));
        // Booleans travel as ints, 1 for true and 0 for false, since each is written with writeInt
        // here.
        parcel.writeInt(user.isEmailEditable ? 1 : 0);
        parcel.writeInt(user.isImageEditable ? 1 : 0);
        // Nested objects receive the same identity map, so a form also referenced elsewhere in the
        // graph is stored once.
        CustomFormV2$$Parcelable.write(user.joinFormData, parcel, i, identityMap);
        parcel.writeInt(user.isNameEditable ? 1 : 0);
        parcel.writeInt(user.isUpdateJoinForm ? 1 : 0);
        parcel.writeInt(user.groupJoinType);
        // Null is written as -1 and a list as its size, so read can tell null from empty: null
        // gives -1 and restores null, an empty list gives 0 and restores an empty list.
        if(user.commonGroups == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(user.commonGroups.size());
            // Each group is written after the count, in iteration order, through the BasicGroup
            // wrapper with the shared map.
            for(Iterator iterator = user.commonGroups.iterator(); iterator.hasNext(); BasicGroup$$Parcelable.write((BasicGroup)iterator.next(), parcel, i, identityMap));
        }
        Privacy$$Parcelable.write(user.privacy, parcel, i, identityMap);
        parcel.writeLong(user.blockTime);
        parcel.writeString(user.email);
        parcel.writeString(user.token);
        parcel.writeString(user.firstName);
        parcel.writeString(user.lastName);
        parcel.writeString(user.imageUrl);
        parcel.writeString(user.profileStatus);
        parcel.writeString(user.mobile);
        parcel.writeString(user.id);
        parcel.writeInt(user.isFavourite ? 1 : 0);
    }

    public User$$Parcelable(User user1)
    {
        user = user1;
    }

    public int describeContents()
    {
        return 0;
    }

    public User getParcel()
    {
        return user;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(user, parcel, i, new IdentityCollection());
    }

    public static User read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        // An unfinished reserved key means the data refers back into a User still being rebuilt
        // and the read fails; a finished key returns the existing instance.
        if(identityMap.containsKey(i))
            if(identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (User)identityMap.get(i);
        // Registering the instance first lets nested objects that point back to this User resolve
        // to it.
        int reservation = identityMap.reserve();
        User user1 = new User();
        identityMap.put(reservation, user1);
        boolean flag;
        ArrayList arraylist;
        int j;
        // Only the value 1 reads as true; 0 or any other int gives false.
        if(parcel.readInt() == 1)
            flag = true;
        else
            flag = false;
        user1.isEmailEditable = flag;
        if(parcel.readInt() == 1)
            flag = true;
        else
            flag = false;
        user1.isImageEditable = flag;
        user1.joinFormData = CustomFormV2$$Parcelable.read(parcel, identityMap);
        if(parcel.readInt() == 1)
            flag = true;
        else
            flag = false;
        user1.isNameEditable = flag;
        if(parcel.readInt() == 1)
            flag = true;
        else
            flag = false;
        user1.isUpdateJoinForm = flag;
        user1.groupJoinType = parcel.readInt();
        // Any negative count, not just -1, restores null.
        j = parcel.readInt();
        if(j < 0)
        {
            arraylist = null;
        } else
        {
            // Sized to the known count; each element is read in the same order it was written.
            arraylist = new ArrayList(j);
            for(int k = 0; k < j; k++)
                arraylist.add(BasicGroup$$Parcelable.read(parcel, identityMap));

        }
        user1.commonGroups = arraylist;
        user1.privacy = Privacy$$Parcelable.read(parcel, identityMap);
        user1.blockTime = parcel.readLong();
        user1.email = parcel.readString();
        user1.token = parcel.readString();
        user1.firstName = parcel.readString();
        user1.lastName = parcel.readString();
        user1.imageUrl = parcel.readString();
        user1.profileStatus = parcel.readString();
        user1.mobile = parcel.readString();
        user1.id = parcel.readString();
        if(parcel.readInt() == 1)
            flag = true;
        else
            flag = false;
        user1.isFavourite = flag;
        return user1;
    }

    public static final UserCreator CREATOR = new UserCreator();
    private User user;

    public static final class UserCreator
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

        public User$$Parcelable readParcelable(Parcel parcel)
        {
            // Reading starts with an empty identity map, consistent with writeToParcel.
            return new User$$Parcelable(User$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public User$$Parcelable[] newParcelableArray(int i)
        {
            return new User$$Parcelable[i];
        }

    }

}
