/*
 * Adapts an RxJava Action1 so each emitted value is cast to BasicUser and handed to the fragment's
 * updateFavouriteItem.
 */
package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.data.api.model.BasicUser;

final class BasicUserCallback implements rx.functions.Action1 {
  private final HomeFragment fragment;

  private BasicUserCallback(HomeFragment fragment) {

    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(HomeFragment fragment) {
    return new BasicUserCallback(fragment);
  }

  @Override
  public void call(Object o) {
    // A value that is not a BasicUser throws ClassCastException here.
    fragment.updateFavouriteItem((BasicUser) o);
  }

}
