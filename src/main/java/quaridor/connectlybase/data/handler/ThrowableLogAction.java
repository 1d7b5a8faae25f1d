/*
 * Single shared Rx error callback with no state. It prints the stack trace of each emitted
 * Throwable, and any other emitted type throws ClassCastException.
 */
package quaridor.connectlybase.data.handler;

import rx.functions.Action1;

final class ThrowableLogAction implements Action1 { private static final ThrowableLogAction INSTANCE = new ThrowableLogAction();

  private ThrowableLogAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object param) {
    ((Throwable) param).printStackTrace();
  }
}
