/*
 * Dagger members injector that fills four fields of UpdateGroupActivity: restApi, user,
 * groupProvider and chatThemeProvider, each from its own provider. It is built through create or
 * the constructor, and then injectMembers or injectActivity does the work.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.ChatThemeProvider;
import quaridor.connectlybase.data.provider.GroupProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateGroupActivityMembersInjector implements MembersInjector<UpdateGroupActivity> {
    private final Provider<ConnectlyApi> apiServiceProvider;
    private final Provider<ChatThemeProvider> chatThemeProvider;
    private final Provider<GroupProvider> preferencesProvider;
    private final Provider<User> userProvider;

    public UpdateGroupActivityMembersInjector(Provider<ConnectlyApi> apiServiceProvider, Provider<User> userProvider, Provider<GroupProvider> preferencesProvider, Provider<ChatThemeProvider> chatThemeProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails later at get().
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert chatThemeProvider != null;
        this.chatThemeProvider = chatThemeProvider;
    }

    public static MembersInjector<UpdateGroupActivity> create(Provider<ConnectlyApi> apiServiceProvider, Provider<User> userProvider, Provider<GroupProvider> preferencesProvider, Provider<ChatThemeProvider> chatThemeProvider) {
        return new UpdateGroupActivityMembersInjector(apiServiceProvider, userProvider, preferencesProvider, chatThemeProvider);
    }

    @Override
    public void injectMembers(UpdateGroupActivity instance) {
        injectActivity(instance);
    }

    /**
     * A null instance ends in a NullPointerException with a message instead of any field being
     * set.
     */
    public void injectActivity(UpdateGroupActivity instance) {
        if (instance != null) {
            // Each call asks every provider again, so whether instances are shared depends on how
            // each provider is scoped.
            instance.restApi = this.apiServiceProvider.get();
            instance.user = this.userProvider.get();
            instance.groupProvider = this.preferencesProvider.get();
            instance.chatThemeProvider = this.chatThemeProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
