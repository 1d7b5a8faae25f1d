package quaridor.connectlybase.data.api.model.event;

/**
 * Announces a change to groups, optionally naming a single group by id.
 */
public class GroupsUpdatedEvent {

    String groupId;

    /**
     * The no-argument form leaves groupId null.
     */
    public GroupsUpdatedEvent() {
    }

    public GroupsUpdatedEvent(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
