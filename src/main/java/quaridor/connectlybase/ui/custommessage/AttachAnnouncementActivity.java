/*
 * Collects an announcement's text and an optional image for a chat, then hands the finished
 * message back to the calling screen as the activity result. Picking an image goes through the
 * image-options dialog and the AttachmentPicker, which reports the chosen file through
 * onImagePicked. That file is resized into a hidden folder and uploaded, and the URL that comes
 * back is kept in imageUrl. While an upload runs, the progress view replaces the content, and
 * onDestroy cancels any pending upload. Submitting checks the text, packs the message, type and
 * options into the result Intent, and finishes.
 */
package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.message.AnnouncementMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.databinding.ActivityAttachAnnouncementBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.adapter.ImageOptionsAdapter;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.AttachmentPicker;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.FileUtils;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.ImageUtils;
import quaridor.connectlybase.utils.JsonUtils;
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
 * Screen for composing an announcement: a text with an optional image. Submitting returns it as
 * JSON with type 20 and parceled options under result code 19.
 */
public class AttachAnnouncementActivity extends BaseActivity implements AttachmentPicker.FilePickListener {

    /**
     * Injected in beforeCreate, before onCreate runs, and used only to upload the picked image.
     */
    @Inject
    ConnectlyApi apiService;

    private ActivityAttachAnnouncementBinding binding;
    private AttachmentPicker imagePicker;
    private String chatId;
    /**
     * URL of the uploaded image, or null when none is attached; both the remove option in the
     * dialog and the submitted message depend on it.
     */
    private String imageUrl;
    /**
     * Subscription of the current upload, if any, kept so that a new upload or onDestroy can
     * cancel it.
     */
    private Subscription uploadSubscription;

