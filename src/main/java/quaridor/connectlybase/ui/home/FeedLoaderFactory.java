/*
 * Factory that builds a new FeedLoader on every get(), pulling a value from each of its four
 * providers at that moment. DaggerHomeComponent wraps it in a caching provider, so it makes one
 * loader per component.
 */
package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedLoaderFactory implements Factory<FeedLoader> {
    private final Provider<MessageProvider> chatProvider;
    private final Provider<GroupProvider> preferencesProvider;
    private final Provider<UserRepository> chatRepositoryProvider;
    private final Provider<User> userProvider;

    public FeedLoaderFactory(Provider<MessageProvider> chatProvider,
                             Provider<GroupProvider> preferencesProvider,
                             Provider<UserRepository> chatRepositoryProvider,
                             Provider<User> userProvider) {
        // These checks run only when assertions are enabled. Otherwise a null provider surfaces
        // later as a NullPointerException in get().
        assert chatProvider != null;
        this.chatProvider = chatProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert chatRepositoryProvider != null;
        this.chatRepositoryProvider = chatRepositoryProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
    }

    @Override
    public FeedLoader get() {
        // Argument order matches FeedLoader's constructor: messages, groups, user repository, then
        // the current user.
        return new FeedLoader(chatProvider.get(),
                preferencesProvider.get(),
                chatRepositoryProvider.get(),
                userProvider.get());
    }

    /**
     * Static entry point used by DaggerHomeComponent; it is equivalent to calling the constructor.
     */
    public static Factory<FeedLoader> newFactory(Provider<MessageProvider> chatProvider,
                                                 Provider<GroupProvider> preferencesProvider,
                                                 Provider<UserRepository> chatRepositoryProvider,
                                                 Provider<User> userProvider) {
        return new FeedLoaderFactory(chatProvider, preferencesProvider, chatRepositoryProvider, userProvider);
    }
}
