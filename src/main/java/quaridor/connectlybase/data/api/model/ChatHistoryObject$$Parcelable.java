/*
 * Wraps a ChatHistoryObject for passing through an Android Parcel, with the same identity scheme
 * as the Chat wrapper. The first time an instance is written it gets a number followed by its
 * fields, and any repeat writes only the number. Each top-level writeToParcel and each CREATOR
 * read starts its own IdentityCollection, so numbers are shared only within one call. Fields go as
 * receiverId, joinTime, chatType, and write and read must stay in that order.
 */
package quaridor.connectlybase.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

@SuppressWarnings("unchecked")
public class ChatHistoryObject$$Parcelable
    implements Parcelable, ParcelWrapper<ChatHistoryObject>
{

  private ChatHistoryObject chatHistoryObject$$0;

  public ChatHistoryObject$$Parcelable(ChatHistoryObject chatHistoryObject$$0) {
    this.chatHistoryObject$$0 = chatHistoryObject$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(chatHistoryObject$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ChatHistoryObject chatHistoryObject$$2, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(chatHistoryObject$$2);
    // A known instance writes only its number and no fields, which read resolves back to the same
    // object.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      identity$$0 = identityMap$$0.put(chatHistoryObject$$2);
      parcel$$1.writeInt(identity$$0);
      // Parcel.writeString accepts null and readString returns it, so a null receiverId survives
      // the round trip.
      parcel$$1.writeString(chatHistoryObject$$2.receiverId);
      parcel$$1.writeLong(chatHistoryObject$$2.joinTime);
      parcel$$1.writeInt(chatHistoryObject$$2.chatType);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ChatHistoryObject getParcel() {
    return chatHistoryObject$$0;
  }

  public static final ChatHistoryObjectParcelCreator CREATOR
      = new ChatHistoryObject$$Parcelable.ChatHistoryObjectParcelCreator();
  public static final class ChatHistoryObjectParcelCreator
      implements Parcelable.Creator<ChatHistoryObject$$Parcelable>
  {

    @Override
    public ChatHistoryObject$$Parcelable createFromParcel(Parcel in) {
      return new ChatHistoryObject$$Parcelable(ChatHistoryObject$$Parcelable.read(in, new IdentityCollection()));
    }

    @Override
    public ChatHistoryObject$$Parcelable[] newArray(int size) {
      return new ChatHistoryObject$$Parcelable[size];
    }

  }

  public static ChatHistoryObject read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved number marks an object still under construction, so seeing it again means a
      // loop; this reader registers the object before reading any field.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ChatHistoryObject)identityMap$$1.get(identity$$1);
    } else {
      ChatHistoryObject chatHistoryObject$$1;
      int identity$$2 = identityMap$$1.reserve();
      chatHistoryObject$$1 = new ChatHistoryObject();
      // Putting the object under the reserved number replaces the reservation, so later references
      // resolve to this instance.
      identityMap$$1.put(identity$$2, chatHistoryObject$$1);
      chatHistoryObject$$1.receiverId = parcel$$2.readString();
      chatHistoryObject$$1.joinTime = parcel$$2.readLong();
      // Reads in the same order as write: a string, a long, then an int.
      chatHistoryObject$$1.chatType = parcel$$2.readInt();
      return chatHistoryObject$$1;
    }
  }

}
