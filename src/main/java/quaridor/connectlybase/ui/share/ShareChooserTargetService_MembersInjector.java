/*
 * Fills the four store fields of ShareChooserTargetService from providers, which
 * DaggerShareComponent's initialize supplies through create.
 */
package quaridor.connectlybase.ui.share;

import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareChooserTargetService_MembersInjector implements MembersInjector<ShareChooserTargetService>
{
	private final Provider<ChatProvider> chatStoreProvider;
	private final Provider<GroupProvider> contactStoreProvider;
	private final Provider<UserRepository> sessionProvider;
	private final Provider<MessageProvider> chatProvider;

	/**
	 * The asserts run only with assertions enabled; otherwise a null provider is stored and fails
	 * when injectMembers calls it.
	 */
	public ShareChooserTargetService_MembersInjector(Provider<ChatProvider> chatStoreProvider,
			Provider<GroupProvider> contactStoreProvider, Provider<UserRepository> sessionProvider, 
			Provider<MessageProvider> chatProvider)
	{
		assert chatStoreProvider != null;
		this.chatStoreProvider = chatStoreProvider;
		assert contactStoreProvider != null;
		this.contactStoreProvider = contactStoreProvider;
		assert sessionProvider != null;
		this.sessionProvider = sessionProvider;
		assert chatProvider != null;
		this.chatProvider = chatProvider;
	}

	public static MembersInjector<ShareChooserTargetService> create(Provider<ChatProvider> chatStoreProvider,
			Provider<GroupProvider> contactStoreProvider, Provider<UserRepository> sessionProvider,
			Provider<MessageProvider> chatProvider)
	{
		return new ShareChooserTargetService_MembersInjector(chatStoreProvider, contactStoreProvider,
				sessionProvider, chatProvider);
	}

	/**
	 * A null service throws NullPointerException. Otherwise each field gets its own get() result,
	 * in the order chat store, group store, user store, message store, so a provider that throws
	 * leaves the later fields unset.
	 */
	@Override
	public void injectMembers(ShareChooserTargetService service)
	{
		if (service == null) 
		{
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			service.chatStore = this.chatStoreProvider.get();
			service.groupStore = this.contactStoreProvider.get();
			service.userStore = this.sessionProvider.get();
			service.messageStore = this.chatProvider.get();
		}
	}
}
