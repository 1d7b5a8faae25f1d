/*
 * Parcels a Group.Member either on its own through CREATOR or as one element of a Group's member
 * list. In the second case it shares the group's IdentityCollection, so a member object that
 * appears twice is written once. A new member is written as its identity number followed by
 * imageUrl, name and memberId, and read must take them back in exactly that order.
 */
package quaridor.connectlybase.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Group$Member$$Parcelable
        implements Parcelable, ParcelWrapper<Group.Member> {
  private Group.Member member$$2;
  public static final MemberCreator CREATOR = new MemberCreator();

  public Group$Member$$Parcelable(Group.Member member)
  {
    this.member$$2 = member;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public Group.Member getParcel()
  {
    return this.member$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.member$$2, parcel, flags, new IdentityCollection());
  }

  public static void write(Group.Member member, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 means this member has not been written in the current collection; any other value is a
    // back-reference and is written alone.
    int identity = identityMap.getKey(member);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      parcel.writeInt(identityMap.put(member));
      parcel.writeString(member.imageUrl);
      parcel.writeString(member.name);
      parcel.writeString(member.memberId);
    }
  }

  public static Group.Member read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    Group.Member member;
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity))
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      member = (Group.Member) identityMap.get(identity);
    }
    else
    {
      int reservation = identityMap.reserve();
      member = new Group.Member();
      // Filling the reserved slot before the fields are read lets a later reference with this
      // number resolve to this instance.
      identityMap.put(reservation, member);
      member.imageUrl = parcel.readString();
      member.name = parcel.readString();
      member.memberId = parcel.readString();
    }
    return member;
  }

  public static final class MemberCreator
          implements Parcelable.Creator<Group$Member$$Parcelable>
  {
    @Override
    public Group$Member$$Parcelable createFromParcel(Parcel parcel)
    {
      // A fresh collection here means a Member parcelled alone carries no numbering from any
      // enclosing Group.
      return new Group$Member$$Parcelable(Group$Member$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Group$Member$$Parcelable[] newArray(int size)
    {
      return new Group$Member$$Parcelable[size];
    }
  }
}
