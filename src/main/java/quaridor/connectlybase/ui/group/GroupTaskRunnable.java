/*
 * Runnable that makes one call to updateRefreshIndicator on the captured fragment, on whichever
 * thread invokes run.
 */
package quaridor.connectlybase.ui.group;

final class GroupTaskRunnable implements Runnable {

  private final GroupSearchFragment presenter;

  private GroupTaskRunnable(GroupSearchFragment presenter) {
    this.presenter = presenter;
  }

  public static Runnable create(GroupSearchFragment presenter) {
    return new GroupTaskRunnable(presenter);
  }

  @Override
  public void run() {
    presenter.updateRefreshIndicator();
  }
}
