/*
 * Dagger members injector for the chat theme preview activity: create builds it, and injectMembers
 * delegates to injectFields, which asks each provider for a value on every call and assigns it to
 * the activity's chatApi and groupProvider fields.
 */
package quaridor.connectlybase.ui.group.addgroup;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.provider.GroupProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatThemePreviewActivityMembersInjector implements MembersInjector<ChatThemePreviewActivity> {
  private final Provider<ConnectlyApi> apiProvider;

  private final Provider<GroupProvider> dataProvider;

  public ChatThemePreviewActivityMembersInjector(Provider<ConnectlyApi> apiProvider, Provider<GroupProvider> dataProvider) {  
    // These asserts take effect only when Java assertions are enabled; otherwise a null provider
    // is stored as given.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<ChatThemePreviewActivity> create(Provider<ConnectlyApi> apiProvider, Provider<GroupProvider> dataProvider) {  return new ChatThemePreviewActivityMembersInjector(apiProvider, dataProvider);
  }

  @Override
  public void injectMembers(ChatThemePreviewActivity instance) {  injectFields(instance);
  }

  public void injectFields(ChatThemePreviewActivity instance) {  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.chatApi = apiProvider.get();
    instance.groupProvider = dataProvider.get();
  }
}
