/*
 * Activity hooks for receiving the saved chat selection and for reapplying window insets.
 */
package quaridor.connectlybase.ui.share;

import quaridor.connectlybase.data.api.model.Chat;

import java.util.List;

public interface ShareHostCallbacks
{
	void onChatsSelected(List<Chat> chats);
	void applyWindowInsets();
}
