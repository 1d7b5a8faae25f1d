/*
 * Collects a yes/no poll question and an optional uploaded image and hands them back to the
 * launching activity as a JSON message inside a result Intent. The image path goes from the
 * chooser dialog through the attachment picker to a resized copy in a hidden folder, and then an
 * upload whose returned URL is stored in imageUrl for submitMessage. The two answer labels come
 * from the app's yes and no strings, so only the question is checked before the result is sent.
 */
package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.message.LikeDislikePollMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.databinding.ActivityAttachLikeDislikeBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.adapter.ImageOptionsAdapter;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.AttachmentPicker;
import quaridor.connectlybase.utils.FileUtils;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.ImageUtils;
import quaridor.connectlybase.utils.JsonUtils;
import quaridor.connectlybase.utils.EventTracker;
import org.parceler.Parcels;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscription;

/**
 * Only the attachment picker reports back to this class; there are no permission or date
 * callbacks.
 */
public class AttachLikeDislikeActivity extends BaseActivity implements AttachmentPicker.FilePickListener {

    @Inject
    ConnectlyApi apiService;

    ActivityAttachLikeDislikeBinding binding;
    private AttachmentPicker imagePicker;
    private String chatId;
    /**
     * Null until an upload succeeds, and null again after the remove row is chosen; it is sent in
     * the poll message as is.
     */
    private String imageUrl;
    private Subscription uploadSubscription;

    /**
     * Puts the chat id under the key onCreate reads; in this class it is used only for screen
     * tracking.
     */
    public static Intent newIntent(Context context, String chatId) {
        Intent intent = new Intent(context, AttachLikeDislikeActivity.class);
        intent.putExtra("chat_id", chatId);
        return intent;
    }

    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        DaggerActivityComponent.builder()
                .dataComponent(getDataComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_attach_like_dislike);
        chatId = getIntent().getStringExtra("chat_id");
        imagePicker = new AttachmentPicker(this);
        imagePicker.setListener(this);

