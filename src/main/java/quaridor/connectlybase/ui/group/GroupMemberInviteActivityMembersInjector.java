/*
 * Dagger members injector that fills four fields of GroupMemberInviteActivity from providers: the
 * API, a user repository, the current user and a group provider. create only wraps the
 * constructor. injectMembers rejects a null activity and calls get on each provider once per
 * injection, so whether instances are shared depends on the providers' scopes.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMemberInviteActivityMembersInjector implements MembersInjector<GroupMemberInviteActivity> {
  private final Provider<ConnectlyApi> apiProvider;

  private final Provider<UserRepository> accountProvider;

  private final Provider<User> userProvider;

  private final Provider<GroupProvider> contentProvider;

  public GroupMemberInviteActivityMembersInjector(Provider<ConnectlyApi> apiProvider, Provider<UserRepository> accountProvider, Provider<User> userProvider, Provider<GroupProvider> contentProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert contentProvider != null;
    this.contentProvider = contentProvider;
  }

  public static MembersInjector<GroupMemberInviteActivity> create(Provider<ConnectlyApi> apiProvider, Provider<UserRepository> accountProvider, Provider<User> userProvider, Provider<GroupProvider> contentProvider) {  
      return new GroupMemberInviteActivityMembersInjector(apiProvider, accountProvider, userProvider, contentProvider);
  }

  @Override
  public void injectMembers(GroupMemberInviteActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.inviteApi = apiProvider.get();
    // The field names differ from the provider names: accountProvider fills contactProvider, and
    // contentProvider fills groupProvider.
    instance.contactProvider = accountProvider.get();
    instance.currentUser = userProvider.get();
    instance.groupProvider = contentProvider.get();
  }
}
