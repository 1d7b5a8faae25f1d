/*
 * Dagger factory for LogFileStore: each get asks the context provider for a Context and builds a
 * new store with it; the constructor also creates the logs directory.
 */
package quaridor.connectlybase.ui.log;

public final class LogFileStoreFactory implements dagger.internal.Factory<quaridor.connectlybase.ui.log.LogFileStore>
{
    private final javax.inject.Provider<android.content.Context> contextProvider;

    @Override
    @java.lang.SuppressWarnings("unchecked")
    public quaridor.connectlybase.ui.log.LogFileStore get()
    {
        return createInstance();
    }

    public LogFileStoreFactory(javax.inject.Provider<android.content.Context> contextProvider)
    {
        // The assert is checked only when Java assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public LogFileStore createInstance()
    {
        return new LogFileStore(contextProvider.get());
    }

    public static dagger.internal.Factory<quaridor.connectlybase.ui.log.LogFileStore> create(javax.inject.Provider<android.content.Context> contextProvider)
    {
        return new LogFileStoreFactory(contextProvider);
    }
}
