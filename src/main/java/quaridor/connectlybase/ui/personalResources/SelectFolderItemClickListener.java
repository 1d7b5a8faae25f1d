/*
 * Click listener that captures a CreateFolderShowListener, a CreateFolderBinding and an
 * AlertDialog when it is created. On each click it passes the binding, the dialog and the clicked
 * view to onCreateFolderClick of that listener.
 */
package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.databinding.CreateFolderBinding;

import android.view.View;

final class SelectFolderItemClickListener implements View.OnClickListener {
  private final SelectFolderActivity.CreateFolderShowListener listener;

  /**
   * The binding and dialog are held by reference. The handler therefore sees their state at the
   * moment of the click, not their state when the listener was created.
   */
  private final CreateFolderBinding binding;

  private final android.support.v7.app.AlertDialog dialog;

  private SelectFolderItemClickListener(SelectFolderActivity.CreateFolderShowListener listener, CreateFolderBinding binding, android.support.v7.app.AlertDialog dialog) {
    this.listener = listener;
    this.binding = binding;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(SelectFolderActivity.CreateFolderShowListener listener, CreateFolderBinding binding, android.support.v7.app.AlertDialog dialog) {
    return new SelectFolderItemClickListener(listener, binding, dialog);
  }

  @Override
  public void onClick(View p0) {
    listener.onCreateFolderClick(binding, dialog, p0);
  }
}
