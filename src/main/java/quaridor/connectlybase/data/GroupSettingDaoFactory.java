/*
 * Delivers the DAO for Group.Setting rows. It passes a DatabaseHelper, obtained fresh from its
 * Provider on every get, to AppModule.provideGroupSettingDao and returns the result only if it is
 * non-null.
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.data.api.model.Group;
import quaridor.connectlybase.data.provider.DatabaseHelper;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import javax.inject.Provider;

public final class GroupSettingDaoFactory implements dagger.internal.Factory<RuntimeExceptionDao<Group.Setting, String>> {

    private final AppModule module;
    private final Provider<DatabaseHelper> provider;

    @Override
    public RuntimeExceptionDao<Group.Setting, String> get() {
        return provide();
    }

    /**
     * Null arguments are caught here only when assertions are enabled at runtime.
     */
    public GroupSettingDaoFactory(AppModule module, Provider<DatabaseHelper> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * If the module returns null, this throws NullPointerException with the message below.
     */
    public RuntimeExceptionDao<Group.Setting, String> provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideGroupSettingDao(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Convenience wrapper around the constructor; each call makes a distinct factory.
     */
    public static dagger.internal.Factory<RuntimeExceptionDao<Group.Setting, String>> create(AppModule module,
            Provider<DatabaseHelper> provider) {
        return new GroupSettingDaoFactory(module, provider);
    }
}
