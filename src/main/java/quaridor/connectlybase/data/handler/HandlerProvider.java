/*
 * Dagger factory whose get() constructs a new ChatEventHandler and fills its fields through the
 * stored MembersInjector before returning it. Every call therefore yields a separate, fully
 * injected handler.
 */
package quaridor.connectlybase.data.handler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HandlerProvider implements Factory<ChatEventHandler> { private final MembersInjector<ChatEventHandler> injector;

  public HandlerProvider(MembersInjector<ChatEventHandler> injector) {
    assert injector != null;
    this.injector = injector;
  }

  @Override public ChatEventHandler get() {
    return MembersInjectors.injectMembers(injector, new ChatEventHandler());
  }

  public static Factory<ChatEventHandler> create(MembersInjector<ChatEventHandler> injector) {
    return new HandlerProvider(injector);
  }
}
