/*
 * A shared RxJava Action1 that casts its argument to Throwable and prints the stack trace; a
 * non-Throwable argument throws ClassCastException.
 */
package quaridor.connectlybase.ui.message;


final class ThrowableLoggerC implements rx.functions.Action1 {

   private static final ThrowableLoggerC instance = new ThrowableLoggerC();

   private ThrowableLoggerC() {
   }

   public static rx.functions.Action1 getInstance() {
      return instance;
   }

   @Override
   public void call(final Object o) {
      ((Throwable) o).printStackTrace();
   }
}
