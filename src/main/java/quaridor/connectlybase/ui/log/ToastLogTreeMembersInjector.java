/*
 * Dagger members injector that fills ToastLogTree's context and settings from providers captured
 * once at construction. injectMembers delegates to injectFields, which rejects a null target with
 * NullPointerException and only then asks each provider for a value, so the values are fetched at
 * injection time.
 */
package quaridor.connectlybase.ui.log;

public final class ToastLogTreeMembersInjector implements dagger.MembersInjector<quaridor.connectlybase.ui.log.ToastLogTree>
{
    private final javax.inject.Provider<android.content.Context> contextProvider;
    private final javax.inject.Provider<quaridor.connectlybase.utils.AppPreferences> settingsProvider;

    @Override
    @java.lang.SuppressWarnings("unchecked")
    public void injectMembers(ToastLogTree instance)
    {
        injectFields(instance);
    }

    public ToastLogTreeMembersInjector(javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<quaridor.connectlybase.utils.AppPreferences> settingsProvider)
    {
        // These asserts take effect only with Java assertions enabled; without them, a null
        // provider is stored and fails with NullPointerException at the first injection.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static dagger.MembersInjector<quaridor.connectlybase.ui.log.ToastLogTree> create(javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<quaridor.connectlybase.utils.AppPreferences> settingsProvider)
    {
        return new ToastLogTreeMembersInjector(contextProvider, settingsProvider);
    }

    public void injectFields(quaridor.connectlybase.ui.log.ToastLogTree instance)
    {
        if (instance == null)
        {
            throw new java.lang.NullPointerException("Cannot inject members into a null reference");
        }

        // Each provider is called once per injection, so what the tree holds is whatever the
        // providers return at that moment.
        instance.context = contextProvider.get();
        instance.settings = settingsProvider.get();
    }
}
