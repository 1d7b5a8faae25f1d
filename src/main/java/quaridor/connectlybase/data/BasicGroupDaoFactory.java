/*
 * Supplies the BasicGroup DAO to the graph. Each get fetches a DatabaseHelper from its Provider,
 * passes it to AppModule.provideBasicGroupDao and rejects a null result.
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.provider.DatabaseHelper;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import javax.inject.Provider;

public final class BasicGroupDaoFactory implements dagger.internal.Factory<RuntimeExceptionDao<BasicGroup, String>> {

    private final AppModule module;
    private final Provider<DatabaseHelper> provider;

    @Override
    public RuntimeExceptionDao<BasicGroup, String> get() {
        return provide();
    }

    /**
     * The asserts reject null arguments only when the JVM runs with assertions enabled; otherwise
     * nulls are stored and fail later in provide.
     */
    public BasicGroupDaoFactory(AppModule module, Provider<DatabaseHelper> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * A null DAO from the module becomes a NullPointerException with the message below instead of
     * being handed to the caller.
     */
    public RuntimeExceptionDao<BasicGroup, String> provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideBasicGroupDao(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that wraps the module and provider; each call yields a separate factory.
     */
    public static dagger.internal.Factory<RuntimeExceptionDao<BasicGroup, String>> create(AppModule module,
            Provider<DatabaseHelper> provider) {
        return new BasicGroupDaoFactory(module, provider);
    }
}
