/*
 * Lets the user pick a picture from the device gallery and reports its file path. The dialog is an
 * empty alert with a transparent style. Once it is shown, it starts the gallery pick activity. The
 * result arrives in onActivityResult, which resolves the returned content URI to a path through
 * the media store, hands it to the listener and dismisses the dialog.
 */
package quaridor.customformfield.field;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import quaridor.customformfield.R;

public class ImagePickerDialog extends DialogFragment {

    private ImagePickedListener listener;

    public void setListener(ImagePickedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.transparentAlertDialog).create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 10 is matched in onActivityResult; a result with any other code is
                // ignored but still dismisses the dialog.
                startActivityForResult(intent, 10);
            }
        });
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String picturePath = getPathFromUri(getContext(), selectedImage);
            // The path passed on may be null when the lookup finds no row or fails.
            if (listener != null) listener.onImagePicked(picturePath);
        }
        // Runs for every result, including a cancelled pick, so the empty dialog never stays on
        // screen.
        dismiss();
    }

    private String getPathFromUri(Context context, Uri uri) {
        // Reads the media store's DATA column for the URI; any exception is printed and swallowed,
        // and the method then returns null.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                filePathColumn, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                return picturePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public interface ImagePickedListener {
        void onImagePicked(String uri);
    }
}
