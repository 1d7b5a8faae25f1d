/*
 * Lets a user turn a chat message, or one attachment of it, into a new group resource, or change
 * the title and categories of an existing resource. onCreate reads the intent extras to choose
 * create or edit mode, checks that the group exists, loads the group's categories from the API and
 * shows each one as a selectable tag. Tapping tags and creating categories in
 * ResourceCategoryDialog build up the list of selected category ids. The save button checks the
 * form, fills the resource and sends it with createResource or updateResource. A successful
 * response returns the resource to the caller with RESULT_OK.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.Resource;
import quaridor.connectlybase.data.api.model.ResourceCategory;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.PostMessage;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.databinding.AddResourceActivityBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.JsonUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements ResourceCategoryDialog.Listener so the picker can check names against this screen's
 * categories and add new ones to them.
 */
public class AddResourceActivity extends BaseActivity implements ResourceCategoryDialog.Listener {
    @Inject
    ConnectlyApi api;
    @Inject
    User currentUser;
    @Inject
    GroupProvider groupProvider;
    /**
     * Set by setContentView in onCreate; every view access below goes through it.
     */
    AddResourceActivityBinding binding;

    /**
     * Required: when the extra is missing or empty, applyWindowInsets returns false and the screen
     * finishes.
     */
    private String groupId;
    /**
     * Set to true only when the intent has a resource extra and no message extra.
     */
    private boolean editMode = false;

    private Message message;
    private String attachmentId;
    private Resource resource;

    /**
     * Holds the group's categories as loaded, plus any created on this screen. isNameAvailable scans
     * this list.
     */
    private List<ResourceCategory> categories = new ArrayList<>();
    /**
     * Despite its name, this list holds category ids. On save it becomes the resource's category
     * ids.
     */
    private List<String> selectedCategoryNames = new ArrayList<>();

    /**
     * The message travels as JSON and is parsed back in applyWindowInsets.
     */
    public static Intent createIntent(Context context, Message message, String groupId) {
        Intent i = new Intent(context, AddResourceActivity.class);
        i.putExtra("extra_message", JsonUtils.toJson(message));
        i.putExtra("extra_group_id", groupId);
        return i;
    }

    /**
     * The attachment id is passed to Resource.Type.hasContent, and for message type 92 it is also
     * stored on the new resource.
     */
    public static Intent createAttachmentIntent(Context context, Message message, String attachmentId, String groupId) {
        Intent i = new Intent(context, AddResourceActivity.class);
        i.putExtra("extra_message", JsonUtils.toJson(message));
        i.putExtra("extra_attachment_id", attachmentId);
        i.putExtra("extra_group_id", groupId);
        return i;
    }

    /**
     * The group id comes from the resource itself. A null resource leaves it unset, so the screen
     * finishes right away.
     */
    public static Intent createResourceIntent(Context context, Resource resource) {
        Intent i = new Intent(context, AddResourceActivity.class);
        i.putExtra("extra_resource", org.parceler.Parcels.wrap(resource));
        if (resource != null) {
            i.putExtra("extra_group_id", resource.getGroupId());
        }
        return i;
    }

