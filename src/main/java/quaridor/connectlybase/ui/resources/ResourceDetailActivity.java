/*
 * Shows one resource in detail. It takes the resource from the launching intent, or only its id
 * and then loads the resource from the API. It binds the title, the like count and a content view
 * picked by resource type, then loads the group's categories and shows them as tags. The
 * `resource` field is the state that every binder, click handler, menu method and bus handler
 * reads, so onCreate sets it before bindResource or fetchCategories run. Likes are added through
 * another activity's result and removed by a direct API call; downloads are started or cancelled
 * through the attachment downloader, and their completion comes back as a bus event. Edits and
 * deletes are reported through the chat event handler, or through the result set on back press.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.PersonalResource;
import quaridor.connectlybase.data.api.model.Resource;
import quaridor.connectlybase.data.api.model.ResourceCategory;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.event.DownloadResourceEvent;
import quaridor.connectlybase.data.api.model.event.ResourceCategoryEvent;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.LinkMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.PostMessage;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.handler.ChatEventHandler;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;
import quaridor.connectlybase.databinding.ActivityResourceDetailBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.ImageViewActivity;
import quaridor.connectlybase.ui.message.ViewContactAttachmentActivity;
import quaridor.connectlybase.ui.personalResources.AddPersonalResourceActivity;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.FileUtils;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.JsonUtils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.parceler.Parcels;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ResourceDetailActivity extends BaseActivity {

    ActivityResourceDetailBinding binding;

    @Inject
    ConnectlyApi api;
    @Inject
    User currentUser;
    @Inject
    AttachmentDownloader attachmentManager;
    @Inject
    HandlerBus eventBus;
    @Inject
    GroupProvider groupProvider;
    @Inject
    MessageProvider messageProvider;
    @Inject
    PersonalResourceProvider personalResourceProvider;
    @Inject
    ChatEventHandler resourceHandler;

    /**
     * Stays null while only an id is known and the resource is still being fetched; resourceId is
     * non-empty whenever onCreate gets past its early finish.
     */
    private Resource resource;
    private String resourceId;
    /**
     * Acts as a busy flag for like removal: null or unsubscribed means no request is in flight, so
     * both addToPersonalResources and removeFromPersonalResources check it first.
     */
    private rx.Subscription downloadSubscription;
    /**
     * Same busy-flag role for resource deletion, checked by confirmDelete before it shows the
     * dialog.
     */
    private rx.Subscription deleteSubscription;
    /**
     * All categories of the resource's group; each fetch replaces the whole list, and
     * showCategories filters it down to the resource's own category ids.
     */
    private List<ResourceCategory> categories = new ArrayList<>();

    /**
     * Set only after an edit result is accepted; it decides which of the two paths onBackPressed
     * takes.
     */
    private boolean resourceEdited = false;

    /**
     * Puts the whole resource into the intent with Parceler under "extra_resource";
     * readResourceExtras falls back to "extra_resource_id" when that extra is absent.
     */
    public static Intent newIntent(Context context, Resource resource) {
        Intent i = new Intent(context, ResourceDetailActivity.class);
        i.putExtra("extra_resource", Parcels.wrap(resource));
        return i;
    }

    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        // Fills the @Inject fields from a component built on the data component; onCreate and the
        // fetch methods use api and eventBus from these fields.
        DaggerResourceComponent.builder()
                .dataComponent(getDataComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_resource_detail);
        // With neither a resource nor an id in the intent, the activity closes at once and never
        // registers on the bus or binds anything.
        if (!readResourceExtras())finish();
        else {
            setSupportActionBar(binding.toolbar);
            setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            applyStatusBarPadding(binding.toolbar);
            // With only an id, binding, menu refresh and category loading all wait for
            // onResourceFetched; with a full resource they run at once.
            if (resource == null) fetchResource();
            else {
                bindResource();
                fetchCategories();
            }
            eventBus.register(this);
        }
    }

    private boolean readResourceExtras() {
        // resource is null when the intent carried only an id, and the id is then read from
        // "extra_resource_id" instead.
        resource = Parcels.unwrap(getIntent().getParcelableExtra("extra_resource"));
        resourceId = resource == null ? getIntent().getStringExtra("extra_resource_id") : resource.getId();
        // For example, an intent with no resource and no "extra_resource_id" gives a null id,
        // isEmpty returns true, and onCreate finishes.
        return !TextUtils.isEmpty(resourceId);
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbar};
    }

    /**
     * Once the resource is known, the screen is tracked here with the resource's group id and true
     * is returned; before that it returns false.
     */
    @Override
    protected boolean isTrackingDisabled() {
        if (resource != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), resource.getGroupId());
            return true;
        } else return false;
    }

    private void fetchResource() {
        // Unsuccessful responses are ignored in onResourceFetched; only thrown errors reach
        // onFetchError.
        subscriptions.add(api.getResource(resourceId)
                .compose(new RetrofitTransformer<RestResponse<Resource>>())
                .subscribe(this::onResourceFetched, this::onFetchError));
    }

    void onResourceFetched(RestResponse<Resource> response) {
        if (response.isSuccessful()) {
            resource = response.getData();
            bindResource();
            // The menu was prepared while resource was null and had edit and delete hidden, so it
            // is rebuilt now that the resource exists.
            invalidateOptionsMenu();
            fetchCategories();
        }
    }

    void onFetchError(Throwable e) {
        showSnackbar(e.getLocalizedMessage());
    }

    /**
     * Needs a non-null resource for its group id; both callers run it only after resource is set.
     */
    private void fetchCategories() {
        subscriptions.add(api.getResourceCategoriesByGroup(resource.getGroupId())
                .compose(new RetrofitTransformer<RestResponse<List<ResourceCategory>>>())
                .subscribe(this::onCategoriesFetched, this::onCategoriesError));
    }

    void onCategoriesFetched(RestResponse<List<ResourceCategory>> response) {
        // A null or failed response leaves the previous list and tags untouched; clearing before
        // addAll keeps a refetch from adding duplicates.
        if (response.isSuccessful() && response.getData() != null) {
            categories.clear();
            categories.addAll(response.getData());
            showCategories();
        }
    }

    void onCategoriesError(Throwable e) {
        showSnackbar(e.getLocalizedMessage());
    }

    private void bindResource() {
        showTitle();
        // A resource that is not viewable shows only the description text, and gets no like
        // listener and no content view.
        if (!resource.isViewable()) {
            binding.layoutResource.setVisibility(View.GONE);
            binding.descriptionText.setVisibility(View.VISIBLE);
        } else {
            binding.layoutResource.setVisibility(View.VISIBLE);
            binding.descriptionText.setVisibility(View.GONE);
            binding.likeIcon.setOnClickListener(this::onLikeClicked);
            updateLikesView();
            bindContentByType();
        }
    }

    void onLikeClicked(View view) {
        // Toggles on the current liked flag: a liked resource is removed directly, an unliked one
        // goes through AddPersonalResourceActivity.
        if (resource.isLikedByUser()) removeFromPersonalResources();
        else addToPersonalResources();
    }

    private void showTitle() {
        binding.titleText.setText(resource.getTitle());
    }

    private void addToPersonalResources() {
        // Request code 11 is matched in onActivityResult, which raises the like count when the
        // result is RESULT_OK.
        if (downloadSubscription == null || downloadSubscription.isUnsubscribed())
            startActivityForResult(AddPersonalResourceActivity.newResourceIntent(this, resource), 11);
    }

    private void removeFromPersonalResources() {
        if (downloadSubscription == null || downloadSubscription.isUnsubscribed()) {
            // Uses the attachment id when the resource has one, otherwise the message id; for
            // example, an empty attachment id and message id "m1" deletes "m1".
            String id = !TextUtils.isEmpty(resource.getAttachmentId()) ? resource.getAttachmentId() : resource.getMessageId();
            // doOnTerminate unsubscribes on success or error, so the busy check reads free again
            // and another toggle is allowed.
            downloadSubscription = api.deletePersonalResource(id)
                    .compose(new RetrofitTransformer<RestResponse<PersonalResource>>())
                    .doOnTerminate(this::cancelPersonalRemoval)
                    .subscribe(this::onPersonalResourceRemoved, this::onRemoveError);
        }
    }

    final void cancelPersonalRemoval() {
        downloadSubscription.unsubscribe();
    }

    private void onPersonalResourceRemoved(RestResponse<PersonalResource> response) {
        if (response.isSuccessful()) {
            // Removes the local copy using the id returned by the server, not the id sent in the
            // request.
            personalResourceProvider.deleteResource(response.getData().getId());
            // Records whether the post-attachment path already updated the message; if it did not,
            // the message status is set instead.
            boolean isStarred = false;
            Message message = messageProvider.getMessage(resource.getMessageId());
            if (message != null) {
                // 92: post message
                if (message.getMessageType() == 92) {
                    PostMessage postMessage = message.getMessageAs(PostMessage.class);
                    PostMessage.Attachment attachment = postMessage.findAttachment(resource.getAttachmentId());
                    if (attachment != null) {
                        // The star value is changed on the parsed post and only takes effect once
                        // the post is written back into the message and saved.
                        attachment.setStar(2);
                        message.setMessageFromObject(postMessage);
                        messageProvider.updateMessage(message);
                        isStarred = true;
                    }
                }
                // Covers non-post messages and posts where no attachment matched the resource's
                // attachment id.
                if (!isStarred) messageProvider.setMessageStatus(message, 2);
            }
            resource.setLikedByUser(false);
            // The count is adjusted locally rather than refetched; for example, 3 likes become 2
            // and the icon loses its accent tint.
            resource.setLikesCount(resource.getLikesCount() - 1);
            updateLikesView();
        }
    }

    void onRemoveError(Throwable e) {
        showSnackbar(e.getLocalizedMessage());
    }

    private void updateLikesView() {
        // The like count is shown in dateText and hidden entirely at zero.
        if (resource.getLikesCount() > 0) {
            binding.dateText.setVisibility(View.VISIBLE);
            binding.dateText.setText(String.valueOf(resource.getLikesCount()));
        } else binding.dateText.setVisibility(View.GONE);
        // The icon is tinted with the accent color when liked and white otherwise.
        ImageBindings.tintImage(binding.likeIcon, android.support.v4.content.ContextCompat.getColor(this, resource.isLikedByUser()
                ? R.color.accent_color : R.color.md_white));
    }

    private void bindContentByType() {
        // Types not listed here bind no content view. Type 1 is shown as an image preview; types
        // 2, 3, 4 and 7 are shown as a file with an icon.
        switch (resource.getType()) {
            case 1:
                showFileAttachment(true);
                break;
            case 2:
            case 3:
            case 4:
            case 7:
                showFileAttachment(false);
                break;
            case 6:
                showContact();
                break;
            case 10:
                setDescription(resource.getMessage());
                break;
            case 12:
                showLink();
                break;
            case 92:
                PostMessage post = resource.parseMessage(PostMessage.class);
                // A post is bound only when all its attachment types are known and one attachment
                // matches the resource's attachment id; otherwise the content area stays empty.
                if (post.hasOnlyKnownTypes()) {
                    PostMessage.Attachment attachment = post.findAttachment(resource.getAttachmentId());
                    if (attachment != null) bindPostAttachment(attachment);
                }
                break;
        }
    }

    private void showContact() {
        binding.contactLayout.setVisibility(View.VISIBLE);
        // The TypeToken keeps the generic attachment type, which Gson cannot recover from a plain
        // class literal.
        AttachmentMessage.Contact contact = resource.parseMessage(
                new com.google.gson.reflect.TypeToken<AttachmentMessage<AttachmentMessage.Contact>>() {
                }).getAttachment();
        binding.labelText.setText(contact.getName());
        // The parsed contact is captured by the listener, so a click opens the contact as parsed
        // at bind time.
        binding.contactLayout.setOnClickListener(view -> openContact(contact, view));
    }

    void openContact(AttachmentMessage.Contact contact, View view) {
        startActivity(ViewContactAttachmentActivity.createIntent(this, contact, resource.getGroupId()));
    }

    private void showLink() {
        // The link's message text becomes the description, and the progress container doubles as
        // the tap target that opens the link.
        LinkMessage linkMessage = resource.parseMessage(LinkMessage.class);
        binding.setLinkMessage(linkMessage);
        setDescription(linkMessage.getMessage());
        binding.space.setVisibility(View.VISIBLE);
        binding.progressContainer.setOnClickListener(view -> onLinkClicked(linkMessage, view));
    }

    void onLinkClicked(LinkMessage linkMessage, View view) {
        openUrl(linkMessage.getOriginalUrl());
    }

    public void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("Http")) url = url.replace("Http", "http");
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = "http://" + url;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }

    private void setDescription(String description) {
        // Both the description and the file size or caption go into the same binding title
        // variable, so whichever is set last wins.
        binding.setTitle(description);
    }

    /**
     * Shared by resource types 1, 2, 3, 4 and 7; isImage switches between the image preview and
     * the type icon shown in deleteIcon.
     */
    private void showFileAttachment(boolean isImage) {
        binding.fileLayout.setVisibility(View.VISIBLE);
        binding.deleteIcon.setVisibility(isImage ? View.GONE : View.VISIBLE);
        binding.image.setVisibility(isImage ? View.VISIBLE : View.GONE);
        if (!isImage) binding.deleteIcon.setImageResource(resource.getIconResource());
        AttachmentMessage<AttachmentMessage.File> attachmentMessage = resource.parseMessage(
                new com.google.gson.reflect.TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
                });
        AttachmentMessage.File fileAttachment = attachmentMessage.getAttachment();
        binding.setTitle(FileUtils.formatFileSize(fileAttachment.getLength()));
        File file = new File(attachmentManager.getFilePath(fileAttachment.getName(), fileAttachment.getId()));
        // A file already on disk is recorded as the offline path, so hasSource(false) can see it
        // even if the parsed message had no path.
        if (file.exists()) fileAttachment.setOfflinePath(file.getAbsolutePath());
        // Three states follow: a source is available, so progress and action are hidden; a
        // download is running, so progress is shown; or nothing is available, so the download
        // action is shown.
        if (fileAttachment.hasSource(false)) {
            binding.progressContainer.setVisibility(View.INVISIBLE);
            binding.actionLayout.setVisibility(View.INVISIBLE);
            if (isImage) Glide.with(this).load(fileAttachment.getOfflinePath()).into(binding.image);
        } else {
            binding.progress.setProgress(fileAttachment.getProgress());
            if (attachmentManager.isDownloadable(fileAttachment.getId())) {
                // At 0 progress the bar spins indeterminately; for example, 40 shows a determinate
                // bar at 40.
                binding.progress.setIndeterminate(fileAttachment.getProgress() == 0);
                binding.actionLayout.setVisibility(View.INVISIBLE);
                binding.progressContainer.setVisibility(View.VISIBLE);
            } else {
                binding.progressContainer.setVisibility(View.INVISIBLE);
                binding.editIcon.setImageResource(R.drawable.ic_file_download_grey_600_24dp);
                binding.actionLayout.setVisibility(View.VISIBLE);
            }
            // Without a local copy, the image preview is loaded from the adjusted remote URL and
            // cropped to a circle.
            if (isImage) Glide.with(this).load(AppUtils.replaceImageWidthFirst(fileAttachment.getUrl()))
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(this)}).dontAnimate().into(binding.image);
        }
        // A non-empty caption replaces the file size as the title; an empty caption keeps the
        // size.
        if (!TextUtils.isEmpty(fileAttachment.getCaptionName())) setDescription(fileAttachment.getCaptionName());
        binding.fileLayout.setOnClickListener(view -> onFileAttachmentClicked(attachmentMessage, view));
    }

    void onFileAttachmentClicked(AttachmentMessage<AttachmentMessage.File> attachmentMessage, View view) {
        openFileAttachment(attachmentMessage);
    }

    /**
     * A tap while a download runs cancels it, deletes the partial file and rebinds; with a local
     * source it opens the file; otherwise it queues a download and rebinds to show progress.
     */
    public void openFileAttachment(AttachmentMessage<AttachmentMessage.File> attachmentMessage) {
        AttachmentMessage.File fileAttachment = attachmentMessage.getAttachment();
        File file = new File(attachmentManager.getFilePath(fileAttachment.getName(), fileAttachment.getId()));
        if (attachmentManager.isDownloadable(fileAttachment.getId())) {
            attachmentManager.cancelDownload(fileAttachment.getId());
            if (file.exists()) file.delete();
            bindContentByType();
        } else {
            if (fileAttachment.hasSource(false)) {
                if (fileAttachment.isOfflineAvailable()) {
                    Intent intent = null;
                    // Attachment type 1 opens the image viewer from its URL; all other types open
                    // the local file. An image with an empty URL opens nothing.
                    if (attachmentMessage.getAttachmentType() == 1) {
                        if (!TextUtils.isEmpty(fileAttachment.getUrl())) {
                            intent = new Intent(this, ImageViewActivity.class).putExtra("extra_image_url",
                                    fileAttachment.getUrl()).putExtra("extra_title", resource.getTitle())
                                    .putExtra("extra_toolbar_transparent", true);
                        }
                    } else intent = FileUtils.getOpenFileIntent(this, fileAttachment.getOfflinePath());
                    if (intent != null) {
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No installed app can open this file type.
                            showSnackbarRes(R.string.msg_file_format_not_supported);
                        }
                    }
                }
            } else {
                // resourceId is passed with the download so that the completion event can be
                // matched in onDownloadResourceEvent.
                attachmentManager.enqueueAttachment(attachmentMessage, resource.getMessageId(), resourceId);
                bindContentByType();
            }
        }
    }

    /**
     * Same three-state binding as showFileAttachment, for an attachment inside a post; attachment
     * type 1 counts as an image, and no caption is applied.
     */
    private void bindPostAttachment(PostMessage.Attachment attachment) {
        boolean isImage = attachment.getType() == 1;
        binding.fileLayout.setVisibility(View.VISIBLE);
        binding.deleteIcon.setVisibility(isImage ? View.GONE : View.VISIBLE);
        binding.image.setVisibility(isImage ? View.VISIBLE : View.GONE);
        if (!isImage) binding.deleteIcon.setImageResource(resource.getIconResource());
        binding.setTitle(FileUtils.formatFileSize(attachment.getLength()));
        File file = new File(attachmentManager.getFilePath(attachment.getName(), attachment.getId()));
        if (file.exists()) attachment.setOfflinePath(file.getAbsolutePath());
        if (attachment.hasSource(false)) {
            binding.progressContainer.setVisibility(View.INVISIBLE);
            binding.actionLayout.setVisibility(View.INVISIBLE);
            if (isImage) Glide.with(this).load(attachment.getOfflinePath()).into(binding.image);
        } else {
            binding.progress.setProgress(attachment.getProgress());
            if (attachmentManager.isDownloadable(attachment.getId())) {
                binding.progress.setIndeterminate(attachment.getProgress() == 0);
                binding.actionLayout.setVisibility(View.INVISIBLE);
                binding.progressContainer.setVisibility(View.VISIBLE);
            } else {
                binding.progressContainer.setVisibility(View.INVISIBLE);
                binding.editIcon.setImageResource(R.drawable.ic_file_download_grey_600_24dp);
                binding.actionLayout.setVisibility(View.VISIBLE);
            }
            if (isImage) Glide.with(this).load(AppUtils.replaceImageWidthFirst(attachment.getUrl()))
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(this)}).dontAnimate().into(binding.image);
        }
        binding.fileLayout.setOnClickListener(view -> onPostAttachmentClicked(attachment, view));
    }

    void onPostAttachmentClicked(PostMessage.Attachment attachment, View view) {
        openPostAttachment(attachment);
    }

    /**
     * Same cancel, open or enqueue flow as openFileAttachment, using the post attachment's own
     * type, source and path.
     */
    public void openPostAttachment(PostMessage.Attachment attachment) {
        File file = new File(attachmentManager.getFilePath(attachment.getName(), attachment.getId()));
        if (attachmentManager.isDownloadable(attachment.getId())) {
            attachmentManager.cancelDownload(attachment.getId());
            if (file.exists()) file.delete();
            bindContentByType();
        } else {
            if (attachment.hasSource(false)) {
                if (attachment.isOfflineAvailable()) {
                    Intent intent = null;
                    if (attachment.getType() == 1) {
                        if (!TextUtils.isEmpty(attachment.getUrl())) {
                            intent = new Intent(this, ImageViewActivity.class).putExtra("extra_image_url",
                                    attachment.getUrl()).putExtra("extra_title", resource.getTitle())
                                    .putExtra("extra_toolbar_transparent", true);
                        }
                    } else intent = FileUtils.getOpenFileIntent(this, attachment.getOfflinePath());
                    if (intent != null) {
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            showSnackbarRes(R.string.msg_file_format_not_supported);
                        }
                    }
                }
            } else {
                attachmentManager.enqueueAttachment(attachment, resource.getMessageId(), resourceId);
                bindContentByType();
            }
        }
    }

    private void showCategories() {
        // Clears old tags first so that repeated calls from fetches or edits don't stack
        // duplicates.
        binding.categories.removeAllViews();
        for (ResourceCategory category : categories) {
            // Only group categories whose id is in the resource's list get a tag; ids missing from
            // the fetched list show nothing.
            if (resource.getResourceCategoryIds().contains(category.getId())) addCategoryTag(category);
        }
    }

    private void addCategoryTag(ResourceCategory category) {
        if (category != null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with attachToRoot false returns the tag view itself, which is added by
            // hand and then filled in; the cancel icon is hidden because tags are read-only here.
            View view = inflater.inflate(R.layout.layout_tag, binding.categories, false);
            binding.categories.addView(view);
            ((TextView) view.findViewById(R.id.tag)).setText(category.getName());
            ((ImageView) view.findViewById(R.id.cancel)).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_resource_detail, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Edit and delete are both hidden until a viewable resource exists. After that, delete is
        // shown to the creator, or to anyone the group says can manage resources; if the group
        // isn't stored locally, only the creator gets it.
        if (resource == null || !resource.isViewable()) {
            menu.findItem(R.id.action_edit).setVisible(false);
            menu.findItem(R.id.action_delete).setVisible(false);
        } else if (resource != null) {
            BasicGroup group = groupProvider.getGroupById(resource.getGroupId());
            boolean canDelete = resource.getCreatedBy().equals(currentUser.getId())
                    || (group != null
                    && group.canManageResources(currentUser.getId()));
            menu.findItem(R.id.action_delete).setVisible(canDelete);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Handled items return true; anything else goes to the base implementation.
        if (id == android.R.id.home) onBackPressed();
        else if (id == R.id.action_edit) editResource();
        else if (id == R.id.action_delete) confirmDelete();
        else return super.onOptionsItemSelected(item);
        return true;
    }

    private void confirmDelete() {
        // The dialog is shown only when the resource is loaded and no delete request is in flight,
        // so repeated taps can't send two deletes.
        if (resource != null && (deleteSubscription == null || deleteSubscription.isUnsubscribed()))
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setMessage(R.string.alert_delete_resource)
                    .setPositiveButton(R.string.action_yes, this::onDeleteConfirmed)
                    .setNegativeButton(R.string.action_no, null)
                    .show();
    }

    void onDeleteConfirmed(DialogInterface dialog, int i) {
        deleteResource();
    }

    private void deleteResource() {
        // Deletes by resourceId; doOnTerminate frees the busy flag again after success or error.
        deleteSubscription = api.deleteResource(resourceId)
                .compose(new RetrofitTransformer<RestResponse<com.google.gson.JsonElement>>())
                .doOnTerminate(this::cancelDeleteRequest)
                .subscribe(this::onResourceDeleted, this::onDeleteError);
    }

    final void cancelDeleteRequest() {
        deleteSubscription.unsubscribe();
    }

    void onResourceDeleted(RestResponse<com.google.gson.JsonElement> response) {
        // On success, listeners are told through the chat event handler before the screen closes;
        // an unsuccessful response leaves the screen open with no message.
        if (response.isSuccessful()) {
            resourceHandler.postResourceEvent(resource);
            finish();
        }
    }

    void onDeleteError(Throwable e) {
        showSnackbar(e.getLocalizedMessage());
    }

    private void editResource() {
        // Request code 10 is matched in onActivityResult, which takes the edited resource from
        // "result_resource".
        if (resource != null)
            startActivityForResult(AddResourceActivity.createResourceIntent(this, resource), 10);
    }

    @com.squareup.otto.Subscribe
    public void onDownloadResourceEvent(DownloadResourceEvent event) {
        // Events for other resources are ignored; the id compared is the one passed to
        // enqueueAttachment.
        if (resource != null && event.resourceId.equals(resourceId)) {
            if (resource.getType() == 92) {
                PostMessage post = resource.parseMessage(PostMessage.class);
                PostMessage.Attachment attachment = post.findAttachment(resource.getAttachmentId());
                if (attachment != null) {
                    attachment.setOfflinePath(event.getOfflinePath());
                    // The updated offline path is written back into the resource as JSON, because
                    // bindContentByType parses the message again when it rebinds.
                    resource.setMessage(JsonUtils.toJson(post));
                }
            } else {
                AttachmentMessage<AttachmentMessage.File> attachmentMessage = resource.parseMessage(
                        new com.google.gson.reflect.TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
                        });
                AttachmentMessage.File fileAttachment = attachmentMessage.getAttachment();
                fileAttachment.setOfflinePath(event.getOfflinePath());
                // Same write-back for plain file attachments, so the rebind sees the downloaded
                // file as a source.
                resource.setMessage(JsonUtils.toJson(attachmentMessage));
            }
            // The rebind runs 100 ms later on a Handler bound to the calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindContentByType();
                }
            }, 100L);
        }
    }

    @com.squareup.otto.Subscribe
    public void onResourceCategoryEvent(ResourceCategoryEvent event) {
        // Refetches only for categories of this resource's group. While the resource is still
        // being fetched there is nothing to refetch; its arrival fetches the categories.
        if (resource != null && event.getResourceCategory().getGroupId().equals(resource.getGroupId())) fetchCategories();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An edit result replaces the resource and redraws only the title and tags; content and
        // likes are not rebound, and a null resource in the result is ignored.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            Resource resource = Parcels.unwrap(data.getParcelableExtra("result_resource"));
            if (resource != null) {
                this.resource = resource;
                resourceEdited = true;
                showTitle();
                showCategories();
            }
        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            resource.setLikedByUser(true);
            resource.setLikesCount(resource.getLikesCount() + 1);
            updateLikesView();
        }
    }

    @Override
    public void onBackPressed() {
        // An edited resource is announced through the chat event handler; otherwise the caller
        // gets the like flag and count as the result. With no resource loaded, no result is set.
        if (resource != null) {
            if (resourceEdited) resourceHandler.postResourceEvent(resource);
            else {
                Intent intent = new Intent();
                intent.putExtra("result_is_liked", resource.isLikedByUser());
                intent.putExtra("result_likes_count", resource.getLikesCount());
                setResult(RESULT_OK, intent);
            }
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending like removal and stops bus delivery before the activity is torn down.
        if (downloadSubscription != null) downloadSubscription.unsubscribe();
        eventBus.unregister(this);
        super.onDestroy();
    }
}
