package quaridor.connectlybase.data.api.model.event;

import java.util.List;

/**
 * An immutable event listing the ids of users whose profiles were updated.
 */
public class UsersProfileUpdateEvent {

    public final List<String> userIds;

    public UsersProfileUpdateEvent(List<String> userIds) {
        this.userIds = userIds;
    }
}
