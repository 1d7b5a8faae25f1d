package quaridor.connectlybase.data.api.model.event;

import quaridor.connectlybase.data.api.model.GroupTheme;

/**
 * An immutable event carrying a GroupTheme, which can only be reached through its getter.
 */
public class GroupThemeUpdatedEvent {

    private final GroupTheme groupTheme;

    public GroupThemeUpdatedEvent(GroupTheme groupTheme) {
        this.groupTheme = groupTheme;
    }

    public GroupTheme getGroupTheme() {
        return groupTheme;
    }
}
