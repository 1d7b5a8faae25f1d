/*
 * Stateless RxJava callback that casts its argument to Throwable and prints the stack trace.
 * getInstance always returns the one shared instance.
 */
package quaridor.connectlybase.ui.custommessage.response;

import rx.functions.Action1;

final class ThrowableTraceLogger implements Action1 {
  private static final ThrowableTraceLogger INSTANCE = new ThrowableTraceLogger();

  private ThrowableTraceLogger() {
  }

  @Override
  public void call(Object arg0) {
    ((Throwable)arg0).printStackTrace();
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
