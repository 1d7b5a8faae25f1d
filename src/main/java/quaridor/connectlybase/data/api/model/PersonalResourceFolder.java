/*
 * Models a folder row in a tree, where parentId names the parent folder and the ROOT_FOLDER_ID
 * constant marks the top level. Each new folder gets a random id from AppUtils.
 */
package quaridor.connectlybase.data.api.model;

import quaridor.connectlybase.utils.AppUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class PersonalResourceFolder {

    public static final String FIELD_PARENT_ID = "parentId";
    public static final String ROOT_FOLDER_NAME = "My Bookmarks";
    public static final String ROOT_FOLDER_ID = "";

    @DatabaseField(id = true)
    String id;

    @DatabaseField
    String name;

    @DatabaseField
    String parentId;

    public PersonalResourceFolder() {
    }

    public PersonalResourceFolder(String name, String parentId) {
        this.id = AppUtils.randomId();
        this.name = name;
        // A null parent is stored as ROOT_FOLDER_ID rather than null, so top-level folders match a
        // query on FIELD_PARENT_ID equal to that constant.
        this.parentId = parentId == null ? ROOT_FOLDER_ID : parentId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }
}
