/*
 * Dagger members injector for LogFragment: injectMembers delegates to injectFields, which throws
 * NullPointerException for a null fragment and otherwise sets logStore from the provider captured
 * at construction.
 */
package quaridor.connectlybase.ui.log;

public final class LogFragmentMembersInjector implements dagger.MembersInjector<quaridor.connectlybase.ui.log.LogFragment>
{
    private final javax.inject.Provider<quaridor.connectlybase.ui.log.LogFileStore> logStoreProvider;

    @Override
    @java.lang.SuppressWarnings("unchecked")
    public void injectMembers(LogFragment instance)
    {
        injectFields(instance);
    }

    public LogFragmentMembersInjector(javax.inject.Provider<quaridor.connectlybase.ui.log.LogFileStore> logStoreProvider)
    {
        // Checked only when Java assertions are enabled.
        assert logStoreProvider != null;
        this.logStoreProvider = logStoreProvider;
    }

    public static dagger.MembersInjector<quaridor.connectlybase.ui.log.LogFragment> create(javax.inject.Provider<quaridor.connectlybase.ui.log.LogFileStore> logStoreProvider)
    {
        return new LogFragmentMembersInjector(logStoreProvider);
    }

    public void injectFields(quaridor.connectlybase.ui.log.LogFragment instance)
    {
        if (instance == null)
        {
            throw new java.lang.NullPointerException("Cannot inject members into a null reference");
        }

        // The provider is asked again on every injection.
        instance.logStore = logStoreProvider.get();
    }
}
