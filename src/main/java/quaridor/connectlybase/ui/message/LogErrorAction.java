/*
 * A single shared, stateless RxJava Action1 that casts what it receives to Throwable and prints
 * its stack trace.
 */
package quaridor.connectlybase.ui.message;

final class LogErrorAction implements rx.functions.Action1 {
  private static final LogErrorAction INSTANCE = new LogErrorAction();

  private LogErrorAction() {
  }

  public static rx.functions.Action1 instance() {
    return INSTANCE;
  }

  @Override public void call(Object t) {
    ((Throwable) t).printStackTrace();
  }
}
