/*
 * Bundles an invite id, an int response and a CustomFormV2 join form, all fixed at construction
 * with no setters.
 */
package quaridor.connectlybase.data.api.model;

public class GroupInviteResponseRequest {

    String inviteId;

    int response;

    CustomFormV2 joinForm;

    public GroupInviteResponseRequest(String inviteId, int response, CustomFormV2 joinForm) {
        this.inviteId = inviteId;
        this.response = response;
        this.joinForm = joinForm;
    }
}
