/*
 * Edits an existing group passed in the intent as a parcel, or a topic when a parent id is also
 * given. The screen closes at once if there is no group or the current user may not edit its info.
 * Form fields are filled from the group, validated and copied back into it, then the whole group
 * is sent with updateGroup; on success it is stored through groupProvider and the activity returns
 * result 11. The image can be replaced by an uploaded photo or reset to a default cover, taken
 * from the group's chat theme or else from the server's default avatar. Category and join form are
 * edited in other activities whose results are merged in onActivityResult.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.ChatTheme;
import quaridor.connectlybase.data.api.model.Group;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.ChatThemeProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.databinding.GroupTypeInfoBinding;
import quaridor.connectlybase.databinding.UpdateGroupBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.group.addgroup.SelectGroupCategoryActivity;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.AttachmentPicker;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.FileUtils;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.ImageUtils;
import quaridor.customformfield.model.CustomForm;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * As the picker's FilePickListener, it receives chosen files through onImagePicked.
 */
public class UpdateGroupActivity extends BaseActivity implements AttachmentPicker.FilePickListener {

    @Inject
    ConnectlyApi restApi;
    @Inject
    User user;
    @Inject
    GroupProvider groupProvider;
    @Inject
    ChatThemeProvider chatThemeProvider;

    UpdateGroupBinding binding;
    Group group;
    String parentId;
    AttachmentPicker imagePicker;
    /**
     * Set before the update request and cleared in both its callbacks, so onSaveRequested ignores
     * a second save while one is running.
     */
    boolean isSaving = false;
    /**
     * Cover URL fetched from a theme or the default avatar; once set, applyThemeAndSave applies it
     * without fetching again.
     */
    String pendingImageUrl = null;

    @Override
    protected void beforeCreate() {
        GroupComponent2.builder().dataComponent(getDataComponent()).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        group = Parcels.unwrap(getIntent().getParcelableExtra("extra_group"));
        parentId = getIntent().getStringExtra("parent_id");
        // On this branch no layout is set and binding and imagePicker stay null.
        if (group == null || !group.canEditGroupInfo(user.getId())) {
            finish();
        } else {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_update_group);
            setSupportActionBar(binding.toolbar);
            setTitle("");
            binding.titleText.setText(R.string.title_edit_group);

            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_close_black_24dp);
            // mutate keeps the white tint off other users of the close icon drawable.
            drawable.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            binding.toolbar.setNavigationIcon(drawable);

