/*
 * Argument-free Rx action that calls hideProgress on the fragment captured at creation each time
 * it is invoked.
 */
package quaridor.connectlybase.ui.group;

final class GroupLoadAction implements rx.functions.Action0 {

  private final GroupSearchFragment presenter;

  private GroupLoadAction(GroupSearchFragment presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action0 create(GroupSearchFragment presenter) {
    return new GroupLoadAction(presenter);
  }

  @Override
  public void call() {
    presenter.hideProgress();
  }
}
