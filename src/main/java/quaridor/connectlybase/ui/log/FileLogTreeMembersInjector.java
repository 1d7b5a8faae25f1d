/*
 * Dagger members injector that fills FileLogTree's two @Inject fields from providers captured once
 * at construction. injectMembers delegates to injectFields, which rejects a null target with
 * NullPointerException and only then asks each provider for a value, so the values are fetched at
 * injection time, not when the injector is created.
 */
package quaridor.connectlybase.ui.log;

public final class FileLogTreeMembersInjector implements dagger.MembersInjector<quaridor.connectlybase.ui.log.FileLogTree>
{
    private final javax.inject.Provider<quaridor.connectlybase.ui.log.LogFileStore> logFileProvider;
    private final javax.inject.Provider<quaridor.connectlybase.data.provider.LogStore> logProviderProvider;

    @Override
    @java.lang.SuppressWarnings("unchecked")
    public void injectMembers(FileLogTree instance)
    {
        injectFields(instance);
    }

    public FileLogTreeMembersInjector(javax.inject.Provider<quaridor.connectlybase.ui.log.LogFileStore> logFileProvider, javax.inject.Provider<quaridor.connectlybase.data.provider.LogStore> logProviderProvider)
    {
        // These asserts take effect only with Java assertions enabled; without them, a null
        // provider is stored and fails with NullPointerException at the first injection.
        assert logFileProvider != null;
        this.logFileProvider = logFileProvider;
        assert logProviderProvider != null;
        this.logProviderProvider = logProviderProvider;
    }

    public static dagger.MembersInjector<quaridor.connectlybase.ui.log.FileLogTree> create(javax.inject.Provider<quaridor.connectlybase.ui.log.LogFileStore> logFileProvider, javax.inject.Provider<quaridor.connectlybase.data.provider.LogStore> logProviderProvider)
    {
        return new FileLogTreeMembersInjector(logFileProvider, logProviderProvider);
    }

    public void injectFields(quaridor.connectlybase.ui.log.FileLogTree instance)
    {
        if (instance == null)
        {
            throw new java.lang.NullPointerException("Cannot inject members into a null reference");
        }

        // Each provider is called once per injection, so whether separate trees share one
        // LogFileStore or LogStore depends only on what the providers return.
        instance.logFile = logFileProvider.get();
        instance.logProvider = logProviderProvider.get();
    }
}
