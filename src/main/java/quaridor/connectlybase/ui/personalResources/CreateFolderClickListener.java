package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.data.api.model.PersonalResourceFolder;
import quaridor.connectlybase.databinding.CreateFolderBinding;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Captures the binding, folder and dialog when created and passes them, together with the clicked
 * view, to the handler's onConfirm. Instances come only from create.
 */
final class CreateFolderClickListener implements View.OnClickListener {
  private final CreateFolderHandler handler;
  private final CreateFolderBinding binding;
  private final PersonalResourceFolder folder;
  private final AlertDialog dialog;

  private CreateFolderClickListener(CreateFolderHandler handler, CreateFolderBinding binding,
                                    PersonalResourceFolder folder, AlertDialog dialog) {
    this.handler = handler;
    this.binding = binding;
    this.folder = folder;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(CreateFolderHandler handler, CreateFolderBinding binding,
                                            PersonalResourceFolder folder, AlertDialog dialog) {
    return new CreateFolderClickListener(handler, binding, folder, dialog);
  }

  @Override
  public void onClick(View arg0) {
    handler.onConfirm(binding, folder, dialog, arg0);
  }
}
