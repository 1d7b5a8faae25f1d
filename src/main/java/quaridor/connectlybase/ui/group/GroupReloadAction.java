/*
 * Argument-free Rx action that calls hideJoinProgress on the fragment captured at creation each
 * time it is invoked.
 */
package quaridor.connectlybase.ui.group;

final class GroupReloadAction implements rx.functions.Action0 {

  private final GroupSearchFragment presenter;

  private GroupReloadAction(GroupSearchFragment presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action0 create(GroupSearchFragment presenter) {
    return new GroupReloadAction(presenter);
  }

  @Override
  public void call() {
    presenter.hideJoinProgress();
  }
}
