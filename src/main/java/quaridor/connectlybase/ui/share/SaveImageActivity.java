package quaridor.connectlybase.ui.share;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.utils.FileUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * Entry point to save image from external application.
 */
public class SaveImageActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (uri != null) {
            String fileName = FileUtils.getFileName(uri);
            if (!TextUtils.isEmpty(fileName)) {
                File folder = new File(AppConfig.storagePath + "/");
                File file = new File(AppConfig.storagePath + "/" + fileName);
                if (isInsideFolder(folder, file)) {
                    FileUtils.copyUriToFile(this, uri, file);
                    FileUtils.scanFiles(getApplicationContext(), new String[]{file.getAbsolutePath()});
                }
            }

            Toast.makeText(getApplicationContext(), "Saved to gallery", Toast.LENGTH_LONG).show();
        }

        finish();
    }

    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
