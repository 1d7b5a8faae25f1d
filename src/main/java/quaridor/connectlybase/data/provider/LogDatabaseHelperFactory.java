/*
 * Creates LogDatabaseHelper for Dagger. get builds the helper with the injected Context, then runs
 * the MembersInjector on the new object before returning it.
 */
package quaridor.connectlybase.data.provider;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogDatabaseHelperFactory implements dagger.internal.Factory<LogDatabaseHelper> {
  private final MembersInjector<LogDatabaseHelper> membersInjector;
  private final Provider<Context> contextProvider;

  public LogDatabaseHelperFactory(
      MembersInjector<LogDatabaseHelper> membersInjector,
      Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public LogDatabaseHelper get() {
    // Member injection happens after the constructor returns, so the constructor cannot rely on
    // member-injected fields. Each call builds a separate helper.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new LogDatabaseHelper(contextProvider.get()));
  }

  public static dagger.internal.Factory<LogDatabaseHelper> create(
      MembersInjector<LogDatabaseHelper> membersInjector, Provider<Context> contextProvider) {
    return new LogDatabaseHelperFactory(membersInjector, contextProvider);
  }
}
