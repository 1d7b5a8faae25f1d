/*
 * Serializes a Feed to and from an Android Parcel using Parceler's identity tracking, so one Feed
 * instance referenced several times is written in full once and restored as the same object. write
 * and read must keep the same field order: first Feed's own fields, then the last message through
 * Message$$Parcelable, then the Chat fields reached through Chat$$PackageHelper. The wrapper holds
 * a Feed for the Parcelable API. CREATOR rebuilds a wrapper with a fresh identity map for each
 * parcel.
 */
package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.data.api.model.Chat$$PackageHelper;
import quaridor.connectlybase.data.api.model.message.Message$$Parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

public class Feed$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<Feed> {
    private Feed feed;

    public static final ParcelCreator CREATOR = new ParcelCreator();

    public Feed$$Parcelable(Feed feed) {
        this.feed = feed;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh IdentityCollection, so identities are shared only
        // among objects nested in this one parcel.
        write(feed, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(Feed feed, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(feed);
        // A Feed already in the map is written as just its identity int; read recognises that int
        // and returns the earlier instance.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new identity goes first so read can register the instance before reading its
            // fields; booleans are written as 1 or 0 and read back by comparing with 1.
            parcel.writeInt(identityMap.put(feed));
            parcel.writeString(feed.currentUserId);
            parcel.writeInt(feed.isMute ? 1 : 0);
            parcel.writeString(feed.imageUrl);
            Message$$Parcelable.write(feed.lastMessage, parcel, flags, identityMap);
            parcel.writeLong(feed.unreadCount);
            parcel.writeString(feed.formattedTime);
            parcel.writeString(feed.title);
            parcel.writeInt(feed.invalidated ? 1 : 0);
            parcel.writeInt(feed.isFavourite ? 1 : 0);
            parcel.writeLong(feed.unreadMentionCount);
            parcel.writeLong(Chat$$PackageHelper.getJoinTime(feed));
            parcel.writeString(Chat$$PackageHelper.getChatOnId(feed));
            parcel.writeInt(Chat$$PackageHelper.getActive(feed) ? 1 : 0);
            parcel.writeInt(Chat$$PackageHelper.getHistoryRetrieved(feed) ? 1 : 0);
            parcel.writeInt(Chat$$PackageHelper.getChatType(feed));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Feed getParcel() {
        return feed;
    }

    public static Feed read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // An identity that is known but still only reserved is treated as an instance loop,
            // and deserialization stops.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Feed) identityMap.get(identity);
        } else {
            Feed feed;
            // The Feed is stored under its reserved identity before any field is read, so a nested
            // read that refers back to this identity gets this same, partly filled instance.
            int reservedIdentity = identityMap.reserve();
            feed = new Feed();
            identityMap.put(reservedIdentity, feed);
            feed.currentUserId = parcel.readString();
            feed.isMute = parcel.readInt() == 1;
            feed.imageUrl = parcel.readString();
            feed.lastMessage = Message$$Parcelable.read(parcel, identityMap);
            feed.unreadCount = parcel.readLong();
            feed.formattedTime = parcel.readString();
            feed.title = parcel.readString();
            feed.invalidated = parcel.readInt() == 1;
            feed.isFavourite = parcel.readInt() == 1;
            feed.unreadMentionCount = parcel.readLong();
            Chat$$PackageHelper.setJoinTime(feed, parcel.readLong());
            Chat$$PackageHelper.setChatOnId(feed, parcel.readString());
            Chat$$PackageHelper.setActive(feed, parcel.readInt() == 1);
            Chat$$PackageHelper.setHistoryRetrieved(feed, parcel.readInt() == 1);
            Chat$$PackageHelper.setChatType(feed, parcel.readInt());
            return feed;
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator<Feed$$Parcelable> {
        @Override
        public Feed$$Parcelable createFromParcel(Parcel parcel) {
            return new Feed$$Parcelable(Feed$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public Feed$$Parcelable[] newArray(int i) {
            return new Feed$$Parcelable[i];
        }
    }
}
