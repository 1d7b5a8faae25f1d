/*
 * Supplies the ORMLite DAO for PersonalResourceFolder entries keyed by String. The factory keeps
 * the module and a DatabaseHelper provider. Every provide() call pulls a helper and hands it to
 * the module, which builds the DAO. The static create() just wraps the constructor, and get()
 * forwards to provide().
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.data.api.model.PersonalResourceFolder;
import quaridor.connectlybase.data.provider.DatabaseHelper;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalResourceFolderDaoFactory implements Factory {
    private final AppModule module;
    private final Provider<DatabaseHelper> provider;

    public PersonalResourceFolderDaoFactory(AppModule module, Provider<DatabaseHelper> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public RuntimeExceptionDao<PersonalResourceFolder, String> provide() {
        // A null result from the module throws a NullPointerException here instead of being handed
        // to the caller.
        return Preconditions.checkNotNull(this.module.providePersonalResourceFolderDao(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RuntimeExceptionDao<PersonalResourceFolder, String>> create(AppModule module, Provider<DatabaseHelper> provider) {
        return new PersonalResourceFolderDaoFactory(module, provider);
    }

    @Override
    public Object get() {
        return provide();
    }
}
