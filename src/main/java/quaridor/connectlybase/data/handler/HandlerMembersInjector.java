/*
 * Dagger members injector for ChatEventHandler. It receives nineteen providers at construction and
 * keeps them unchanged, and each injectMembers call pulls one value from every provider into a
 * matching field of the handler. HandlerProvider pairs it with a newly constructed
 * ChatEventHandler, so a handler's fields are set only after its constructor has finished.
 * Eighteen fields take their provider's get() result at injection time. The socket client alone is
 * stored as a Dagger Lazy, so no SocketManager is requested until the handler first asks for one.
 */
package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.ChatThemeProvider;
import quaridor.connectlybase.data.provider.HandledEventProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.provider.UserStatusRepository;
import quaridor.connectlybase.data.socket.SocketManager;
import quaridor.connectlybase.ui.notification.NotificationHelper;
import quaridor.connectlybase.utils.AppPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * It has no state beyond its final provider fields, so one injector can fill any number of
 * handlers.
 */
public final class HandlerMembersInjector implements MembersInjector<ChatEventHandler> {
  /**
   * Provider names here often differ from the handler field they feed, and the pairing is set only
   * in injectAppFields. For example, settingsProvider fills messageProvider, chatProvider fills
   * accountProvider and contactProvider fills presenceProvider.
   */
  private final Provider<UserSession> dataProvider;
  private final Provider<ConnectlyApi> apiServiceProvider;
  private final Provider<MessageProvider> settingsProvider;
  private final Provider<HandlerBus> eventStoreProvider;
  private final Provider<NotificationHelper> profileNotifierProvider;
  private final Provider<ChatProvider> chatProvider;
  private final Provider<User> userProvider;
  private final Provider<UpdateEventHandler> updateEventHandlerProvider;
  private final Provider<SystemEventHandler> eventSyncProvider;
  private final Provider<Context> contextProvider;
  private final Provider<Handler> handlerProvider;
  private final Provider<AttachmentDownloader> attachmentManagerProvider;
  private final Provider<UserRepository> userProfileProvider;
  private final Provider<UserStatusRepository> contactProvider;
  private final Provider<ChatThemeProvider> chatThemeProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<HandledEventProvider> handledEventProvider;
  private final Provider<SocketManager> socketClientProvider;
  private final Provider<AppPreferences> appConfigProvider;

