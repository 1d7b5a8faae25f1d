/*
 * Stateless singleton Rx callback that casts its argument to Throwable and prints the stack trace
 * to standard error, with a body identical to ErrorLogger.
 */
package quaridor.connectlybase.ui.message;


final class ThrowableLogger implements rx.functions.Action1 {

  private ThrowableLogger() {}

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

  private static final ThrowableLogger INSTANCE = new ThrowableLogger();
}
