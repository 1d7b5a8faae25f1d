/*
 * Stateless Action1 shared as one static instance; each call casts the item to Throwable and
 * prints its stack trace to standard error.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ErrorPrintAction implements Action1 {
  private static final ErrorPrintAction INSTANCE = new ErrorPrintAction();

  private ErrorPrintAction() {}

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object throwable) {
    ((Throwable) throwable).printStackTrace();
  }
}
