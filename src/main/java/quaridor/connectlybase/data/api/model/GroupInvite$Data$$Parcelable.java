/*
 * Parcels GroupInvite.Data, either alone through CREATOR or inside a GroupInvite, where the static
 * write and read share that invite's IdentityCollection. A new object is written as an identity
 * number followed by inviteeName, inviteeId, groupId and isGroup, and read takes them back in
 * exactly that order. A repeat object is written as its number alone.
 */
package quaridor.connectlybase.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GroupInvite$Data$$Parcelable
        implements Parcelable, ParcelWrapper<GroupInvite.Data> {
  private GroupInvite.Data data$$1;
  public static final GroupInviteDataCreator CREATOR = new GroupInviteDataCreator();

  public GroupInvite$Data$$Parcelable(GroupInvite.Data data)
  {
    this.data$$1 = data;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public GroupInvite.Data getParcel()
  {
    return this.data$$1;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.data$$1, parcel, flags, new IdentityCollection());
  }

  public static void write(GroupInvite.Data data, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // getKey returns -1 when this Data has not been written in the collection, which selects the
    // full write below.
    int identity = identityMap.getKey(data);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      parcel.writeInt(identityMap.put(data));
      parcel.writeString(data.inviteeName);
      parcel.writeString(data.inviteeId);
      parcel.writeString(data.groupId);
      // isGroup goes as 1 or 0, and read treats only 1 as true.
      parcel.writeInt(data.isGroup ? 1 : 0);
    }
  }

  public static GroupInvite.Data read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    GroupInvite.Data data;
    if (identityMap.containsKey(identity))
    {
      // isReserved marks a slot taken by reserve but not yet filled, meaning the object is still
      // under construction, so the read throws instead of returning a partial instance.
      if (identityMap.isReserved(identity))
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      data = (GroupInvite.Data) identityMap.get(identity);
    }
    else
    {
      int reservation = identityMap.reserve();
      data = new GroupInvite.Data();
      // The slot is filled before the fields are read, so a back-reference met later in this
      // parcel resolves to this instance.
      identityMap.put(reservation, data);
      data.inviteeName = parcel.readString();
      data.inviteeId = parcel.readString();
      data.groupId = parcel.readString();
      data.isGroup = parcel.readInt() == 1;
    }
    return data;
  }

  public static final class GroupInviteDataCreator
          implements Parcelable.Creator<GroupInvite$Data$$Parcelable>
  {
    @Override
    public GroupInvite$Data$$Parcelable createFromParcel(Parcel parcel)
    {
      // A fresh collection here means a Data parcelled alone shares no numbering with an enclosing
      // invite.
      return new GroupInvite$Data$$Parcelable(GroupInvite$Data$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public GroupInvite$Data$$Parcelable[] newArray(int size)
    {
      return new GroupInvite$Data$$Parcelable[size];
    }
  }
}
