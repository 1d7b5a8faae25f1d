/*
 * Adapts an Rx error callback to the fragment: each emitted item is cast to Throwable and passed,
 * with the fragment captured at creation, to GroupSearchFragment.dispatchSuggestionError.
 */
package quaridor.connectlybase.ui.group;

final class SecondErrorAction implements rx.functions.Action1 {

  private final GroupSearchFragment presenter;

  private SecondErrorAction(GroupSearchFragment presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(GroupSearchFragment presenter) {
    return new SecondErrorAction(presenter);
  }

  @Override
  public void call(Object throwable) {
    GroupSearchFragment.dispatchSuggestionError(presenter, (Throwable) throwable);
  }
}
