/*
 * Holds a group-invite rejection: an id, a response message, who rejected it, and a Data block
 * naming the group and the invitee. rejectedBy, isGroup and the invitee fields have no getters
 * here.
 */
package quaridor.connectlybase.data.api.model;

public class RejectGroupInvite {

    String id;
    String responseMessage;
    Data data;
    String rejectedBy;

    public String getId() {
        return id;
    }

    public Data getData() {
        return data;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public static class Data {

        String name;
        String groupName;
        String groupId;
        boolean isGroup;
        String inviteeId;
        String inviteeName;

        public String getName() {
            return name;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }
    }
}
