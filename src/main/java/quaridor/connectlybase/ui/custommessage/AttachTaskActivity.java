/*
 * Lets the user compose a task message for a chat: a title, a due date picked in a dialog, and an
 * optional image that is compressed, uploaded and replaced by the path the server returns.
 * Submitting hands the task to a single- or multi-checklist response screen chosen by an intent
 * flag, and that screen's OK result is turned into a JSON custom message returned to the caller
 * before finishing. The task and the image path are the shared state, saved and restored across
 * recreation, while one upload subscription at a time is held and cancelled on re-upload or
 * destroy.
 */
package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.message.TaskMessage;
import quaridor.connectlybase.databinding.ActivityAttachTaskBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.adapter.ImageOptionsAdapter;
import quaridor.connectlybase.ui.custommessage.response.MultiChecklistTaskResponseActivity;
import quaridor.connectlybase.ui.custommessage.response.SingleChecklistTaskResponseActivity;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.AttachmentPicker;
import quaridor.connectlybase.utils.DateTimeUtils;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.FileUtils;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.ImageUtils;
import quaridor.connectlybase.utils.JsonUtils;
import quaridor.customformfield.field.SublimeDateDialog;

import android.app.Activity;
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

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.parceler.Parcels;

import rx.Subscription;

/**
 * Receives picked or captured image paths through onImagePicked, fed by the AttachmentPicker
 * created in onCreate.
 */
