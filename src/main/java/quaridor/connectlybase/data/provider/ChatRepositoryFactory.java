/*
 * Dagger-style factory that builds a ChatProvider from the DAO its provider supplies; each get()
 * asks the DAO provider again and constructs a new ChatProvider, so any sharing depends on that
 * provider.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.model.Chat;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatRepositoryFactory implements Factory<ChatProvider> {
  private final Provider<RuntimeExceptionDao<Chat, String>> daoProvider;

  public ChatRepositoryFactory(Provider<RuntimeExceptionDao<Chat, String>> daoProvider) {
    assert daoProvider != null;
    this.daoProvider = daoProvider;
  }

  @Override
  public ChatProvider get() {
    return new ChatProvider(daoProvider.get());
  }

  public static Factory<ChatProvider> create(
      Provider<RuntimeExceptionDao<Chat, String>> daoProvider) {
    return new ChatRepositoryFactory(daoProvider);
  }
}
