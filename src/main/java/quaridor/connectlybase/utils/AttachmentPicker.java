/*
 * Starts camera, gallery, file, audio and video-capture activities for a host Activity or
 * Fragment, and reports each result to FilePickListener.onImagePicked as a file path. Camera,
 * video and gallery requests first go through PermissionRequester, and the onGranted callback
 * launches the matching intent; file and audio picks start at once. The host must forward its
 * onActivityResult here. That method matches the request code and, when cropping was requested,
 * runs one more square-crop round trip before reporting. saveState and restoreState carry the
 * cropping flag and the target files across host recreation.
 */
package quaridor.connectlybase.utils;

import quaridor.connectlybase.AppConfig;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.nononsenseapps.filepicker.FilePickerActivity;
import com.nononsenseapps.filepicker.Utils;
import com.soundcloud.android.crop.Crop;

import java.io.File;

public class AttachmentPicker implements PermissionRequester.PermissionListener {

    /**
     * Only one of activity and fragment is set, depending on the constructor; startActivitySafely
     * uses activity when it is non-null and otherwise uses fragment.
     */
    private Activity activity;
    private Fragment fragment;
    private Context context;
    /**
     * Target file for the camera or the cropper. cropImage reassigns it, so after a crop it points
     * at the cropped copy.
     */
    private File imageFile;
    private File videoFile;
    /**
     * Set when a photo or gallery pick is requested and read only when the result arrives, so
     * saveState stores it.
     */
    private boolean cropping;
    private PermissionRequester helper;
    /**
     * Receives every result, including videos, audio and arbitrary files; it must be set before a
     * result arrives or the call throws.
     */
    FilePickListener listener;

    public interface FilePickListener{
        void onImagePicked(String path);
    }

    public AttachmentPicker(Activity activity) {
        this.activity = activity;
        this.context = activity;

        helper = new PermissionRequester(activity);
        helper.setListener(this);
    }

    public AttachmentPicker(Fragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getActivity();

        helper = new PermissionRequester(fragment);
        helper.setListener(this);
    }

    public void setListener(FilePickListener listener){
        this.listener = listener;
    }

    public void takePhoto() {
        takePhotoWithCrop(false);
    }


    /**
     * Stores the flag before asking for permission, because the later result reads it; the number
     * passed selects the onGranted branch with the same value.
     */
    public void takePhotoWithCrop(boolean cropping) {
        this.cropping = cropping;
        helper.requestPermissionGroup(2);
    }

    public void pickImage() {
        pickImageWithCrop(false);
    }

    public void pickImageWithCrop(boolean cropping) {
        this.cropping = cropping;
        helper.requestPermissionGroup(4);
    }

    /**
     * Opens the file picker library directly, with no permission request, allowing multiple
     * selections and starting at the external storage root; the result returns under code 3333.
     */
    public void pickFiles() {

        Intent i = new Intent(context, FilePickerActivity.class);
        i.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        i.putExtra("nononsense.intent.MODE", 0);
        i.putExtra("nononsense.intent.START_PATH", Environment.getExternalStorageDirectory().getPath());

        startActivitySafely(i, 3333);
    }

