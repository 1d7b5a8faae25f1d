/*
 * Flattens a TaskMessage graph into an Android Parcel and rebuilds it, handing the nested result,
 * categories and tasks to their sibling wrappers. write and read must walk the fields in exactly
 * the same order: identity id, result, dueDate, imageUrl, text, category list, task list.
 * Reordering one side without the other misaligns every later read. One IdentityCollection is
 * passed through every nested call, so an object reached twice is written once and then referenced
 * by id. On read, both references get the same restored instance.
 */
package quaridor.connectlybase.data.api.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TaskMessage$$Parcelable implements Parcelable, ParcelWrapper<TaskMessage> {

    /**
     * Android looks up this public static CREATOR field by name when unparcelling.
     */
    public static final TaskMessage$$Parcelable.TaskMessageCreator CREATOR = new TaskMessage$$Parcelable.TaskMessageCreator();
    private TaskMessage taskMessage$$0;

    public TaskMessage$$Parcelable(TaskMessage message) {
        this.taskMessage$$0 = message;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh identity map per top-level write restarts ids for each parcel; createParcelable
        // likewise reads with a fresh map, so both sides number objects from the same start.
        write(this.taskMessage$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(TaskMessage message, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 when this message has not yet been written into the current parcel; any
        // other value is the id it was given earlier.
        int existingId = identityMap.getKey(message);
        if(existingId != -1) {
            // already written: only its id goes into the parcel
            parcel.writeInt(existingId);
        } else {
            // put registers the message and returns its new id. The id is written first so read
            // can tell a new object from a back-reference.
            parcel.writeInt(identityMap.put(message));
            // Result goes before the scalar fields and shares the identity map; read consumes it
            // at the same point.
            TaskMessage$Result$$Parcelable.write(message.result, parcel, flags, identityMap);
            parcel.writeLong(message.dueDate);
            parcel.writeString(message.imageUrl);
            parcel.writeString(message.text);
            if(message.categories == null) {
                // -1 marks a null list, distinct from 0 for an empty one, so read restores null
                // and empty lists as they were.
                parcel.writeInt(-1);
            } else {
                // For two categories the parcel holds 2, then two Category records, each starting
                // with its own id.
                parcel.writeInt(message.categories.size());
                Iterator<TaskMessage.Category> categoryIterator = message.categories.iterator();

                while(categoryIterator.hasNext()) {
                    TaskMessage.Category category = categoryIterator.next();
                    TaskMessage$Category$$Parcelable.write(category, parcel, flags, identityMap);
                }
            }

            if(message.tasks == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(message.tasks.size());
                Iterator<TaskMessage.Task> taskIterator = message.tasks.iterator();

                while(taskIterator.hasNext()) {
                    TaskMessage.Task task = taskIterator.next();
                    TaskMessage$Task$$Parcelable.write(task, parcel, flags, identityMap);
                }
            }
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TaskMessage getParcel() {
        return this.taskMessage$$0;
    }

    /**
     * Reads the leading id: a known id returns the instance already restored; an unknown one
     * builds a new message from the following fields.
     */
    public static TaskMessage read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        TaskMessage message;
        if(identityMap.containsKey(id)) {
            if(identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            message = (TaskMessage) identityMap.get(id);
        } else {
            // The empty message is registered under a reserved id before any nested read, so a
            // nested record that refers back to this message resolves to this same instance.
            id = identityMap.reserve();
            message = new TaskMessage();
            identityMap.put(id, message);
            message.result = TaskMessage$Result$$Parcelable.read(parcel, identityMap);
            message.dueDate = parcel.readLong();
            message.imageUrl = parcel.readString();
            message.text = parcel.readString();
            int size = parcel.readInt();
            ArrayList<TaskMessage.Category> categories;
            // A negative count is the null marker from write.
            if(size < 0) {
                categories = null;
            } else {
                // The list is sized to the count that was read.
                categories = new ArrayList<>(size);

                for(int i = 0; i < size; ++i) {
                    categories.add(TaskMessage$Category$$Parcelable.read(parcel, identityMap));
                }
            }

            message.categories = categories;
            size = parcel.readInt();
            ArrayList<TaskMessage.Task> tasks;
            if(size < 0) {
                tasks = null;
            } else {
                tasks = new ArrayList<>(size);

                for(int i = 0; i < size; ++i) {
                    tasks.add(TaskMessage$Task$$Parcelable.read(parcel, identityMap));
                }
            }

            message.tasks = tasks;
        }

        return message;
    }

    /**
     * Both framework callbacks forward to the typed variants, which build the wrapper from a fresh
     * identity map.
     */
    public static final class TaskMessageCreator implements Creator {

        public TaskMessage$$Parcelable createParcelable(Parcel parcel) {
            return new TaskMessage$$Parcelable(TaskMessage$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TaskMessage$$Parcelable[] newParcelableArray(int size) {
            return new TaskMessage$$Parcelable[size];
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
