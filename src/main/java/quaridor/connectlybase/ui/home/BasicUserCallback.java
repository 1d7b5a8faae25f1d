package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.data.api.model.BasicUser;

final class BasicUserCallback implements rx.b.b_2 {
  private final HomeFragment fragment;

  private BasicUserCallback(HomeFragment fragment) {

    this.fragment = fragment;
  }

  public static rx.b.b_2 create(HomeFragment fragment) {
    return new BasicUserCallback(fragment);
  }

  @Override
  public void call(Object o) {
    // The cast is unchecked, so any emitted value that is not a BasicUser throws
    // ClassCastException.
    fragment.updateFavouriteItem((BasicUser) o);
  }

}
