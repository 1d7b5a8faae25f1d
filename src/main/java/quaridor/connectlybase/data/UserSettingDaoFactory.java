/*
 * Hands Dagger the ORMLite DAO for User.Setting records keyed by String. provide() takes a
 * DatabaseHelper from its provider, lets the module build the DAO from it, and refuses a null
 * result. get() is the raw Factory path into provide(), and create() wraps the constructor.
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.DatabaseHelper;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSettingDaoFactory implements Factory {
    private final AppModule module;
    private final Provider<DatabaseHelper> provider;

    public UserSettingDaoFactory(AppModule module, Provider<DatabaseHelper> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public RuntimeExceptionDao<User.Setting, String> provide() {
        // The helper is requested from the provider on every call; this factory keeps no copy of
        // it or of the DAO.
        return Preconditions.checkNotNull(this.module.provideUserSettingDao(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RuntimeExceptionDao<User.Setting, String>> create(AppModule module, Provider<DatabaseHelper> provider) {
        return new UserSettingDaoFactory(module, provider);
    }

    @Override
    public Object get() {
        return provide();
    }
}
