/*
 * A single shared, stateless RxJava Action1 that casts its argument to Throwable and prints the
 * stack trace, just as LogErrorAction does.
 */
package quaridor.connectlybase.ui.message;

final class PrintStackTraceAction3 implements rx.functions.Action1 {
  private static final PrintStackTraceAction3 INSTANCE = new PrintStackTraceAction3();

  private PrintStackTraceAction3() {
  }

  public static rx.functions.Action1 instance() {
    return INSTANCE;
  }

  @Override public void call(Object t) {
    ((Throwable) t).printStackTrace();
  }
}
