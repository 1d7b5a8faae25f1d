/*
 * Dagger factory that builds a MessageProvider from seven injected providers, one per constructor
 * argument. Each get() pulls every dependency again and constructs a new MessageProvider, so any
 * sharing of instances depends on how the supplied providers are scoped. create is a static
 * shortcut for the constructor.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;

import android.content.SharedPreferences;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import javax.inject.Provider;

public final class MessageProviderFactory implements dagger.internal.Factory<MessageProvider> {
  private final Provider<User> userProvider;

  private final Provider<RuntimeExceptionDao<Message, String>> messageDaoProvider;

  private final Provider<ChatProvider> chatProviderProvider;

  private final Provider<ConnectlyApi> apiProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<AttachmentDownloader> attachmentProvider;

  /**
   * Supplies the GroupProvider passed last to the MessageProvider constructor.
   */
  private final Provider<GroupProvider> helperProvider;

  public MessageProviderFactory(
      Provider<User> userProvider,
      Provider<RuntimeExceptionDao<Message, String>> messageDaoProvider,
      Provider<ChatProvider> chatProviderProvider,
      Provider<ConnectlyApi> apiProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<AttachmentDownloader> attachmentProvider,
      Provider<GroupProvider> helperProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException inside get().
    assert userProvider != null;
    this.userProvider = userProvider;
    assert messageDaoProvider != null;
    this.messageDaoProvider = messageDaoProvider;
    assert chatProviderProvider != null;
    this.chatProviderProvider = chatProviderProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert attachmentProvider != null;
    this.attachmentProvider = attachmentProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  /**
   * Arguments follow MessageProvider's constructor order: user, message DAO, ChatProvider, API,
   * preferences, attachment downloader, then the GroupProvider from helperProvider.
   */
  @Override
  public MessageProvider get() {    return new MessageProvider(
        userProvider.get(), messageDaoProvider.get(), chatProviderProvider.get(), apiProvider.get(), prefsProvider.get(), attachmentProvider.get(), helperProvider.get());
  }

  public static dagger.internal.Factory<MessageProvider> create(
      Provider<User> userProvider,
      Provider<RuntimeExceptionDao<Message, String>> messageDaoProvider,
      Provider<ChatProvider> chatProviderProvider,
      Provider<ConnectlyApi> apiProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<AttachmentDownloader> attachmentProvider,
      Provider<GroupProvider> helperProvider) {
    // Returned as the Factory interface so callers depend only on get().
    return new MessageProviderFactory(
        userProvider, messageDaoProvider, chatProviderProvider, apiProvider, prefsProvider, attachmentProvider, helperProvider);
  }
}
