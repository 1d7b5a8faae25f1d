/*
 * Hook that runs when the event-results stream terminates, on success or on error. It calls
 * onRequestFinished, which hides the loading view and shows the content.
 */
package quaridor.connectlybase.ui.custommessage.results;

final class LoadStartAction implements rx.functions.Action0 {
  private final MessageResultsFragment fragment;

  private LoadStartAction(MessageResultsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call() {
    fragment.onRequestFinished();
  }

  public static rx.functions.Action0 create(MessageResultsFragment fragment) {
    return new LoadStartAction(fragment);
  }
}
