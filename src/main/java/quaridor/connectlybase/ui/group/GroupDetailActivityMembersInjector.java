/*
 * Fills the injectable fields of an existing GroupDetailActivity from nine javax.inject Provider
 * objects, as a Dagger MembersInjector. The constructor or create stores one Provider for each
 * dependency type. injectMembers then calls get on each Provider in turn and writes the result
 * into one activity field. The activity's fields are set after the activity is built, not passed
 * to its constructor, so injectMembers must run before the activity reads any of them.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.ChatThemeProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.ui.notification.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupDetailActivityMembersInjector implements MembersInjector<GroupDetailActivity> {
  /**
   * Holds the ChatProvider source. injectMembers writes its value into the activity's chatProvider
   * field, not its groupProvider field, so match these fields by type when editing.
   */
  private final Provider<ChatProvider> groupProvider;

  /**
   * Holds the GroupProvider source, whose value goes into the activity's groupProvider field.
   */
  private final Provider<GroupProvider> contactProvider;

  /**
   * Holds the MessageProvider source, whose value goes into the activity's unreadProvider field.
   */
  private final Provider<MessageProvider> settingsProvider;

  private final Provider<ConnectlyApi> apiService;

  /**
   * Holds the HandlerBus source, whose value goes into the activity's eventBus field.
   */
  private final Provider<HandlerBus> messageRepository;

  private final Provider<User> userProvider;

  /**
   * Holds the NotificationHelper source, whose value goes into the activity's sessionTracker
   * field.
   */
  private final Provider<NotificationHelper> themeHelper;

  private final Provider<ChatThemeProvider> chatThemeProvider;

  /**
   * Holds the UserSession source, whose value goes into the activity's sessionStore field.
   */
  private final Provider<UserSession> sessionManager;

  public GroupDetailActivityMembersInjector(Provider<ChatProvider> groupProvider,
      Provider<GroupProvider> contactProvider, Provider<MessageProvider> settingsProvider,
      Provider<ConnectlyApi> apiService, Provider<HandlerBus> messageRepository,
      Provider<User> userProvider, Provider<NotificationHelper> themeHelper,
      Provider<ChatThemeProvider> chatThemeProvider, Provider<UserSession> sessionManager) {
    // These asserts run only when the JVM has assertions enabled. Without them, a null Provider is
    // stored here and fails later with a NullPointerException at its get call.
    assert groupProvider != null;
    this.groupProvider = groupProvider;
    assert contactProvider != null;
    this.contactProvider = contactProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert apiService != null;
    this.apiService = apiService;
    assert messageRepository != null;
    this.messageRepository = messageRepository;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert themeHelper != null;
    this.themeHelper = themeHelper;
    assert chatThemeProvider != null;
    this.chatThemeProvider = chatThemeProvider;
    assert sessionManager != null;
    this.sessionManager = sessionManager;
  }

  /**
   * Static factory that takes the same parameters in the same order as the constructor. Every
   * parameter has a different generic type, so the compiler rejects swapped arguments.
   */
  public static MembersInjector<GroupDetailActivity> create(
      Provider<ChatProvider> groupProvider,
      Provider<GroupProvider> contactProvider,
      Provider<MessageProvider> settingsProvider,
      Provider<ConnectlyApi> apiService,
      Provider<HandlerBus> messageRepository,
      Provider<User> userProvider,
      Provider<NotificationHelper> themeHelper,
      Provider<ChatThemeProvider> chatThemeProvider,
      Provider<UserSession> sessionManager) {
    return new GroupDetailActivityMembersInjector(
      groupProvider, contactProvider, settingsProvider, apiService, messageRepository, userProvider, themeHelper, chatThemeProvider, sessionManager);
  }

  @Override
  public void injectMembers(GroupDetailActivity instance) {
    // Refuses a null activity before any Provider is queried, so no get call runs for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each Provider is queried once per call, in this order. If a get throws, the fields already
    // written stay set and the later ones keep their old values.
    instance.chatProvider = groupProvider.get();
    instance.groupProvider = contactProvider.get();
    instance.unreadProvider = settingsProvider.get();
    instance.apiService = apiService.get();
    instance.eventBus = messageRepository.get();
    instance.currentUser = userProvider.get();
    instance.sessionTracker = themeHelper.get();
    instance.chatThemeProvider = chatThemeProvider.get();
    instance.sessionStore = sessionManager.get();
  }
}
