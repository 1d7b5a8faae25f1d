/*
 * Dagger factory for FileLogTree: each get builds a new tree with the no-argument constructor,
 * runs the given members injector on it and returns it, with no caching of its own.
 */
package quaridor.connectlybase.ui.log;

public final class FileLogTreeFactory implements dagger.internal.Factory<quaridor.connectlybase.ui.log.FileLogTree>
{
    private final dagger.MembersInjector<quaridor.connectlybase.ui.log.FileLogTree> membersInjector;

    @Override
    @java.lang.SuppressWarnings("unchecked")
    public quaridor.connectlybase.ui.log.FileLogTree get()
    {
        return createInstance();
    }

    public FileLogTreeFactory(dagger.MembersInjector<quaridor.connectlybase.ui.log.FileLogTree> membersInjector)
    {
        // The assert is checked only when Java assertions are enabled, so it is no guarantee in
        // normal runs.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public FileLogTree createInstance()
    {
        // The constructor leaves the @Inject fields null, so the injection step must run before
        // the tree is handed out.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new FileLogTree());
    }

    public static dagger.internal.Factory<quaridor.connectlybase.ui.log.FileLogTree> create(dagger.MembersInjector<quaridor.connectlybase.ui.log.FileLogTree> membersInjector)
    {
        return new FileLogTreeFactory(membersInjector);
    }
}
