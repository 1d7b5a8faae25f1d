package quaridor.connectlybase.ui.message;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless, so one shared instance serves all callers.
 */
final class ThrowableLoggerD implements rx.b.b_2 {

   private static final ThrowableLoggerD instance = new ThrowableLoggerD();

   private ThrowableLoggerD() {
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
