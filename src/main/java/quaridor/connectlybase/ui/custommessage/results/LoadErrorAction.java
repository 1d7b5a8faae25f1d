/*
 * Error callback for the event-results fetch. It casts the value to Throwable and passes it to
 * MessageResultsFragment.onLoadError, which shows the message in a snackbar.
 */
package quaridor.connectlybase.ui.custommessage.results;

final class LoadErrorAction implements rx.functions.Action1 {
  private final MessageResultsFragment fragment;

  private LoadErrorAction(MessageResultsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object object) {
    fragment.onLoadError((Throwable) object);
  }

  public static rx.functions.Action1 create(MessageResultsFragment fragment) {
    return new LoadErrorAction(fragment);
  }
}
