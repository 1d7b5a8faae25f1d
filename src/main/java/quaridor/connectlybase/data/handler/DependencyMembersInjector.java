/*
 * Fills the four dependency fields of a SystemEventHandler from four Providers. The providers are
 * fixed when the injector is built, either directly or through create. Each injectMembers call
 * asks every provider for a value with get() and writes it straight into the handler's field, in
 * this order: restApi, dbQueryRunner, logManager, hostSettingsManager. injectDependencies just
 * forwards to injectMembers.
 */
package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.LogManager;
import quaridor.connectlybase.data.provider.DatabaseHelper;
import quaridor.connectlybase.utils.AppHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DependencyMembersInjector implements MembersInjector<SystemEventHandler> {
  private final Provider<ConnectlyApi> apiProvider;
  private final Provider<DatabaseHelper> storeProvider;
  private final Provider<LogManager> managerProvider;
  private final Provider<AppHelper> helperProvider;

  public DependencyMembersInjector(Provider<ConnectlyApi> restApiProvider, Provider<DatabaseHelper> dbQueryRunnerProvider, Provider<LogManager> logManagerProvider, Provider<AppHelper> hostSettingsManagerProvider) {  
    // These asserts only run when assertions are enabled. Otherwise a null provider is stored and
    // only fails at its get() call inside injectMembers.
    assert restApiProvider != null;
    this.apiProvider = restApiProvider;
    assert dbQueryRunnerProvider != null;
    this.storeProvider = dbQueryRunnerProvider;
    assert logManagerProvider != null;
    this.managerProvider = logManagerProvider;
    assert hostSettingsManagerProvider != null;
    this.helperProvider = hostSettingsManagerProvider;
  }
  @Override
  public void injectMembers(SystemEventHandler instance) {  
    // Rejects a null target before any provider is touched, so no get() runs for a missing
    // instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called again on every injection, so whether handlers share instances depends on how
    // each provider is scoped.
    instance.restApi = apiProvider.get();
    instance.dbQueryRunner = storeProvider.get();
    instance.logManager = managerProvider.get();
    instance.hostSettingsManager = helperProvider.get();
  }

  public static MembersInjector<SystemEventHandler> create(Provider<ConnectlyApi> restApiProvider, Provider<DatabaseHelper> dbQueryRunnerProvider, Provider<LogManager> logManagerProvider, Provider<AppHelper> hostSettingsManagerProvider) {  
      return new DependencyMembersInjector(restApiProvider, dbQueryRunnerProvider, logManagerProvider, hostSettingsManagerProvider);
  }

  public void injectDependencies(SystemEventHandler systemEventHandler) {
    injectMembers(systemEventHandler);
  }
}
