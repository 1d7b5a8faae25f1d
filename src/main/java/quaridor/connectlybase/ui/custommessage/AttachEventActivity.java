/*
 * Collects an event (question, venue, optional date range, time range, map location and uploaded
 * image) and hands it back to the launching activity as a JSON message inside a result Intent.
 * Click listeners set up in onCreate open date and time range dialogs, a place picker reached
 * through a location permission request, and an image chooser. A picked image is resized,
 * uploaded, and replaced by the URL the server returns. The callbacks fill shared fields
 * (calendars, flags, selectedLocation, imageUrl), and submitMessage reads them once both text
 * fields pass validation.
 */
package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.message.EventMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.databinding.ActivityAttachEventBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.adapter.ImageOptionsAdapter;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.AttachmentPicker;
import quaridor.connectlybase.utils.DateTimeUtils;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.FileUtils;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.ImageUtils;
import quaridor.connectlybase.utils.JsonUtils;
import quaridor.connectlybase.utils.PermissionRequester;
import timber.log.Timber;
import org.parceler.Parcels;

import android.app.Activity;
import android.app.Dialog;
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

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.borax12.materialdaterangepicker.time.RadialPickerLayout;
import com.borax12.materialdaterangepicker.time.TimePickerDialog;
import com.bumptech.glide.Glide;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscription;

/**
 * Implements four callback interfaces so the permission helper, the attachment picker and both
 * range dialogs all report back to this one instance.
 */
