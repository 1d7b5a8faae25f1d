/*
 * Error callback of the GroupsFragment groups load: it casts the error to Throwable and passes it
 * to showLoadError, which shows the error's message in a snackbar.
 */
package quaridor.connectlybase.ui.group;

final class ErrorAction implements rx.functions.Action1 {
  private final GroupsFragment fragment;

  private ErrorAction(GroupsFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(GroupsFragment fragment) {
    return new ErrorAction(fragment);
  }

  @Override
  public void call(Object o) {
    fragment.showLoadError((Throwable) o);
  }
}
