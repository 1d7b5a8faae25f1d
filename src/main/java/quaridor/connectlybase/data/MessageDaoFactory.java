/*
 * Hands out the Message DAO by feeding a DatabaseHelper from its Provider into
 * AppModule.provideMessageDao on each get and rejecting a null result.
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.provider.DatabaseHelper;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import javax.inject.Provider;

public final class MessageDaoFactory implements dagger.internal.Factory<RuntimeExceptionDao<Message, String>> {

    private final AppModule module;
    private final Provider<DatabaseHelper> provider;

    @Override
    public RuntimeExceptionDao<Message, String> get() {
        return provide();
    }

    /**
     * These null checks depend on assertions being enabled; without them, nulls surface later as
     * NullPointerException in provide.
     */
    public MessageDaoFactory(AppModule module, Provider<DatabaseHelper> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * The DatabaseHelper is requested on every call, so the scope of its binding decides whether
     * the same helper backs each DAO.
     */
    public RuntimeExceptionDao<Message, String> provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideMessageDao(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Factory method that wraps the two arguments in a new instance.
     */
    public static dagger.internal.Factory<RuntimeExceptionDao<Message, String>> create(AppModule module,
            Provider<DatabaseHelper> provider) {
        return new MessageDaoFactory(module, provider);
    }
}
