/*
 * Supplies SystemEventHandler objects with their four fields set. Each get() builds a new handler,
 * so handlers share only what the providers behind the injector share.
 */
package quaridor.connectlybase.data.handler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Each get() builds a new SystemEventHandler and fills its fields through the injector.
 */
public final class SystemEventHandlerFactory implements Factory<SystemEventHandler> {
    private final MembersInjector<SystemEventHandler> injector;

    public SystemEventHandlerFactory(MembersInjector<SystemEventHandler> injector) {
        // With assertions off, as on Android by default, a null injector passes this check.
        assert injector != null;
        this.injector = injector;
    }

    @Override
    public SystemEventHandler get() {
        return MembersInjectors.injectMembers(injector, new SystemEventHandler());
    }

    public static Factory<SystemEventHandler> create(MembersInjector<SystemEventHandler> injector) {
        return new SystemEventHandlerFactory(injector);
    }
}
