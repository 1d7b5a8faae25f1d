/*
 * Builds a single-choice or multi-choice poll from a question, a list of distinct answers and an
 * optional image, and returns it as JSON to the calling activity. The multi_choice flag chooses
 * the texts, default drawables, message class and type code (40 for single, 50 for multi). Answers
 * are added with the add button or the keyboard action. They live in two parallel lists: the texts
 * and their row views. An image goes from the source dialog, through AttachmentPicker, to
 * onImagePicked, which resizes a copy and uploads it; the upload response becomes imagePath. The
 * upload subscription and the editor-action subscription are both released in onDestroy.
 */
package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.MultiChoiceMessage;
import quaridor.connectlybase.data.api.model.message.SingleChoiceMessage;
import quaridor.connectlybase.databinding.ActivityAttachSingleMultiChoiceBinding;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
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
import rx.subscriptions.CompositeSubscription;

public class AttachSingleMultiChoiceActivity extends BaseActivity implements AttachmentPicker.FilePickListener {

    @Inject ConnectlyApi apiService;
    ActivityAttachSingleMultiChoiceBinding binding;
    /**
     * Holds the keyboard-action subscription from onCreate; cleared in onDestroy.
     */
    private CompositeSubscription subscriptions2 = new CompositeSubscription();
    /**
     * Answer texts in display order; entry i always belongs to the row view at index i of
     * optionViews.
     */
    private List<String> options = new ArrayList<>();
    private List<View> optionViews = new ArrayList<>();
    /**
     * Set from the upload response, not from the local file; empty or null means no image, which
     * also hides the remove entry in the source dialog.
     */
    private String imagePath;
    private boolean multiChoice;
    /**
     * The single upload in flight, if any; cancelUpload ends it.
     */
    private Subscription subscription;
    private AttachmentPicker mediaPicker;
    private String chatId;

    /**
     * The flag travels as "multi_choice" and defaults to single choice when it is missing.
     */
    public static Intent createIntent(Context context, boolean multiChoice, String chatId) {
        Intent intent = new Intent(context, AttachSingleMultiChoiceActivity.class);
        intent.putExtra("multi_choice", multiChoice);
        intent.putExtra("chat_id", chatId);
        return intent;
    }

    @Override protected void beforeCreate() {
        super.beforeCreate();
        DaggerActivityComponent.builder()
                .dataComponent(getDataComponent())
                .build()
                .inject(this);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_attach_single_multi_choice);
        multiChoice = getIntent().getBooleanExtra("multi_choice", false);
        chatId = getIntent().getStringExtra("chat_id");

        mediaPicker = new AttachmentPicker(this);
        mediaPicker.setListener(this);
        setSupportActionBar(binding.toolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The flag chooses the title, icon and default image, and the same default image comes
        // back when the image is removed or while an uploaded one loads.
        binding.descriptionText.setText(multiChoice ? R.string.title_multiple_opinion_poll
                : R.string.title_single_opinion_poll);
        binding.closeIcon.setImageDrawable(ContextCompat.getDrawable(this, multiChoice
                ? R.drawable.ic_multi_opinion_poll_grey600_24dp
                : R.drawable.ic_single_opinion_poll_grey600_24dp));
        binding.image.setImageDrawable(ContextCompat.getDrawable(this,
                multiChoice ? R.drawable.bg_multi_opinion_poll_default
                        : R.drawable.bg_single_opinion_poll_default));

        binding.responseSpinner.setEntryValues(R.array.view_message_response_values);
        // Starts at value "0"; submitPoll parses the selected value as the response view.
        binding.responseSpinner.setSelection(String.valueOf(0));

        binding.addButton.setOnClickListener(this::onAddOption);
        binding.answerInput.setImeActionLabel("Add", KeyEvent.KEYCODE_ENTER);
        // The keyboard action simply clicks the add button, so both ways of adding go through
        // onAddOption.
        subscriptions2.add(com.jakewharton.rxbinding.widget.RxTextView.editorActionEvents(binding.answerInput).subscribe(this::onEnterPressed));

        binding.submitButton.setOnClickListener(this::onSubmitClick);
        binding.attachImageLayout.setOnClickListener(this::onImageClick);
    }

    /**
     * Empty input is ignored. Text is not trimmed and is matched exactly, so "Yes" and "yes" count
     * as two different answers, while a repeat of the same text only shows a toast.
     */
    void onAddOption(View view) {
        String value = binding.answerInput.getText().toString();
        if (!value.isEmpty()) {
            if (options.contains(value)) {
                Toast.makeText(this, R.string.msg_add_list_values_exist, Toast.LENGTH_SHORT).show();
            } else {
                options.add(value);
                // The index just appended, so addOptionView shows the new text.
                addOptionView(options.size() - 1);
                binding.answerInput.setText("");
                binding.answerInput.requestFocus();
            }
        }
    }

