/*
 * Error callback for the introduction fetch. It casts the emitted value to Throwable and passes it
 * to the fragment's onLoadError, which shows the localized message in a snackbar.
 */
package quaridor.connectlybase.ui.custommessage.results;

final class IntroductionErrorAction implements rx.functions.Action1 {
  private final IntroductionListFragment fragment;

  private IntroductionErrorAction(IntroductionListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object object) {
    fragment.onLoadError((Throwable) object);
  }

  public static rx.functions.Action1 create(IntroductionListFragment fragment) {
    return new IntroductionErrorAction(fragment);
  }
}
