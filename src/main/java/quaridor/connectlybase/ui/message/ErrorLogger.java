package quaridor.connectlybase.ui.message;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Error callback that only prints the stack trace and swallows the error.
 */
final class ErrorLogger implements rx.b.b_2 {

  private ErrorLogger() {}

  @Override
  @LambdaForm$Hidden
  public void call(Object __throwable) {
    ((Throwable) __throwable).printStackTrace();
  }

  public static rx.b.b_2 instance() {
    return INSTANCE;
  }

  private static final ErrorLogger INSTANCE = new ErrorLogger();
}
