/*
 * Dagger members injector for GroupImagePreviewActivity. It keeps three Providers, for
 * ConnectlyApi, GroupProvider and ChatThemeProvider. injectMembers copies one get result from each
 * Provider into the activity field of the same name. The injector is built through create or the
 * constructor and applied to an activity that already exists.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.provider.ChatThemeProvider;
import quaridor.connectlybase.data.provider.GroupProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupImagePreviewActivityMembersInjector implements MembersInjector<GroupImagePreviewActivity> {
  private final Provider<ConnectlyApi> apiService;

  private final Provider<GroupProvider> groupProvider;

  private final Provider<ChatThemeProvider> chatThemeProvider;

  public GroupImagePreviewActivityMembersInjector(
      Provider<ConnectlyApi> apiService, Provider<GroupProvider> groupProvider,
      Provider<ChatThemeProvider> chatThemeProvider) {
    // These null checks run only when assertions are enabled. Otherwise a null Provider fails at
    // its get call during injection.
    assert apiService != null;
    this.apiService = apiService;
    assert groupProvider != null;
    this.groupProvider = groupProvider;
    assert chatThemeProvider != null;
    this.chatThemeProvider = chatThemeProvider;
  }

  public static MembersInjector<GroupImagePreviewActivity> create(
      Provider<ConnectlyApi> apiService,
      Provider<GroupProvider> groupProvider,
      Provider<ChatThemeProvider> chatThemeProvider) {
    return new GroupImagePreviewActivityMembersInjector(apiService, groupProvider, chatThemeProvider);
  }

  @Override
  public void injectMembers(GroupImagePreviewActivity instance) {
    // A null activity is refused before any Provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiService.get();
    instance.groupProvider = groupProvider.get();
    instance.chatThemeProvider = chatThemeProvider.get();
  }
}
