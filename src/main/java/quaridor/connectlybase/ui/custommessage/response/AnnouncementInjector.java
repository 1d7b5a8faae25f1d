/*
 * Dagger members injector that fills four fields of an AnnouncementDialogActivity from the
 * providers given at construction. Each injectMembers call asks every provider for a value again,
 * so whether instances are shared depends on how the providers are scoped. The fields are written
 * directly, so none of them can be private.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.handler.ChatEventHandler;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnouncementInjector implements MembersInjector<AnnouncementDialogActivity> {
  private final Provider<UserRepository> dataProvider;

  private final Provider<GroupProvider> sessionProvider;

  private final Provider<ChatEventHandler> eventHandler;

  private final Provider<User> userProvider;

  public AnnouncementInjector(Provider<UserRepository> dataProvider,
      Provider<GroupProvider> sessionProvider, Provider<ChatEventHandler> eventHandler,
      Provider<User> userProvider) {
    // These null checks are assertions and run only when the JVM has assertions enabled. Otherwise
    // a null provider shows up later as a NullPointerException inside injectMembers.
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert eventHandler != null;
    this.eventHandler = eventHandler;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(AnnouncementDialogActivity instance) {
    // A null target is rejected up front with an explicit message, instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userProvider = dataProvider.get();
    instance.groupProvider = sessionProvider.get();
    instance.messageHandler = eventHandler.get();
    instance.currentUser = userProvider.get();
  }

  public static MembersInjector<AnnouncementDialogActivity> create(
      Provider<UserRepository> dataProvider, Provider<GroupProvider> sessionProvider,
      Provider<ChatEventHandler> eventHandler, Provider<User> userProvider) {
    return new AnnouncementInjector(dataProvider, sessionProvider, eventHandler, userProvider);
  }
}
