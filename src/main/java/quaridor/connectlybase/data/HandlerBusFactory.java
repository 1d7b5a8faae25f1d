/*
 * Builds a HandlerBus for Dagger. provide() constructs the bus with a Handler taken from the
 * provider, then runs the members injector over the new instance before returning it. Each call to
 * provide() constructs a new bus.
 */
package quaridor.connectlybase.data;

import android.os.Handler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HandlerBusFactory implements Factory {
    private final MembersInjector<HandlerBus> injector;
    private final Provider<Handler> handlerProvider;

    public HandlerBusFactory(MembersInjector<HandlerBus> injector, Provider<Handler> handlerProvider) {
        assert injector != null;
        this.injector = injector;
        assert handlerProvider != null;
        this.handlerProvider = handlerProvider;
    }

    public HandlerBus provide() {
        // Member injection runs after construction, so injected fields are not yet set while the
        // HandlerBus constructor runs.
        return MembersInjectors.injectMembers(this.injector, new HandlerBus(this.handlerProvider.get()));
    }

    public static Factory<HandlerBus> create(MembersInjector<HandlerBus> injector, Provider<Handler> handlerProvider) {
        return new HandlerBusFactory(injector, handlerProvider);
    }

    @Override
    public Object get() {
        return provide();
    }
}
