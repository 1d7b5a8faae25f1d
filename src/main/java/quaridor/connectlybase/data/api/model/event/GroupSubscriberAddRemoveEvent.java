package quaridor.connectlybase.data.api.model.event;

/**
 * Carries only the id of a group whose subscribers were added or removed. The id is set at
 * construction and never changes.
 */
public class GroupSubscriberAddRemoveEvent {

    private String groupId;

    public GroupSubscriberAddRemoveEvent(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
