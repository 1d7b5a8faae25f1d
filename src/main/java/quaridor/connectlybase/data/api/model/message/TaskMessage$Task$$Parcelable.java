/*
 * Parcels a TaskMessage.Task as an identity id followed by its name, id and categoryId strings,
 * and rebuilds it in that same order. Used for each entry of a TaskMessage's task list, it shares
 * that parcel's IdentityCollection. A task object listed twice is therefore written once and
 * restored as one shared instance.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TaskMessage$Task$$Parcelable implements Parcelable, ParcelWrapper<TaskMessage.Task> {

    /**
     * Android finds this public static CREATOR by name when rebuilding a standalone Task parcel.
     */
    public static final TaskMessage$Task$$Parcelable.TaskItemCreator CREATOR = new TaskMessage$Task$$Parcelable.TaskItemCreator();
    private TaskMessage.Task task$$2;

    public TaskMessage$Task$$Parcelable(TaskMessage.Task task) {
        this.task$$2 = task;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.task$$2, parcel, flags, new IdentityCollection());
    }

    public static void write(TaskMessage.Task task, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this task is new to the parcel; otherwise only its earlier id is emitted.
        int existingId = identityMap.getKey(task);
        if(existingId != -1) {
            // already written: only its id goes into the parcel
            parcel.writeInt(existingId);
        } else {
            // The three strings follow the new id as name, id, categoryId. read must take them in
            // that exact order or fields would swap.
            parcel.writeInt(identityMap.put(task));
            parcel.writeString(task.name);
            parcel.writeString(task.id);
            parcel.writeString(task.categoryId);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TaskMessage.Task getParcel() {
        return this.task$$2;
    }

    /**
     * Returns the shared instance for a known id, or creates a Task and fills its three strings.
     */
    public static TaskMessage.Task read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        TaskMessage.Task task;
        if(identityMap.containsKey(id)) {
            if(identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            task = (TaskMessage.Task) identityMap.get(id);
        } else {
            // Registering before the strings are read binds this id to the new Task for any later
            // back-reference.
            id = identityMap.reserve();
            task = new TaskMessage.Task();
            identityMap.put(id, task);
            task.name = parcel.readString();
            task.id = parcel.readString();
            task.categoryId = parcel.readString();
        }

        return task;
    }

    public static final class TaskItemCreator implements Creator {

        public TaskMessage$Task$$Parcelable createParcelable(Parcel parcel) {
            // Starts with a fresh identity map, matching writeToParcel.
            return new TaskMessage$Task$$Parcelable(TaskMessage$Task$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TaskMessage$Task$$Parcelable[] newParcelableArray(int size) {
            return new TaskMessage$Task$$Parcelable[size];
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
