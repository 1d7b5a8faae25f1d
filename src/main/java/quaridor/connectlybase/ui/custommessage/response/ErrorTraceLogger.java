/*
 * Stateless RxJava error callback that casts its argument to Throwable and prints the stack trace.
 * getInstance returns one shared instance.
 */
package quaridor.connectlybase.ui.custommessage.response;

import rx.functions.Action1;

final class ErrorTraceLogger implements Action1 {
  private static final ErrorTraceLogger INSTANCE = new ErrorTraceLogger();

  private ErrorTraceLogger() {
  }

  @Override
  public void call(Object arg0) {
    ((Throwable)arg0).printStackTrace();
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
