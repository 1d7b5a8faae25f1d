/*
 * Converts a BasicGroup to and from an Android Parcel using Parceler's IdentityCollection. write
 * and read walk the group's fields in the same fixed order, because a Parcel stores values without
 * names. Each group is preceded by an identity key. A group already written in the same pass is
 * emitted as only that key, and read returns the instance it already built for that key, so one
 * shared object comes back as one instance. Subscribers are delegated to Subscriber$$Parcelable
 * with the same identity map, so deduplication spans the whole object graph. Every top-level write
 * and every CREATOR read starts with a fresh map.
 */
package quaridor.connectlybase.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BasicGroup$$Parcelable implements Parcelable, ParcelWrapper<BasicGroup> {
    private BasicGroup group;

    /**
     * Android reads this static field to rebuild wrappers from a Parcel, so it must keep this name
     * and stay public and static.
     */
    public static final Creator CREATOR = new Creator();

    public BasicGroup$$Parcelable(BasicGroup group) {
        this.group = group;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new identity map per top-level write means deduplication only covers objects reached
        // from this one group.
        write(group, parcel, flags, new IdentityCollection());
    }

    @SuppressWarnings("unchecked")
    public static void write(BasicGroup group, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written; any other key means this group already
        // went out, so only the key is written and read will resolve it to the cached instance.
        int id = identityMap.getKey(group);
        if(id != -1) {
            parcel.writeInt(id);
        } else {
            // put assigns the new key, which is written before any field so read can register the
            // instance before it reads nested objects.
            parcel.writeInt(identityMap.put(group));
            if(group.subscribers == null) {
                // -1 marks a null list, so read can tell it from an empty list, which is written
                // as size 0.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(group.subscribers.size());
                Iterator items$ = group.subscribers.iterator();

                while(items$.hasNext()) {
                    Subscriber items = (Subscriber)items$.next();
                    // Passing the shared identityMap means a subscriber met twice in the graph is
                    // fully written only once.
                    Subscriber$$Parcelable.write(items, parcel, flags, identityMap);
                }
            }

            // From here the field order must match read() exactly; adding, removing or reordering
            // a field on one side only would shift every later value. Booleans go out as 1 or 0.
            parcel.writeInt(group.memberCount);
            parcel.writeInt(group.isDefaultImage ?1 :0);
            parcel.writeInt(group.hasJoinForm ?1 :0);
            parcel.writeString(group.themeId);
            parcel.writeInt(group.type);
            parcel.writeInt(group.isRequestSend ?1 :0);
            parcel.writeString(group.parentId);
            parcel.writeLong(group.messageExpiryPeriod);
            parcel.writeString(group.createdBy);
            if(group.permissions == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(group.permissions.size());
                Iterator elem$ = group.permissions.entrySet().iterator();

                while(elem$.hasNext()) {
                    Map.Entry elem = (Map.Entry)elem$.next();
                    // Each key and value gets a presence flag first, -1 for null or 1 followed by
                    // the int, so one entry takes two to four ints.
                    if(elem.getKey() == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeInt(((Integer)elem.getKey()).intValue());
                    }

                    if(elem.getValue() == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeInt(((Integer)elem.getValue()).intValue());
                    }
                }
            }

            parcel.writeString(group.imageUrl);
            parcel.writeString(group.name);
            parcel.writeString(group.id);
            parcel.writeInt(group.category);
            parcel.writeInt(group.isFavourite ?1 :0);
        }

    }

    @SuppressWarnings("all")
    public BasicGroup getParcel() {
        return group;
    }

    @SuppressWarnings("unchecked")
    public static BasicGroup read(Parcel parcel, IdentityCollection identityMap) {
        // The leading int is the identity key that write emitted for this group.
        int id = parcel.readInt();
        BasicGroup group;
        // A known key means the group was already built during this read. A key that is still only
        // reserved means the instance was requested while it was being built, which this reader
        // cannot resolve, so it throws.
        if(identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            group = (BasicGroup)identityMap.get(id);
        } else {
            // The key is reserved and the empty group registered before any field is read, so
            // nested objects that point back to this key get this same instance.
            int realId = identityMap.reserve();
            group = new BasicGroup();
            identityMap.put(realId, group);
            int size = parcel.readInt();
            ArrayList subscribers;
            // A negative size restores a null list, matching the -1 that write emits.
            if(size < 0) {
                subscribers = null;
            } else {
                subscribers = new ArrayList(size);

                for(int i = 0; i < size; ++i) {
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
            int size1 = parcel.readInt();
            HashMap permissions;
            if(size1 < 0) {
                permissions = null;
            } else {
                permissions = new HashMap(size1);

                for(int i1 = 0; i1 < size1; ++i1) {
                    // Java evaluates the arguments left to right, and each condition reads a flag
                    // that decides whether the next int is consumed. For example, ints 1, 7, 1, 2
                    // give the entry 7 to 2, and ints -1, 1, 2 give null to 2.
                    permissions.put(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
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

    public static final class Creator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel source) {
            return createParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newParcelArray(size);
        }

        public BasicGroup$$Parcelable createParcel(Parcel source) {
            // Each Parcel read starts with its own identity map, matching the fresh map that
            // writeToParcel uses.
            return new BasicGroup$$Parcelable(BasicGroup$$Parcelable.read(source, new IdentityCollection()));
        }

        public BasicGroup$$Parcelable[] newParcelArray(int size) {
            return new BasicGroup$$Parcelable[size];
        }
    }
}
