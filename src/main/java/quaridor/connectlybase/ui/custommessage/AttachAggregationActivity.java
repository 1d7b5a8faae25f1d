/*
 * Collects an aggregation question, its unit, an aggregation type, a response-view setting and an
 * optional image, then returns them as the activity result and finishes. For the image, an options
 * dialog starts the picker, and activity results are forwarded to it. A picked file arrives in
 * onImagePicked and is resized into local storage, then uploaded as multipart, and the returned
 * URL is kept in imageUrl and shown in the preview. Only one upload subscription is kept: starting
 * another upload or destroying the activity unsubscribes the earlier one. Submission checks the
 * question, then the unit, and writes the message as JSON with fixed result and type codes.
 */
package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.message.AggregationMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.databinding.ActivityAttachAggregationBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.adapter.ImageOptionsAdapter;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.AttachmentPicker;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.FileUtils;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.ImageUtils;
import quaridor.connectlybase.utils.JsonUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.parceler.Parcels;

public class AttachAggregationActivity extends BaseActivity implements AttachmentPicker.FilePickListener {
    ActivityAttachAggregationBinding binding;
    @Inject ConnectlyApi apiService;
    /**
     * Server URL of the uploaded image. Null or empty means no image: the remove option is hidden
     * and the message is sent without one.
     */
    private String imageUrl;
    private AttachmentPicker imagePicker;
    private String chatId;
    /**
     * The upload in progress, if any. cancelUpload unsubscribes it before a new upload starts and
     * on destroy.
     */
    private rx.Subscription uploadSubscription;

