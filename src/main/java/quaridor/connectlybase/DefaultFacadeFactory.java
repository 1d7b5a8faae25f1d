/*
 * Default FacadeFactory, held as one shared instance; each create call returns a new AppModule for
 * the given context.
 */
package quaridor.connectlybase;

import android.content.Context;

final class DefaultFacadeFactory implements ConnectlyBase.FacadeFactory {

  private static final DefaultFacadeFactory INSTANCE = new DefaultFacadeFactory();

  private DefaultFacadeFactory() {

  }

  public static ConnectlyBase.FacadeFactory getInstance() {
    return INSTANCE;
  }

  @Override public AppModule create(Context context) {
    return new AppModule(context);
  }
}
