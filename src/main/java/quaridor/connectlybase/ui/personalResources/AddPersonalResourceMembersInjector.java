/*
 * Fills the five injected fields of an AddPersonalResourceActivity from five providers stored when
 * the injector is built. The component creates one injector through newInjector and calls
 * injectMembers once for each activity. Each call asks every provider again, so whether activities
 * share objects depends on what those providers return.
 */
package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.PersonalResourceFolderProvider;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPersonalResourceMembersInjector implements MembersInjector<AddPersonalResourceActivity> {
  private final Provider<ConnectlyApi> apiProvider;

  private final Provider<User> userProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<PersonalResourceProvider> personalResourceProvider;

  private final Provider<PersonalResourceFolderProvider> folderProvider;

  public AddPersonalResourceMembersInjector(Provider<ConnectlyApi> apiProvider, Provider<User> userProvider, Provider<MessageProvider> messageProvider, Provider<PersonalResourceProvider> personalResourceProvider, Provider<PersonalResourceFolderProvider> folderProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored here and fails later with a NullPointerException on the first injectMembers call.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert messageProvider != null;
    this.messageProvider = messageProvider;
    assert personalResourceProvider != null;
    this.personalResourceProvider = personalResourceProvider;
    assert folderProvider != null;
    this.folderProvider = folderProvider;
  }

  public static MembersInjector<AddPersonalResourceActivity> newInjector(Provider<ConnectlyApi> apiProvider, Provider<User> userProvider, Provider<MessageProvider> messageProvider, Provider<PersonalResourceProvider> personalResourceProvider, Provider<PersonalResourceFolderProvider> folderProvider) {
    return new AddPersonalResourceMembersInjector(apiProvider, userProvider, messageProvider, personalResourceProvider, folderProvider);
  }

  @Override
  public void injectMembers(AddPersonalResourceActivity instance) {
    // A null activity is rejected before any provider is asked, so no provider work happens for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order. If a provider throws, the fields set before it keep their
    // new values and the rest are left as they were.
    instance.api = apiProvider.get();
    instance.user = userProvider.get();
    instance.messageProvider = messageProvider.get();
    instance.personalResourceProvider = personalResourceProvider.get();
    instance.folderProvider = folderProvider.get();
  }
}
