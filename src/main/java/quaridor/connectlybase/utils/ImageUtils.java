/*
 * Rewrites an image file so its longer side is at most a given size and its pixels stand upright.
 * resizeImage does this in two decodes: first it reads only the bounds to pick a power-of-two
 * sample size, then it decodes and applies one matrix that scales to the exact limit and rotates
 * by the EXIF angle. The result is written as PNG when the destination ends in png, and as JPEG at
 * quality 90 otherwise. resize, compressImage and scaleImage pass straight through to resizeImage.
 * prepareImage applies it in place at the upload size and swallows failures. cropSquare and
 * resizeBitmap use ThumbnailUtils instead.
 */
package quaridor.connectlybase.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Image files are scaled down so their longer side is at most the given size, turned upright from
 * their EXIF orientation and written again (PNG stays PNG, everything else becomes JPEG).
 */
public class ImageUtils {

    /**
     * Longest side, in pixels, that prepareImage allows.
     */
    private static final int UPLOAD_SIZE = 1280;

    public static void resizeImage(String sourcePath, String destinationPath, int maxSize) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
        // allocated. On an unreadable file they stay non-positive, which the next check rejects.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + sourcePath);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        options.inSampleSize = 1;
        // The sample size doubles only while the decoded longer side would still be at least
        // maxSize. The final matrix therefore only shrinks and never enlarges. For example, with
        // longer = 4000 and maxSize = 1280, 4000/2 = 2000 passes and 4000/4 = 1000 stops the loop,
        // so the sample size is 2 and the decode is 2000 pixels long.
        while (longer / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + sourcePath);
        }

        Matrix matrix = new Matrix();
        // Continuing the example, 1280/2000 gives 0.64, so the output is 1280 pixels long. Min
        // with 1 leaves images already under the limit at their size.
        float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.postScale(scale, scale);
        // BitmapFactory ignores the EXIF orientation, so the pixels themselves are turned.
        // createBitmap shifts the rotated result back into view.
        matrix.postRotate(getRotation(sourcePath));
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        boolean png = FileUtils.getExtension(destinationPath).toLowerCase(Locale.US).equals("png");
        // Opening the stream truncates the destination. This happens only after the source is
        // fully decoded, which is why sourcePath and destinationPath may be the same file.
        FileOutputStream out = new FileOutputStream(destinationPath);
        try {
            // PNG is lossless and ignores the quality value of 90.
            result.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }

    public static void resize(String sourcePath, String destinationPath, int maxSize) throws IOException {
        resizeImage(sourcePath, destinationPath, maxSize);
    }

    public static void compressImage(String sourcePath, String destinationPath, int maxSize) throws IOException {
        resizeImage(sourcePath, destinationPath, maxSize);
    }

    public static void scaleImage(String sourcePath, String destinationPath, int maxSize) throws IOException {
        resizeImage(sourcePath, destinationPath, maxSize);
    }

    /**
     * Scales the picked image in place to the upload size; a file that can't be scaled is sent as
     * it is.
     */
    public static void prepareImage(String path) {
        try {
            // The file is rewritten in place. Any IOException is only printed, so the caller goes
            // on with the file.
            resizeImage(path, path, UPLOAD_SIZE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void validateImage(String path) {
        prepareImage(path);
    }

    /**
     * The centre of the bitmap, scaled to width x height.
     */
    public static Bitmap cropSquare(Bitmap bitmap, int width, int height) {
        return ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return cropSquare(bitmap, width, height);
    }

    private static int getRotation(String path) {
        try {
            // Only the three plain rotations map to degrees. Mirrored orientations, a missing tag
            // or an unreadable file all give 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
