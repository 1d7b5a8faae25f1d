/*
 * Parcels a TaskMessage.Category as its identity id, then its name and id strings, and rebuilds it
 * in that order. Called from the TaskMessage wrapper, it shares that parcel's IdentityCollection.
 * A category object listed twice is therefore stored once and restored as one shared instance.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TaskMessage$Category$$Parcelable implements Parcelable, ParcelWrapper<TaskMessage.Category> {

    /**
     * Android finds this public static CREATOR field by name when rebuilding a standalone
     * parcelled Category.
     */
    public static final TaskMessage$Category$$Parcelable.TaskCategoryCreator CREATOR = new TaskMessage$Category$$Parcelable.TaskCategoryCreator();
    private TaskMessage.Category category$$2;

    public TaskMessage$Category$$Parcelable(TaskMessage.Category category) {
        this.category$$2 = category;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A standalone write starts its own identity map, so ids restart from the beginning for
        // this parcel.
        write(this.category$$2, parcel, flags, new IdentityCollection());
    }

    public static void write(TaskMessage.Category category, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this category is not yet in the parcel; otherwise only the earlier id is
        // written.
        int existingId = identityMap.getKey(category);
        if(existingId != -1) {
            // already written: only its id goes into the parcel
            parcel.writeInt(existingId);
        } else {
            // put returns the new id. The strings follow in the order name, id, which read must
            // mirror exactly.
            parcel.writeInt(identityMap.put(category));
            parcel.writeString(category.name);
            parcel.writeString(category.id);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TaskMessage.Category getParcel() {
        return this.category$$2;
    }

    /**
     * Returns the shared instance for a known id. Otherwise it creates a Category and fills its
     * name and id from the stream.
     */
    public static TaskMessage.Category read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        TaskMessage.Category category;
        if(identityMap.containsKey(id)) {
            if(identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            category = (TaskMessage.Category) identityMap.get(id);
        } else {
            // Registering the empty category before reading its strings ties this id to this
            // instance for later back-references.
            id = identityMap.reserve();
            category = new TaskMessage.Category();
            identityMap.put(id, category);
            category.name = parcel.readString();
            category.id = parcel.readString();
        }

        return category;
    }

    public static final class TaskCategoryCreator implements Creator {

        /**
         * Uses a fresh identity map, matching the fresh map that writeToParcel starts with.
         */
        public TaskMessage$Category$$Parcelable createParcelable(Parcel parcel) {
            return new TaskMessage$Category$$Parcelable(TaskMessage$Category$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TaskMessage$Category$$Parcelable[] newParcelableArray(int size) {
            return new TaskMessage$Category$$Parcelable[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return this.createParcelable(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return this.newParcelableArray(size);
        }
    }
}
