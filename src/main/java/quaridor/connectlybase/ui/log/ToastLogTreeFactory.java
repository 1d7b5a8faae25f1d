/*
 * Dagger factory for ToastLogTree: each get builds a new tree with the no-argument constructor,
 * runs the given members injector on it and returns it, with no caching of its own.
 */
package quaridor.connectlybase.ui.log;

public final class ToastLogTreeFactory implements dagger.internal.Factory<quaridor.connectlybase.ui.log.ToastLogTree>
{
    private final dagger.MembersInjector<quaridor.connectlybase.ui.log.ToastLogTree> membersInjector;

    @Override
    @java.lang.SuppressWarnings("unchecked")
    public quaridor.connectlybase.ui.log.ToastLogTree get()
    {
        return createInstance();
    }

    public ToastLogTreeFactory(dagger.MembersInjector<quaridor.connectlybase.ui.log.ToastLogTree> membersInjector)
    {
        // The assert is checked only when Java assertions are enabled, so it is no guarantee in
        // normal runs.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public ToastLogTree createInstance()
    {
        // The constructor leaves context and settings null, so the injection step must run before
        // log is ever called.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new ToastLogTree());
    }

    public static dagger.internal.Factory<quaridor.connectlybase.ui.log.ToastLogTree> create(dagger.MembersInjector<quaridor.connectlybase.ui.log.ToastLogTree> membersInjector)
    {
        return new ToastLogTreeFactory(membersInjector);
    }
}
