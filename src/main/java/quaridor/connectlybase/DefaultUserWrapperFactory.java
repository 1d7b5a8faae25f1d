/*
 * Default UserWrapperFactory, held as one shared instance; each create call wraps the given user
 * in a new UserModule, which setUser uses to build the session component.
 */
package quaridor.connectlybase;

import quaridor.connectlybase.data.api.model.User;

final class DefaultUserWrapperFactory implements ConnectlyBase.UserWrapperFactory {

  private static final DefaultUserWrapperFactory INSTANCE = new DefaultUserWrapperFactory();

  private DefaultUserWrapperFactory() {

  }

  public static ConnectlyBase.UserWrapperFactory getInstance() {
    return INSTANCE;
  }

  @Override public quaridor.connectlybase.data.UserModule create(User user) {
    return new quaridor.connectlybase.data.UserModule(user);
  }
}
