package quaridor.connectlybase.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * This class implements the {@code Factory} pattern to call {@code MembersInjector#injectMembers}
 * on instances of {@code AppHelper}. This is necessary because the {@code MembersInjector} only acts
 * on existing instances.
 */
public final class MembersInjectingFactory implements Factory<AppHelper> {
    private final MembersInjector<AppHelper> membersInjector;

    @Override
    public AppHelper get() {
        // Each call builds a new AppHelper; nothing is cached.
        return createInstance();
    }

    public MembersInjectingFactory(MembersInjector<AppHelper> membersInjector) {
        // Checked only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public AppHelper createInstance() {
        // Fields are filled on the fresh instance before it is returned.
        return MembersInjectors.injectMembers(membersInjector, new AppHelper());
    }

    public static Factory<AppHelper> create(MembersInjector<AppHelper> membersInjector) {
        return new MembersInjectingFactory(membersInjector);
    }
}
