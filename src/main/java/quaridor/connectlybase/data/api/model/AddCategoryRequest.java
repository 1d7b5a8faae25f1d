/*
 * Holds a category name, group id and image URL, all assigned only by the constructor.
 */
package quaridor.connectlybase.data.api.model;

public class AddCategoryRequest {
    String name;
    String groupId;
    String imageUrl;

    public AddCategoryRequest(String name, String groupId, String imageUrl) {
        this.name = name;
        this.groupId = groupId;
        this.imageUrl = imageUrl;
    }
}
