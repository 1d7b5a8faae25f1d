/*
 * Parcels a TaskMessage.Result as an identity id, its id string, the nested last Response and then
 * the doneTasks set. read rebuilds it in the same order. The last Response is written through its
 * own wrapper with the shared IdentityCollection, so it keeps its identity within the parcel. The
 * done-task set is stored as a count followed by that many strings, with -1 standing for null. On
 * read it comes back as a HashSet.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TaskMessage$Result$$Parcelable implements Parcelable, ParcelWrapper<TaskMessage.Result> {

    /**
     * The framework looks up this public static CREATOR by name to rebuild a standalone Result.
     */
    public static final TaskMessage$Result$$Parcelable.TaskResultCreator CREATOR = new TaskMessage$Result$$Parcelable.TaskResultCreator();
    private TaskMessage.Result result$$1;

    public TaskMessage$Result$$Parcelable(TaskMessage.Result result) {
        this.result$$1 = result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.result$$1, parcel, flags, new IdentityCollection());
    }

    public static void write(TaskMessage.Result result, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means not yet written in this parcel; any other key is written alone as a
        // back-reference.
        int existingId = identityMap.getKey(result);
        if(existingId != -1) {
            // already written: only its id goes into the parcel
            parcel.writeInt(existingId);
        } else {
            parcel.writeInt(identityMap.put(result));
            parcel.writeString(result.id);
            // The nested Response record sits between the id string and the set, and read consumes
            // it at the same point.
            TaskMessage$Response$$Parcelable.write(result.lastResponse, parcel, flags, identityMap);
            // -1 keeps a null set apart from an empty one (count 0).
            if(result.doneTasks == null) {
                parcel.writeInt(-1);
            } else {
                // For {"a","b"} the parcel holds 2, "a", "b", in the set's iteration order. Order
                // does not matter because read adds them to a HashSet.
                parcel.writeInt(result.doneTasks.size());
                Iterator<String> iterator = result.doneTasks.iterator();

                while(iterator.hasNext()) {
                    String taskId = iterator.next();
                    parcel.writeString(taskId);
                }
            }
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TaskMessage.Result getParcel() {
        return this.result$$1;
    }

    /**
     * Known ids return the shared instance. Otherwise it reads the id string, the nested Response
     * and the set count with its strings.
     */
    public static TaskMessage.Result read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        TaskMessage.Result result;
        if(identityMap.containsKey(id)) {
            if(identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            result = (TaskMessage.Result) identityMap.get(id);
        } else {
            // The empty Result is registered before the nested Response is read, so a
            // back-reference to it during that read gets this instance.
            id = identityMap.reserve();
            result = new TaskMessage.Result();
            identityMap.put(id, result);
            result.id = parcel.readString();
            result.lastResponse = TaskMessage$Response$$Parcelable.read(parcel, identityMap);
            int size = parcel.readInt();
            HashSet<String> doneTasks;
            if(size < 0) {
                doneTasks = null;
            } else {
                // The set is sized to the count; a negative count restores null instead.
                doneTasks = new HashSet<>(size);

                for(int i = 0; i < size; ++i) {
                    doneTasks.add(parcel.readString());
                }
            }

            result.doneTasks = doneTasks;
        }

        return result;
    }

    public static final class TaskResultCreator implements Creator {

        public TaskMessage$Result$$Parcelable createParcelable(Parcel parcel) {
            // A fresh identity map, mirroring the fresh map that writeToParcel begins with.
            return new TaskMessage$Result$$Parcelable(TaskMessage$Result$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TaskMessage$Result$$Parcelable[] newParcelableArray(int size) {
            return new TaskMessage$Result$$Parcelable[size];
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
