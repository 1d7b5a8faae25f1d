/*
 * Supplies RestoreHistoryHelper objects to the injection graph. create wraps the member injector,
 * and get pairs a no-argument construction with that injector, so no two callers share a helper.
 */
package quaridor.connectlybase.data.handler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Each get() builds a new RestoreHistoryHelper and fills its fields through the injector.
 */
public final class RestoreHistoryHelperFactory implements Factory<RestoreHistoryHelper> {
    private final MembersInjector<RestoreHistoryHelper> injector;

    public RestoreHistoryHelperFactory(MembersInjector<RestoreHistoryHelper> injector) {
        // With assertions off, as on Android by default, this check does nothing and a null
        // injector is kept.
        assert injector != null;
        this.injector = injector;
    }

    @Override
    public RestoreHistoryHelper get() {
        return MembersInjectors.injectMembers(injector, new RestoreHistoryHelper());
    }

    public static Factory<RestoreHistoryHelper> create(MembersInjector<RestoreHistoryHelper> injector) {
        return new RestoreHistoryHelperFactory(injector);
    }
}
