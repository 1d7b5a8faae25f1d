package quaridor.connectlybase.ui.message;

final class LogErrorAction implements rx.b.b_2 {
  /**
   * Stateless singleton. call expects a Throwable and prints its stack trace.
   */
  private static final LogErrorAction INSTANCE = new LogErrorAction();

  private LogErrorAction() {
  }

  public static rx.b.b_2 instance() {
    return INSTANCE;
  }

  @Override public void call(Object t) {
    ((Throwable) t).printStackTrace();
  }
}
