/*
 * Callback contract for adding, removing or changing selected chats across the share screens.
 */
package quaridor.connectlybase.ui.share;

import quaridor.connectlybase.data.api.model.Chat;

public interface ShareChatListener
{
	void onChatRemoved(Chat chat);
	void onChatAdded(Chat chat,String name);
	void onChatsChanged();
}
