/*
 * Action1 that casts each emitted item to String and passes it, with the Resource captured at
 * creation, to ChatMediaFragment2.showResourceAddedBy.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.Resource;

import rx.functions.Action1;

final class ResourceStringAction implements Action1 {
  private final ChatMediaFragment2 fragment;
  private final Resource resource;

  private ResourceStringAction(ChatMediaFragment2 fragment, Resource resource) {
    this.fragment = fragment;
    this.resource = resource;
  }

  public static Action1 create(ChatMediaFragment2 fragment, Resource resource) {
    return new ResourceStringAction(fragment, resource);
  }

  /**
   * A null item passes the cast and reaches the fragment as null, while a non-String item throws
   * ClassCastException.
   */
  @Override public void call(Object name) {
    fragment.showResourceAddedBy(resource, (String) name);
  }
}
