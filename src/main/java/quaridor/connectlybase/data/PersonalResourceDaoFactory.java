/*
 * Gives Dagger the ORMLite DAO for PersonalResource rows keyed by String. Each provide() takes a
 * DatabaseHelper from the provider and passes it to the module's builder method, so the helper is
 * fetched again on every call. get() forwards to provide() for callers holding the raw Factory
 * type.
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.data.api.model.PersonalResource;
import quaridor.connectlybase.data.provider.DatabaseHelper;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalResourceDaoFactory implements Factory {
    private final AppModule module;
    private final Provider<DatabaseHelper> provider;

    public PersonalResourceDaoFactory(AppModule module, Provider<DatabaseHelper> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public RuntimeExceptionDao<PersonalResource, String> provide() {
        // A null DAO from the module is rejected with a NullPointerException carrying the message
        // shown, rather than being returned.
        return Preconditions.checkNotNull(this.module.providePersonalResourceDao(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RuntimeExceptionDao<PersonalResource, String>> create(AppModule module, Provider<DatabaseHelper> provider) {
        return new PersonalResourceDaoFactory(module, provider);
    }

    @Override
    public Object get() {
        return provide();
    }
}
