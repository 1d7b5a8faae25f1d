/*
 * A user's presence, persisted with ORMLite and keyed by id, holding a last-seen time, an
 * invalidated flag and an int status compared against the STATUS constants. Its fields are
 * package-private, so the Parcelable wrapper in this package reads and sets them directly.
 */
package quaridor.connectlybase.data.api.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class UserStatus {

    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_OFFLINE = 2;
    public static final int STATUS_INVISIBLE = 3;

    @DatabaseField
    long lastSeen;

    @DatabaseField(id = true)
    String id;

    @DatabaseField
    boolean invalidated;

    public static final String FIELD_INVALIDATED = "invalidated";

    @DatabaseField
    int status;

    public String getId() {
        return id;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    /**
     * Only status 1 counts as online; 2, 3 and any other value give false.
     */
    public boolean isOnline() {
        return status == STATUS_ONLINE;
    }

    public boolean isInvisible() {
        return status == STATUS_INVISIBLE;
    }

    public boolean isInvalidated() {
        return invalidated;
    }
}