        setSupportActionBar(binding.toolbar);
        setTitle("");
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // submitMessage parses these values with Integer.parseInt, so they must be integer
        // strings; the initial selection is "0".
        binding.responseSpinner.setEntryValues(R.array.view_message_response_values);
        binding.responseSpinner.setSelection(String.valueOf(0));
        binding.actionButton.setOnClickListener(this::onSubmitClicked);
        binding.attachLayout.setOnClickListener(this::onAttachImageClicked);
    }

    void onSubmitClicked(View v) {
        hideKeyboard();
        submitMessage();
    }

    void onAttachImageClicked(View v) {
        hideKeyboard();
        showImageOptions();
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbar};
    }


    @Override
    protected boolean isTrackingDisabled() {
        // When a chat id is present, records the screen with it and returns true; without one,
        // returns false and records nothing here.
        if (chatId != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), chatId);
            return true;
        }
        return false;
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //noinspection ConstantConditions
        if (inputMethodManager.isAcceptingText()) {
            // Runs only while the keyboard is taking input: makes responseInput unfocusable so it
            // loses focus, then asks the keyboard to hide.
            binding.getRoot().setFocusable(true);
            binding.getRoot().setFocusableInTouchMode(true);
            binding.responseInput.setFocusable(false);
            binding.responseInput.setFocusableInTouchMode(true);
            binding.getRoot().setFocusable(true);
            binding.getRoot().setFocusableInTouchMode(true);
            inputMethodManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The question error is cleared on every call, so pressing submit again removes the old
        // message before the field is checked again.
        binding.layoutQuestion.setErrorEnabled(false);
    }

    private void showImageOptions() {
        List<String> options = new ArrayList<>();
        List<Drawable> icons = new ArrayList<>();

        // The remove row exists only while an image URL is set, so index 2 can be reached only
        // then.
        boolean hasImage = !TextUtils.isEmpty(imageUrl);

        options.add(getString(R.string.select_from_gallery));
        icons.add(ContextCompat.getDrawable(this, R.drawable.ic_photo_grey_600_24dp));

        options.add(getString(R.string.select_from_camera));
        icons.add(ContextCompat.getDrawable(this, R.drawable.ic_photo_camera_grey_24dp));

        if (hasImage) {
            options.add(getString(R.string.remove_image));
            icons.add(ContextCompat.getDrawable(this, R.drawable.ic_close_grey600_24dp));
        }

        ImageOptionsAdapter listAdapter = new ImageOptionsAdapter(this, options, icons);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder
                .setTitle(R.string.title_select_image_from)
                .setNegativeButton(R.string.cancel, null)
                .setAdapter(listAdapter, this::onImageOptionSelected)
                .show();
    }

    /**
     * which follows the order showImageOptions added the rows; removing forgets the URL and
     * restores the default poll picture, with no server call.
     */
    void onImageOptionSelected(DialogInterface dialog, int which) {
        switch(which) {
            case 0:
                // select from gallery
                imagePicker.pickImage();
                break;

            case 1:
                // take a photo
                imagePicker.takePhoto();
                break;

            case 2:
                // clear the image
                imageUrl = null;
                binding.image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_like_dislike_poll_default));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the attachment picker, which reports a picked file through
        // onImagePicked.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onImagePicked(String filePath) {
        // Missing or empty paths are ignored without a message; any exception while resizing or
        // starting the upload shows an invalid-file toast.
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            String newFilePath = getHiddenImagePath(filePath);
            try {
                ImageUtils.resizeImage(filePath, newFilePath, 1280);
                uploadImage(new File(newFilePath));
            } catch (Exception e) {
                Toast.makeText(this, R.string.msg_invalid_file, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private String getHiddenImagePath(String filePath) {
        File hiddenImageDirectory = new File(AppConfig.storagePath, ".hiddenImages");
        if (!hiddenImageDirectory.exists()) {
            hiddenImageDirectory.mkdirs();
        }
        // The name is a random id followed by the picked file's extension, inside .hiddenImages
        // under the app storage path.
        return hiddenImageDirectory.getPath() + File.separator + AppUtils.randomId() + "." + FileUtils.getExtension(filePath);
    }

    private void uploadImage(File file) {

        // Progress is shown before the request starts; doOnTerminate hides it again on success or
        // error.
        setUploadingState(true);

        // the part key carries the file name into the multipart header
        Map<String, RequestBody> payload = new HashMap<>();
        payload.put("file\"; filename=\"" + file.getName(),
                RequestBody.create(MediaType.parse(FileUtils.getMimeType(file.getPath())), file));
        // An earlier upload is unsubscribed so only the newest response sets imageUrl.
        cancelUpload();

        uploadSubscription = apiService
                .uploadAttachment(payload)
                .compose(new RetrofitTransformer<>())
                .doOnTerminate(this::onUploadFinished)
                .subscribe(this::onUploadSuccess,
                        this::onUploadError);
    }

    final void onUploadFinished() {
        setUploadingState(false);
    }

    void onUploadSuccess(RestResponse response) {
        // The response data is read as the URL string that submitMessage puts into the poll
        // message.
        imageUrl = (String) response.getData();
        ImageBindings.loadUrlWithResource(binding.image, imageUrl, R.drawable.bg_like_dislike_poll_default);
    }

    void onUploadError(Throwable error) {
        Toast.makeText(this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    private void setUploadingState(boolean uploading) {
        binding.imageProgress.setVisibility(uploading ? View.VISIBLE : View.GONE);
        binding.attachLayout.setVisibility(uploading ? View.GONE : View.VISIBLE);
    }

    private void submitMessage() {
        // The question comes from responseInput, and the yes and no labels come from string
        // resources rather than from the user.
        String question = binding.responseInput.getText().toString().trim();
        String positiveText = getString(R.string.action_yes);
        String negativeText = getString(R.string.action_no);

        if (question.isEmpty()) {
            binding.layoutQuestion
                    .setError(getString(R.string.msg_question_text));
            binding.responseInput.requestFocus();
        } else {
            LikeDislikePollMessage message = new LikeDislikePollMessage(question, positiveText, negativeText, imageUrl);
            Message.Options options = new Message.Options(1);
            options.setResponseView(Integer.parseInt(binding.responseSpinner.getSelectedValue()));
            // Sent as JSON with type 30 under the same extra keys and result code 19 that the
            // event screen uses.
            Intent data = new Intent()
                    .putExtra("custom_message", JsonUtils.toJson(message))
                    .putExtra("custom_message_type", 30)
                    .putExtra("custom_message_options", Parcels.wrap(options));

            setResult(19, data);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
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
        // Unsubscribing first keeps the upload callbacks from touching the views of a destroyed
        // activity.
        cancelUpload();
        super.onDestroy();
    }

    private void cancelUpload() {
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
        }
    }
}
