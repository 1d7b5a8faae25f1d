package quaridor.connectlybase.ui.message;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Error callback that only prints the stack trace; it neither rethrows nor notifies anyone.
 */
final class ThrowableLogger implements rx.b.b_2 {

  private ThrowableLogger() {}

  @Override
  @LambdaForm$Hidden
  public void call(Object __throwable) {
    ((Throwable) __throwable).printStackTrace();
  }

  public static rx.b.b_2 instance() {
    return INSTANCE;
  }

  private static final ThrowableLogger INSTANCE = new ThrowableLogger();
}
