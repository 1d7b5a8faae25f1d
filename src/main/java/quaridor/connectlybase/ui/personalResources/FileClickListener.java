/*
 * Click listener for one file in an AttachmentMessage: it keeps the file, its resource and the
 * position from creation and passes them with the clicked view to the adapter's onFileClicked. The
 * position is the one given to create, not one looked up when the click happens.
 */
package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.data.api.model.PersonalResource;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage;

import android.view.View;

final class FileClickListener implements View.OnClickListener {
  private final PersonalResourcesFragment.PersonalResourcesAdapter handler;
  private final AttachmentMessage.File file;
  private final PersonalResource resource;
  private final int position;

  private FileClickListener(
      PersonalResourcesFragment.PersonalResourcesAdapter handler,
      AttachmentMessage.File file, PersonalResource resource, int position) {
    this.handler = handler;
    this.file = file;
    this.resource = resource;
    this.position = position;
  }

  public static View.OnClickListener create(
      PersonalResourcesFragment.PersonalResourcesAdapter handler,
      AttachmentMessage.File file, PersonalResource resource, int position) {
    return new FileClickListener(handler, file, resource, position);
  }

  @Override
  public void onClick(View arg0) {
    handler.onFileClicked(file, resource, position, arg0);
  }
}
