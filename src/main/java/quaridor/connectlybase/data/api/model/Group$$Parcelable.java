/*
 * Flattens a Group into an Android Parcel and rebuilds it. It uses the Parceler identity scheme:
 * an object reached twice is written once, and later mentions of it are written as its number
 * only. writeToParcel and GroupCreator each open a fresh IdentityCollection. The static write and
 * read then walk the fields in one fixed order, and they pass that same collection to the
 * CustomForm, Member and Subscriber writers and readers. The parcel holds values by position with
 * no field names, so any field added, removed or moved in write must change at the same spot in
 * read.
 */
package quaridor.connectlybase.data.api.model;

import quaridor.customformfield.model.CustomForm$$Parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Group$$Parcelable
        implements Parcelable, ParcelWrapper<Group> {
  /**
   * Holds the object passed to the constructor or rebuilt by the creator; writeToParcel serializes
   * it and getParcel returns it.
   */
  private Group group$$0;
  public static final GroupCreator CREATOR = new GroupCreator();

  public Group$$Parcelable(Group group)
  {
    this.group$$0 = group;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public Group getParcel()
  {
    return this.group$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.group$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(Group group, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // getKey gives -1 for an object not yet written in this collection, and otherwise the number
    // it was given the first time.
    int identity = identityMap.getKey(group);
    if (identity != -1)
    {
      // A repeat reference writes only its number, so a shared or cyclic object takes one copy in
      // the parcel.
      parcel.writeInt(identity);
    }
    else
    {
      // For a new object, read does not use this number; it reserves the next slot itself, so the
      // numbering lines up only if read visits objects in the same order write does.
      parcel.writeInt(identityMap.put(group));
      parcel.writeString(group.createdByName);
      // The join form shares this identityMap, so a form reached from another object in the same
      // parcel is written once.
      CustomForm$$Parcelable.write(group.joinForm, parcel, flags, identityMap);
      parcel.writeLong(group.messageCount);
      parcel.writeString(group.groupDescription);
      parcel.writeLong(group.created_on);
      // A size of -1 marks a null collection
      if (group.members == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(group.members.size());
        for (Group.Member member : group.members)
        {
          Group$Member$$Parcelable.write(member, parcel, flags, identityMap);
        }
      }
      parcel.writeInt(group.maxMembersCount);
      if (group.subscribers == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(group.subscribers.size());
        for (Subscriber subscriber : group.subscribers)
        {
          Subscriber$$Parcelable.write(subscriber, parcel, flags, identityMap);
        }
      }
      parcel.writeInt(group.memberCount);
      // Booleans travel as 1 or 0, and read treats only 1 as true.
      parcel.writeInt(group.isDefaultImage ? 1 : 0);
      parcel.writeInt(group.hasJoinForm ? 1 : 0);
      parcel.writeString(group.themeId);
      parcel.writeInt(group.type);
      parcel.writeInt(group.isRequestSend ? 1 : 0);
      parcel.writeString(group.parentId);
      parcel.writeLong(group.messageExpiryPeriod);
      parcel.writeString(group.createdBy);
      if (group.permissions == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        // Each entry is written as a key then a value, each as a marker int (-1 for null, 1 for
        // present) followed by the int only when present; for example, {3 -> null} writes 1, 3,
        // -1.
        parcel.writeInt(group.permissions.size());
        for (Map.Entry<Integer, Integer> entry : group.permissions.entrySet())
        {
          if (entry.getKey() == null)
          {
            parcel.writeInt(-1);
          }
          else
          {
            parcel.writeInt(1);
            parcel.writeInt(entry.getKey().intValue());
          }
          if (entry.getValue() == null)
          {
            parcel.writeInt(-1);
            // A null value writes no int after its marker, matching read, which reads nothing more
            // after a negative marker.
            continue;
          }
          parcel.writeInt(1);
          parcel.writeInt(entry.getValue().intValue());
        }
      }
      parcel.writeString(group.imageUrl);
      parcel.writeString(group.name);
      parcel.writeString(group.id);
      parcel.writeInt(group.category);
      parcel.writeInt(group.isFavourite ? 1 : 0);
    }
  }

  public static Group read(Parcel parcel, IdentityCollection identityMap)
  {
    // For an object already built this is the key to look up; for a new one it is read only to
    // keep position.
    int identity = parcel.readInt();
    Group group;
    if (identityMap.containsKey(identity))
    {
      // isReserved is true for a slot that reserve took but put has not yet filled, meaning the
      // object is still being built further up the call chain, so the read throws instead of
      // handing out a partial instance.
      if (identityMap.isReserved(identity))
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      group = (Group) identityMap.get(identity);
    }
    else
    {
      int reservation = identityMap.reserve();
      group = new Group();
      // The group is registered before its fields are read, so nested objects that refer back to
      // it resolve to this same instance.
      identityMap.put(reservation, group);
      group.createdByName = parcel.readString();
      group.joinForm = CustomForm$$Parcelable.read(parcel, identityMap);
      group.messageCount = parcel.readLong();
      group.groupDescription = parcel.readString();
      group.created_on = parcel.readLong();
      int membersSize = parcel.readInt();
      ArrayList<Group.Member> members;
      // A negative size restores null, while 0 gives an empty list, so null and empty stay
      // distinct after the round trip.
      if (membersSize < 0)
      {
        members = null;
      }
      else
      {
        members = new ArrayList<>(membersSize);
        for (int index = 0; index < membersSize; index++)
        {
          members.add(Group$Member$$Parcelable.read(parcel, identityMap));
        }
      }
      group.members = members;
      group.maxMembersCount = parcel.readInt();
      int subscribersSize = parcel.readInt();
      ArrayList<Subscriber> subscribers;
      if (subscribersSize < 0)
      {
        subscribers = null;
      }
      else
      {
        subscribers = new ArrayList<>(subscribersSize);
        for (int index = 0; index < subscribersSize; index++)
        {
          subscribers.add(Subscriber$$Parcelable.read(parcel, identityMap));
        }
      }
      group.subscribers = subscribers;
      group.memberCount = parcel.readInt();
      group.isDefaultImage = parcel.readInt() == 1;
      group.hasJoinForm = parcel.readInt() == 1;
      group.themeId = parcel.readString();
      group.type = parcel.readInt();
      group.isRequestSend = parcel.readInt() == 1;
      group.parentId = parcel.readString();
      group.messageExpiryPeriod = parcel.readLong();
      group.createdBy = parcel.readString();
      int permissionsSize = parcel.readInt();
      HashMap<Integer, Integer> permissions = null;
      if (permissionsSize >= 0)
      {
        permissions = new HashMap<>(permissionsSize);
        for (int index = 0; index < permissionsSize; index++)
        {
          // Java evaluates arguments left to right, so the key's marker and int are read before
          // the value's; a negative marker yields null and reads no further int, mirroring write.
          permissions.put(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()),
                  parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
        }
      }
      group.permissions = permissions;
      group.imageUrl = parcel.readString();
      group.name = parcel.readString();
      group.id = parcel.readString();
      group.category = parcel.readInt();
      group.isFavourite = parcel.readInt() == 1;
    }
    return group;
  }

  public static final class GroupCreator
          implements Parcelable.Creator<Group$$Parcelable>
  {
    @Override
    public Group$$Parcelable createFromParcel(Parcel parcel)
    {
      // Each top-level unparcel starts a fresh IdentityCollection, so numbers resolve only within
      // this one parcel.
      return new Group$$Parcelable(Group$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Group$$Parcelable[] newArray(int size)
    {
      return new Group$$Parcelable[size];
    }
  }
}
