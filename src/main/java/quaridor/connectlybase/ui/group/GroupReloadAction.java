package quaridor.connectlybase.ui.group;

/**
 * Hides the fragment's join progress indicator; it carries no state of its own.
 */
final class GroupReloadAction implements rx.b.a_2 {

  private final GroupSearchFragment presenter;

  private GroupReloadAction(GroupSearchFragment presenter) {
    this.presenter = presenter;
  }

  public static rx.b.a_2 create(GroupSearchFragment presenter) {
    return new GroupReloadAction(presenter);
  }

  @Override
  public void a() {
    presenter.hideJoinProgress();
  }
}
