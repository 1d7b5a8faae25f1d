/*
 * Shows a dialog that creates a resource category or, when a category arrives in the arguments,
 * edits its name and image. The save button checks the trimmed name, then sends a create or update
 * request through the injected ConnectlyApi. On success it notifies the optional Listener, posts a
 * ResourceCategoryEvent on the HandlerBus and dismisses. A picked image comes back from
 * AttachmentPicker through onImagePicked and is uploaded at once; the returned string becomes
 * imagePath. The inProgress flag and the disabled save button keep a second save from starting
 * while one is pending.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.AddCategoryRequest;
import quaridor.connectlybase.data.api.model.ResourceCategory;
import quaridor.connectlybase.data.api.model.event.ResourceCategoryEvent;
import quaridor.connectlybase.databinding.DialogAddResourceCategoryBinding;
import quaridor.connectlybase.ui.BaseFragment;
import quaridor.connectlybase.utils.AttachmentPicker;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.ImageBindings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.parceler.Parcels;

import rx.Subscription;

public class ResourceCategoryDialog extends BaseFragment implements AttachmentPicker.FilePickListener {

	/**
	 * Implemented by the host. isNameAvailable is consulted only when creating, never when
	 * editing.
	 */
	public interface Listener {
		void onCategoryCreated(ResourceCategory category);

		void onCategoryUpdated(ResourceCategory category);

		boolean isNameAvailable(String name);
	}

	@Inject
	ConnectlyApi api;

	@Inject
	HandlerBus eventBus;

	/**
	 * Sent with every create and update request and used as the screen-tracking id; it stays null
	 * when the arguments carry none.
	 */
	String chatOnId;

	/**
	 * Non-null means edit mode. It is restored from the arguments and later changed in place by
	 * submit.
	 */
	ResourceCategory category;

	private Listener listener;

	private DialogAddResourceCategoryBinding binding;

	/**
	 * Holds the existing category's image string or the string returned by the last upload; null
	 * or empty means no image.
	 */
	private String imagePath;

	private AttachmentPicker imagePicker;
	/**
	 * Only the image upload is kept here, so a new pick can cancel the previous one; save requests
	 * go into the inherited subscriptions instead.
	 */
	private Subscription subscription;
	/**
	 * True from the start of a save request until it terminates, whether it succeeds or fails.
	 */
	private boolean inProgress;
	/**
	 * Set only once the dialog is shown, so it is null before then, which is why setSaving checks
	 * it.
	 */
	private Button positiveButton;

	@Override
	protected void setUp() {
		super.setUp();

		// Builds a fresh component for this dialog and fills api and eventBus. Both must be
		// injected before any upload or save runs.
		ResourceComponent component = DaggerResourceComponent.builder()
				.dataComponent(getDataService()).build();
		component.inject(this);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Parcels.unwrap restores the category wrapped under "edit_category". If there are no
			// arguments at all, the dialog stays in create mode with no chat id.
			category = Parcels.unwrap(getArguments().getParcelable("edit_category"));
			chatOnId = getArguments().getString("chat_on_id");
		}
		// The picker reports back through onImagePicked, and it only sees results because
		// onActivityResult forwards them.
		imagePicker = new AttachmentPicker(this);
		imagePicker.setListener(this);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		binding = DialogAddResourceCategoryBinding.inflate(inflater, null,
				false);
		binding.categoryImageButton.setOnClickListener(this::onImageButtonClick);
		binding.categoryImageView.setOnClickListener(this::onPickImageClick);
		// In edit mode the existing image and name are preloaded, and the cursor is put after the
		// name. For example, the name "Docs" puts the cursor at 4.
		if (category != null) {
			imagePath = category.getImageUrl();
			binding.categoryNameInput.setText(category.getName());
			binding.categoryNameInput.setSelection (binding.categoryNameInput.getText().toString().length());
		}
		updateImageViews();
		// Save gets a null listener here because AlertDialog dismisses itself after a builder
		// button listener runs. Wiring the real listener in onShow keeps the dialog open when
		// validation fails.
		final AlertDialog dialog = new AlertDialog.Builder(
				getActivity()).setTitle(
				category == null ? R.string.title_add_resource_category
						: R.string.title_edit_resource_category).setView(
				binding.getRoot()).setPositiveButton(R.string.save, null).setNegativeButton(
				R.string.cancel, null).create();

		dialog.setOnShowListener(dialogInterface -> {
			onDialogShown(dialog, dialogInterface);
		});
		// ADJUST_RESIZE makes the window resize rather than be covered when the soft keyboard
		// opens.
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		return dialog;

	}

	private void onImageButtonClick(View v) {
		hideKeyboard();
		toggleImage();
	}

	private void onPickImageClick(View v) {
		hideKeyboard();
		openImagePicker();
	}

	private void onDialogShown(final AlertDialog dialog, DialogInterface dialogInterface) {
		// The buttons are looked up after the dialog is shown, since getButton has nothing to
		// return before the dialog is created. The button returned for -1 is kept as the save
		// button.
		positiveButton = dialog.getButton(-1);
		positiveButton.setOnClickListener(this::onSaveClick);
	}

	private void onSaveClick(View view) {
		submit();
	}
			

	@Override
	protected boolean isScreenTracked() {
		// Tracks the screen only when a chat id was supplied; without one it returns false and
		// tracks nothing.
		if (chatOnId != null) {
			EventTracker.trackScreenWithId(getClass().getSimpleName(), chatOnId);
			return true;
		}
		return false;
	}

	private void hideKeyboard() {
		// Lets focus leave the name input and move to the root view, then hides the soft keyboard
		// for the root's window.
		binding.categoryNameInput.setFocusable(false);
		binding.categoryNameInput.setFocusableInTouchMode(true);
		binding.getRoot().setFocusable(true);
		binding.getRoot().setFocusableInTouchMode(true);
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void toggleImage() {
		// Works as set or remove. With no image it opens the picker; otherwise it clears imagePath
		// locally, and the server sees that change only on the next save.
		if (TextUtils.isEmpty(imagePath)) {
			openImagePicker();
		} else {
			imagePath = null;
			updateImageViews();
		}
	}

	private void openImagePicker() {
		imagePicker.pickImageWithCrop(true);

	}

	private void submit() {
		// The name is trimmed, so "  Docs " is saved as "Docs" and a name made only of spaces
		// counts as empty.
		String name = binding.categoryNameInput.getText().toString().trim();
		if (name.isEmpty()) {
			Toast.makeText(getContext(),
					R.string.msg_empty_resource_category,
					Toast.LENGTH_SHORT).show();
		} else if (category == null && listener != null && !listener.isNameAvailable(name)) {
			// Duplicate names are rejected only when creating and only when a listener is set.
			// Edits skip this check and go straight to the server.
			Toast.makeText(getContext(), R.string.msg_exist_resource_category, Toast.LENGTH_SHORT).show();
		} else {
			// The dialog's own category object is changed before the request is sent, so it keeps
			// the new name and image even if the update fails.
			if (category != null) {
				category.setName(name);
				category.setImageUrl(imagePath);
				updateCategory(category);
			} else {
				createCategory(name, imagePath);
			}
		}

	}

	private void updateImageViews() {
		// With no image, the preview is hidden and the button offers to set one. Otherwise the
		// preview loads imagePath and the button offers removal.
		if (TextUtils.isEmpty(imagePath)) {
			binding.categoryImageView.setVisibility(View.GONE);
			binding.categoryImageButton
					.setText(R.string.set_image);
		} else {
			binding.categoryImageView.setVisibility(View.VISIBLE);
			ImageBindings.loadUrl(binding.categoryImageView, imagePath);
			binding.categoryImageButton
					.setText(R.string.remove_image);
		}
	}

	private void setProgressVisible(boolean visible) {
		binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onImagePicked(String path) {
		uploadImage(path);
	}

	private void uploadImage(String path) {
		// Cancels a still-running upload, so a late response from an earlier pick cannot overwrite
		// imagePath.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
		setProgressVisible(true);
		File image = new File(path);
		RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), image);
		MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", image.getName(), imageBody);

		subscription = api.uploadAttachmentPart(imagePart)
				.compose(new RetrofitTransformer<>())
				.subscribe(this::onImageUploaded, this::onImageUploadError);
	}

	private void onImageUploaded(RestResponse<String> response) {
		setProgressVisible(false);
		// The response data replaces the picked file path, so imagePath ends up holding what the
		// server returned.
		imagePath = response.getData();
		updateImageViews();
	}

	private void onImageUploadError(Throwable error) {
		setProgressVisible(false);
		// On failure imagePath keeps its previous value; the progress bar is hidden in both
		// outcomes.
		showToast(error.getLocalizedMessage());
	}

	public void createCategory(String name, String imageUrl) {
		// Ignores the call while another save is pending. setSaving(true) also disables the save
		// button.
		if (!inProgress) {
			setSaving(true);
			// doOnTerminate runs on both success and error, so saving is always cleared. The
			// subscription joins the inherited subscriptions.
			subscriptions.add(api.createResourceCategory(new AddCategoryRequest(name, chatOnId, imageUrl))
					.compose(new RetrofitTransformer<>())
					.doOnTerminate(this::onCreateFinished)
					.subscribe(this::onCreateSucceeded, this::onCreateFailed));
		}
	}

	final void onCreateFinished() {
		setSaving(false);
	}

	private void onCreateSucceeded(RestResponse<ResourceCategory> response) {
		ResourceCategory category = response.getData();

		if (listener != null) {
			listener.onCategoryCreated(category);
		}

		// Code 1 goes with a created category and code 2 with an updated one. The created event
		// carries the category the server returned.
		eventBus.postOnHandler(new ResourceCategoryEvent(1, category));
		dismiss();
	}

	private void onCreateFailed(Throwable error) {
		// The dialog stays open with the entered values, and doOnTerminate has already reset
		// inProgress, so the user can save again.
		showSnackbar(error.getLocalizedMessage());
		error.printStackTrace();
	}

	private void setSaving(boolean saving) {
		this.inProgress = saving;
		if (positiveButton != null) {
			positiveButton.setEnabled(!saving);
		}
	}

	public void updateCategory(ResourceCategory category) {
		if (!inProgress) {
			setSaving(true);
			// Sends the category's id plus a request built from its current name, the chat id and
			// the image string.
			subscriptions.add(api.updateResourceCategory(category.getId(), new AddCategoryRequest(category.getName(), chatOnId, category.getImageUrl()))
					.compose(new RetrofitTransformer<>())
					.doOnTerminate(this::onUpdateFinished)
					.subscribe(response -> {
						// The lambda captures the category passed in, so onUpdateSucceeded can
						// post that same object.
						onUpdateSucceeded(category, response);
					}, this::onUpdateFailed));
		}
	}

	final void onUpdateFinished() {
		setSaving(false);
	}

	private void onUpdateSucceeded(ResourceCategory category, RestResponse<ResourceCategory> response) {
		if (listener != null) {
			// The listener gets this dialog's category field, while the event carries the
			// parameter; when called from submit, both are the same object.
			listener.onCategoryUpdated(this.category);
		}

		eventBus.postOnHandler(new ResourceCategoryEvent(2, category));
		dismiss();
	}

	private void onUpdateFailed(Throwable error) {
		showSnackbar(error.getLocalizedMessage());
		error.printStackTrace();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results on to the picker, which delivers a chosen image through onImagePicked.
		imagePicker.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the upload subscription is cancelled here; save requests live in the inherited
		// subscriptions.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
	}
}
