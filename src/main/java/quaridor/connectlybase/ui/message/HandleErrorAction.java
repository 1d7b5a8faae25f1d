/*
 * Passes each Throwable it receives, with the activity captured at creation, to the static
 * ImagePreviewActivity.handleError, so that handler fits where an Action1 is expected.
 */
package quaridor.connectlybase.ui.message;

final class HandleErrorAction implements rx.functions.Action1 {
  private final ImagePreviewActivity activity;

  private HandleErrorAction(ImagePreviewActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(ImagePreviewActivity activity) {
    return new HandleErrorAction(activity);
  }

  @Override public void call(Object t) {
    ImagePreviewActivity.handleError(activity, (Throwable) t);
  }
}
