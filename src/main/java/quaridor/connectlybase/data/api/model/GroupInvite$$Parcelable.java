/*
 * Parcels a GroupInvite field by field under the Parceler identity scheme. The nested Data goes
 * through its own wrapper with the same IdentityCollection, so a Data object shared within one
 * parcel is written once. writeToParcel and the creator each open a fresh collection. The static
 * write and read must list fields in the same order, because the parcel holds only values by
 * position.
 */
package quaridor.connectlybase.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GroupInvite$$Parcelable
        implements Parcelable, ParcelWrapper<GroupInvite> {
  private GroupInvite groupInvite$$0;
  public static final GroupInviteCreator CREATOR = new GroupInviteCreator();

  public GroupInvite$$Parcelable(GroupInvite invite)
  {
    this.groupInvite$$0 = invite;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public GroupInvite getParcel()
  {
    return this.groupInvite$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.groupInvite$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(GroupInvite invite, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 means the invite has not been written yet in this collection; otherwise only its number
    // is emitted as a back-reference.
    int identity = identityMap.getKey(invite);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      parcel.writeInt(identityMap.put(invite));
      parcel.writeLong(invite.updated_on);
      parcel.writeInt(invite.activityCount);
      parcel.writeString(invite.groupName);
      // Data sits between groupName and inviteeName, and read takes it at the same point, so any
      // change to Data's layout shifts every field after it.
      GroupInvite$Data$$Parcelable.write(invite.data, parcel, flags, identityMap);
      parcel.writeString(invite.inviteeName);
      parcel.writeString(invite.imageUrl);
      parcel.writeString(invite.groupId);
      parcel.writeString(invite.name);
      parcel.writeInt(invite.hasJoinForm ? 1 : 0);
      parcel.writeString(invite.id);
      parcel.writeInt(invite.type);
      parcel.writeInt(invite.isGroup ? 1 : 0);
    }
  }

  public static GroupInvite read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    GroupInvite invite;
    if (identityMap.containsKey(identity))
    {
      // A key that is reserved but not yet filled means this invite is still being built further
      // up the call chain, so the read throws rather than return a partial object.
      if (identityMap.isReserved(identity))
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      invite = (GroupInvite) identityMap.get(identity);
    }
    else
    {
      int reservation = identityMap.reserve();
      invite = new GroupInvite();
      // Registering the new invite before its fields lets any nested back-reference to it resolve
      // to this instance.
      identityMap.put(reservation, invite);
      invite.updated_on = parcel.readLong();
      invite.activityCount = parcel.readInt();
      invite.groupName = parcel.readString();
      invite.data = GroupInvite$Data$$Parcelable.read(parcel, identityMap);
      invite.inviteeName = parcel.readString();
      invite.imageUrl = parcel.readString();
      invite.groupId = parcel.readString();
      invite.name = parcel.readString();
      invite.hasJoinForm = parcel.readInt() == 1;
      invite.id = parcel.readString();
      invite.type = parcel.readInt();
      invite.isGroup = parcel.readInt() == 1;
    }
    return invite;
  }

  public static final class GroupInviteCreator
          implements Parcelable.Creator<GroupInvite$$Parcelable>
  {
    @Override
    public GroupInvite$$Parcelable createFromParcel(Parcel parcel)
    {
      // A fresh collection per top-level parcel means identity numbers refer only to objects
      // inside it.
      return new GroupInvite$$Parcelable(GroupInvite$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public GroupInvite$$Parcelable[] newArray(int size)
    {
      return new GroupInvite$$Parcelable[size];
    }
  }
}