    void onEnterPressed(com.jakewharton.rxbinding.widget.TextViewEditorActionEvent event) {
        binding.addButton.performClick();
    }

    void onSubmitClick(View view) {
        hideKeyboard();
        submitPoll();
    }

    void onImageClick(View view) {
        hideKeyboard();
        showImageSourceDialog();
    }

    @Override protected View[] getPaddedViews() {
        return new View[] {binding.toolbar};
    }

    @Override protected boolean isTrackingDisabled() {
        if (this.chatId != null) {
            EventTracker.trackScreenWithId(this.getClass().getSimpleName(), this.chatId);
            return true;
        }
        return false;
    }

    /**
     * Inflates a row into the answer list, records it in optionViews and shows the answer text.
     * The delete handler captures the row view, not the index, because earlier removals shift
     * indexes.
     */
    private void addOptionView(int position) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.list_item_add_value, binding.listValueLayout, false);
        binding.listValueLayout.addView(rowView);
        optionViews.add(rowView);
        TextView valueText = (TextView) rowView.findViewById(R.id.addListText);
        valueText.setText(options.get(position));
        ImageView deleteButton = (ImageView) rowView.findViewById(R.id.addListDeleteButton);
        ImageBindings.tintImage(deleteButton, R.color.grey_600);
        deleteButton.setOnClickListener(clicked -> removeOptionView(rowView, clicked));
    }

    /**
     * Finds the row's current index in optionViews and removes the row, its view entry and the
     * answer at that same index, so the two lists stay aligned.
     */
    void removeOptionView(View view, View unused) {
        int position = optionViews.indexOf(view);
        binding.listValueLayout.removeView(view);
        optionViews.remove(view);
        options.remove(position);
    }

    /**
     * Only when the keyboard is taking text: focus moves off both inputs onto the root before the
     * keyboard is hidden. The question error is cleared in every case.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            binding.getRoot().setFocusable(true);
            binding.getRoot().setFocusableInTouchMode(true);
            // clear focus
            binding.valueInput.setFocusable(false);
            binding.valueInput.setFocusableInTouchMode(true);
            binding.answerInput.setFocusable(false);
            binding.answerInput.setFocusableInTouchMode(true);

            binding.getRoot().setFocusable(true);
            binding.getRoot().setFocusableInTouchMode(true);
            //hideKeyboard
            imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        binding.layoutQuestion.setErrorEnabled(false);
    }

    /**
     * Entries are gallery (0), camera (1) and, only when an image is set, remove (2); this order
     * must match the switch in onImageSourceSelected.
     */
    private void showImageSourceDialog() {
        List<String> titles = new ArrayList<>();
        List<Drawable> drawables = new ArrayList<>();
        boolean imageSelected = !TextUtils.isEmpty(imagePath);
        titles.add(getString(R.string.select_from_gallery));
        drawables.add(ContextCompat.getDrawable(this, R.drawable.ic_photo_grey_600_24dp));
        titles.add(getString(R.string.select_from_camera));
        drawables.add(ContextCompat.getDrawable(this, R.drawable.ic_photo_camera_grey_24dp));
        if (imageSelected) {
            titles.add(getString(R.string.remove_image));
            drawables.add(ContextCompat.getDrawable(this, R.drawable.ic_close_grey600_24dp));
        }

        ImageOptionsAdapter adapter = new ImageOptionsAdapter(this, titles, drawables);

        new AlertDialog.Builder(this).setTitle(R.string.title_select_image_from)
                .setNegativeButton(R.string.cancel, null)
                .setAdapter(adapter, this::onImageSourceSelected)
                .show();
    }

    /**
     * Gallery and camera picks come back later through onImagePicked; remove just clears imagePath
     * and restores the default drawable.
     */
    void onImageSourceSelected(DialogInterface dialog, int position) {
        switch (position) {
            case 0:
                mediaPicker.pickImage();
                break;
            case 1:
                mediaPicker.takePhoto();
                break;
            case 2:
                imagePath = null;
                binding.image.setImageDrawable(ContextCompat.getDrawable(this,
                        multiChoice ? R.drawable.bg_multi_opinion_poll_default
                                : R.drawable.bg_single_opinion_poll_default));
                break;
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reads the result and calls onImagePicked for a successful pick.
        mediaPicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resizes into a new hidden file and uploads that file. Errors from resizing or starting the
     * upload show a toast, while errors during the upload itself reach onUploadError.
     */
    @Override public void onImagePicked(String filePath) {
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            String path = buildHiddenImagePath(filePath);
            try {
                ImageUtils.resize(filePath, path, 1280);
                uploadImage(new File(path));
            } catch (Exception e) {
                Toast.makeText(this, R.string.msg_invalid_file, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Gives storagePath/.hiddenImages/<random id>.<extension>; for example "photo.jpg" becomes a
     * random name ending in ".jpg".
     */
    private String buildHiddenImagePath(String inputFile) {
        File hideDir = new File(AppConfig.storagePath, ".hiddenImages");
        if (!hideDir.exists()) {
            hideDir.mkdirs();
        }
        return hideDir.getPath() + File.separator + AppUtils.randomId() + "." + FileUtils
                .getFileExtension(inputFile);
    }

    private void uploadImage(File file) {
        setUploadProgressVisible(true);
        Map<String, RequestBody> params = new HashMap<>();
        // Retrofit uses the map key as the part name, so putting the file name inside the key
        // yields a header with name "file" and a filename such as "a.jpg".
        params.put("file\"; filename=\"" + file.getName(), RequestBody.create(MediaType
                .parse(FileUtils.getMimeType(file.getPath())), file));
        // Ends any earlier upload, so only the latest pick can set imagePath.
        cancelUpload();
        subscription = apiService.uploadAttachment(params)
                .compose(new RetrofitTransformer<>())
                .doOnTerminate(this::hideUploadProgress)
                .subscribe(this::onImageUploaded, this::onUploadError);
    }

    final void hideUploadProgress() {
        setUploadProgressVisible(false);
    }

    void onImageUploaded(RestResponse response) {
        // The response data is expected to be a String; it is stored as-is and loaded into the
        // image view with the default drawable resource.
        imagePath = (String) response.getData();
        ImageBindings.loadUrlWithResource(binding.image, imagePath,
                multiChoice ? R.drawable.bg_multi_opinion_poll_default
                        : R.drawable.bg_single_opinion_poll_default);
    }

    void onUploadError(Throwable throwable) {
        Toast.makeText(this, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * The spinner and the attach area are never shown together, so a new image can't be chosen
     * while the progress is visible.
     */
    private void setUploadProgressVisible(boolean visible) {
        binding.imageProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.attachImageLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Checks run in order: question missing, no answers, then fewer than two; with one answer only
     * the two-fields message appears. The options carry the spinner's parsed response view.
     */
    private void submitPoll() {
        String question = binding.valueInput.getText().toString().trim();
        if (question.isEmpty()) {
            binding.layoutQuestion.setError(getString(R.string.msg_question_text));
            binding.valueInput.requestFocus();
        } else if (options.isEmpty()) {
            Toast.makeText(this, R.string.msg_add_list_values_empty, Toast.LENGTH_SHORT).show();
            binding.answerInput.requestFocus();
        } else if (options.size() < 2) {
            Toast.makeText(this, getString(R.string.msg_two_fields_required), Toast.LENGTH_LONG).show();
            binding.answerInput.requestFocus();
        } else {
            Message.Options messageOptions = new Message.Options(1);
            messageOptions.setResponseView(Integer.parseInt(binding.responseSpinner.getSelectedValue()));
            // The two branches differ only in the message class and type code; both return result
            // code 19.
            if (!multiChoice) {
                SingleChoiceMessage singleChoiceMessage = new SingleChoiceMessage(question, options, imagePath);
                Intent data = new Intent()
                        .putExtra("custom_message", JsonUtils.toJson(singleChoiceMessage))
                        .putExtra("custom_message_type", 40)
                        .putExtra("custom_message_options", Parcels.wrap(messageOptions));
                setResult(19, data);
                finish();
            } else {
                MultiChoiceMessage multiChoiceMessage = new MultiChoiceMessage(question, options, imagePath);
                Intent data = new Intent()
                        .putExtra("custom_message", JsonUtils.toJson(multiChoiceMessage))
                        .putExtra("custom_message_type", 50)
                        .putExtra("custom_message_options", Parcels.wrap(messageOptions));
                setResult(19, data);
                finish();
            }
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onBackPressed() {
        // Super runs first, then the keyboard is hidden.
        super.onBackPressed();
        AppUtils.hideKeyboard(this);
    }

    @Override protected void onStop() {
        super.onStop();
        AppUtils.hideKeyboard(this);
    }

    @Override public void onDestroy() {
        // The upload is cancelled first so no response arrives after the views are gone; then the
        // keyboard subscription is cleared.
        cancelUpload();
        subscriptions2.clear();
        super.onDestroy();
    }

    private void cancelUpload() {
        // Safe to call at any time: it does nothing when no upload has started or the last one has
        // already ended.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

}
