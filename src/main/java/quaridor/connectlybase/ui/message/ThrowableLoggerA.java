package quaridor.connectlybase.ui.message;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless, so one shared instance is enough.
 */
final class ThrowableLoggerA implements rx.b.b_2 {

   private static final ThrowableLoggerA instance = new ThrowableLoggerA();

   private ThrowableLoggerA() {
   }

   public static rx.b.b_2 getInstance() {
      return instance;
   }

   /**
    * A non-Throwable argument throws ClassCastException.
    */
   @Override
   @LambdaForm$Hidden
   public void call(final Object o) {
      ((Throwable) o).printStackTrace();
   }
}