public class AttachTaskActivity extends BaseActivity implements
        AttachmentPicker.FilePickListener {

    ActivityAttachTaskBinding binding;
    @Inject
    ConnectlyApi apiService;
    AttachmentPicker imagePicker;
    /**
     * Message being built; made in createDefaultTask or restored in onCreate, filled in
     * submitTask, and replaced by the task the response screen returns.
     */
    TaskMessage task;
    /**
     * Empty until an upload succeeds; then it holds the path from the server response, which
     * submitTask stores as the image URL and option 2 clears.
     */
    String imagePath;
    /**
     * Current upload, if any; cancelUpload unsubscribes it so at most one upload feeds callbacks
     * at a time.
     */
    Subscription subscription;
    /**
     * Read from the intent; decides which response screen submitTask opens and so which request
     * code and message type come back.
     */
    private boolean multiChecklist;
    private String chatId;
    SublimeDateDialog.DateSelectionListener dueDateListener = new SublimeDateDialog.DateSelectionListener() {
        @Override
        public void onCancelled2() {

        }

        // Only the first selected date's millis are stored; hourOfDay, minute and the recurrence
        // arguments leave the task unchanged.
        @Override
        public void onDateTimeRecurrenceSet2(SelectedDate selectedDates, int hourOfDay, int minute,
                                             SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                             String recurrenceRule) {
            Calendar cal = selectedDates.getFirstDate();
            task.setDueDate(cal.getTimeInMillis());
            updateDueDateText();
        }
    };


    /**
     * The extra keys must match those read in onCreate; chatId may be null, and then
     * isTrackingDisabled returns false.
     */
    public static Intent createIntent(Context context, boolean multiChecklist, String chatId) {
        Intent intent = new Intent(context, AttachTaskActivity.class);
        intent.putExtra("is_multi_checklist", multiChecklist);
        intent.putExtra("chat_id", chatId);
        return intent;
    }

    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        // Injection runs before onCreate so apiService is set before any upload can start.
        DaggerActivityComponent.builder().dataComponent(getDataComponent()).build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_attach_task);
        multiChecklist = getIntent().getBooleanExtra("is_multi_checklist", false);
        chatId = getIntent().getStringExtra("chat_id");
        imagePicker = new AttachmentPicker(this);
        imagePicker.setListener(this);
        // Set up the toolbar
        setSupportActionBar(binding.toolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A fresh start builds a default task; after recreation the saved task and image path are
        // restored instead, and a stored image is reloaded into the view.
        if (savedInstanceState == null) {
            createDefaultTask();
        } else {
            task = Parcels.unwrap(savedInstanceState.getParcelable("state_task_message"));
            imagePath = savedInstanceState.getString("state_image_path");
            if (!TextUtils.isEmpty(imagePath)) {
                ImageBindings.loadUrlWithResource(binding.image, imagePath, R.drawable.bg_task_default);
            }
            // The due date dialog survives recreation in the fragment manager under the tag used
            // in showDueDatePicker; reattaching the listener lets a date picked there update this
            // instance's task.
            final SublimeDateDialog fragment = (SublimeDateDialog) getSupportFragmentManager().findFragmentByTag(
                    "dialog_due_date");
            if (fragment != null) {
                fragment.setListener(dueDateListener);
            }
        }
        // Listeners and the due date text are set up after the task exists, because
        // updateDueDateText reads its due date.
        binding.submitButton.setOnClickListener(AttachTaskSaveClickListener.create(this));
        bindClickListeners();
        updateDueDateText();
    }

    void onSaveClicked(View view) {
        resetFocus();
        submitTask();
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbar};
    }

    @Override
    protected boolean isTrackingDisabled() {
        // With a chat id the screen is logged together with that id here and true is returned;
        // without one nothing is logged here and false is returned.
        boolean disable = false;
        if (chatId != null) {
            disable = true;
            EventTracker.trackScreenWithId(this.getClass().getSimpleName(), chatId);
        }
        return disable;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate, or a recreated screen loses the
        // task and image.
        outState.putParcelable("state_task_message", Parcels.wrap(task));
        outState.putString("state_image_path", imagePath);
    }

    /**
     * Builds the default task, due one day from now.
     */
    private void createDefaultTask() {
        task = new TaskMessage();
        Calendar cal = Calendar.getInstance();
        // Adding to DAY_OF_MONTH carries into the month, so the last day of a month rolls to the
        // first of the next while the time of day is kept.
        cal.add(Calendar.DAY_OF_MONTH, 1);
        task.setDueDate(cal.getTimeInMillis());
    }

    private void bindClickListeners() {
        binding.layoutDate.setOnClickListener(AttachTaskDueDatePickerClickListener.create(this));
        binding.titleInput.setOnClickListener(AttachTaskDueDateRowClickListener.create(this));
        binding.attachImageLayout.setOnClickListener(AttachTaskClickListener.create(this));
    }

    void showDueDatePicker(View v) {
        resetFocus();
        // The dialog's lower bound is midnight today: at 15:42 it becomes 00:00:00.000 of the same
        // day, so today stays selectable and earlier days do not.
        final Calendar rightNow = Calendar.getInstance();
        rightNow.set(Calendar.HOUR_OF_DAY, 0);
        rightNow.set(Calendar.MINUTE, 0);
        rightNow.set(Calendar.SECOND, 0);
        rightNow.set(Calendar.MILLISECOND, 0);
        SublimeDateDialog fragment = SublimeDateDialog.newInstance(true, false);
        fragment.setDateRange(rightNow.getTimeInMillis());
        fragment.setListener(dueDateListener);
        fragment.show(getSupportFragmentManager(), "dialog_due_date");
    }

    void onDueDateRowClicked(View view) {
        // Delegates to layoutDate's click listener so both rows open the same picker.
        binding.layoutDate.performClick();
    }

    void onImageClicked(View view) {
        resetFocus();
        showImageOptions();
    }

    private void resetFocus() {
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        // Focus is reshuffled and the keyboard hidden only when an input method is accepting text;
        // the errors on both layouts are cleared in every case.
        if (inputMethodManager.isAcceptingText()) {
            binding.getRoot().setFocusable(true);
            binding.getRoot().setFocusableInTouchMode(true);

            binding.dateInput.setFocusable(false);
            binding.dateInput.setFocusableInTouchMode(true);
            binding.titleInput.setFocusable(false);
            binding.titleInput.setFocusableInTouchMode(true);

            binding.getRoot().setFocusable(true);
            binding.getRoot().setFocusableInTouchMode(true);
            inputMethodManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        binding.layoutTitle.setErrorEnabled(false);
        binding.layoutDate.setErrorEnabled(false);
    }

    /**
     * Shows dialog with image options.
     */
    private void showImageOptions() {
        // Both lists stay index-aligned with onImageOptionSelected: 0 gallery, 1 camera, and 2
        // remove, which is added only when an image path exists.
        final List<String> stringList = new ArrayList<>();
        final List<Drawable> drawables = new ArrayList<>();

        boolean showRemove = !TextUtils.isEmpty(imagePath);
        stringList.add(getString(R.string.select_from_gallery));
        drawables.add(ContextCompat.getDrawable(this, R.drawable.ic_photo_grey_600_24dp));
        stringList.add(getString(R.string.select_from_camera));
        drawables.add(ContextCompat.getDrawable(this, R.drawable.ic_photo_camera_grey_24dp));
        if (showRemove) {
            stringList.add(getString(R.string.remove_image));
            drawables.add(ContextCompat.getDrawable(this, R.drawable.ic_close_grey600_24dp));
        }
        ImageOptionsAdapter meetingViewsAdapter = new ImageOptionsAdapter(this,
                stringList, drawables);
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_select_image_from)
                .setNegativeButton(R.string.cancel, null)
                .setAdapter(meetingViewsAdapter, AttachTaskDialogClickListener.create(this))
                .show();
    }

    /**
     * Position 2 can only arrive when the remove row was shown; clearing the path makes submitTask
     * store null and the default background returns.
     */
    final void onImageOptionSelected(DialogInterface dialogInterface, int position) {
        switch (position) {
            case 0:
                imagePicker.pickImage();
                break;
            case 1:
                imagePicker.takePhoto();
                break;
            case 2:
                imagePath = null;
                binding.image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_task_default));
                break;
        }
    }

    private void updateDueDateText() {
        // The relative date text is shown in titleInput, which bindClickListeners wires to reopen
        // the date picker.
        String s = DateTimeUtils.formatRelativeDate(task.getDueDate());
        // Capitalize the first letter
        s = s.substring(0, 1).toUpperCase()
                + s.substring(1, s.length());

        binding.titleInput.setText(s);
    }

    private void submitTask() {
        // The title is read from dateInput and trimmed, so whitespace-only input counts as empty
        // and shows the error on layoutTitle.
        String text = binding.dateInput.getText().toString().trim();
        if (text.isEmpty()) {
            binding.layoutTitle.setError(getString(R.string.msg_enter_task_title));
            binding.dateInput.requestFocus();
        } else {
            task.setText(text);
            task.setImageUrl(imagePath);
            // The image path is copied onto the task before launch; request code 115 goes with the
            // multi-checklist screen and 116 with the single one, matching the branches in
            // onActivityResult.
            if (multiChecklist) {
                startActivityForResult(MultiChecklistTaskResponseActivity.createUpdateIntent(
                        this, task, chatId), 115);
            } else {
                startActivityForResult(SingleChecklistTaskResponseActivity.createUpdateIntent(
                        this, task, chatId), 116);
            }
        }
    }

    private String buildImagePath(String imagePath) {
        // Compressed copies go to a .hiddenImages folder under AppConfig.storagePath, created on
        // first use; the name is a random id, a dot, and the extension FileUtils.getExtension
        // gives for the source.
        File saveDirectory = new File(AppConfig.storagePath, ".hiddenImages");
        if (!saveDirectory.exists()) {
            saveDirectory.mkdirs();
        }
        imagePath = saveDirectory.getPath()
                + File.separator + AppUtils.randomId()
                + "." + FileUtils.getExtension(imagePath);
        return imagePath;
    }

    /**
     * Compresses the picked image and uploads it.
     */
    @Override
    public void onImagePicked(String imagePath) {
        // Empty paths and paths to no file are ignored; failures in compression or request setup
        // show a short toast, while upload errors arrive later through the error callback.
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            final String newImagePath = buildImagePath(imagePath);
            try {
                ImageUtils.compressImage(imagePath, newImagePath, 1280);
                uploadFile(new File(newImagePath));
            } catch (Exception e) {
                Toast.makeText(this, R.string.msg_invalid_file, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void uploadFile(File filePath) {
        setLoading(true);
        Map<String, RequestBody> map = new HashMap<>();
        // The part name carries the file name for the multipart upload
        String name = "file\"; " + "filename=\"" + filePath.getName();
        map.put(name, RequestBody.create(MediaType.parse(FileUtils.getMimeType(filePath.getPath())),
                filePath));

        // Any earlier upload is cancelled before the new one starts, so a slow earlier response
        // cannot overwrite the newer image.
        cancelUpload();

        // doOnTerminate runs its action after either completion or error; the result and the
        // failure each go to their own callback.
        subscription = apiService.uploadAttachment(map)
                .compose(new RetrofitTransformer())
                .doOnTerminate(AttachTaskActionListener.create(this))
                .subscribe(AttachTaskResponseCallback.create(this),
                        AttachTaskThrowableCallback.create(this));
    }

    final void hideProgress() {
        setLoading(false);
    }

    void onUploadSuccess(RestResponse response) {
        // The response data is cast to String and replaces any earlier value, so the task
        // references the uploaded location rather than the local file.
        imagePath = (String) response.getData();
        ImageBindings.loadUrlWithResource(binding.image, imagePath, R.drawable.bg_task_default);
    }

    void onUploadFailure(Throwable throwable) {
        Toast.makeText(this, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    private void setLoading(boolean loading) {
        // Hiding the attach row while loading removes its click target until loading is switched
        // off.
        binding.imageProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.attachImageLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker sees every result first, since its own requests also return here; the task
        // branches then act only on OK results for 115 and 116.
        imagePicker.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 115 && resultCode == Activity.RESULT_OK) {
            // Both branches take the edited task back from the response screen and return it as
            // JSON with result code 19; only custom_message_type differs, 90 on the
            // multi-checklist path and 91 on the single one.
            task = Parcels.unwrap(data.getParcelableExtra("task_message"));
            setResult(19, new Intent()
                            .putExtra("custom_message", JsonUtils.toJson(task))
                            .putExtra("custom_message_type", 90)
            );
            finish();
        }
        if (requestCode == 116 && resultCode == Activity.RESULT_OK) {
            task = Parcels.unwrap(data.getParcelableExtra("task_message"));
            setResult(19, new Intent()
                            .putExtra("custom_message", JsonUtils.toJson(task))
                            .putExtra("custom_message_type", 91)
            );
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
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
    public void onDestroy() {
        AppUtils.hideKeyboard(this);
        // Unsubscribing before teardown stops upload callbacks from reaching this activity after
        // it is destroyed.
        cancelUpload();
        super.onDestroy();
    }

    private void cancelUpload() {
        // Does nothing when no upload was started or it has already been unsubscribed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
