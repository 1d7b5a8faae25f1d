/*
 * Carries a Menu and a showMenu flag from the point of subscription to the moment a RestResponse
 * arrives, then passes all three to GroupDetailActivity.access$3300.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

import android.view.Menu;

final class GroupDetailMenuResponseListener implements rx.functions.Action1 {
  private final GroupDetailActivity activity;

  private final Menu menu;

  /**
   * Fixed when create is called and not read again when the response arrives, so a later change in
   * the caller does not reach this listener.
   */
  private final boolean showMenu;

  private GroupDetailMenuResponseListener(GroupDetailActivity activity, Menu menu,
      boolean showMenu) {
    this.activity = activity;
    this.menu = menu;
    this.showMenu = showMenu;
  }

  public static rx.functions.Action1 create(GroupDetailActivity activity, Menu menu, boolean showMenu) {
    return new GroupDetailMenuResponseListener(activity, menu, showMenu);
  }

  @Override public void call(Object value) {
    GroupDetailActivity.access$3300(activity, menu, showMenu, (RestResponse) value);
  }
}
