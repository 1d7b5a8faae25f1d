/*
 * No-argument RxJava action that tells the fragment its refresh has finished by calling
 * onRefreshDone each time it runs.
 */
package quaridor.connectlybase.ui.home;

final class RefreshAction implements rx.functions.Action0 {
  private final HomeFragment fragment;

  private RefreshAction(HomeFragment fragment) {

    this.fragment = fragment;
  }

  public static rx.functions.Action0 create(HomeFragment fragment) {
    return new RefreshAction(fragment);
  }

  @Override
  public void call() {
    fragment.onRefreshDone();
  }

}
