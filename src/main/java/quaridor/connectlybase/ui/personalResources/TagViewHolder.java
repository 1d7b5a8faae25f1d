/*
 * Handles the confirm button of the new-folder dialog. Once the dialog is shown it installs its
 * own positive-button listener. A blank name keeps the dialog open and shows a toast. A non-blank
 * trimmed name becomes a new PersonalResourceFolder under the fragment's currentFolderId, which
 * goes to createFolder before the dialog is dismissed.
 */
package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.PersonalResourceFolder;
import quaridor.connectlybase.databinding.CreateFolderBinding;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class TagViewHolder implements DialogInterface.OnShowListener {
    final PersonalResourcesFragment fragment;
    final android.support.v7.app.AlertDialog dialog;
    final CreateFolderBinding folderBinding;

    TagViewHolder(PersonalResourcesFragment fragment, android.support.v7.app.AlertDialog dialog, CreateFolderBinding folderBinding) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.folderBinding = folderBinding;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> onConfirm(folderBinding, dialog, view));
    }

    final void onConfirm(CreateFolderBinding folderBinding, android.support.v7.app.AlertDialog dialog, View view) {
        String name = folderBinding.folderNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(fragment.getActivity(), R.string.msg_empty_folder_name, Toast.LENGTH_SHORT).show();
        } else {
            // currentFolderId is read when OK is tapped, so the parent is whichever folder is open
            // then; at the root it is the empty string.
            fragment.createFolder(new PersonalResourceFolder(name, fragment.currentFolderId));
            dialog.dismiss();
        }
    }

}
