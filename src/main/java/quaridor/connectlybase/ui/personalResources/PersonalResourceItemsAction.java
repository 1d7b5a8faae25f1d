/*
 * Rx callback that casts each emitted item to a raw List and passes it to showResources of the
 * captured fragment. The element types are not checked here, and an item that is not a List throws
 * ClassCastException.
 */
package quaridor.connectlybase.ui.personalResources;

import java.util.List;

import rx.functions.Action1;

final class PersonalResourceItemsAction implements Action1 {
  private final PersonalResourcesFragment fragment;

  private PersonalResourceItemsAction(PersonalResourcesFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(PersonalResourcesFragment fragment) {
    return new PersonalResourceItemsAction(fragment);
  }

  @Override
  public void call(Object p0) {
    fragment.showResources((List) p0);
  }
}
