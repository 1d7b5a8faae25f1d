/*
 * Rx callback that casts each emitted item to the RxBinding SearchViewQueryTextEvent and forwards
 * it to onQueryTextChanged of the captured fragment. An item of another type throws
 * ClassCastException.
 */
package quaridor.connectlybase.ui.personalResources;

import rx.functions.Action1;

final class PersonalResourceTextChangeAction implements Action1 {
  private final PersonalResourcesFragment fragment;

  private PersonalResourceTextChangeAction(PersonalResourcesFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(PersonalResourcesFragment fragment) {
    return new PersonalResourceTextChangeAction(fragment);
  }

  @Override
  public void call(Object p0) {
    fragment.onQueryTextChanged((com.jakewharton.rxbinding.support.v7.widget.SearchViewQueryTextEvent) p0);
  }
}
