/*
 * Supplies Dagger with the ORMLite DAO for chat themes keyed by String. The factory holds the
 * module and a DatabaseHelper provider. Each provide() call fetches a helper and asks the module
 * to build the DAO from it. create() is equivalent to the constructor, and get() is the untyped
 * Factory entry point that forwards to provide().
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.data.provider.ChatThemeProvider;
import quaridor.connectlybase.data.provider.DatabaseHelper;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatThemeDaoFactory implements Factory {
    private final AppModule module;
    private final Provider<DatabaseHelper> provider;

    /**
     * The asserts check for null only when JVM assertions are enabled; otherwise a null argument
     * shows up later as a NullPointerException in provide().
     */
    public ChatThemeDaoFactory(AppModule module, Provider<DatabaseHelper> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public RuntimeExceptionDao<ChatThemeProvider.Theme, String> provide() {
        // A null from the module fails here with a NullPointerException carrying this message, so
        // it never reaches an injection site.
        return Preconditions.checkNotNull(this.module.provideThemeDao(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RuntimeExceptionDao<ChatThemeProvider.Theme, String>> create(AppModule module, Provider<DatabaseHelper> provider) {
        return new ChatThemeDaoFactory(module, provider);
    }

    @Override
    public Object get() {
        return provide();
    }
}
