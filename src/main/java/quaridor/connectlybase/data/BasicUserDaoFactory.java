/*
 * Resolves RuntimeExceptionDao<BasicUser, String> on demand by pulling a DatabaseHelper from its
 * Provider and calling AppModule.provideBasicUserDao; nothing is cached, so every get repeats that
 * call.
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.provider.DatabaseHelper;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import javax.inject.Provider;

public final class BasicUserDaoFactory implements dagger.internal.Factory<RuntimeExceptionDao<BasicUser, String>> {

    private final AppModule module;
    private final Provider<DatabaseHelper> provider;

    /**
     * Delegates to provide, so both methods perform the same DAO lookup.
     */
    @Override
    public RuntimeExceptionDao<BasicUser, String> get() {
        return provide();
    }

    /**
     * These null checks run only under enabled assertions.
     */
    public BasicUserDaoFactory(AppModule module, Provider<DatabaseHelper> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * checkNotNull turns a null module result into a NullPointerException with this message.
     */
    public RuntimeExceptionDao<BasicUser, String> provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideBasicUserDao(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<RuntimeExceptionDao<BasicUser, String>> create(AppModule module,
            Provider<DatabaseHelper> provider) {
        return new BasicUserDaoFactory(module, provider);
    }
}
