package quaridor.connectlybase.data.handler;

/**
 * Stateless, so one shared instance serves every subscription.
 */
final class RetryPredicate implements rx.b.f {
  private static final RetryPredicate INSTANCE = new RetryPredicate();

  private RetryPredicate() {}

  public static rx.b.f getInstance() {
    return INSTANCE;
  }

  @Override
  public Object a(Object attempt, Object error) {
    return UpdateEventHandler.shouldRetry((Integer) attempt, (Throwable) error);
  }
}
