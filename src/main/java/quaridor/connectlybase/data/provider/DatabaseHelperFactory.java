/*
 * Supplies DatabaseHelper instances for injection. Each get() constructs a new helper from the
 * provided Context. The members injector then runs on that helper before it is returned, so any
 * injected fields or methods are filled only after the constructor has finished.
 */
package quaridor.connectlybase.data.provider;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final MembersInjector<DatabaseHelper> membersInjector;
  private final Provider<Context> contextProvider;

  @Override
  public DatabaseHelper get() {
    return createDatabaseHelper();
  }

  public DatabaseHelperFactory(MembersInjector<DatabaseHelper> membersInjector,
                               Provider<Context> contextProvider) {
    // These asserts run only when assertions are enabled; otherwise nulls are stored and fail at
    // the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public DatabaseHelper createDatabaseHelper() {
    // Injection happens after construction, so the DatabaseHelper constructor cannot rely on any
    // injected member.
    return MembersInjectors.injectMembers(
        membersInjector, new DatabaseHelper(contextProvider.get()));
  }

  public static Factory<DatabaseHelper> create(MembersInjector<DatabaseHelper> membersInjector,
                                               Provider<Context> contextProvider) {
    return new DatabaseHelperFactory(membersInjector, contextProvider);
  }
}
