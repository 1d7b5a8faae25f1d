/*
 * Provides the ORMLite DAO for UserStatus rows keyed by String. Each provide() call gets a
 * DatabaseHelper from the provider and passes it to the module. The module's DAO is returned only
 * if it is non-null; otherwise a NullPointerException is thrown.
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.data.api.model.UserStatus;
import quaridor.connectlybase.data.provider.DatabaseHelper;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserStatusDaoFactory implements Factory {
    private final AppModule module;
    private final Provider<DatabaseHelper> provider;

    public UserStatusDaoFactory(AppModule module, Provider<DatabaseHelper> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public RuntimeExceptionDao<UserStatus, String> provide() {
        // RuntimeExceptionDao wraps ORMLite's checked SQLException in unchecked exceptions, so
        // code using this DAO needs no throws clause.
        return Preconditions.checkNotNull(this.module.provideUserStatusDao(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RuntimeExceptionDao<UserStatus, String>> create(AppModule module, Provider<DatabaseHelper> provider) {
        return new UserStatusDaoFactory(module, provider);
    }

    @Override
    public Object get() {
        return provide();
    }
}
