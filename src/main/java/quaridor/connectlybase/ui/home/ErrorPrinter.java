/*
 * One shared, stateless Action1 that prints the stack trace of each value it receives, which must
 * be a Throwable.
 */
package quaridor.connectlybase.ui.home;

final class ErrorPrinter implements rx.functions.Action1 {
  private static final ErrorPrinter instance = new ErrorPrinter();

  private ErrorPrinter() {

  }

  public static rx.functions.Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object o) {
    ((Throwable) o).printStackTrace();
  }

}
