/*
 * Stateless Rx error action that prints the stack trace of each Throwable it receives; getInstance
 * returns one shared instance.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class PrintStackTraceAction implements Action1 {
  private PrintStackTraceAction() {
  }

  public static Action1<Throwable> getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    ((Throwable) o).printStackTrace();
  }

  private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();
}
