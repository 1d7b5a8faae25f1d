/*
 * Search result that echoes the query text and group id and lists the matching users.
 */
package quaridor.connectlybase.data.api.model;

import java.util.List;

public class UserSearchResponse {
	String searchString;
	public List<BasicUser> getUsers() {
		return users;
	}
	List<BasicUser> users;
	
	String groupId;
	
}
