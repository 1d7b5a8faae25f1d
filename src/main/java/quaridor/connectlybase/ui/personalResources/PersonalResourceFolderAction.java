/*
 * Rx callback that pairs a delete response with one folder. The folder is fixed when create is
 * called. Each emitted item is cast to RestResponse and passed with that folder to
 * onFolderDeleted, so one instance should serve the request for that folder only.
 */
package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.PersonalResourceFolder;

import rx.functions.Action1;

final class PersonalResourceFolderAction implements Action1 {
  private final PersonalResourcesFragment fragment;

  private final PersonalResourceFolder folder;

  private PersonalResourceFolderAction(PersonalResourcesFragment fragment, PersonalResourceFolder folder) {
    this.fragment = fragment;
    this.folder = folder;
  }

  public static Action1 create(PersonalResourcesFragment fragment, PersonalResourceFolder folder) {
    return new PersonalResourceFolderAction(fragment, folder);
  }

  @Override
  public void call(Object p0) {
    fragment.onFolderDeleted(folder, (RestResponse) p0);
  }
}
