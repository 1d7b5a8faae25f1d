package quaridor.connectlybase.ui.custommessage.results;

/**
 * Forwards a Throwable to the activity's showError. A value of any other type fails the cast.
 */
final class ErrorClickAction implements rx.functions.Action1 {
  private final MessageResultActivity activity;

  private ErrorClickAction(MessageResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object object) {
    activity.showError((Throwable) object);
  }

  public static rx.functions.Action1 create(MessageResultActivity activity) {
    return new ErrorClickAction(activity);
  }
}
