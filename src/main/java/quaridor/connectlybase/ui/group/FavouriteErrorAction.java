/*
 * Error callback of a GroupsFragment favourite change: it casts the error to Throwable and passes
 * it to showFavouriteError, which shows the error's localized message in a snackbar.
 */
package quaridor.connectlybase.ui.group;

final class FavouriteErrorAction implements rx.functions.Action1 {
  private final GroupsFragment fragment;

  private FavouriteErrorAction(GroupsFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(GroupsFragment fragment) {
    return new FavouriteErrorAction(fragment);
  }

  @Override
  public void call(Object o) {
    fragment.showFavouriteError((Throwable) o);
  }
}