  /**
   * The parameters are positional and follow the same order as create, which forwards them
   * unchanged.
   */
  public HandlerMembersInjector(
      Provider<UserSession> dataProvider,
      Provider<ConnectlyApi> apiServiceProvider,
      Provider<MessageProvider> settingsProvider,
      Provider<HandlerBus> eventStoreProvider,
      Provider<NotificationHelper> profileNotifierProvider,
      Provider<ChatProvider> chatProvider,
      Provider<User> userProvider,
      Provider<UpdateEventHandler> updateEventHandlerProvider,
      Provider<SystemEventHandler> eventSyncProvider,
      Provider<Context> contextProvider,
      Provider<Handler> handlerProvider,
      Provider<AttachmentDownloader> attachmentManagerProvider,
      Provider<UserRepository> userProfileProvider,
      Provider<UserStatusRepository> contactProvider,
      Provider<ChatThemeProvider> chatThemeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HandledEventProvider> handledEventProvider,
      Provider<SocketManager> socketClientProvider,
      Provider<AppPreferences> appConfigProvider) {
    // These asserts run only when Java assertions are enabled. With assertions off, a null
    // provider is stored without complaint and fails later with NullPointerException when
    // injectAppFields calls get() on it.
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert eventStoreProvider != null;
    this.eventStoreProvider = eventStoreProvider;
    assert profileNotifierProvider != null;
    this.profileNotifierProvider = profileNotifierProvider;
    assert chatProvider != null;
    this.chatProvider = chatProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert updateEventHandlerProvider != null;
    this.updateEventHandlerProvider = updateEventHandlerProvider;
    assert eventSyncProvider != null;
    this.eventSyncProvider = eventSyncProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert attachmentManagerProvider != null;
    this.attachmentManagerProvider = attachmentManagerProvider;
    assert userProfileProvider != null;
    this.userProfileProvider = userProfileProvider;
    assert contactProvider != null;
    this.contactProvider = contactProvider;
    assert chatThemeProvider != null;
    this.chatThemeProvider = chatThemeProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert handledEventProvider != null;
    this.handledEventProvider = handledEventProvider;
    assert socketClientProvider != null;
    this.socketClientProvider = socketClientProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  /**
   * Adds nothing of its own: the null check and every assignment happen in injectAppFields.
   */
  @Override
  public void injectMembers(ChatEventHandler instance) {
    injectAppFields(instance);
  }

  /**
   * Static factory that returns a new injector typed only as MembersInjector. Its argument order
   * matches the constructor one for one.
   */
  public static MembersInjector<ChatEventHandler> create(
      Provider<UserSession> dataProvider,
      Provider<ConnectlyApi> apiServiceProvider,
      Provider<MessageProvider> settingsProvider,
      Provider<HandlerBus> eventStoreProvider,
      Provider<NotificationHelper> profileNotifierProvider,
      Provider<ChatProvider> chatProvider,
      Provider<User> userProvider,
      Provider<UpdateEventHandler> updateEventHandlerProvider,
      Provider<SystemEventHandler> eventSyncProvider,
      Provider<Context> contextProvider,
      Provider<Handler> handlerProvider,
      Provider<AttachmentDownloader> attachmentManagerProvider,
      Provider<UserRepository> userProfileProvider,
      Provider<UserStatusRepository> contactProvider,
      Provider<ChatThemeProvider> chatThemeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HandledEventProvider> handledEventProvider,
      Provider<SocketManager> socketClientProvider,
      Provider<AppPreferences> appConfigProvider) {
    // Forwards all nineteen providers in constructor order, so the constructor's asserts also
    // guard this path.
    return new HandlerMembersInjector(
        dataProvider,
        apiServiceProvider,
        settingsProvider,
        eventStoreProvider,
        profileNotifierProvider,
        chatProvider,
        userProvider,
        updateEventHandlerProvider,
        eventSyncProvider,
        contextProvider,
        handlerProvider,
        attachmentManagerProvider,
        userProfileProvider,
        contactProvider,
        chatThemeProvider,
        sharedPreferencesProvider,
        handledEventProvider,
        socketClientProvider,
        appConfigProvider);
  }

  /**
   * Assigns every injected field of the target instance from its provider.
   */
  public void injectAppFields(ChatEventHandler instance) {
    // Fails fast on a null target with a NullPointerException that states the cause, before any
    // provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called during this injection. A provider that yields a new object per call
    // gives each handler its own instance, while a shared binding gives every handler the same
    // one.
    instance.syncState = dataProvider.get();
    instance.api = apiServiceProvider.get();
    instance.messageProvider = settingsProvider.get();
    instance.eventBus = eventStoreProvider.get();
    instance.notifier = profileNotifierProvider.get();
    instance.accountProvider = chatProvider.get();
    // currentUser is captured once here, so the handler keeps the User the provider returned at
    // injection time and does not ask again later.
    instance.currentUser = userProvider.get();
    instance.updateEventHandler = updateEventHandlerProvider.get();
    // Both event handlers are injected as resolved objects, not as providers, so the
    // ChatEventHandler holds whichever instances existed when it was built.
    instance.systemEventHandler = eventSyncProvider.get();
    instance.context = contextProvider.get();
    instance.mainHandler = handlerProvider.get();
    instance.attachmentManager = attachmentManagerProvider.get();
    instance.profileProvider = userProfileProvider.get();
    // userProfileProvider's UserRepository becomes profileProvider, and contactProvider's
    // UserStatusRepository becomes presenceProvider, so go by the type rather than the provider's
    // name.
    instance.presenceProvider = contactProvider.get();
    instance.chatThemeProvider = chatThemeProvider.get();
    instance.syncPreferences = sharedPreferencesProvider.get();
    instance.handledEventProvider = handledEventProvider.get();
    // socketClient is the only field not set from its provider's get(). The provider itself is
    // passed to dagger.internal.DoubleCheck.b, and the result is stored.
    instance.socketClient = dagger.internal.DoubleCheck.lazy(socketClientProvider);
    // No assignment reads a field set earlier, so the order of these lines carries no meaning.
    instance.appState = appConfigProvider.get();
  }
}
