/*
 * Fills the dependency fields of a ChatFragment from fifteen Provider sources that are handed in
 * at construction time. The constructor and the static create method only store the providers, and
 * nothing is fetched from them until injectMembers runs. Each injectMembers call then asks every
 * provider once and writes the result straight into a matching ChatFragment field. Whether two
 * injections get the same objects depends on what each provider returns. The injector keeps no
 * other state, so one instance can serve any number of fragments.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.DatabaseHelper;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.socket.SocketManager;
import quaridor.connectlybase.utils.AppPreferences;
import quaridor.connectlybase.utils.SoundPlayer;
import quaridor.connectlybase.utils.VoiceRecorder;

import android.os.Handler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatMembersInjector implements MembersInjector<ChatFragment> {
  /**
   * Each field holds a source rather than an object: get() is called on it only inside
   * injectMembers, so building the injector never touches the underlying objects.
   */
  private final Provider<User> user;
  private final Provider<MessageProvider> messageProvider;
  private final Provider<SocketManager> socketClient;
  private final Provider<UserRepository> userProvider;
  private final Provider<HandlerBus> messageRepository;
  private final Provider<AppPreferences> preferenceStore;
  private final Provider<Handler> handler;
  private final Provider<AttachmentDownloader> attachmentManager;
  private final Provider<SoundPlayer> formatter;
  private final Provider<VoiceRecorder> imageLoader;
  private final Provider<GroupProvider> contactProvider;
  private final Provider<ConnectlyApi> apiClient;
  private final Provider<PersonalResourceProvider> messageDao;
  private final Provider<ChatProvider> conversationProvider;
  private final Provider<DatabaseHelper> groupProvider;

  /**
   * Arguments are positional, and every Provider has a different type argument, so passing two of
   * them in swapped order fails to compile. The asserts only run when JVM assertions are enabled;
   * otherwise a null provider is stored as is and fails later with a NullPointerException when
   * injectMembers calls get() on it.
   */
  public ChatMembersInjector(
      Provider<User> user,
      Provider<MessageProvider> messageProvider,
      Provider<SocketManager> socketClient,
      Provider<UserRepository> userProvider,
      Provider<HandlerBus> messageRepository,
      Provider<AppPreferences> preferenceStore,
      Provider<Handler> handler,
      Provider<AttachmentDownloader> attachmentManager,
      Provider<SoundPlayer> formatter,
      Provider<VoiceRecorder> imageLoader,
      Provider<GroupProvider> contactProvider,
      Provider<ConnectlyApi> apiClient,
      Provider<PersonalResourceProvider> messageDao,
      Provider<ChatProvider> conversationProvider,
      Provider<DatabaseHelper> groupProvider) {
    assert user != null;
    this.user = user;
    assert messageProvider != null;
    this.messageProvider = messageProvider;
    assert socketClient != null;
    this.socketClient = socketClient;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert messageRepository != null;
    this.messageRepository = messageRepository;
    assert preferenceStore != null;
    this.preferenceStore = preferenceStore;
    assert handler != null;
    this.handler = handler;
    assert attachmentManager != null;
    this.attachmentManager = attachmentManager;
    assert formatter != null;
    this.formatter = formatter;
    assert imageLoader != null;
    this.imageLoader = imageLoader;
    assert contactProvider != null;
    this.contactProvider = contactProvider;
    assert apiClient != null;
    this.apiClient = apiClient;
    assert messageDao != null;
    this.messageDao = messageDao;
    assert conversationProvider != null;
    this.conversationProvider = conversationProvider;
    assert groupProvider != null;
    this.groupProvider = groupProvider;
  }

  /**
   * Same arguments and order as the constructor; MessageComponent builds its chat injector through
   * this method.
   */
  public static MembersInjector<ChatFragment> create(
      Provider<User> user,
      Provider<MessageProvider> messageProvider,
      Provider<SocketManager> socketClient,
      Provider<UserRepository> userProvider,
      Provider<HandlerBus> messageRepository,
      Provider<AppPreferences> preferenceStore,
      Provider<Handler> handler,
      Provider<AttachmentDownloader> attachmentManager,
      Provider<SoundPlayer> formatter,
      Provider<VoiceRecorder> imageLoader,
      Provider<GroupProvider> contactProvider,
      Provider<ConnectlyApi> apiClient,
      Provider<PersonalResourceProvider> messageDao,
      Provider<ChatProvider> conversationProvider,
      Provider<DatabaseHelper> groupProvider) {
    return new ChatMembersInjector(user, messageProvider, socketClient, userProvider, messageRepository, preferenceStore, handler, attachmentManager, formatter, imageLoader, contactProvider, apiClient, messageDao, conversationProvider, groupProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // The null check comes before any get(), so a null target never causes a provider to be
    // consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The writes run in this fixed order, and get() is called again on every injection. If one
    // get() throws, the fields above it are already set and those below stay untouched. Assigning
    // fields directly requires them to be non-private and reachable from this package.
    instance.currentUser = user.get();
    instance.messageProvider = messageProvider.get();
    instance.socket = socketClient.get();
    instance.userRepository = userProvider.get();
    instance.eventBus = messageRepository.get();
    instance.settings = preferenceStore.get();
    instance.mainHandler = handler.get();
    instance.attachmentManager = attachmentManager.get();
    instance.soundPlayer = formatter.get();
    instance.recordingHelper = imageLoader.get();
    instance.groupProvider = contactProvider.get();
    instance.chatApi = apiClient.get();
    instance.personalResourceProvider = messageDao.get();
    instance.chatProvider = conversationProvider.get();
    instance.databaseHelper = groupProvider.get();
  }
}
