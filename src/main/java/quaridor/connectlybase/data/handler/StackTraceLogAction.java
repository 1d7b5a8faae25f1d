/*
 * Shared stateless Rx error callback that casts each emitted value to Throwable and prints its
 * stack trace. A non-Throwable emission throws ClassCastException.
 */
package quaridor.connectlybase.data.handler;

import rx.functions.Action1;

final class StackTraceLogAction implements Action1 { private static final StackTraceLogAction INSTANCE = new StackTraceLogAction();

  private StackTraceLogAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object param) {
    ((Throwable) param).printStackTrace();
  }
}
