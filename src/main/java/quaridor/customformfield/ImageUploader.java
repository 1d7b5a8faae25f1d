package quaridor.customformfield;

import java.io.File;

import rx.Observable;

/**
 * Uploads images picked in image fields through the uploader set in CustomFormFieldConfig.
 */
public class ImageUploader {

    private static final ImageUploader instance = new ImageUploader();

    public static ImageUploader getInstance() {
        return instance;
    }

    public Observable<String> upload(File image) {
        return CustomFormFieldConfig.getFileUploader().uploadFile(image);
    }
}
