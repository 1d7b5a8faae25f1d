/*
 * Wraps a Chat so Android can pass it inside a Parcel, using Parceler's IdentityCollection to
 * write each instance once and refer to it by number afterwards. writeToParcel and the CREATOR
 * each start a fresh IdentityCollection, then call the static write or read. Those two must use
 * the same field order: joinTime, chatOnId, active, historyRetrieved, chatType. Because the static
 * methods take the collection as an argument, a caller writing several objects can share one map
 * across them.
 */
package quaridor.connectlybase.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

@SuppressWarnings("unchecked")
public class Chat$$Parcelable
    implements Parcelable, ParcelWrapper<quaridor.connectlybase.data.api.model.Chat>
{

  private quaridor.connectlybase.data.api.model.Chat chat$$0;

  public Chat$$Parcelable(quaridor.connectlybase.data.api.model.Chat chat$$0) {
    this.chat$$0 = chat$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new collection per call means numbers only deduplicate within this single write.
    write(chat$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(quaridor.connectlybase.data.api.model.Chat chat$$2, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // The code treats -1 as not yet written with this collection; a Chat written twice produces
    // its number plus fields the first time, then just the number.
    int identity$$0 = identityMap$$0.getKey(chat$$2);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      identity$$0 = identityMap$$0.put(chat$$2);
      parcel$$1.writeInt(identity$$0);
      // Field order here must match read below, or read assigns values to the wrong fields.
      parcel$$1.writeLong(chat$$2.joinTime);
      parcel$$1.writeString(chat$$2.chatOnId);
      // Booleans travel as 1 or 0, matching the == 1 test in read.
      parcel$$1.writeInt(chat$$2.active ? 1 : 0);
      parcel$$1.writeInt(chat$$2.historyRetrieved ? 1 : 0);
      parcel$$1.writeInt(chat$$2.chatType);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public quaridor.connectlybase.data.api.model.Chat getParcel() {
    return chat$$0;
  }

  public static final ChatParcelCreator CREATOR
      = new Chat$$Parcelable.ChatParcelCreator();
  public static final class ChatParcelCreator
      implements Parcelable.Creator<Chat$$Parcelable>
  {

    @Override
    public Chat$$Parcelable createFromParcel(Parcel in) {
      return new Chat$$Parcelable(Chat$$Parcelable.read(in, new IdentityCollection()));
    }

    @Override
    public Chat$$Parcelable[] newArray(int size) {
      return new Chat$$Parcelable[size];
    }

  }

  public static quaridor.connectlybase.data.api.model.Chat read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved number belongs to an instance still being built, so meeting it again means a
      // reference loop.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (quaridor.connectlybase.data.api.model.Chat)identityMap$$1.get(identity$$1);
    } else {
      quaridor.connectlybase.data.api.model.Chat chat$$1;
      int i = identityMap$$1.reserve();

      chat$$1 = new quaridor.connectlybase.data.api.model.Chat();
      // The Chat is registered before its fields are read, so a later reference to this number
      // returns this same instance.
      identityMap$$1.put(i, chat$$1);
      chat$$1.joinTime = parcel$$2.readLong();
      chat$$1.chatOnId = parcel$$2.readString();
      chat$$1.active = (parcel$$2.readInt() == 1);
      chat$$1.historyRetrieved = (parcel$$2.readInt() == 1);
      chat$$1.chatType = parcel$$2.readInt();
      return chat$$1;
    }
  }

}