    /**
     * The chat id travels under the chat_id extra and is read back in onCreate. A missing extra
     * leaves chatId null, which turns off the id-based tracking.
     */
    public static Intent createIntent(Context context, String chatId) {
        Intent intent = new Intent(context, AttachAggregationActivity.class);
        intent.putExtra("chat_id", chatId);
        return intent;
    }

    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        // Injects apiService, which uploadImage needs, so this must run before any upload starts.
        DaggerActivityComponent.builder().dataComponent(getDataComponent()).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_attach_aggregation);
        chatId = getIntent().getStringExtra("chat_id");
        imagePicker = new AttachmentPicker(this);
        // Registers this activity as the picker's listener, so it receives picked files through
        // onImagePicked.
        imagePicker.setListener(this);
        setSupportActionBar(binding.toolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.unitInput.setOnFocusChangeListener(AggregationFocusListener.create(this));
        binding.viewResponseSpinner.setEntryValues(R.array.view_message_response_values);
        // Preselects the entry whose value is 0. submit later parses the selected value as an int.
        binding.viewResponseSpinner.setSelection(String.valueOf(0));
        binding.submitButton.setOnClickListener(AttachAggregationSendClickListener.create(this));
        binding.attachLayout.setOnClickListener(AttachAggregationClickListener.create(this));
        binding.aggregationSpinner.setOnTouchListener(AttachAggregationTouchListener.create(this));
    }

    /**
     * Both arguments only choose a color. The view is ignored, and the unit label takes the accent
     * color while isLoading is true and the secondary text color otherwise.
     */
    void setImageLoading(View view, boolean isLoading) {
        int colorId = isLoading ? R.color.accent_color : R.color.secondary_text_light;
        binding.unitLabel.setTextColor(android.support.v4.content.ContextCompat.getColor(this, colorId));
    }

    void onSendClicked(View view) {
        applyWindowInsets();
        submit();
    }

    void onImageClicked(View view) {
        applyWindowInsets();
        showImageOptions();
    }

    /**
     * Returns false so the touch is not consumed and the touched view still handles it after the
     * keyboard step.
     */
    boolean onTouch(View view, MotionEvent event) {
        applyWindowInsets();
        return false;
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbar};
    }

    @Override
    protected boolean isTrackingDisabled() {
        // Returns true only after it has tracked the screen with the chat id itself. With no chat
        // id, nothing is tracked here.
        boolean result = false;
        if (chatId != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), chatId);
            result = true;
        }
        return result;
    }

    /**
     * When the soft keyboard is accepting text, adjusts focusability of the root and both inputs
     * and hides the keyboard with HIDE_NOT_ALWAYS. The error flags on both input layouts are
     * cleared in every case, so errors shown by submit disappear on the next call.
     */
    private void applyWindowInsets() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            binding.getRoot().setFocusable(true);
            binding.getRoot().setFocusableInTouchMode(true);
            binding.questionInput.setFocusable(false);
            binding.questionInput.setFocusableInTouchMode(true);
            binding.unitInput.setFocusable(false);
            binding.unitInput.setFocusableInTouchMode(true);
            binding.getRoot().setFocusable(true);
            binding.getRoot().setFocusableInTouchMode(true);
            imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        binding.questionLayout.setErrorEnabled(false);
        binding.unitLayout.setErrorEnabled(false);
    }

    private void showImageOptions() {
        List<String> items = new ArrayList<>();
        List<Drawable> icons = new ArrayList<>();
        // The remove entry is added only when an image URL is set. The list then holds two or
        // three items, whose positions match the cases in onImageOptionSelected.
        boolean shouldRemove = !TextUtils.isEmpty(imageUrl);

        items.add(getString(R.string.select_from_gallery));
        icons.add(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.ic_photo_grey_600_24dp));

        items.add(getString(R.string.select_from_camera));
        icons.add(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.ic_photo_camera_grey_24dp));

        if (shouldRemove) {
            items.add(getString(R.string.remove_image));
            icons.add(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.ic_close_grey600_24dp));
        }

        ImageOptionsAdapter adapter = new ImageOptionsAdapter(this, items, icons);
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(R.string.title_select_image_from)
                .setNegativeButton(R.string.cancel, null)
                .setAdapter(adapter, AttachAggregationDialogListener.create(this))
                .show();
    }

    /**
     * which is the position in the options list: 0 gallery, 1 camera, 2 remove. Position 2 exists
     * only when an image is set.
     */
    void onImageOptionSelected(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                imagePicker.pickImage();
                break;
            case 1:
                imagePicker.takePhoto();
                break;
            case 2:
                //Remove image
                imageUrl = null;
                // Clearing imageUrl drops the image from the next submitted message and from the
                // options dialog, and the preview goes back to the default background.
                binding.previewImage.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.bg_aggregation_default));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is also passed to the picker.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onImagePicked(String imagePath) {
        // Empty paths, and paths whose file does not exist, are ignored without feedback.
        if (!TextUtils.isEmpty(imagePath)) {
            boolean isValidFile = new File(imagePath).exists();
            if (isValidFile) {
                String path = createResizedImagePath(imagePath);
                // Any exception from resizing, or from setting up the upload, shows the
                // invalid-file toast instead.
                try {
                    ImageUtils.resizeImage(imagePath, path, 1280);
                    uploadImage(new File(path));
                } catch (Exception ex) {
                    Toast.makeText(this, R.string.msg_invalid_file, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private String createResizedImagePath(String contentPath) {
        // Resized copies go to a .hiddenImages folder under the app storage path. mkdirs also
        // creates any missing parent folders.
        File folder = new File(AppConfig.storagePath, ".hiddenImages");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Example: a random id r1 and a source photo.jpg whose extension comes back as jpg give
        // <folder>/r1.jpg, keeping the original extension.
        return folder.getPath()
                + File.separator
                + AppUtils.randomId()
                + "."
                + FileUtils.getFileExtension(contentPath);
    }

    private void uploadImage(File file) {
        // Shows the progress indicator and hides the attach area until setLoading(false) restores
        // them.
        setLoading(true);
        Map<String, okhttp3.RequestBody> body = new HashMap<>();
        // The key closes the quoted part name and appends a filename attribute. For photo.jpg it
        // reads file"; filename="photo.jpg, so a header written as name="<key>" becomes
        // name="file"; filename="photo.jpg".
        body.put("file\"; filename=\"" + file.getName(),
                okhttp3.RequestBody.create(okhttp3.MediaType.parse(FileUtils.getMimeType(file.getPath())), file));

        // Cancels any earlier upload, so at most one result can set imageUrl.
        cancelUpload();
        uploadSubscription = apiService.uploadAttachment(body)
                .compose(new RetrofitTransformer())
                .doOnTerminate(AttachAggregationAction.create(this))
                .subscribe(AttachAggregationSuccessAction.create(this), AttachAggregationErrorAction.create(this));
    }

    /**
     * Hides the progress indicator and shows the attach area again.
     */
    final void onUploadStarted() {
        setLoading(false);
    }

    void onUploadSuccess(RestResponse response) {
        // The response body must be a String URL, or this cast fails. The URL is later put into
        // the submitted message.
        imageUrl = (String) response.getBody();
        ImageBindings.loadUrlWithResource(binding.previewImage, imageUrl, R.drawable.bg_aggregation_default);
    }

    void onUploadError(Throwable throwable) {
        Toast.makeText(this, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    private void setLoading(boolean isLoading) {
        binding.imageProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        binding.attachLayout.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    private void submit() {
        String question = binding.questionInput.getText().toString().trim();
        String unit = binding.unitInput.getText().toString().trim();
        // Checks run in order and stop at the first failure. An empty question, after trimming,
        // gets its error and focus and the unit is not checked. A result is built only when both
        // fields have text.
        if (question.isEmpty()) {
            binding.questionLayout.setError(getString(R.string.msg_question_text));
            binding.questionInput.requestFocus();
        } else if (unit.isEmpty()) {
            binding.unitLayout.setError(getString(R.string.msg_unit));
            binding.unitInput.requestFocus();
        } else {
            int type = AggregationMessage.sanitizeType(binding.aggregationSpinner.getSelectedItemPosition());
            Message.Options options = new Message.Options(1);
            // Throws NumberFormatException if the selected value is not an integer string.
            options.setResponseView(Integer.parseInt(binding.viewResponseSpinner.getSelectedValue()));
            // imageUrl may be null here, which gives a message without an image.
            AggregationMessage message = new AggregationMessage(question, unit, type, imageUrl);
            // The fixed result code 19 and message type 60 are sent along with the JSON message
            // and the wrapped options.
            setResult(19,
                    new Intent().putExtra("custom_message", JsonUtils.toJson(message))
                            .putExtra("custom_message_type", 60)
                            .putExtra("custom_message_options", Parcels.wrap(options)));
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation goes through onBackPressed, so it also hides the keyboard.
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils.hideKeyboard(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppUtils.hideKeyboard(this);
    }

    @Override
    public void onDestroy() {
        // Unsubscribes the upload before teardown, so its callbacks no longer reach the destroyed
        // views.
        cancelUpload();
        super.onDestroy();
    }

    private void cancelUpload() {
        // Null before the first upload. A subscription that has already finished or been cancelled
        // is left alone.
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
        }
    }
}
