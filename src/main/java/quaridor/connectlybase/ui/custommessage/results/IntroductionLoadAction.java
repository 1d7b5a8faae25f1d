/*
 * Termination hook for the introduction fetch. When the stream completes or errors, it calls
 * onLoadFinished, which hides the loading view.
 */
package quaridor.connectlybase.ui.custommessage.results;

final class IntroductionLoadAction implements rx.functions.Action0 {
  private final IntroductionListFragment fragment;

  private IntroductionLoadAction(IntroductionListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call() {
    fragment.onLoadFinished();
  }

  public static rx.functions.Action0 create(IntroductionListFragment fragment) {
    return new IntroductionLoadAction(fragment);
  }
}
