/*
 * Stateless singleton Rx callback that prints the received Throwable's stack trace to standard
 * error.
 */
package quaridor.connectlybase.ui.message;


final class ErrorLogger implements rx.functions.Action1 {

  private ErrorLogger() {}

  /**
   * A value that is not a Throwable fails the cast with ClassCastException.
   */
  @Override
  public void call(Object __throwable) {
    ((Throwable) __throwable).printStackTrace();
  }

  public static rx.functions.Action1 instance() {
    return INSTANCE;
  }

  private static final ErrorLogger INSTANCE = new ErrorLogger();
}
