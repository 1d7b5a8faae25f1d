/*
 * Posted to the swipe-refresh layout by GroupsFragment.scheduleRefresh. When run, it calls
 * updateRefreshing, which shows the spinner only while a load is held.
 */
package quaridor.connectlybase.ui.group;

final class RefreshRunnable implements Runnable {
  private final GroupsFragment fragment;

  private RefreshRunnable(GroupsFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(GroupsFragment fragment) {
    return new RefreshRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.updateRefreshing();
  }
}
