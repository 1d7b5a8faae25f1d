/*
 * Dialog button listener that hands the Resource captured at creation to
 * ChatMediaFragment2.openResourceDetail, together with the dialog and the pressed button index.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.Resource;

import android.content.DialogInterface;

final class ResourceDialogListener implements DialogInterface.OnClickListener {
  private final ChatMediaFragment2 fragment;
  /**
   * Fixed at creation, so the fragment always receives the resource that existed when the dialog
   * was set up.
   */
  private final Resource resource;

  private ResourceDialogListener(ChatMediaFragment2 fragment, Resource resource) {
    this.fragment = fragment;
    this.resource = resource;
  }

  public static DialogInterface.OnClickListener create(ChatMediaFragment2 fragment,
      Resource resource) {
    return new ResourceDialogListener(fragment, resource);
  }

  /**
   * `which` is passed through unchanged, so the fragment decides what each button index means.
   */
  @Override public void onClick(DialogInterface dialog, int which) {
    fragment.openResourceDetail(resource, dialog, which);
  }
}
