/*
 * Lets the user write a feedback message, attach images and submit both to the API. Picked images
 * are resized into copies kept in imageFiles and shown in a horizontal list, whose extra last cell
 * adds a new image. Tapping an image opens a dialog to replace or remove it, and
 * selectedImageIndex carries the tapped slot across the picker round trip. Saving uploads the
 * images one at a time and collects the returned paths in imagePaths. Only after every upload
 * succeeds is the Feedback submitted, and a successful submit shows a dialog whose dismissal
 * closes the screen.
 */
package quaridor.connectlybase.ui.feedback;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.Feedback;
import quaridor.connectlybase.databinding.ActivityFeedbackBinding;
import quaridor.connectlybase.databinding.GridItemFeedbackAddImageBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.AttachmentPicker;
import quaridor.connectlybase.utils.FileUtils;
import quaridor.connectlybase.utils.ImageUtils;
import quaridor.connectlybase.utils.ProgressIndicator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedbackActivity extends BaseActivity implements AttachmentPicker.FilePickListener {

    @Inject
    ConnectlyApi apiService;

    private ProgressIndicator progressHelper;
    private ActivityFeedbackBinding binding;
    private AttachmentPicker imageHelper;
    /**
     * Resized copies of picked images, in display and upload order; the adapter always shows one
     * more cell than this list holds.
     */
    private List<File> imageFiles = new ArrayList<>();
    private FeedbackAdapter adapter;
    /**
     * Slot that the next picked image goes into: an index below imageFiles.size() replaces that
     * image, and imageFiles.size() appends a new one.
     */
    private int selectedImageIndex;
    /**
     * Server paths returned by the uploads, in the same order as imageFiles; its size doubles as
     * the index of the next file to upload.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Created once per screen, so a repeated save reuses this object and overwrites its message
     * and images.
     */
    private Feedback feedback;

    @Override
    protected void beforeCreate() {
        // Sets apiService, which both the uploads and the final submit call.
        DaggerFeedbackComponent.builder()
                .setDataComponent(getDataComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);

        setSupportActionBar(binding.toolbar);
        setTitle("");
        binding.titleText.setText(getString(R.string.title_feedback));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        applyStatusBarPadding(binding.toolbar);

        progressHelper = new ProgressIndicator(this);
        adapter = new FeedbackAdapter(this);

        binding.images.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.images.setItemAnimator(new DefaultItemAnimator());
        binding.images.setAdapter(adapter);
        imageHelper = new AttachmentPicker(this);
        imageHelper.setListener(this);

        feedback = new Feedback("", AppConfig.premiumGroupId);
        // Keep touch events in the description field while it is being touched, so it can scroll inside the parent
        binding.description.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_UP:{
                        // On release the parent may intercept touches again; returning false
                        // leaves the event to the field itself, so it still handles the touch
                        // normally.
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbar};
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return false;
        }
        if (item.getItemId() == R.id.action_save) {
            AppUtils.hideKeyboard(this);
            // Validates the text and, if it is non-empty, starts the upload chain.
            applyWindowInsets();
            return true;
        }
        return false;
    }

    private void applyWindowInsets() {
        // The message is trimmed, so whitespace-only text counts as empty and shows the
        // empty-feedback message instead of sending.
        final String oldDescription = binding.description.getText().toString().trim();
        boolean valid = !TextUtils.isEmpty(oldDescription);
        if (valid) {
            feedback.setMessage(oldDescription);
            progressHelper.setLoading(true);
            // Clearing the paths makes a save after a failed one start again from the first image,
            // so every image is uploaded again.
            imagePaths.clear();
            uploadNextImage();
        } else {
            showSnackbarRes(R.string.msg_feedback_empty);
            binding.description.requestFocus();
        }
    }

    private void uploadNextImage() {
        // Called once to start and again after each successful upload; with no images it submits
        // at once. With two files, sizes 0 and then 1 pick files 0 and 1, and at size 2 the paths
        // are attached and the feedback is sent.
        if (imagePaths.size() == imageFiles.size()) {
            feedback.setImages(imagePaths);
            sendFeedback();
        } else {
            File file = imageFiles.get(imagePaths.size());
            uploadImage(file);
        }
    }

    private void uploadImage(File file) {
        Map<String, RequestBody> map = new HashMap<>();
        // The part name also carries the file name into the multipart Content-Disposition header
        String route = "file\"; filename=\"" + file.getName();
        String mimeType = FileUtils.getMimeType(file.getPath());
        RequestBody body = RequestBody.create(MediaType.parse(mimeType), file);

        map.put(route, body);

        // The result arrives asynchronously, and each success re-enters uploadNextImage, so only
        // one upload is in flight at a time.
        subscriptions.add(
                apiService.uploadAttachment(map)
                        .compose(new RetrofitTransformer<>())
                        .subscribe(rest -> onImageUploaded(rest), error -> onUploadError(error))
        );
    }

    private void onImageUploaded(RestResponse rest) {
        // The cast assumes the response data is the stored file's path as a String.
        String path = (String) rest.getData();
        imagePaths.add(path);
        uploadNextImage();
    }

    /**
     * An error ends the chain: the loading state is cleared, nothing is submitted, and the paths
     * collected so far stay until the next save clears them.
     */
    private void onUploadError(Throwable error) {
        progressHelper.setLoading(false);
        Toast.makeText(this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    private void sendFeedback() {
        // doOnTerminate hides the progress on both success and error, so neither handler has to.
        subscriptions.add(
                apiService.submitFeedback(feedback)
                        .compose(new RetrofitTransformer<>())
                        .doOnTerminate(() -> hideProgress())
                        .subscribe(rest -> onFeedbackSent(rest), error -> onSendError(error))
        );
    }

    final void hideProgress() {
        progressHelper.setLoading(false);
    }

    private void onFeedbackSent(RestResponse rest) {
        // A response that is not a success shows nothing here; only the progress has been hidden.
        if (rest.isSuccess()) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.msg_feedback_success)
                    .setPositiveButton(R.string.ok, (okDialog, which) -> onSuccessClick(okDialog, which))
                    .create();
            // Both cancelling and dismissing close the screen, so pressing OK, tapping outside or
            // going back all finish the activity.
            dialog.setOnCancelListener(cancelledDialog -> onSuccessDialogCancelled(cancelledDialog));
            dialog.setOnDismissListener(dismissedDialog -> onSuccessDialogDismissed(dismissedDialog));
            dialog.show();
        }
    }

    static void onSuccessClick(DialogInterface dialog, int which) {

    }

    private void onSuccessDialogCancelled(DialogInterface dialog) {
        finish();
    }

    private void onSuccessDialogDismissed(DialogInterface dialog) {
        finish();
    }

    /**
     * Unlike an upload error, this keeps the progress handling to doOnTerminate and leaves the
     * text and attachments in place, so the user can save again.
     */
    private void onSendError(Throwable error) {
        error.printStackTrace();
        showSnackbar(error.getLocalizedMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the picker can turn camera or gallery results into onImagePicked calls.
        imageHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onImagePicked(String path) {
        // Empty paths, or files that no longer exist, are ignored without a message.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            String cropedPath = getImagePath(path);
            try {
                // The picked file is left untouched and the resized copy goes to a new file; if
                // resizing throws, imageFiles is unchanged and only a toast is shown.
                ImageUtils.resizeImage(path, cropedPath, 1280);
                File image = new File(cropedPath);
                if (selectedImageIndex < imageFiles.size()) {
                    imageFiles.set(selectedImageIndex, image);
                } else {
                    imageFiles.add(image);
                }

                adapter.notifyDataSetChanged();
                // When the image went into the last slot, the list scrolls to the add cell after
                // it. With two images, for example, the new one is at index 1 and the list scrolls
                // to position 2.
                if (selectedImageIndex == imageFiles.size() - 1) {
                    binding.images.smoothScrollToPosition(imageFiles.size());
                }
            } catch (Exception e) {
                Toast.makeText(this, R.string.msg_invalid_file, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private String getImagePath(String path) {
        // Builds a unique destination in a hidden folder under storagePath, creating the folder if
        // needed and keeping the source file's extension.
        String dir = AppConfig.storagePath;
        File imgs = new File(dir, ".hiddenImages");
        if (!imgs.exists())
            imgs.mkdirs();
        String destPath = imgs.getPath() + File.separator + AppUtils.randomId() + "." + FileUtils.getExtension(path);
        return destPath;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The picker saves its own state into the same bundle, and onRestoreInstanceState hands
        // that state back to it.
        if (imageHelper != null)
            imageHelper.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (imageHelper != null)
            imageHelper.restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Each cell holds both an image view for an attached image and a select button for the add
     * cell; the adapter makes exactly one of them visible.
     */
    class ImageItemHolder extends RecyclerView.ViewHolder {
        GridItemFeedbackAddImageBinding binding;

        public ImageItemHolder(GridItemFeedbackAddImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.imageView.setOnClickListener(view -> onRemoveClicked(view));
            binding.selectButton.setOnClickListener(view -> onSelectClicked(view));
        }

        final void onRemoveClicked(View v) {
            // getAdapterPosition is read at click time, so the index matches the list after any
            // earlier removals.
            showImageOptions(getAdapterPosition(), true);
        }

        final void onSelectClicked(View v) {
            showImageOptions(getAdapterPosition(), false);
        }
    }

    private class FeedbackAdapter extends RecyclerView.Adapter<ImageItemHolder> {
        private Context context;

        public FeedbackAdapter(Context context) {
            this.context = context;
        }

        public ImageItemHolder inflateItemHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = getLayoutInflater();
            return new ImageItemHolder(GridItemFeedbackAddImageBinding.inflate(inflater, parent, false));
        }

        public void bindItemHolder(ImageItemHolder holder, int position) {
            // Position imageFiles.size() is the add cell, which hides the image and shows the
            // button; every lower position loads its file cropped to the cell. With two images,
            // positions 0 and 1 show pictures and position 2 shows the button.
            holder.binding.imageView.setVisibility(position == imageFiles.size() ? View.GONE : View.VISIBLE);
            holder.binding.selectButton.setVisibility(position == imageFiles.size() ? View.VISIBLE : View.GONE);
            if(position < imageFiles.size()) {
                Glide.with(context)
                        .load(imageFiles.get(position))
                        .centerCrop()
                        .into(holder.binding.imageView);
            }
        }

        @Override
        public ImageItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ImageItemHolder holder, int position) {
            bindItemHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            // The extra item is the add cell, so an empty list still shows one button.
            return imageFiles.size() + 1;
        }
    }

    /**
     * Called with removable true for an existing image and false for the add cell.
     */
    private void showImageOptions(int index, boolean removable) {
        hideKeyboard();
        // Stored so the later onImagePicked knows which slot to fill.
        selectedImageIndex = index;
        List<String> options = new ArrayList<>();
        if (removable) {
            options.add(getString(R.string.remove_image));
        }
        options.add(getString(R.string.select_from_gallery));
        options.add(getString(R.string.select_from_camera));
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_select_image)
                .setNegativeButton(R.string.cancel, null)
                .setItems(options.toArray(new String[options.size()]), (dialog, which) -> onImageOptionSelected(removable, index, dialog, which))
                .show();
    }

    final void onImageOptionSelected(boolean removable, int index, DialogInterface dialog, int which) {
        // Without the remove option the list starts at gallery, so shift to keep 1 = gallery, 2 = camera
        switch (removable ? which : which + 1) {
            case 0: {
                // Removing shifts later images one slot to the left, and the whole list is
                // redrawn.
                imageFiles.remove(index);
                adapter.notifyDataSetChanged();
                break;
            }
            case 1: {

                // The result arrives later through onActivityResult and onImagePicked, which use
                // selectedImageIndex.
                imageHelper.pickImageWithCrop(false);
                break;
            }
            // Without the remove option, which 1 (camera) becomes 2 and reaches this case.
            case 2: {
                imageHelper.takePhotoWithCrop(false);
                break;
            }
        }
    }

    private void hideKeyboard() {
        InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Acts only while the keyboard is accepting text: focus moves from the description to the
        // root view before the keyboard is hidden.
        if (keyboard.isAcceptingText()) {
            binding.getRoot().setFocusable(true);
            binding.getRoot().setFocusableInTouchMode(true);
            binding.description.clearFocus();
            binding.getRoot().setFocusable(true);
            binding.getRoot().setFocusableInTouchMode(true);
            keyboard.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
