/*
 * Forwards clicks on the chat theme row, which is wired only for users who may change the theme,
 * to GroupSettingsActivity's private handler.
 */
package quaridor.connectlybase.ui.group.setting;

import android.view.View;

final class ChatThemeClickListener implements View.OnClickListener{
    private final GroupSettingsActivity activity;

    private ChatThemeClickListener(GroupSettingsActivity activity) {

        this.activity = activity;
    }

    public static View.OnClickListener create(GroupSettingsActivity activity) {

        return new ChatThemeClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // The handler opens the chat theme picker for the whole group.
        GroupSettingsActivity.dispatchChatThemeClick(activity, view);
    }
}
