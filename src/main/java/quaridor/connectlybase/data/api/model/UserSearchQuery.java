/*
 * Search request carrying the text to match and the group to search in; toString gives its JSON
 * form through JsonUtils.
 */
package quaridor.connectlybase.data.api.model;

import quaridor.connectlybase.utils.JsonUtils;

public class UserSearchQuery {
	String searchString;
	String groupId;

	public UserSearchQuery(String searchString, String groupId) {
		this.searchString = searchString;
		this.groupId = groupId;
	}

	@Override
	public String toString() {
		// Produces the same JSON a JsonUtils-based serializer would send, so logs match the
		// request body.
		return JsonUtils.toJson(this);
	}
}
