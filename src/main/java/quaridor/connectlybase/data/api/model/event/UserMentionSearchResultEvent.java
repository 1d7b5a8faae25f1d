package quaridor.connectlybase.data.api.model.event;

import quaridor.connectlybase.data.api.model.BasicUser;

import java.util.Collections;
import java.util.List;

/**
 * Carries the users found by a mention search.
 */
public class UserMentionSearchResultEvent {

    public UserMentionSearchResultEvent(List<BasicUser> users) {
        this.users = users;
    }

    final List<BasicUser> users;

    public List<BasicUser> getUsers() {
        // A null list comes back as an immutable empty list, so callers can iterate without a null
        // check.
        return users == null ? Collections.<BasicUser>emptyList() : users;
    }
}
