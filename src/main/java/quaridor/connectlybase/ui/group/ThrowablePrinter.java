/*
 * One shared, stateless Action1 that prints the stack trace of any emitted Throwable to standard
 * error, so a single instance serves every caller.
 */
package quaridor.connectlybase.ui.group;

final class ThrowablePrinter implements rx.functions.Action1 {
  private static final quaridor.connectlybase.ui.group.ThrowablePrinter INSTANCE = new quaridor.connectlybase.ui.group.ThrowablePrinter();

  private ThrowablePrinter() {

  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object value) {
    ((Throwable) value).printStackTrace();
  }
}