public class AttachEventActivity extends BaseActivity implements PermissionRequester.PermissionListener, AttachmentPicker.FilePickListener,
                                                                 DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Set by the Dagger injection in beforeCreate; only uploadImage uses it.
     */
    @Inject
    ConnectlyApi apiService;

    ActivityAttachEventBinding binding;
    /**
     * Only onDateSet sets this to true, and only after a range passes its order check; while
     * false, submitMessage sends -1 for both dates instead of the calendars' default current
     * moment.
     */
    private boolean dateSelected = false;
    /**
     * Same role for onTimeSet; while false, all four hour and minute values are sent as -1.
     */
    private boolean timeSelected = false;
    private AttachmentPicker imagePicker;
    private PermissionRequester locationHelper;
    /**
     * All four calendars start at the current moment in onCreate. They seed the dialogs' initial
     * values and are overwritten by the picker callbacks.
     */
    private Calendar startDate;
    private Calendar endDate;
    private Calendar startTime;
    private Calendar endTime;
    /**
     * Null until a place is picked or restored from saved state; it is passed to EventMessage as
     * is, so an event can be sent without a location.
     */
    private LatLng selectedLocation;
    private String chatId;
    /**
     * URL returned by the upload endpoint, or null when nothing was uploaded or the image was
     * removed; while empty, the chooser leaves out its remove row.
     */
    private String imageUrl;
    /**
     * Holds the running upload so a newer upload or onDestroy can unsubscribe it.
     */
    private Subscription uploadSubscription;

    /**
     * The chat id goes under the key onCreate reads back; in this class it feeds only screen
     * tracking.
     */
    public static Intent newIntent(Context context, String chatId) {
        Intent intent = new Intent(context, AttachEventActivity.class);
        intent.putExtra("chat_id", chatId);
        return intent;
    }

    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        // Builds the activity component on top of the shared data component and injects apiService
        // into this instance.
        DaggerActivityComponent.builder()
                .dataComponent(getDataComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restored before the layout is bound; updateLocationPreview at the end of onCreate then
        // shows this location's map.
        if (savedInstanceState != null && savedInstanceState.containsKey("selected_location")) {
            selectedLocation = savedInstanceState.getParcelable("selected_location");
        }
        chatId = getIntent().getStringExtra("chat_id");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_attach_event);

        // Each picker field starts at the current date and time, which the dialogs show as their
        // first range.
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        startTime = Calendar.getInstance();
        endTime = Calendar.getInstance();
        imagePicker = new AttachmentPicker(this);
        imagePicker.setListener(this);
        locationHelper = new PermissionRequester(this);
        locationHelper.setListener(this);

        setSupportActionBar(binding.toolbar);
        setTitle("");
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // submitMessage passes the selected value to Integer.parseInt, so the entry values must be
        // integer strings; the initial selection is the value "0".
        binding.responseSpinner.setEntryValues(R.array.view_message_response_values);
        binding.responseSpinner.setSelection(String.valueOf(0));
        binding.selectedLocationIcon.setOnClickListener(this::onLocationClicked);
        binding.dateEditText.setOnClickListener(this::showDatePicker);
        binding.timeEditText.setOnClickListener(this::showTimePicker);
        binding.submitButton.setOnClickListener(this::onSubmitClicked);
        binding.attachImageLayout.setOnClickListener(this::onAttachImageClicked);
        // Shows the hint on a fresh start, or the map for a location restored from saved state.
        updateLocationPreview();
    }

    /**
     * Does not open the place picker itself; the picker opens from onGranted once the permission
     * request succeeds.
     */
    final void onLocationClicked(View v) {
        requestLocationPermission();
    }


    void showDatePicker(View v) {
        hideKeyboard();
        // Start and end are both preset from the stored calendars, so reopening shows the last
        // accepted range; setMinDate blocks any day before today.
        DatePickerDialog dpd = DatePickerDialog
                .newInstance(this, startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH),
                        startDate.get(Calendar.DAY_OF_MONTH), endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH),
                        endDate.get(Calendar.DAY_OF_MONTH));
        dpd.setAccentColor(ContextCompat.getColor(this, R.color.accent_color_dark));
        dpd.setThemeDark(true);
        dpd.setMinDate(Calendar.getInstance());
        dpd.show(getFragmentManager(), null);
    }

    void showTimePicker(View v) {
        hideKeyboard();
        // Preset from startTime and endTime, which hold the last accepted range or the creation
        // time.
        TimePickerDialog dpd = TimePickerDialog.newInstance(this, startTime.get(Calendar.HOUR_OF_DAY),
                startTime.get(Calendar.MINUTE), endTime.get(Calendar.HOUR_OF_DAY), endTime.get(Calendar.MINUTE),
                false);
        dpd.setAccentColor(ContextCompat.getColor(this, R.color.accent_color_dark));
        dpd.setThemeDark(true);
        dpd.show(getFragmentManager(), null);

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

    /**
     * When a chat id is present, records the screen with that id here and returns true; without
     * one it records nothing and returns false.
     */
    @Override
    protected boolean isTrackingDisabled() {
        if (chatId != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), chatId);
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the location is saved, so after recreation the dates, times, flags and imageUrl
        // start again from the defaults set in onCreate.
        if (selectedLocation != null) {
            outState.putParcelable("selected_location", selectedLocation);
        }
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //noinspection ConstantConditions
        if (inputMethodManager.isAcceptingText()) {
            binding.coordinatorLayout.setFocusable(true);
            binding.coordinatorLayout.setFocusableInTouchMode(true);
            binding.questionEditText.clearFocus();
            binding.venueEditText.clearFocus();
            binding.coordinatorLayout.setFocusable(true);
            binding.coordinatorLayout.setFocusableInTouchMode(true);
            inputMethodManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Errors are cleared on every call, even with no keyboard shown, so any button press
        // removes the message left by a failed submit.
        binding.questionLayout.setErrorEnabled(false);
        binding.venueLayout.setErrorEnabled(false);
    }

    private void showImageOptions() {
        List<String> options = new ArrayList<>();
        List<Drawable> icons = new ArrayList<>();

        // The remove row is added only when an image URL is set, so the dialog shows two or three
        // rows and index 2 can be chosen only with an image present.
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
     * which is the row index in the order showImageOptions added the rows; removing only forgets
     * the URL and restores the default picture, with no server call.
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
                binding.attachImage.setImageDrawable(ContextCompat.getDrawable(this,
                        R.drawable.bg_event_default));
                break;
        }
    }

    private void requestLocationPermission() {
        // Request code 5 is the one onGranted checks before opening the place picker.
        locationHelper.requestPermissionGroup(5);
    }

    private void openPlacePicker() {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        try {
            Intent intent = builder.build(this);
            // Request code 11 is matched in onActivityResult to read the chosen place.
            startActivityForResult(intent, 11);
        } catch (GooglePlayServicesRepairableException e) {
            // A repairable Play Services error shows the platform's recovery dialog when one
            // exists for that status code; an unavailable service is logged and reported with a
            // toast.
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(e.getConnectionStatusCode(), this, 0);
            if (errorDialog != null) {
                errorDialog.show();
            }
        } catch (GooglePlayServicesNotAvailableException e) {
            Timber.e(e, "Google Play Services not available");
            Toast.makeText(this, R.string.msg_play_services_unavailable, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the attachment picker first, which reports picked files through
        // onImagePicked. The place is then read only for code 11 with RESULT_OK, so a cancelled
        // picker keeps the previous location.
        imagePicker.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            Place place = PlacePicker.getPlace(data, this);
            selectedLocation = place.getLatLng();
            // getAddress() of the place fills venueEditText only when it is non-empty and the field is
            // still empty, so text the user typed is never overwritten.
            if (!TextUtils.isEmpty(place.getAddress()) && binding.venueEditText.getText().toString().isEmpty()) {
                binding.venueEditText.setText(place.getAddress());
            }
            updateLocationPreview();
        }
    }

    /**
     * With a location, locationHint is hidden and a 400 by 200 static map is loaded into the icon.
     * Without one, the hint shows and the icon is cleared.
     */
    private void updateLocationPreview() {
        if (selectedLocation == null) {
            binding.locationHint.setVisibility(View.VISIBLE);
            binding.selectedLocationIcon.setImageDrawable(null);
        } else {
            binding.locationHint.setVisibility(View.GONE);
            Glide.with(this)
                    .load(AppUtils.staticMapUrl(selectedLocation.latitude, selectedLocation.longitude, 400, 200))
                    .centerCrop()
                    .into(binding.selectedLocationIcon);
        }
    }

    /**
     * Fields are validated in order: questionEditText, then venueEditText. Only the first empty one
     * gets an error and focus. Nothing is returned until both are non-empty after trimming.
     */
    private void submitMessage() {

        String question = binding.questionEditText.getText().toString().trim();
        String answer = binding.venueEditText.getText().toString().trim();

        if (question.isEmpty()) {
            binding.questionLayout
                    .setError(getString(R.string.msg_question_text));
            binding.questionEditText.requestFocus();
        } else if (answer.isEmpty()) {
            binding.venueLayout
                    .setError(getString(R.string.msg_enter_event_venue));
            binding.venueEditText.requestFocus();
        } else {

            // -1 marks an unset date range here, and the four -1 values below mark an unset time
            // range.
            long startDateInMillis = -1;
            long endDateInMillis = -1;
            if (dateSelected) {
                startDateInMillis = startDate.getTimeInMillis();
                endDateInMillis = endDate.getTimeInMillis();
            }

            int startHour = -1;
            int startMinute = -1;
            int endHour = -1;
            int endMinute = -1;
            if (timeSelected) {
                startHour = startTime.get(Calendar.HOUR_OF_DAY);
                startMinute = startTime.get(Calendar.MINUTE);
                endHour = endTime.get(Calendar.HOUR_OF_DAY);
                endMinute = endTime.get(Calendar.MINUTE);
            }

            EventMessage message = new EventMessage(question, answer, selectedLocation, startDateInMillis, endDateInMillis, startHour,
                    startMinute, endHour, endMinute, imageUrl);
            Message.Options options = new Message.Options(1);
            // The spinner's selected value, parsed as an int, becomes the message's response view
            // setting.
            options.setResponseView(Integer.parseInt(binding.responseSpinner.getSelectedValue()));

            // The event is serialised to JSON and sent with type 70, and the options are wrapped
            // with Parceler so they fit in the Intent.
            Intent data = new Intent()
                    .putExtra("custom_message", JsonUtils.toJson(message))
                    .putExtra("custom_message_type", 70)
                    .putExtra("custom_message_options", Parcels.wrap(options));

            // Result code 19 is used rather than RESULT_OK; finish then delivers this Intent to
            // the launching activity.
            setResult(19, data);
            finish();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int yearStart, int monthStart, int dayStart, int yearEnd, int monthEnd, int dayEnd) {
        // A single-day choice shows one date. For example, dayStart 7 and monthStart 2 display as
        // 7/3 followed by the year, because Calendar months count from 0.
        if (yearStart == yearEnd && monthStart == monthEnd && dayStart == dayEnd) {
            binding.dateEditText.setText((dayStart) + "/" + (monthStart + 1) + "/" + yearStart);
        } else {
            // Both fresh calendars keep the current time of day, so the comparison is by date
            // alone. An end before the start shows a toast and returns, leaving the fields, the
            // text and dateSelected unchanged.
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.set(yearStart, monthStart, dayStart);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.set(yearEnd, monthEnd, dayEnd);
            if (endCalendar.getTimeInMillis() < startCalendar.getTimeInMillis()) {
                Toast.makeText(this, "End date must be greater or equal to start date", Toast.LENGTH_SHORT).show();
                return;
            }

            binding.dateEditText.setText(dayStart + "/" + (monthStart + 1) + "/" + yearStart + "   to   " + dayEnd + "/" +
                                             (monthEnd + 1) + "/" + yearEnd);
        }
        // Stored only after validation passes, so the fields always hold an accepted range.
        startDate.set(yearStart, monthStart, dayStart);
        endDate.set(yearEnd, monthEnd, dayEnd);
        dateSelected = true;
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int startHour, int startMinute, int endHour, int endMinute) {
        // Both times are set on today's date for formatting and comparison. A range that crosses
        // midnight, such as 22:00 to 01:00, is therefore rejected as ending before it starts.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.HOUR_OF_DAY, startHour);
        startCalendar.set(Calendar.MINUTE, startMinute);
        String startTime = DateTimeUtils.formatTime(startCalendar.getTimeInMillis());

        // Identical start and end show one formatted time, but endTime is still stored and
        // timeSelected is still set.
        if (startHour == endHour && startMinute == endMinute) {
            binding.timeEditText.setText(startTime);
        } else {
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.set(Calendar.HOUR_OF_DAY, endHour);
            endCalendar.set(Calendar.MINUTE, endMinute);
            if (endCalendar.getTimeInMillis() < startCalendar.getTimeInMillis()) {
                Toast.makeText(this, "End time must be greater than start time", Toast.LENGTH_SHORT).show();
                return;
            }

            String endTime = DateTimeUtils.formatTime(endCalendar.getTimeInMillis());
            binding.timeEditText.setText(startTime + "   to   " + endTime);
        }

        // Written only after the checks, so a rejected range leaves the previous one in place.
        this.startTime.set(Calendar.HOUR_OF_DAY, startHour);
        this.startTime.set(Calendar.MINUTE, startMinute);

        this.endTime.set(Calendar.HOUR_OF_DAY, endHour);
        this.endTime.set(Calendar.MINUTE, endMinute);

        timeSelected = true;
    }

    @Override
    public void onGranted(int requestCode) {
        // Only the location request code opens the place picker; onDenied does nothing, so the
        // location stays optional.
        if (requestCode == 5) {
            hideKeyboard();
            openPlacePicker();
        }
    }

    @Override
    public void onDenied(int requestCode) {
        // do nothing
    }

    @Override
    public void onImagePicked(String filePath) {
        // Empty paths and files that no longer exist are dropped without a message. Any exception
        // while resizing or starting the upload shows an invalid-file toast instead.
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            // The resized copy is written to a new path, and that copy, not the picked file, is
            // uploaded.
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
        // The name is a random id followed by the source file's extension, so a .jpg pick becomes
        // a random id plus .jpg inside .hiddenImages.
        return hiddenImageDirectory.getPath() + File.separator + AppUtils.randomId() + "." + FileUtils.getExtension(filePath);
    }

    private void uploadImage(File file) {

        // The progress view replaces the attach area before the request starts; doOnTerminate
        // switches it back on success or error.
        setUploadingState(true);

        // the part key carries the file name into the multipart header
        Map<String, RequestBody> payload = new HashMap<>();
        payload.put("file\"; filename=\"" + file.getName(),
                RequestBody.create(MediaType.parse(FileUtils.getMimeType(file.getPath())), file));
        // Any earlier upload is unsubscribed so only the newest response can set imageUrl.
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
        // The response data is read as the image URL string; submitMessage sends this value, and
        // it also enables the remove row in the chooser.
        imageUrl = (String) response.getData();
        ImageBindings.loadUrlWithResource(binding.attachImage, imageUrl, R.drawable.bg_event_default);
    }

    void onUploadError(Throwable error) {
        Toast.makeText(this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * The progress view and the attach area are shown one at a time, so the attach area cannot be
     * tapped while an upload is showing progress.
     */
    private void setUploadingState(boolean uploading) {
        binding.imageProgress.setVisibility(uploading ? View.VISIBLE : View.GONE);
        binding.attachImageLayout.setVisibility(uploading ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow goes through onBackPressed, so it also hides the
                // keyboard.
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
        // Unsubscribing before super stops the upload callbacks from reaching the views of a
        // destroyed activity.
        cancelUpload();
        super.onDestroy();
    }

    private void cancelUpload() {
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
        }
    }
}
