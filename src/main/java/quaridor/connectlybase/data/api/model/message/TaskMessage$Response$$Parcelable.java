/*
 * Parcels a TaskMessage.Response and rebuilds it. It writes an identity id, then taskName, id,
 * time, userId, taskId, categoryId and the completion flag, in that fixed order. When reached
 * through the Result wrapper it shares that parcel's IdentityCollection, so one Response instance
 * referenced twice is stored once and restored as a single object. read must consume the fields in
 * the same order write emits them.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TaskMessage$Response$$Parcelable implements Parcelable, ParcelWrapper<TaskMessage.Response> {

    /**
     * Android locates this public static CREATOR field by name for standalone Response parcels.
     */
    public static final TaskMessage$Response$$Parcelable.TaskResponseCreator CREATOR = new TaskMessage$Response$$Parcelable.TaskResponseCreator();
    private TaskMessage.Response response$$0;

    public TaskMessage$Response$$Parcelable(TaskMessage.Response response) {
        this.response$$0 = response;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.response$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(TaskMessage.Response response, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this response has not been written into this parcel yet.
        int existingId = identityMap.getKey(response);
        if(existingId != -1) {
            // already written: only its id goes into the parcel
            parcel.writeInt(existingId);
        } else {
            // After the new id, the seven fields follow in a fixed order that read repeats field
            // by field.
            parcel.writeInt(identityMap.put(response));
            parcel.writeString(response.taskName);
            parcel.writeString(response.id);
            // time is a long, so it takes writeLong, not writeInt, and read must use readLong at
            // the same spot.
            parcel.writeLong(response.time);
            parcel.writeString(response.userId);
            parcel.writeString(response.taskId);
            parcel.writeString(response.categoryId);
            // Parcel has no direct boolean write here, so the flag becomes 1 or 0.
            parcel.writeInt(response.isCompleted?1:0);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TaskMessage.Response getParcel() {
        return this.response$$0;
    }

    /**
     * A known id returns the already restored response. An unknown id creates one and reads the
     * seven fields in write's order.
     */
    public static TaskMessage.Response read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        TaskMessage.Response response;
        if(identityMap.containsKey(id)) {
            if(identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            response = (TaskMessage.Response) identityMap.get(id);
        } else {
            // The empty Response is registered before its fields are read, so the id resolves to
            // this instance from now on.
            id = identityMap.reserve();
            response = new TaskMessage.Response();
            identityMap.put(id, response);
            response.taskName = parcel.readString();
            response.id = parcel.readString();
            response.time = parcel.readLong();
            response.userId = parcel.readString();
            response.taskId = parcel.readString();
            response.categoryId = parcel.readString();
            // Only the value 1 restores true; 0, or any other int, gives false.
            response.isCompleted = parcel.readInt() == 1;
        }

        return response;
    }

    public static final class TaskResponseCreator implements Creator {

        public TaskMessage$Response$$Parcelable createParcelable(Parcel parcel) {
            // Reads with a fresh identity map, matching the map writeToParcel starts with.
            return new TaskMessage$Response$$Parcelable(TaskMessage$Response$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TaskMessage$Response$$Parcelable[] newParcelableArray(int size) {
            return new TaskMessage$Response$$Parcelable[size];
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
