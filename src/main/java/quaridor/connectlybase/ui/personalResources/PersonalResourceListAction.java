/*
 * Rx callback that casts each emitted item to a raw List and passes it to showFolders of the
 * captured fragment. The element types are not checked here, and an item that is not a List throws
 * ClassCastException.
 */
package quaridor.connectlybase.ui.personalResources;

import java.util.List;

import rx.functions.Action1;

final class PersonalResourceListAction implements Action1 {
  private final PersonalResourcesFragment fragment;

  private PersonalResourceListAction(PersonalResourcesFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(PersonalResourcesFragment fragment) {
    return new PersonalResourceListAction(fragment);
  }

  @Override
  public void call(Object p0) {
    fragment.showFolders((List) p0);
  }
}
