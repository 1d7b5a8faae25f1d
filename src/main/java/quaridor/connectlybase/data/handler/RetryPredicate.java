/*
 * Stateless singleton retry predicate. It casts RxJava's attempt count and error and passes them
 * to UpdateEventHandler.shouldRetry, so the retry rule stays in one place.
 */
package quaridor.connectlybase.data.handler;

final class RetryPredicate implements rx.functions.Func2 {
  private static final RetryPredicate INSTANCE = new RetryPredicate();

  private RetryPredicate() {}

  public static rx.functions.Func2 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object attempt, Object error) {
    return UpdateEventHandler.shouldRetry((Integer) attempt, (Throwable) error);
  }
}
