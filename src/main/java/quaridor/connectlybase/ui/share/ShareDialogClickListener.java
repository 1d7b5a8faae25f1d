/*
 * Binds a chat to a dialog button callback. It forwards the dialog and the pressed button to
 * ShareActivity.onChatConfirmed together with the chat captured at creation.
 */
package quaridor.connectlybase.ui.share;

import quaridor.connectlybase.data.api.model.Chat;

import android.content.DialogInterface;

final class ShareDialogClickListener implements DialogInterface.OnClickListener
{
	private final ShareActivity activity;
	private final Chat chat;

	private ShareDialogClickListener(ShareActivity activity, Chat chat)
	{
		this.activity = activity;
		this.chat = chat;
	}

	public static DialogInterface.OnClickListener create(ShareActivity activity, Chat chat)
	{
		return new ShareDialogClickListener(activity, chat);
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.onChatConfirmed(chat, dialog, which);
	}
}
