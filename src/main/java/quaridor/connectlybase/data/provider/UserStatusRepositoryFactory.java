/*
 * Dagger-style factory for UserStatusRepository: each get() pulls the API, the status DAO and the
 * HandlerBus from their providers and builds a new repository from them, keeping no instance of
 * its own.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.UserStatus;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserStatusRepositoryFactory implements Factory<UserStatusRepository> {
private final Provider<ConnectlyApi> apiProvider;

private final Provider<RuntimeExceptionDao<UserStatus, String>> statusDaoProvider;

private final Provider<HandlerBus> eventBusProvider;

public UserStatusRepositoryFactory(
    Provider<ConnectlyApi> apiProvider,
    Provider<RuntimeExceptionDao<UserStatus, String>> statusDaoProvider,
    Provider<HandlerBus> eventBusProvider) {
  // Null providers are rejected here only when Java assertions are enabled.
  assert apiProvider != null;
  this.apiProvider = apiProvider;
  assert statusDaoProvider != null;
  this.statusDaoProvider = statusDaoProvider;
  assert eventBusProvider != null;
  this.eventBusProvider = eventBusProvider;
}

@Override
public UserStatusRepository get() {
  return new UserStatusRepository(
      apiProvider.get(), statusDaoProvider.get(), eventBusProvider.get());
}

/**
 * Static equivalent of the constructor, typed as the Factory interface for callers that take one.
 */
public static Factory<UserStatusRepository> create(
    Provider<ConnectlyApi> apiProvider,
    Provider<RuntimeExceptionDao<UserStatus, String>> statusDaoProvider,
    Provider<HandlerBus> eventBusProvider) {
  return new UserStatusRepositoryFactory(apiProvider, statusDaoProvider, eventBusProvider);
}
}
