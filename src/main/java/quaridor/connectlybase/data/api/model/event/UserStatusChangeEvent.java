package quaridor.connectlybase.data.api.model.event;

import quaridor.connectlybase.data.api.model.UserStatus;

/**
 * An immutable event wrapping a UserStatus that changed, with a check against a user id.
 */
public class UserStatusChangeEvent {

    public final UserStatus userStatus;

    public UserStatusChangeEvent(UserStatus userStatus) {
        this.userStatus = userStatus;
    }

    public boolean matchesUserId(String userId) {
        // Throws NullPointerException if the status or its id is null. A null argument simply
        // returns false.
        return userStatus.getId().equals(userId);
    }
}
