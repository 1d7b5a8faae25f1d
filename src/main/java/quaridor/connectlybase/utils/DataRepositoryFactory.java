/*
 * Factory that builds a new TokenInterceptor on each get() call, each from a fresh UserSession
 * taken from the provider. Callers get the factory through the static create method. The null
 * check in the constructor runs only when assertions are enabled.
 */
package quaridor.connectlybase.utils;

import quaridor.connectlybase.data.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataRepositoryFactory implements Factory {
    private final Provider<UserSession> provider;

    @Override
    public Object get() {
        return createInstance();
    }

    public DataRepositoryFactory(Provider<UserSession> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public TokenInterceptor createInstance() {
        return new TokenInterceptor(provider.get());
    }

    public static Factory<TokenInterceptor> create(Provider<UserSession> provider) {
        return new DataRepositoryFactory(provider);
    }
}
