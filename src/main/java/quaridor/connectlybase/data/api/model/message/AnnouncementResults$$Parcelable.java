/*
 * Lets an AnnouncementResults cross Android Parcel boundaries by writing an identity key and then
 * its Response list. Writer and reader share one IdentityCollection for the whole object graph. An
 * object seen before is written as its key alone and read back as the earlier instance, and each
 * list element goes through the Response wrapper with that same map.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AnnouncementResults$$Parcelable implements Parcelable, ParcelWrapper<AnnouncementResults> {
    private AnnouncementResults announcementResults;

    public AnnouncementResults$$Parcelable(AnnouncementResults announcementResults) {
        this.announcementResults = announcementResults;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(announcementResults, parcel, flags, new IdentityCollection());
    }

    /**
     * After the key, only the responseData list is written: its size, or -1 when it is null,
     * followed by each element in order.
     */
    public static void write(AnnouncementResults announcementResults, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(announcementResults);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(announcementResults));
            if (announcementResults.responseData == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(announcementResults.responseData.size());
                for (AnnouncementResults.Response response : announcementResults.responseData) {
                    AnnouncementResults$Response$$Parcelable.write(response, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public AnnouncementResults getParcel() {
        return announcementResults;
    }

    public static final AnnouncementResultsCreator CREATOR = new AnnouncementResultsCreator();
    /**
     * Reads the key first. A known key returns the cached instance, and a key that is reserved but
     * not yet bound throws. An unknown key reserves a slot and binds the new object before reading
     * the list, which keeps key numbering aligned with the writer.
     */
    public static AnnouncementResults read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
             return (AnnouncementResults) identityMap.get(identity);
        } else {
            int index = identityMap.reserve();
            AnnouncementResults announcementResults1 = new AnnouncementResults();
            identityMap.put(index, announcementResults1);
            int responseDataSize = parcel.readInt();
            ArrayList<AnnouncementResults.Response> responseData_;
            // A negative size restores null, and size 0 restores an empty list. Example: size 3
            // reads three Response entries, each with its own key.
            if (responseDataSize < 0) {
                responseData_ = null;
            } else {
                responseData_ = new ArrayList<AnnouncementResults.Response>(responseDataSize);
                for (int i = 0; i < responseDataSize; i++) {
                    responseData_.add(AnnouncementResults$Response$$Parcelable.read(parcel, identityMap));
                }
            }
            announcementResults1.responseData = responseData_;
            return announcementResults1;
        }
    }

    /**
     * Each top-level read starts with an empty IdentityCollection.
     */
    public static final class AnnouncementResultsCreator implements Parcelable.Creator<AnnouncementResults$$Parcelable> {
        public AnnouncementResults$$Parcelable createFromParcel(Parcel parcel) {
            return new AnnouncementResults$$Parcelable(AnnouncementResults$$Parcelable.read(parcel, new IdentityCollection()));
        }
        public AnnouncementResults$$Parcelable[] newArray(int size) {
            return new AnnouncementResults$$Parcelable[size];
        }
    }
}
