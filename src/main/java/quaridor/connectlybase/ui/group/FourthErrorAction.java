/*
 * Adapts an Rx error callback to the fragment: each emitted item is cast to Throwable and passed,
 * with the fragment captured at creation, to GroupSearchFragment.dispatchLoadError.
 */
package quaridor.connectlybase.ui.group;

final class FourthErrorAction implements rx.functions.Action1 {

  private final GroupSearchFragment presenter;

  private FourthErrorAction(GroupSearchFragment presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(GroupSearchFragment presenter) {
    return new FourthErrorAction(presenter);
  }

  @Override
  public void call(Object throwable) {
    GroupSearchFragment.dispatchLoadError(presenter, (Throwable) throwable);
  }
}
