/*
 * Holds a resource category's id, name, group id, image URL and resource count plus a LastResource
 * summary. Fields are package-private, so same-package code such as the parcel wrappers assigns
 * them directly, while only name and imageUrl have public setters.
 */
package quaridor.connectlybase.data.api.model;

public class ResourceCategory {

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGroupId() {
		return groupId;
	}

	public int getResourcesCount() {
		return resourcesCount;
	}

	String id;
	String name;
	String groupId;
	String imageUrl;
	int resourcesCount;
	LastResource lastResource;

	public LastResource getLastResource() {
		return lastResource;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * Summary of the latest resource: author, like count and creation time; likesCount has no
	 * getter and is reachable only through package access.
	 */
	public static class LastResource {
		String createdBy;
        int likesCount;
		long created_on;

		public String getCreatedBy() {
			return createdBy;
		}

		public long getCreatedOn() {
			return created_on;
		}
	}

}