    /**
     * The chat id travels under the "chat_id" extra, which onCreate reads back; a missing extra
     * leaves chatId null.
     */
    public static Intent createIntent(Context context, String chatId) {
        Intent intent = new Intent(context, AttachAnnouncementActivity.class);
        intent.putExtra("chat_id", chatId);
        return intent;
    }

    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        // Injection has to happen here, before onCreate, because apiService is a field that the
        // component fills.
        DaggerActivityComponent.builder().dataComponent(getDataComponent()).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_attach_announcement);
        chatId = getIntent().getStringExtra("chat_id");
        imagePicker = new AttachmentPicker(this);
        imagePicker.setListener(this);

        setSupportActionBar(binding.toolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.responseSpinner.setEntryValues(R.array.view_message_response_values);
        // Preselects the spinner entry whose value is "0". submitMessage later parses the selected
        // value with Integer.parseInt, so every entry value must be an integer string.
        binding.responseSpinner.setSelection(String.valueOf(0));
        binding.sendButton.setOnClickListener(AttachAnnouncementClickListener.create(this));
        // Hidden while an upload runs, so no second pick can start mid-upload.
        binding.layoutContent.setOnClickListener(AttachAnnouncementSecondaryClickListener.create(this));
    }

    /**
     * Hides the keyboard first, then validates and returns the message; if the text is empty, the
     * activity stays open and shows an error.
     */
    void onAddClicked(View view) {
        hideKeyboard();
        submitMessage();
    }

    /**
     * Hides the keyboard before the image options dialog opens.
     */
    void onAddSecondaryClicked(View view) {
        hideKeyboard();
        showImageOptions();
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbar};
    }

    @Override
    protected boolean isTrackingDisabled() {
        // When a chat id is known, the screen is tracked here along with that id and true is
        // returned; without one, nothing is tracked here and false is returned.
        if (chatId != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), chatId);
            return true;
        }
        return false;
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only while the input method is accepting text. Making the root focusable lets focus
        // land on the root when the announcement field gives it up.
        if (inputMethodManager.isAcceptingText()) {
            binding.getRoot().setFocusable(true);
            binding.getRoot().setFocusableInTouchMode(true);
            binding.announcementText.clearFocus();
            inputMethodManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The text error is cleared on every call, whether or not the keyboard was open.
        binding.announcementLayout.setErrorEnabled(false);
    }

    /**
     * The order of options must match the indices in onRemoveEditTextConfirmed: 0 gallery, 1
     * camera, 2 remove. Remove only appears once an image URL exists.
     */
    private void showImageOptions() {
        List<String> options = new ArrayList<>();
        List<Drawable> icons = new ArrayList<>();

        options.add(getString(R.string.select_from_gallery));
        icons.add(ContextCompat.getDrawable(this, R.drawable.ic_photo_grey_600_24dp));

        options.add(getString(R.string.select_from_camera));
        icons.add(ContextCompat.getDrawable(this, R.drawable.ic_photo_camera_grey_24dp));

        if (!TextUtils.isEmpty(imageUrl)) {
            options.add(getString(R.string.remove_image));
            icons.add(ContextCompat.getDrawable(this, R.drawable.ic_close_grey600_24dp));
        }

        // Titles and icons are added in pairs, so both lists have the same length and the adapter
        // finds an icon for every row.
        ImageOptionsAdapter listAdapter = new ImageOptionsAdapter(this, options, icons);
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_select_image_from)
                .setNegativeButton(R.string.cancel, null)
                .setAdapter(listAdapter, AttachAnnouncementDialogListener.create(this))
                .show();
    }

    /**
     * which is the index of the tapped row. For example, tapping the third row, which exists only
     * when an image is attached, gives 2; that clears imageUrl and resets the preview to the
     * default drawable. Any other index does nothing.
     */
    void onRemoveEditTextConfirmed(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                imagePicker.pickImage();
                break;
            case 1:
                imagePicker.takePhoto();
                break;
            case 2:
                imageUrl = null;
                binding.attachImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_announcement_default));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the picker, so results from its gallery and camera requests
        // can reach onImagePicked.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onImagePicked(String filePath) {
        // Empty paths and files that do not exist are ignored without any message.
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            // The resize writes to a new file, leaving the picked original untouched; 1280 is
            // passed as the size argument.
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
        // Copies go into a fixed folder under AppConfig.storagePath, which is created on first
        // use.
        File hiddenImageDirectory = new File(AppConfig.storagePath, ".hiddenImages");
        if (!hiddenImageDirectory.exists()) {
            hiddenImageDirectory.mkdirs();
        }
        // The name is a random id plus the source's extension, so repeated picks of the same file
        // get different names; for example, "photo.png" becomes "<randomId>.png" if getExtension
        // returns "png".
        return hiddenImageDirectory.getPath() + File.separator + AppUtils.randomId() + "." + FileUtils.getExtension(filePath);
    }

    private void uploadImage(File file) {
        setUploadingState(true);
        Map<String, RequestBody> payload = new HashMap<>();
        // Retrofit places the map key into the part's Content-Disposition header, so this key
        // produces a part named "file" that carries the file's name.
        payload.put("file\"; filename=\"" + file.getName(),
                RequestBody.create(MediaType.parse(FileUtils.getMimeType(file.getPath())), file));
        // Any earlier upload is cancelled before the new one is stored, so only the latest
        // response can set imageUrl.
        cancelUpload();
        uploadSubscription = apiService.uploadAttachment(payload)
                .compose(new RetrofitTransformer())
                .doOnTerminate(AttachAnnouncementAction.create(this))
                .subscribe(AttachAnnouncementSuccessAction.create(this), AttachAnnouncementErrorAction.create(this));
    }

    final void onUploadFinished() {
        setUploadingState(false);
    }

    void onSubmitSuccess(RestResponse response) {
        // The response data is cast to a String and kept as the image URL; storing it also makes
        // the remove option appear the next time the dialog opens.
        imageUrl = (String) response.getData();
        ImageBindings.loadUrlWithResource(binding.attachImage, imageUrl, R.drawable.bg_announcement_default);
    }

    void onSubmitError(Throwable error) {
        // Only a toast is shown; imageUrl keeps its previous value, so an image attached earlier
        // stays attached.
        Toast.makeText(this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    private void setUploadingState(boolean uploading) {
        // At any time, exactly one of the progress view and the content is shown.
        binding.imageProgress.setVisibility(uploading ? View.VISIBLE : View.GONE);
        binding.layoutContent.setVisibility(uploading ? View.GONE : View.VISIBLE);
    }

    private void submitMessage() {
        // The text is trimmed, so input made only of spaces counts as empty.
        String text = binding.announcementText.getText().toString().trim();
        if (text.isEmpty()) {
            binding.announcementLayout.setError(getString(R.string.msg_announcement_text));
            binding.announcementText.requestFocus();
        } else {
            AnnouncementMessage message = new AnnouncementMessage();
            message.setText(text);
            // imageUrl may be null, which gives a message without an image.
            message.setImageUrl(imageUrl);
            Message.Options options = new Message.Options(1);
            // The spinner's selected value, as an integer, becomes the response view setting.
            options.setResponseView(Integer.parseInt(binding.responseSpinner.getSelectedValue()));
            Intent data = new Intent()
                    .putExtra("custom_message", JsonUtils.toJson(message))
                    .putExtra("custom_message_type", 20)
                    .putExtra("custom_message_options", Parcels.wrap(options));
            // The result is set before finish, so it is the one delivered to the caller.
            setResult(19, data);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils.hideKeyboard(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard whenever the screen stops, which also covers ways of leaving that do
        // not go through back.
        AppUtils.hideKeyboard(this);
    }

    @Override
    public void onDestroy() {
        // Cancelling before teardown keeps upload callbacks from touching the views of a destroyed
        // activity.
        cancelUpload();
        super.onDestroy();
    }

    private void cancelUpload() {
        // Does nothing when no upload was started or the last one has already been unsubscribed.
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
        }
    }
}
