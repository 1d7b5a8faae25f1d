/*
 * Produces the Chat DAO by handing a freshly requested DatabaseHelper to AppModule.provideChatDao
 * on every get, with no caching between calls.
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.provider.DatabaseHelper;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import javax.inject.Provider;

public final class ChatDaoFactory implements dagger.internal.Factory<RuntimeExceptionDao<Chat, String>> {

    private final AppModule module;
    private final Provider<DatabaseHelper> provider;

    @Override
    public RuntimeExceptionDao<Chat, String> get() {
        return provide();
    }

    /**
     * Arguments must be non-null; the asserts enforce that only when assertions are enabled.
     */
    public ChatDaoFactory(AppModule module, Provider<DatabaseHelper> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * The helper is fetched before the module call, so a DatabaseHelper provider that throws stops
     * the lookup before provideChatDao runs.
     */
    public RuntimeExceptionDao<Chat, String> provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideChatDao(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a new factory on each call; the graph holds whichever instance it receives.
     */
    public static dagger.internal.Factory<RuntimeExceptionDao<Chat, String>> create(AppModule module,
            Provider<DatabaseHelper> provider) {
        return new ChatDaoFactory(module, provider);
    }
}
