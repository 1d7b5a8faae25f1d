/*
 * Copies dependencies from five providers into ShareActivity's fields. DaggerShareComponent
 * creates one injector and calls injectMembers for each activity it injects.
 */
package quaridor.connectlybase.ui.share;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.socket.SocketManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity>
{
	private final Provider<User> userProvider;
	private final Provider<AttachmentDownloader> attachmentProvider;
	private final Provider<MessageProvider> chatProvider;
	private final Provider<SocketManager> socketProvider;
	private final Provider<HandlerBus> apiProvider;

	/**
	 * The asserts run only with assertions enabled. Without them a null provider is stored anyway
	 * and throws only when injectMembers calls get() on it.
	 */
	public ShareActivity_MembersInjector(Provider<User> userProvider, Provider<AttachmentDownloader> attachmentProvider,
			Provider<MessageProvider> chatProvider, Provider<SocketManager> socketProvider, Provider<HandlerBus> apiProvider)
	{
		assert userProvider != null;
		this.userProvider = userProvider;
		assert attachmentProvider != null;
		this.attachmentProvider = attachmentProvider;
		assert chatProvider != null;
		this.chatProvider = chatProvider;
		assert socketProvider != null;
		this.socketProvider = socketProvider;
		assert apiProvider != null;
		this.apiProvider = apiProvider;
	}

	public static MembersInjector<ShareActivity> create(Provider<User> userProvider, Provider<AttachmentDownloader> attachmentProvider,
			Provider<MessageProvider> chatProvider, Provider<SocketManager> socketProvider, Provider<HandlerBus> apiProvider)
	{
		return new ShareActivity_MembersInjector(userProvider, attachmentProvider, chatProvider, socketProvider, apiProvider);
	}

	/**
	 * Each field is set from its own get() call at injection time. DaggerShareComponent's
	 * factories query the AppComponent on every call, so injecting the same activity twice
	 * replaces all five fields.
	 */
	@Override
	public void injectMembers(ShareActivity activity)
	{
		// A null target throws before any provider is consulted, so no provider work happens for
		// it.
		if (activity == null)
		{
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			activity.user = this.userProvider.get();
			activity.attachmentManager = this.attachmentProvider.get();
			activity.messageStore = this.chatProvider.get();
			activity.socketClient = this.socketProvider.get();
			activity.eventBus = this.apiProvider.get();
		}
	}
}
