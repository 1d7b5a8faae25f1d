/*
 * Read-only pair of an id and a theme id.
 */
package quaridor.connectlybase.data.api.model;

public class GroupTheme {
    String id;
    String themeId;

    public String getId() {
        return id;
    }

    public String getThemeId() {
        return themeId;
    }
}
