package quaridor.connectlybase.ui.message;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless, so one shared instance serves all callers.
 */
final class ThrowableLoggerF implements rx.b.b_2 {

   private static final ThrowableLoggerF instance = new ThrowableLoggerF();

   private ThrowableLoggerF() {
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
