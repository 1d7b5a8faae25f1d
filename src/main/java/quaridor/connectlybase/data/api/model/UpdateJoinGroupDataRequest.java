/*
 * Request body wrapping a CustomFormV2 with a member's join-form answers for a group.
 */
package quaridor.connectlybase.data.api.model;

public class UpdateJoinGroupDataRequest {
	CustomFormV2 joinFormData;
	public UpdateJoinGroupDataRequest(CustomFormV2 joinFormData) {
		this.joinFormData = joinFormData;
	}

}
