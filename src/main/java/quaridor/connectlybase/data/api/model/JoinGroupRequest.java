/*
 * Carries a group id, the join-form data as a CustomFormV2, and an optional sharedBy value.
 */
package quaridor.connectlybase.data.api.model;

public class JoinGroupRequest {
    String groupId;
    CustomFormV2 joinFormData;
    String sharedBy;

    /**
     * Leaves sharedBy null for requests that do not need it.
     */
    public JoinGroupRequest(String groupId, CustomFormV2 joinFormData) {
        this.groupId = groupId;
        this.joinFormData = joinFormData;
    }

    public JoinGroupRequest(String groupId, CustomFormV2 joinFormData, String sharedBy) {
        this.groupId = groupId;
        this.joinFormData = joinFormData;
        this.sharedBy = sharedBy;
    }

}
