/*
 * Creates LogManager objects. Every get constructs a new LogManager and fills its injected fields
 * through the MembersInjector before handing it out, so no instance is shared between calls.
 */
package quaridor.connectlybase.data;

import dagger.MembersInjector;

public final class LogManagerFactory implements dagger.internal.Factory<LogManager> {

    private final MembersInjector<LogManager> membersInjector;

    @Override
    public LogManager get() {
        return newInstance();
    }

    public LogManagerFactory(MembersInjector<LogManager> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public LogManager newInstance() {
        // injectMembers returns the same object after injection, so callers never receive a
        // LogManager with unset fields.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new LogManager());
    }

    public static dagger.internal.Factory<LogManager> create(MembersInjector<LogManager> membersInjector) {
        return new LogManagerFactory(membersInjector);
    }
}
