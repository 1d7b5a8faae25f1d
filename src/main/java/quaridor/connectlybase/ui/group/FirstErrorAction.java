/*
 * Adapts an Rx error callback to the fragment: each emitted item is cast to Throwable and passed,
 * with the fragment captured at creation, to GroupSearchFragment.dispatchSearchError.
 */
package quaridor.connectlybase.ui.group;

final class FirstErrorAction implements rx.functions.Action1 {

  private final GroupSearchFragment presenter;

  private FirstErrorAction(GroupSearchFragment presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(GroupSearchFragment presenter) {
    return new FirstErrorAction(presenter);
  }

  @Override
  public void call(Object throwable) {
    GroupSearchFragment.dispatchSearchError(presenter, (Throwable) throwable);
  }
}
