package quaridor.connectlybase.data.api.model.event;

import quaridor.connectlybase.data.api.model.GroupInvite;

/**
 * An immutable event pairing a GroupInvite with an int response code.
 */
public class GroupInviteEvent {

    public static final int NO_RESPONSE = 0;

    public final GroupInvite groupInvite;
    public final int inviteResponse;

    /**
     * With no response given, inviteResponse is set to NO_RESPONSE, which is 0.
     */
    public GroupInviteEvent(GroupInvite groupInvite) {
        this.groupInvite = groupInvite;
        this.inviteResponse = NO_RESPONSE;
    }

    public GroupInviteEvent(GroupInvite groupInvite, int inviteResponse) {
        this.groupInvite = groupInvite;
        this.inviteResponse = inviteResponse;
    }
}
