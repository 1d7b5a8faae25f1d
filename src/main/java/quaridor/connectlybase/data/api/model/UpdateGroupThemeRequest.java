/*
 * Request body that carries only the theme id to apply to a group.
 */
package quaridor.connectlybase.data.api.model;

public class UpdateGroupThemeRequest {

    public UpdateGroupThemeRequest(String groupThemeId) {
        this.themeId = groupThemeId;
    }
    private String themeId;

}
