/*
 * Supplies the DAO for HandledEventProvider.HandledEvent records. Each get pulls a DatabaseHelper
 * from the Provider, asks AppModule.provideHandledEventDao for the DAO and refuses a null answer.
 * The factory holds no DAO itself, so repeated gets repeat the lookup.
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.data.provider.DatabaseHelper;
import quaridor.connectlybase.data.provider.HandledEventProvider;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import javax.inject.Provider;

public final class HandledEventDaoFactory
        implements dagger.internal.Factory<RuntimeExceptionDao<HandledEventProvider.HandledEvent, String>> {

    private final AppModule module;
    private final Provider<DatabaseHelper> provider;

    @Override
    public RuntimeExceptionDao<HandledEventProvider.HandledEvent, String> get() {
        return provide();
    }

    /**
     * These argument null checks take effect only when assertions are enabled.
     */
    public HandledEventDaoFactory(AppModule module, Provider<DatabaseHelper> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * A null DAO becomes a NullPointerException carrying the message below.
     */
    public RuntimeExceptionDao<HandledEventProvider.HandledEvent, String> provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideHandledEventDao(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<RuntimeExceptionDao<HandledEventProvider.HandledEvent, String>> create(
            AppModule module, Provider<DatabaseHelper> provider) {
        return new HandledEventDaoFactory(module, provider);
    }
}
