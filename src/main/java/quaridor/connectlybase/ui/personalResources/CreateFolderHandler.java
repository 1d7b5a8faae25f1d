/*
 * Handles the confirm button of the edit-folder dialog. Once the dialog is shown it installs its
 * own positive-button listener. A blank name then keeps the dialog open and shows a toast. A
 * non-blank trimmed name is written into the folder and sent through the fragment's renameFolder
 * before the dialog closes.
 */
package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.PersonalResourceFolder;
import quaridor.connectlybase.databinding.CreateFolderBinding;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class CreateFolderHandler implements DialogInterface.OnShowListener {
    final PersonalResourcesFragment fragment;
    final android.support.v7.app.AlertDialog dialog;
    final CreateFolderBinding folderBinding;
    final PersonalResourceFolder folder;


    CreateFolderHandler(PersonalResourcesFragment fragment, android.support.v7.app.AlertDialog dialog, CreateFolderBinding folderBinding, PersonalResourceFolder folder) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.folderBinding = folderBinding;
        this.folder = folder;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The listener is set here and not through the builder, because a builder button always
        // dismisses the dialog after its click. AlertDialog buttons also exist only once the
        // dialog is shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> onConfirm(folderBinding, folder, dialog, view));
    }

    final void onConfirm(CreateFolderBinding folderBinding, PersonalResourceFolder folder, android.support.v7.app.AlertDialog dialog, View view) {
        String name = folderBinding.folderNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(fragment.getContext(), R.string.msg_empty_folder_name, Toast.LENGTH_SHORT).show();
        } else {
            // The name is set on the passed folder object itself, which is the adapter's own list
            // entry, so the row shows it when onFolderRenamed refreshes that position.
            folder.setName(name);
            fragment.renameFolder(folder);
            dialog.dismiss();
        }
    }

}