            if (AppUtils.isLollipopOrLater()) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.toolbar.getLayoutParams();
                // With a transparent status bar the content reaches the top of the screen, so the
                // toolbar is pushed down by the status bar height.
                lp.setMargins(lp.leftMargin, lp.topMargin + AppUtils.getStatusBarHeight(this), lp.rightMargin, lp.bottomMargin);
            }

            bindGroupData();
            loadGroupImage();

            // override category if set from other activity
            int category = getIntent().getIntExtra("extra_category", 0);
            // A category of 0 means the caller supplied none, and the group's own category is
            // kept.
            if (category != 0) {
                group.setCategory(category);
            }
            // Shows the category row from the group's current category.
            applyWindowInsets();

            binding.groupAvatar.setOnClickListener(this::onAvatarClick);
            binding.groupProfile.setOnClickListener(this::onBannerClick);
            imagePicker = new AttachmentPicker(this);
            imagePicker.setListener(this);

            if (parentId != null) {
                binding.titleText.setText(R.string.title_update_topic);
                binding.layoutGroupName.setHint(getString(R.string.title_topic_name));
                binding.layoutGroupDescription.setHint(getString(R.string.title_topic_desc));
                binding.groupTypeLabel.setText(R.string.title_topic_type);
                binding.layoutMemberLimit.setHint(getString(R.string.hint_topic_member_limit));
            }
            binding.groupTypeInfo.setOnClickListener(this::onTypeClick);
            binding.layoutCategory.setOnClickListener(this::onCategoryClick);
            binding.joinFormInfo.setOnClickListener(this::onJoinFormClick);

            binding.checkboxJoinForm.setOnCheckedChangeListener(this::onJoinFormToggled);
            // The listener fires only when this call changes the box. A group with a join form
            // shows the save button; otherwise the button keeps its layout visibility.
            binding.checkboxJoinForm.setChecked(group.hasJoinForm());
            // saveButton opens the join form editor; saving the group happens through the menu
            // action.
            binding.saveButton.setOnClickListener(this::onEditJoinFormClick);
            // A no-op listener still makes the details layout clickable, so taps on its empty
            // space go no further.
            binding.layoutDetails.setOnClickListener(UpdateGroupActivity::onEmptyClick);
        }
    }

    final void onAvatarClick(View view) {
        AppUtils.hideKeyboard(this);
        showImageOptions();
    }

    final void onBannerClick(View view) {
        AppUtils.hideKeyboard(this);
        showImageOptions();
    }

    final void onTypeClick(View view) {
        AppUtils.hideKeyboard(this);

        // This local binding holds the dialog's layout and hides the activity's binding field
        // inside this method.
        GroupTypeInfoBinding binding = GroupTypeInfoBinding.inflate(LayoutInflater.from(this));
        if (parentId != null) {
            binding.typeValueText.setText(R.string.public_topic_hint);
            binding.typeTitleText.setText(R.string.private_topic_hint);
            binding.typeExtraText.setText(R.string.hidden_topic_hint);
        }
        new AlertDialog.Builder(this)
                .setTitle(parentId == null ? R.string.title_group_type : R.string.title_topic_type)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.action_close, UpdateGroupActivity::onDialogDismiss)
                .show();
    }

    /**
     * The button needs a listener but nothing else to do; the dialog closes by itself when a
     * button is pressed.
     */
    static void onDialogDismiss(DialogInterface dialogInterface, int i) {
    }

    final void onCategoryClick(View view) {
        AppUtils.hideKeyboard(this);
        // Request code 13 returns the selected category to onActivityResult.
        startActivityForResult(SelectGroupCategoryActivity.newIntent(this, group.getCategory(), group.getId()),
                13);
    }

    final void onJoinFormClick(View view) {
        AppUtils.hideKeyboard(this);

        new AlertDialog.Builder(this)
                .setTitle(R.string.title_group_join_form)
                .setMessage(R.string.hint_group_join_form)
                .setPositiveButton(R.string.action_close, UpdateGroupActivity::onDialogCancel)
                .show();
    }

    static void onDialogCancel(DialogInterface dialogInterface, int i) {
    }

    final void onJoinFormToggled(CompoundButton button, boolean checked) {
        binding.saveButton.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }

    void onEditJoinFormClick(View view) {
        AppUtils.hideKeyboard(this);
        // Request code 12 returns the edited join form to onActivityResult.
        startActivityForResult(AddGroupJoinFormActivity.createIntent(this, group.getJoinForm(), group.getId()), 12);
    }

    static void onEmptyClick(View view) {
    }

    @Override
    protected boolean isTrackingDisabled() {
        // Returns false when the activity finished early without a group.
        if (group != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), group.getId());
            return true;
        }
        return false;
    }

    private void applyWindowInsets() {
        String cName = group.getCurrentCategoryName(this);
        // The category row appears only for a root group whose current category name is not empty;
        // otherwise it is removed from the layout.
        if (!TextUtils.isEmpty(cName) && group.isRoot()) {
            binding.layoutCategory.setVisibility(View.VISIBLE);
            binding.categoryLabel.setText(cName);
        } else {
            binding.layoutCategory.setVisibility(View.GONE);
        }
    }

    private void bindGroupData() {
        // The code fills memberLimitInput with the name, groupNameInput with the description and
        // groupDescriptionInput with the member limit; validateForm reads the fields back with the
        // same mapping.
        binding.memberLimitInput.setText(group.getName());
        binding.groupNameInput.setText(group.getGroupDescription());
        binding.groupDescriptionInput.setText(String.valueOf(group.getMaxMembersCount()));

        // Type 1 checks the closed radio, 2 the open radio and 3 the join-form radio; any other
        // value leaves the radios as the layout set them.
        switch (group.getType()) {
            case 1:
                binding.closedGroupRadio.setChecked(true);
                break;
            case 2:
                binding.openGroupRadio.setChecked(true);
                break;
            case 3:
                binding.joinFormRadio.setChecked(true);
                break;
        }
        // For the configured premium group, layoutGroupName is hidden and the cursor goes to the
        // end of groupNameInput; otherwise it goes to the end of memberLimitInput.
        if (!TextUtils.isEmpty(AppConfig.premiumGroupId) && group.getId().equals(AppConfig.premiumGroupId)) {
            binding.layoutGroupName.setVisibility(View.GONE);
            binding.groupNameInput.setSelection(binding.groupNameInput.getText().length());
        } else {
            binding.memberLimitInput.setSelection(binding.memberLimitInput.getText().length());
        }
    }

    private void showImageOptions() {
        List<String> list = new ArrayList<>();
        // The remove entry is offered only when the group does not already use its default image.
        boolean removeOption = !group.isDefaultImage();
        if (removeOption) {
            list.add(getString(R.string.remove_profile_image));
        }
        list.add(getString(R.string.select_from_gallery));
        list.add(getString(R.string.select_from_camera));

        new AlertDialog.Builder(this)
                .setTitle(R.string.title_select_profile_image)
                .setNegativeButton(R.string.cancel, null)
                .setItems(list.toArray(new String[list.size()]),
                        (dialog, which) -> onImageOptionSelected(removeOption, dialog, which))
                .show();
    }

    final void onImageOptionSelected(boolean removeOption, DialogInterface dialogInterface, int i) {
        // without the remove entry the list starts at the gallery option
        if (!removeOption) i += 1;

        switch (i) {
            case 0:
                // Case 0 is the remove entry, which resets the image to a default cover.
                applyThemeAndSave();
                break;
            case 1:
                imagePicker.pickImageWithCrop(true);
                break;
            case 2:
                imagePicker.takePhotoWithCrop(true);
                break;
        }
    }

    private void applyThemeAndSave() {
        group.setDefaultImage(true);
        // The first call has no URL and starts a fetch; the fetch callbacks set pendingImageUrl
        // and call back in, so the second pass takes the else branch. The default flag is set
        // before any URL is known.
        if (pendingImageUrl == null) {
            fetchChatTheme();
        } else {
            group.setImageUrl(pendingImageUrl);
            loadGroupImage();
        }
    }

    private void fetchChatTheme() {
        if (TextUtils.isEmpty(group.getThemeId())) {
            fetchDefaultTheme();
        } else {
            // The theme is fetched on an io thread and its result delivered on the main thread.
            subscriptions.add(chatThemeProvider
                    .getTheme(group.getThemeId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onThemeFetched, this::onThemeFetchError)
            );
        }
    }

    void onThemeFetched(ChatTheme theme) {
        // A theme without a cover image falls back to the server's default avatar.
        if (!TextUtils.isEmpty(theme.getCoverImage())) {
            pendingImageUrl = theme.getCoverImage();
            applyThemeAndSave();
        } else {
            fetchDefaultTheme();
        }
    }

    void onThemeFetchError(Throwable throwable) {
        throwable.printStackTrace();
        // A failed theme fetch also falls back to the default avatar.
        fetchDefaultTheme();
    }

    private void fetchDefaultTheme() {
        subscriptions.add(
                restApi.getDefaultGroupAvatar()
                        .compose(new RetrofitTransformer<>())
                        .subscribe(this::onDefaultThemeFetched, this::onDefaultThemeError)
        );
    }

    void onDefaultThemeFetched(RestResponse<String> response) {
        pendingImageUrl = response.getData();
        // With no URL in the response the image stays unchanged, although the group is already
        // marked as using its default image.
        if (pendingImageUrl != null) {
            applyThemeAndSave();
        }
    }

    void onDefaultThemeError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    private void loadGroupImage() {
        ImageBindings.loadUrl(binding.groupProfile, group.getImageUrl());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            if (id == R.id.action_save) {
                // The save action starts the save and is still passed to super, whose return value
                // becomes the result.
                onSaveRequested();
            }
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void onSaveRequested() {
        AppUtils.hideKeyboard(this);
        // Validation runs only while no save is in flight, so a double tap sends one request.
        if (!isSaving && validateForm()) {
            updateGroupRemotely();
        }
    }

    private boolean validateForm() {
        // Starts false and becomes true only after every check passes; each failure shows an error
        // on the field's layout and focuses that field.
        boolean mValid = false;
        binding.layoutGroupName.setErrorEnabled(false);
        binding.layoutMemberLimit.setErrorEnabled(false);

        // The name comes from memberLimitInput, following the mapping set in bindGroupData.
        String groupName = binding.memberLimitInput.getText().toString().trim();
        if (groupName.isEmpty()) {
            binding.layoutGroupName.setError(getString(group.isRoot() ? R.string.msg_enter_group_name : R.string.msg_enter_topic_name));
            binding.memberLimitInput.requestFocus();
        } else if (groupName.length() < 3) {
            binding.layoutGroupName.setError(getString(group.isRoot() ? R.string.msg_group_name_min_limit : R.string.msg_topic_name_min_limit, 3));
            binding.memberLimitInput.requestFocus();
        } else {
            String limitValue = binding.groupDescriptionInput.getText().toString().trim();
            if (TextUtils.isEmpty(limitValue)) {
                binding.layoutMemberLimit.setError(getString(R.string.msg_enter_group_member_limit));
                binding.groupDescriptionInput.requestFocus();
            } else {
                try {
                    // The limit must lie between 2 and 100000 inclusive; for example "1" gives the
                    // invalid message and "150000" the exceeds message.
                    int value = Integer.parseInt(limitValue);
                    if (value < 2) {
                        binding.layoutMemberLimit.setError(getString(R.string.msg_invalid_group_member_limit));
                        binding.groupDescriptionInput.requestFocus();
                        return mValid;
                    }
                    if (value > 100000) {
                        binding.layoutMemberLimit.setError(getString(R.string.msg_group_member_limit_exceeds, 100000));
                        binding.groupDescriptionInput.requestFocus();
                        return mValid;
                    }
                    group.setMaxMembersCount(value);
                } catch (NumberFormatException ex) {
                    binding.layoutMemberLimit.setError(getString(R.string.msg_group_member_limit_exceeds, 100000));
                    binding.groupDescriptionInput.requestFocus();
                    return mValid;
                }

                // The group object is changed only from here on, after both the name and the limit
                // have passed.
                group.setName(groupName);
                group.setGroupDescription(binding.groupNameInput.getText().toString().trim());
                // When no radio is checked the group keeps its previous type.
                if (binding.closedGroupRadio.isChecked()) {
                    group.setType(1);
                } else if (binding.openGroupRadio.isChecked()) {
                    group.setType(2);
                } else if (binding.joinFormRadio.isChecked()) {
                    group.setType(3);
                }
                // A join form is kept only if the box is checked and the form has at least one
                // field; otherwise the form is removed from the group.
                group.setHasJoinForm(binding.checkboxJoinForm.isChecked() &&
                        group.getJoinForm() != null &&
                        !group.getJoinForm().getFields().isEmpty());
                if (!group.hasJoinForm()) {
                    group.setJoinForm((CustomForm) null);
                }
                mValid = true;
            }
        }
        return mValid;
    }

    private void updateGroupRemotely() {
        isSaving = true;
        subscriptions.add(
                restApi.updateGroup(group)
                        .compose(new RetrofitTransformer<>())
                        .subscribe(this::onUpdateGroupResponse, this::onUpdateGroupError)
        );
    }

    void onUpdateGroupResponse(RestResponse<? extends BasicGroup> response) {
        isSaving = false;
        if (response.isSuccess()) {
            groupProvider.saveGroup(response.getData());
            // The caller receives result code 11 after the updated group has been stored locally.
            setResult(11);
            finish();
        } else {
            showSnackbar(response.getMessage());
        }
    }

    void onUpdateGroupError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
        isSaving = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the picker's state so a pick in progress can continue after the activity is
        // recreated.
        imagePicker.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The picker's state is restored before super runs.
        imagePicker.restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to the picker for its own pick and crop requests.
        imagePicker.onActivityResult(requestCode, resultCode, data);

        // From the join form editor, OK stores the returned form and marks it present; cancel
        // changes nothing; any other result code removes it and unchecks the box.
        if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                group.setJoinForm(Parcels.unwrap(data.getParcelableExtra("extra_join_form")));
                group.setHasJoinForm(true);
            } else if (resultCode != Activity.RESULT_CANCELED) {
                group.setHasJoinForm(false);
                binding.checkboxJoinForm.setChecked(false);
            }
        } else if (requestCode == 13 &&
                resultCode == Activity.RESULT_OK && data != null) {
            int selectedCategory = data.getIntExtra("result_selected_category", 0);
            // A category of 0 means nothing was selected; any other value is stored and the
            // category row is refreshed.
            if (selectedCategory != 0) {
                group.setCategory(selectedCategory);
                applyWindowInsets();
            }
        }
    }

    @Override
    public void onImagePicked(String file) {
        ImageUtils.prepareImage(file);
        File fileToUpload = new File(file);

        Map<String, RequestBody> requestMap = new HashMap<>();
        RequestBody requestFile = RequestBody.create(MediaType.parse(FileUtils.getMimeType(file)), fileToUpload);
        // the part name carries the file name for the multipart header
        requestMap.put("file\"; filename=\"" + fileToUpload.getName(), requestFile);

        subscriptions.add(restApi
                .uploadAttachment(requestMap)
                .compose(new RetrofitTransformer<>())
                .subscribe(this::onImageUploadResponse, this::onImageUploadError));
    }

    void onImageUploadResponse(RestResponse<String> response) {
        if (response.isSuccess()) {
            // A successful upload switches the group to the new URL and clears the default flag,
            // so the remove entry is offered again.
            group.setImageUrl(response.getData());
            group.setDefaultImage(false);
            loadGroupImage();
        } else {
            showSnackbar(response.getMessage());
        }
    }

    void onImageUploadError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }
}
