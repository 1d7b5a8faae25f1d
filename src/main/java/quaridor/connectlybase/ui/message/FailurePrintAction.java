/*
 * Stateless Action1 exposed as one shared instance; each call casts the item to Throwable and
 * writes its stack trace to standard error.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class FailurePrintAction implements Action1 {
  private static final FailurePrintAction INSTANCE = new FailurePrintAction();

  private FailurePrintAction() {}

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object throwable) {
    ((Throwable) throwable).printStackTrace();
  }
}
