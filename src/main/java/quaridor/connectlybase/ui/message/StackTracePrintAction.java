/*
 * Stateless Action1 kept as a single static instance; every call casts its argument to Throwable
 * and prints that stack trace to standard error.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class StackTracePrintAction implements Action1 {
  private static final StackTracePrintAction INSTANCE = new StackTracePrintAction();

  private StackTracePrintAction() {}

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object throwable) {
    ((Throwable) throwable).printStackTrace();
  }
}
