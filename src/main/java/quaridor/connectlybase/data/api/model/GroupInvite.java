package quaridor.connectlybase.data.api.model;

/**
 * Holds a group invitation or join entry, with a nested Data part naming the invitee. Invites sort
 * newest first by updated_on. Two invites are equal when their ids match, so sets and maps treat
 * each id as a single invite.
 */
public class GroupInvite implements Comparable {

    public String getGroupName() {
        return groupName;
    }

    public Data getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getInviteeDisplayName() {
        // When data is present its invitee name wins, even if that name is null; the top-level
        // inviteeName is used only when data is null.
        return data == null ? inviteeName : data.getInviteeName();
    }

    public static class Data {

        String inviteeName;
        String inviteeId;
        String groupId;

        public String getInviteeName() {
            return inviteeName;
        }

        public String getInviteeId() {
            return inviteeId;
        }

        public String getGroupId() {
            return groupId;
        }

        public boolean isGroup() {
            return isGroup;
        }

        boolean isGroup;

    }

    String groupId;
    String groupName;
    int type;

    int activityCount;
    public static final int TYPE_INVITE = 201;
    public static final int TYPE_JOIN = 202;
    public static final int RESPONSE_ACCEPT = 1;
    public static final int RESPONSE_REJECT = 2;

    Data data;
    String inviteeName;
    String imageUrl;
    String name;
    String id;
    boolean hasJoinForm;

    boolean isGroup;

    public boolean hasJoinForm() {
        return hasJoinForm;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public long getUpdatedOn() {
        return updated_on;
    }

    long updated_on;

    public int getActivityCount() {
        return activityCount;
    }

    @Override
    public int compareTo(Object another) {
        // The raw Comparable takes Object, so the cast throws ClassCastException for anything that
        // is not a GroupInvite.
        GroupInvite that = (GroupInvite) another;
        return this.compareUpdatedOn(that);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        GroupInvite that = (GroupInvite) o;
        // Equality rests on id alone, matching hashCode, so two invites with the same id but
        // different contents count as equal.
        return this.id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public int compareUpdatedOn(GroupInvite that) {
        // The reversed order puts later updates first: with this at 5 and that at 10 the result is
        // 1, so this sorts after that.
        return this.updated_on < that.updated_on ? 1 : this.updated_on > that.updated_on ? -1 : 0;
    }
}