    public void pickAudio() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        startActivitySafely(pickIntent, 1111);
    }

    public void recordVideo() {
        helper.requestPermissionGroup(3);
    }

    /**
     * If no activity can handle the intent, the exception is caught and printed, so nothing starts
     * and onActivityResult receives no result.
     */
    private void startActivitySafely(Intent intent, int requestCode) {
        try {
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only builds the path under AppConfig.storagePath; this method does not create the file on
     * disk.
     */
    private void createImageFile() {
        imageFile = new File(AppConfig.storagePath + File.separator + "IMG_" + TimeUtils.now() + ".jpg");
    }

    private void createVideoFile() {
        videoFile = new File(AppConfig.storagePath + File.separator + "VID_" + TimeUtils.now() + ".mp4");
    }

    /**
     * The ids handled here match the numbers passed to requestPermissionGroup: 2 from
     * takePhotoWithCrop, 3 from recordVideo and 4 from pickImageWithCrop. Other ids do nothing.
     * The capture branches first create the output file and pass its URI as EXTRA_OUTPUT, and
     * onActivityResult later reads that same field.
     */
    @Override
    public void onGranted(int callbackId) {
        switch (callbackId) {
            case 2:
                createImageFile();
                Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUri(context, imageFile));
                startActivitySafely(takePhotoIntent, 5555);
                break;
            case 3:
                createVideoFile();
                Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUri(context, videoFile));
                startActivitySafely(takeVideoIntent, 1010);
                break;
            case 4:
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivitySafely(pickIntent, 4444);
                break;
        }
    }

    /**
     * A denial gives the host no callback, and the cropping flag keeps its last value.
     */
    @Override
    public void onDenied(int callbackId) {
    }

    /**
     * The helper sees every result first. Each block below tests a different request code, so at
     * most one of them handles a given call.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        helper.onActivityResult(requestCode, resultCode, intent);
        String path;

        // From Camera
        if (resultCode == Activity.RESULT_OK
                && requestCode == 5555 && imageFile != null) {
            // With cropping on, the camera shot becomes the crop input, and its path is reported
            // only when the crop result arrives under 2222.
            if (cropping) {
                cropImage(FileUtils.getUri(context, imageFile));
            } else {
                path = imageFile.getAbsolutePath();
                listener.onImagePicked(imageFile.getAbsolutePath());
            }
        }

        // From Gallery
        if (resultCode == Activity.RESULT_OK &&
                requestCode == 4444) {
            if (cropping) {
                cropImage(intent.getData());
            } else {
                path = FileUtils.getPath(context, intent.getData());
                listener.onImagePicked(path);
            }
        }

        // Receive Crop Image
        if (requestCode == 2222 &&
                resultCode == Activity.RESULT_OK &&
                imageFile != null) {
            // imageFile here is the file that cropImage created, not the source photo or gallery
            // image.
            listener.onImagePicked(imageFile.getPath());
        }


        // From External File Picker
        if (requestCode == 3333 && resultCode == Activity.RESULT_OK) {
            java.util.List<Uri> uris = Utils.getSelectedFilesFromResult(intent);
            // Each selected URI gets its own onImagePicked call, so picking three files gives
            // three callbacks.
            for (Uri uri : uris) {
                path = FileUtils.getFilePath(context, uri);
                listener.onImagePicked(path);
            }
        }

        // From External Audio Picker
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            path = FileUtils.getAudioPath(context, intent.getData());
            listener.onImagePicked(path);
        }


        // From Camera Video
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK && videoFile != null) {
            listener.onImagePicked(videoFile.getAbsolutePath());
        }

    }

    /**
     * Creates a new output file before starting the cropper, which replaces imageFile; the crop is
     * fixed to a square.
     */
    private void cropImage(Uri uri) {
        createImageFile();
        Crop crop = Crop.of(uri, FileUtils.getUri(context, imageFile));
        Intent intent = crop.asSquare().getIntent(context);
        startActivitySafely(intent, 2222);
    }

    /**
     * Without these values, a recreated host would have a null imageFile or videoFile, and the
     * 5555, 2222 and 1010 branches would ignore the result.
     */
    public void saveState(Bundle outState) {
        outState.putBoolean("state_crop", cropping);
        outState.putSerializable("state_pickedImage", imageFile);
        outState.putSerializable("state_pickedVideo", videoFile);
    }

    /**
     * A null bundle, as on a first launch, leaves the fields unchanged.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            cropping = savedInstanceState.getBoolean("state_crop");
            imageFile = (File) savedInstanceState.getSerializable("state_pickedImage");
            videoFile = (File) savedInstanceState.getSerializable("state_pickedVideo");
        }
    }
}
