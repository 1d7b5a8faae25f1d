/*
 * Adapts an Rx error callback to the fragment: each emitted item is cast to Throwable and passed,
 * with the fragment captured at creation, to GroupSearchFragment.dispatchFormError.
 */
package quaridor.connectlybase.ui.group;

final class ThirdErrorAction implements rx.functions.Action1 {

  private final GroupSearchFragment presenter;

  private ThirdErrorAction(GroupSearchFragment presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(GroupSearchFragment presenter) {
    return new ThirdErrorAction(presenter);
  }

  @Override
  public void call(Object throwable) {
    GroupSearchFragment.dispatchFormError(presenter, (Throwable) throwable);
  }
}