    @Override
    protected void beforeCreate() {
        // Fills the @Inject fields; api, currentUser and groupProvider must be set before onCreate
        // uses them.
        DaggerResourceComponent.builder()
                .dataComponent(getDataComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_resource);

        // Must run before the editMode check and the group lookup, because it sets groupId,
        // message, resource and editMode.
        if (!applyWindowInsets()) {
            finish();
            return;
        }

        setSupportActionBar(binding.toolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // In edit mode the title field starts with the stored title. Categories are preselected
        // later, as their tags are added.
        if (editMode) {
            binding.titleText.setText(R.string.title_update_resource);
            binding.nameInput.setText(resource.getTitle());
        }

        // A group id that groupProvider does not know ends the screen before any categories are
        // requested.
        BasicGroup group = groupProvider.getGroupById(groupId);
        if (group == null) {
            finish();
            return;
        }
        // The icon is kept only for users the group allows to manage resources. For everyone else
        // it is set to GONE and gets no click listener.
        if (!group.canManageResources(currentUser.getId())) {
            binding.iconImage.setVisibility(View.GONE);
        } else {
            binding.iconImage.setOnClickListener(ResourceFabClickListener.create(this));
        }
        loadGroupCategories();
        binding.saveButton.setOnClickListener(AddResourceClickListener.create(this));
    }

    void showCategoryPicker(View v) {
        ResourceCategoryDialog dialog = new ResourceCategoryDialog();
        Bundle arguments = new Bundle();
        // The dialog receives the group id under the "chat_on_id" argument and reports back
        // through this activity as its listener.
        arguments.putString("chat_on_id", groupId);
        dialog.setArguments(arguments);
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), null);
    }

    void onSaveClick(View v) {
        AppUtils.hideKeyboard(this);
        // When validation fails it has already shown a toast, and nothing is sent.
        if (validateAndFillResource()) {
            if (editMode) {
                updateResource();
            } else {
                createResource();
            }
        }
    }

    // Reads the intent extras; false when there is nothing to add or edit.
    private boolean applyWindowInsets() {
        groupId = getIntent().getStringExtra("extra_group_id");
        if (TextUtils.isEmpty(groupId)) {
            return false;
        }
        message = JsonUtils.fromJson(getIntent().getStringExtra("extra_message"), Message.class);
        attachmentId = getIntent().getStringExtra("extra_attachment_id");
        // A message extra takes precedence: any resource extra is then ignored, editMode stays
        // false, and the result is whatever hasContent returns.
        if (message != null) {
            return Resource.Type.hasContent(message, attachmentId);
        }
        resource = (Resource) org.parceler.Parcels.unwrap(getIntent().getParcelableExtra("extra_resource"));
        if (resource != null) {
            editMode = true;
            return true;
        }
        return false;
    }

    private void loadGroupCategories() {
        // The request is kept in subscriptions; its result and error go to the response and error
        // action objects created here.
        subscriptions.add(api.getResourceCategoriesByGroup(groupId)
                .compose(new RetrofitTransformer())
                .subscribe(AddResourceResponseAction.create(this), AddResourceErrorAction.create(this)));
    }

    void onCategoriesLoaded(RestResponse response) {
        // A failed response, or one with null data, adds no categories and no tags.
        if (response.isSuccessful() && response.getData() != null) {
            categories.addAll((Collection) response.getData());
            // Adds a tag for every entry in the list, not only the ones just loaded.
            for (ResourceCategory t : categories) {
                addCategoryTag(t);
            }
        }
    }

    void onCategoriesLoadError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    private void addCategoryTag(ResourceCategory category) {
        // Inflated with attachToRoot false and then added by hand, so the tag gets the container's
        // layout params but is attached exactly once.
        View tag = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_tag, binding.categories, false);
        binding.categories.addView(tag);
        View layout = tag.findViewById(R.id.layoutTag);

        TextView tagText = (TextView) tag.findViewById(R.id.tag);
        tagText.setText(category.getName());
        ((ImageView) tag.findViewById(R.id.cancel)).setVisibility(View.GONE);
        layout.setOnClickListener(AddResourceCategoryClickListener.create(this, layout, category));
        // Example: if the resource has ids ["a","c"], the tags for categories a and c start
        // selected and their ids go into the selection, while the tag for b stays unselected.
        if (editMode && resource.getResourceCategoryIds().contains(category.getId())) {
            layout.setSelected(true);
            selectedCategoryNames.add(category.getId());
        }
    }

    void toggleCategory(View layout, ResourceCategory category, View v) {
        // The view's selected state is the only record of whether a tag is on; the id list is kept
        // in step with it.
        layout.setSelected(!layout.isSelected());
        if (layout.isSelected()) {
            selectedCategoryNames.add(category.getId());
        } else {
            // remove(Object) drops the first matching id, so a second tap undoes exactly one add.
            selectedCategoryNames.remove(category.getId());
        }
    }

    @Override
    protected boolean isTrackingDisabled() {
        // When groupId is set, this records the screen view together with the group id and reports
        // tracking as disabled; otherwise it tracks nothing and returns false.
        if (groupId != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), groupId);
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private boolean validateAndFillResource() {
        // The title is trimmed first, so input made only of spaces counts as empty.
        String resourceTitle = binding.nameInput.getText().toString().trim();
        if (resourceTitle.isEmpty()) {
            showToastRes(R.string.msg_empty_resource_title);
            return false;
        }
        if (selectedCategoryNames.isEmpty()) {
            showToastRes(R.string.msg_empty_resource_categories);
            return false;
        }
        if (!editMode) {
            resource = new Resource();
            // Message types other than 11, 10, 12 and 92 set no type on the new resource.
            switch (message.getMessageType()) {
                case 11:
                    AttachmentMessage messageWithAttachment = message.getMessageAs(AttachmentMessage.class);
                    // Only attachment types 1, 2, 3, 4, 6 and 7 are copied across as the resource
                    // type; any other value leaves the type unset.
                    if (messageWithAttachment.getAttachmentType() == 1) {
                        resource.setType(1);
                    } else if (messageWithAttachment.getAttachmentType() == 3) {
                        resource.setType(3);
                    } else if (messageWithAttachment.getAttachmentType() == 6) {
                        resource.setType(6);
                    } else if (messageWithAttachment.getAttachmentType() == 4) {
                        resource.setType(4);
                    } else if (messageWithAttachment.getAttachmentType() == 7) {
                        resource.setType(7);
                    } else if (messageWithAttachment.getAttachmentType() == 2) {
                        resource.setType(2);
                    }
                    // The local offline path is cleared and the message JSON rewritten, so the
                    // stored message does not carry a file path from this device.
                    AttachmentMessage<AttachmentMessage.File> messageWithAttachment2 = message.getMessageAs(new com.google.gson.reflect.TypeToken<AttachmentMessage<AttachmentMessage.File>>() {});
                    messageWithAttachment2.getAttachment().setOfflinePath(null);
                    message.setMessage(JsonUtils.toJson(messageWithAttachment2));
                    break;
                case 10:
                    resource.setType(10);
                    break;
                case 12:
                    resource.setType(12);
                    break;
                case 92:
                    // Each post attachment loses its offline path. Type 92 is the only case that
                    // stores the attachment id on the resource.
                    PostMessage postMessage = message.getMessageAs(PostMessage.class);
                    for (PostMessage.Attachment attachment : postMessage.getAttachments()) {
                        attachment.setOfflinePath(null);
                    }
                    message.setMessage(JsonUtils.toJson(postMessage));
                    resource.setType(92);
                    resource.setAttachmentId(attachmentId);
                    break;
            }
            // The message content is read after the rewrites above, so it holds the cleaned JSON.
            resource.setMessage(message.getMessage());
            resource.setMessageId(message.getId());
            resource.setGroupId(groupId);
        }
        // In edit mode only these two fields change; the type, message and group of the existing
        // resource are kept.
        resource.setTitle(resourceTitle);
        resource.setResourceCategoryIds(selectedCategoryNames);
        return true;
    }

    private void createResource() {
        // Sends the filled resource; the response and error actions created here get the outcome.
        subscriptions.add(api.createResource(resource)
                .compose(new RetrofitTransformer())
                .subscribe(AddResourceResponseHandler.create(this), AddResourceFailureAction.create(this)));
    }

    void onResourceCreated(RestResponse response) {
        // An unsuccessful response does nothing: the screen stays open and shows no message.
        if (response.isSuccessful()) {
            Intent resultIntent = new Intent();
            // The caller receives the same resource object that was sent, wrapped under
            // "result_resource"; nothing from the response is read back into it.
            resultIntent.putExtra("result_resource", org.parceler.Parcels.wrap(resource));
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    void onCreateError(Throwable error) {
        showSnackbar(error.getLocalizedMessage());
    }

    private void updateResource() {
        // The update is addressed by the id the resource had when the screen opened.
        subscriptions.add(api.updateResource(resource.getId(), resource)
                .compose(new RetrofitTransformer())
                .subscribe(AddResourceSuccessAction.create(this), AddResourceSubmitErrorAction.create(this)));
    }

    void onResourceUpdated(RestResponse response) {
        if (response.isSuccessful()) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result_resource", org.parceler.Parcels.wrap(resource));
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    void onUpdateError(Throwable error) {
        showSnackbar(error.getLocalizedMessage());
    }

    @Override
    public boolean isNameAvailable(String name) {
        // Names are compared exactly and case matters, so "Docs" blocks "Docs" but not "docs".
        // With an empty list, every name is available.
        for (ResourceCategory t : categories) {
            if (t.getName().equals(name)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCategoryCreated(ResourceCategory category) {
        // The new category joins the list that isNameAvailable checks, and it gets a tag that
        // starts unselected unless the edited resource already has its id.
        categories.add(category);
        addCategoryTag(category);
    }

    @Override
    public void onCategoryUpdated(ResourceCategory category) {

    }

    // Bridges used by the listener and action classes of this package.
    static void access$2700(AddResourceActivity activity, RestResponse response) {
        activity.onCategoriesLoaded(response);
    }

    static void access$2800(AddResourceActivity activity, View view) {
        activity.showCategoryPicker(view);
    }

    static void access$2900(AddResourceActivity activity, View layout, ResourceCategory category, View view) {
        activity.toggleCategory(layout, category, view);
    }

    static void access$3000(AddResourceActivity activity, Throwable throwable) {
        activity.onCategoriesLoadError(throwable);
    }

    static void access$3100(AddResourceActivity activity, RestResponse response) {
        activity.onResourceCreated(response);
    }

    static void access$3200(AddResourceActivity activity, View view) {
        activity.onSaveClick(view);
    }

    static void access$3300(AddResourceActivity activity, Throwable error) {
        activity.onCreateError(error);
    }

    static void access$3400(AddResourceActivity activity, RestResponse response) {
        activity.onResourceUpdated(response);
    }

    static void access$3500(AddResourceActivity activity, Throwable error) {
        activity.onUpdateError(error);
    }
}
