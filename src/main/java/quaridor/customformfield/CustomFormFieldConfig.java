package quaridor.customformfield;

import java.io.File;

import rx.Observable;

/**
 * Settings the host app hands to the form field library. Image fields upload their files through
 * the FileUploader set here.
 */
public class CustomFormFieldConfig {

    private static FileUploader fileUploader;

    public static void setFileUploader(FileUploader fileUploader) {
        CustomFormFieldConfig.fileUploader = fileUploader;
    }

    static FileUploader getFileUploader() {
        return fileUploader;
    }

    /**
     * Uploads one file and emits the URL it can be read back from.
     */
    public interface FileUploader {
        Observable<String> uploadFile(File file);
    }
}
