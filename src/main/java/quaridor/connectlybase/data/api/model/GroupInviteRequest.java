/*
 * Carries a group id and a list of user ids, each set through its own setter, with no getters.
 */
package quaridor.connectlybase.data.api.model;

import java.util.List;

public class GroupInviteRequest {

    List<String> userIds;
    String groupId;


    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

}
