/*
 * Shows a grid of a chat's media messages whose files are stored on the device, and lets the user
 * open, share, forward, delete, star, unstar or add them to resources. loadMessages streams
 * messages from messageProvider on an io thread. processMessages, reached on the main thread
 * through MessageListAction, keeps only attachments whose files are available offline and fills
 * mediaMessages. That list is what MediaAdapter displays, and every selection action indexes into
 * it by grid position. onItemCheckedChanged decides which action-mode menu items show,
 * onActionItemClicked sends the selected messages to the matching handler, and onActivityResult
 * matches the results of launched screens by request code. Replies from the api and the message
 * stream come back through small Action1 classes that call this fragment's package-private
 * methods.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.Resource;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.event.UpdateMessageEvent;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.databinding.FragmentMediaBinding;
import quaridor.connectlybase.databinding.GridItemGroupMediaBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.ui.personalResources.AddPersonalResourceActivity;
import quaridor.connectlybase.ui.resources.AddResourceActivity;
import quaridor.connectlybase.ui.resources.ResourceDetailActivity;
import quaridor.connectlybase.utils.AnalyticsEvents;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.FileUtils;
import quaridor.connectlybase.utils.JsonUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.belvitro.SelectableAdapter;
import com.belvitro.SelectionCallback;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own adapter's SelectionCallback, so the action-mode callbacks below are driven by
 * the adapter's selection.
 */
public class ChatMediaFragment2 extends BaseToolbarFragment
        implements SelectionCallback {

    /**
     * Supplies the message stream and the local status updates and deletes; filled in by setUp
     * like the other injected fields.
     */
    @Inject
    MessageProvider messageProvider;

    @Inject
    ConnectlyApi apiService;

    @Inject
    User currentUser;

    /**
     * Used here only for getUserName, to name who created a resource that already exists.
     */
    @Inject
    UserRepository resourceProvider;

    @Inject
    HandlerBus eventBus;

    @Inject
    GroupProvider groupProvider;

    /**
     * Local personal-resource store; a message's entries are removed once the server has deleted
     * its personal resource.
     */
    @Inject
    PersonalResourceProvider chatProvider;

    private FragmentMediaBinding binding;
    private String chatId;
    private boolean showOnlyStarAttachments;
    private boolean allowAddToResources;
    /**
     * Created in onCreate, before any view exists, so the first load can notify it and it survives
     * view recreation.
     */
    private MediaAdapter adapter;
    /**
     * Rebuilt by processMessages. Its index is the grid position, so the adapter, the selection
     * arrays and every action read from it by position.
     */
    List<Message> mediaMessages = new ArrayList<>();
    /**
     * Set by starMessages and read when request 12 returns RESULT_OK, so onActivityResult knows
     * which message to mark with star 1.
     */
    private Message selectedMessage;

    /**
     * Passes false for showOnlyStarAttachments, so the grid shows this chat's media rather than
     * starred items. allowAddToResources decides whether the add-to-resources item can ever
     * appear.
     */
    public static ChatMediaFragment2 newInstance(String chatId, boolean allowAddToResources) {
        return newInstance(chatId, false, allowAddToResources);
    }

    /**
     * The bundle keys written here must match the ones readArguments reads back.
     */
    private static ChatMediaFragment2 newInstance(String chatId, boolean showOnlyStarAttachments,
                                                  boolean allowAddToResources) {
        ChatMediaFragment2 fragment = new ChatMediaFragment2();
        Bundle args = new Bundle();
        args.putString("args_chat_on_id", chatId);
        args.putBoolean("show_only_star_attachment", showOnlyStarAttachments);
        args.putBoolean("allow_add_to_resources", allowAddToResources);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setUp() {
        MessageComponent.builder()
                .appComponent(getDataService())
                .build()
                .injectChatMediaFragment2(this);
    }

    /**
     * Reads the arguments, creates the adapter and starts loading in that order. loadMessages
     * needs chatId and showOnlyStarAttachments, and processMessages needs the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments());

        adapter = new MediaAdapter();
        // The cast assumes the host activity is an AppCompatActivity; any other host throws
        // ClassCastException here.
        adapter.attach((AppCompatActivity) getActivity(), this);
        loadMessages();
    }

    private void readArguments(final Bundle args) {
        chatId = args.getString("args_chat_on_id");
        showOnlyStarAttachments = args.getBoolean("show_only_star_attachment");
        allowAddToResources = args.getBoolean("allow_add_to_resources");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // Inflated without attaching to the container, as onCreateView requires; the fragment
        // manager adds the returned root.
        binding = FragmentMediaBinding.inflate(inflater, container, false);
        binding.mediaList.setEmptyView(binding.emptyText);

        int columnCount = AppUtils.getColumnCount(getActivity(), 120);
        binding.mediaList.setLayoutManager(new GridLayoutManager(getContext(), columnCount));
        binding.mediaList.setHasFixedSize(true);

        binding.mediaList.setAdapter(adapter);

        return binding.getRoot();
    }

    /**
     * Sends a screen event keyed by chatId only when one was given, and returns whether it did. A
     * null chatId sends nothing and returns false.
     */
    @Override
    protected boolean isScreenTracked() {
        if (chatId != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), chatId);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Chooses one of two streams: starred messages via observeMessagesByStar(1, Long.MAX_VALUE),
     * or this chat's messages with receiver type 11. Work runs on the io scheduler and results
     * arrive on the main thread, so processMessages may touch the adapter.
     */
    private void loadMessages() {
        (showOnlyStarAttachments ?
                messageProvider.observeMessagesByStar(1, Long.MAX_VALUE) :
                messageProvider.observeMessagesForReceiverTypes(chatId,
                        new int[]{11}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MessageListAction.create(this));
    }

    /**
     * Replaces mediaMessages with the filtered content of the emitted list. The list is reversed
     * in place first, so provider order [A, B, C] shows in the grid as C, B, A. Messages whose
     * JSON does not parse, and types other than 1, 2, 4 and 8, are dropped.
     */
    void processMessages(List<Message> messages) {
        Collections.reverse(messages);
        mediaMessages.clear();

        for (Message message : messages) {
            AttachmentMessage<JsonElement> attachment = JsonUtils.fromJson(message.getMessage(),
                    new TypeToken<AttachmentMessage<JsonElement>>() {
                    });
            if (attachment == null)
                continue;
            // Types 1, 2 and 4 carry a single file, type 8 a list of files
            if (attachment.getAttachmentType() == 1 ||
                    attachment.getAttachmentType() == 2 ||
                    attachment.getAttachmentType() == 4) {
                AttachmentMessage.File file = JsonUtils.fromJsonElement(attachment.getAttachment(),
                        AttachmentMessage.File.class);
                // A single-file message is kept only when its file has an offline path and is
                // marked available offline.
                if (file != null && file.hasOfflinePath() && file.isOfflineAvailable())
                    mediaMessages.add(message);
            } else if (attachment.getAttachmentType() == 8) {
                // A type-8 message is kept only if every file passes the same check. With three
                // files where the second is missing offline, the loop stops there and the message
                // is dropped.
                boolean available = true;
                AttachmentMessage<List<AttachmentMessage.File>> multiMessage =
                        message.getMessageAs(new TypeToken<AttachmentMessage<List<AttachmentMessage.File>>>() {
                        });
                for (AttachmentMessage.File file : multiMessage.getAttachment()) {
                    if (!file.hasOfflinePath() || !file.isOfflineAvailable()) {
                        available = false;
                        break;
                    }
                }

                if (available)
                    mediaMessages.add(message);
            }
        }
        // The whole list was replaced, so the entire grid is refreshed instead of single items.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemCheckedChanged(ActionMode mode, int position, boolean checked) {
        // The action-mode title shows how many items are selected.
        mode.setTitle(String.valueOf(adapter.getSelectedCount()));
        List<Message> ratingsList = adapter.getSelectedMessages();
        boolean canDelete = false;
        boolean canStar = false;
        // An empty selection hides both star items and leaves the add-to-resources item as it was.
        if (ratingsList.size() == 0) {
            mode.getMenu().findItem(R.id.action_star).setVisible(false);
            mode.getMenu().findItem(R.id.action_star_off).setVisible(false);
        } else {
            // Any selected message with star 0 sets canDelete and ends the scan. Otherwise canStar
            // becomes true for star 2 and stays true for star 1 only if it was already true. For
            // example, one message with star 2 gives canStar true, and one with star 1 gives
            // false.
            for (Message rating : ratingsList) {
                if (rating.getStar() == 0) {
                    canDelete = true;
                    break;
                }
                canStar = rating.getStar() == 2 || (canStar && rating.getStar() == 1);
            }

            // Both star items need exactly one selected message with a non-zero star. Star 2 shows
            // action_star and star 1 shows action_star_off; a multiple selection shows neither.
            mode.getMenu().findItem(R.id.action_star).setVisible(!canDelete && canStar &&
                    ratingsList.size() == 1);
            mode.getMenu().findItem(R.id.action_star_off).setVisible(!canDelete && !canStar &&
                    ratingsList.size() == 1);

            // Adding to resources needs the fragment argument, exactly one selection, and
            // Resource.Type.hasContent being true for that message.
            boolean addToResource = false;
            if (allowAddToResources && ratingsList.size() == 1) {
                if (Resource.Type.hasContent(ratingsList.get(0), null))
                    addToResource = true;
            }
            mode.getMenu().findItem(R.id.action_add_to_resources).setVisible(addToResource);
        }
    }

    @Override
    public boolean onCreateActionMode(final ActionMode mode, final MenuInflater inflater,
                                      final Menu menu) {
        inflater.inflate(R.menu.menu_group_media_context, menu);
        // mutate() gives this menu a private copy of the drawable, so the white filter does not
        // change other places that use the same icon resource.
        menu.findItem(R.id.action_add_to_resources).getIcon().mutate()
                .setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        return true;
    }

    @Override
    public void onDestroyActionMode() {
    }

    /**
     * Returns true for every listed item and false otherwise. Star and star-off end the action
     * mode here, while share, add-to-resources and confirmed delete end it in their own handlers.
     * Forward keeps it until MessageForwardActivity returns RESULT_OK, and select-all keeps it
     * open.
     */
    @Override
    public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
        boolean handled = true;
        final int itemId = item.getItemId();
        if (itemId == R.id.action_star) {
            starMessages(adapter.getSelectedMessages());
            mode.finish();
        } else if (itemId == R.id.action_star_off) {
            unstarMessages(adapter.getSelectedMessages());
            mode.finish();
        } else if (itemId == R.id.action_select_all) {
            adapter.selectAll();
        } else if (itemId == R.id.action_delete) {
            confirmDelete(adapter.getSelectedItems());
        } else if (itemId == R.id.action_message_forward) {
            forwardMessages(adapter.getSelectedMessages());
        } else if (itemId == R.id.action_share) {
            shareSelected(adapter.getSelectedItems());
        } else if (itemId == R.id.action_add_to_resources) {
            addToResources(adapter.getSelectedMessages());
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Uses only the first selected message; the star item is shown only when exactly one is
     * selected. The message is kept so request 12 can update it.
     */
    private void starMessages(List<Message> messages) {
        if(!messages.isEmpty()) {
            selectedMessage = messages.get(0);
            startActivityForResult(AddPersonalResourceActivity.newMessageIntent(getActivity(),
                    selectedMessage), 12);
        }
    }

    /**
     * Calls get(0) without a size check; the star-off item that leads here is visible only with
     * exactly one selection.
     */
    private void unstarMessages(List<Message> messages) {
        starMessage(messages.get(0));
    }

    /**
     * Deletes the message's personal resource on the server. A reply goes to handleStarResult
     * through MessageStatusAction, and an error to showErrorToast through ErrorMessageAction. The
     * subscription is kept in subscriptions.
     */
    private void starMessage(Message message) {
        subscriptions.add(apiService.deletePersonalResource(message.getId())
                .compose(new RetrofitTransformer())
                .subscribe(MessageStatusAction.create(this, message),
                        ErrorMessageAction.create(this)));
    }

    /**
     * A non-successful reply changes nothing locally. On success, the local message status becomes
     * 2 and the locally stored personal resource for that message is removed.
     */
    void handleStarResult(Message message, RestResponse<Void> starResponse) {
        if(starResponse.isSuccess()) {
            messageProvider.setMessageStatus(message, 2);
            chatProvider.removeByMessageId(message.getId());
        }
    }

    void showErrorToast(Throwable error) {
        showSnackbar(error.getLocalizedMessage());
    }

    /**
     * Ends the action mode first; the selected messages were already passed in. A message with a
     * resource id leads to the already-added dialog via fetchResource. Otherwise
     * AddResourceActivity is opened with request code 11.
     */
    private void addToResources(List<Message> messages) {
        adapter.finishActionMode();
        if(!messages.isEmpty()) {
            Message message = messages.get(0);
            if(message.hasResourceId()) {
                fetchResource(message.getResourceId());
            } else {
                BasicGroup chat = groupProvider.getGroupById(chatId);
                // Chooses the parent for the new resource. An unknown or root group uses chatId
                // itself, while a subgroup uses its parent: chat "c1" under "p1" gives "p1".
                String parentId = chat == null || chat.isRoot() ? chatId : chat.getParentId();
                startActivityForResult(AddResourceActivity.createIntent(getActivity(),
                        message, parentId), 11);
            }
        }
    }

    /**
     * A reply goes to openResourceFromResponse through ResourceResponseAction, and an error to
     * showError through ErrorToastAction.
     */
    private void fetchResource(String resourceId) {
        subscriptions.add(apiService.getResource(resourceId)
                .compose(new RetrofitTransformer())
                .subscribe(ResourceResponseAction.create(this),
                        ErrorToastAction.create(this)));
    }

    /**
     * An unsuccessful response does nothing. If the current user created the resource, the dialog
     * says "you" in lowercase. Otherwise the creator's name is looked up first; on a lookup error
     * the dialog is shown without a name.
     */
    void openResourceFromResponse(RestResponse<Resource> resource) {
        if(resource.isSuccess()) {
            if(resource.getData().getCreatedBy().equals(currentUser.getId())) {
                showAlreadyAddedDialog(resource.getData(), getString(R.
                        string.you).toLowerCase());
            } else {
                // The name lookup is observed on the main thread because both outcomes build a
                // dialog.
                resourceProvider.getUserName(resource.getData().getCreatedBy())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ResourceStringAction.create(this, resource.getData()),
                                error -> {
                                    error.printStackTrace();
                                    showAlreadyAddedDialog(resource.getData(), null);
                                });
            }
        }
    }

    final void showResourceAddedBy(Resource resource, String name) {
        showAlreadyAddedDialog(resource, name);
    }

    void showError(Throwable error) {
        showSnackbar(error.getLocalizedMessage());
    }

    /**
     * A null resource shows nothing. A null or empty addedBy picks the generic message; otherwise
     * the name is formatted into the title.
     */
    private void showAlreadyAddedDialog(final Resource resource, String addedBy) {
        if(resource != null) {
            String title;
            if (!TextUtils.isEmpty(addedBy))
                title = getString(R.string.msg_already_added_resource_by_user,
                        addedBy);
            else
                title = getString(R.string.msg_already_added_resource);

            new AlertDialog.Builder(getActivity())
                    .setMessage(title)
                    .setPositiveButton(R.string.view_in_resource,
                            ResourceDialogListener.create(this, resource))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    /**
     * The parameter list matches a dialog click callback; dialog and which are not used.
     */
    void openResourceDetail(Resource resource, DialogInterface dialog, int which) {
        startActivity(ResourceDetailActivity.newIntent(getActivity(), resource));
    }

    /**
     * Walks the keys of the selection array and skips entries whose value is false. Each key is a
     * position in mediaMessages, so the list must not have been reloaded since the selection was
     * made. For example, one image plus one three-file message gives four URIs.
     */
    private void shareSelected(SparseBooleanArray selectedItems) {
        adapter.finishActionMode();

        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            int pos = selectedItems.keyAt(i);
            if (selectedItems.get(pos)) {
                AttachmentMessage<JsonElement> attachmentMessage = JsonUtils.fromJson(
                        mediaMessages.get(pos).getMessage(),
                        new TypeToken<AttachmentMessage<JsonElement>>() {
                        });
                if (attachmentMessage == null)
                    continue;
                // Every type except 8, including unknown ones, is read as a single file, and a
                // file that fails to parse is skipped. Type 8 contributes every file in its list.
                if (attachmentMessage.getAttachmentType() != 8) {
                    AttachmentMessage.File file = JsonUtils.fromJsonElement(
                            attachmentMessage.getAttachment(),
                            AttachmentMessage.File.class);
                    if (file != null)
                        uris.add(FileUtils.toContentUri(getContext(), new File(file.getOfflinePath())));
                } else {
                    AttachmentMessage<List<AttachmentMessage.File>> multiMessage =
                            mediaMessages.get(pos).getMessageAs(
                                    new TypeToken<AttachmentMessage<List<AttachmentMessage.File>>>() {
                                    });
                    for (AttachmentMessage.File file : multiMessage.getAttachment()) {
                        uris.add(FileUtils.toContentUri(getContext(), new File(file.getOfflinePath())));
                    }
                }
            }
        }
        // No chooser opens when nothing could be converted to a URI.
        if (!uris.isEmpty())
            shareUris(uris);
    }

    private void shareUris(ArrayList<Uri> uris) {
        Intent i = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // The wildcard MIME type lets images, audio and video go in one multi-item intent.
        i.setType("*/*");
        i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        startActivity(Intent.createChooser(i, "Share with"));
        AnalyticsEvents.logExternalShare(chatId);
    }

    /**
     * Request code 18 lets onActivityResult end the action mode only after a successful forward.
     */
    private void forwardMessages(List<Message> selectedMessages) {
        if(!selectedMessages.isEmpty())
            startActivityForResult(
                    MessageForwardActivity.createIntent(getActivity(), selectedMessages, chatId),
                    18);
    }

    /**
     * Answering no does nothing, so the selection and the action mode stay as they were.
     */
    private void confirmDelete(SparseBooleanArray selectedItems) {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.title_group_media_delete)
                .setMessage(R.string.msg_are_you_sure)
                .setPositiveButton(R.string.action_yes,
                        CheckedItemsDialogListener.create(this, selectedItems))
                .setNegativeButton(R.string.action_no, null)
                .show();
    }

    /**
     * dialog and which are not used; the selection captured when the dialog was built is deleted.
     */
    void deleteAfterConfirm(SparseBooleanArray selectedItems,
                            DialogInterface dialog, int which) {
        deleteSelected(selectedItems);
    }

    /**
     * Collects the offline file paths and message ids of the selected positions, deletes the
     * files, then the message rows, then reloads. The reload rebuilds mediaMessages so grid
     * positions match again.
     */
    private void deleteSelected(SparseBooleanArray selectedItems) {
        adapter.finishActionMode();
        List<String> filePaths = new ArrayList<>();
        List<String> ids = new ArrayList<>();

        for (int i = 0; i < selectedItems.size(); i++) {
            int pos = selectedItems.keyAt(i);
            if (selectedItems.get(pos)) {
                AttachmentMessage<JsonElement> attachmentMessage = JsonUtils.fromJson(
                        mediaMessages.get(pos).getMessage(),
                        new TypeToken<AttachmentMessage<JsonElement>>() {
                        });
                // A message whose JSON does not parse is skipped completely, so its id is not
                // collected and its row is not deleted.
                if (attachmentMessage == null)
                    continue;

                if (attachmentMessage.getAttachmentType() != 8) {
                    AttachmentMessage.File file = JsonUtils.fromJsonElement(
                            attachmentMessage.getAttachment(),
                            AttachmentMessage.File.class);
                    if (file != null)
                        filePaths.add(file.getOfflinePath());
                } else {
                    AttachmentMessage<List<AttachmentMessage.File>> multiMessage =
                            mediaMessages.get(pos).getMessageAs(new TypeToken<AttachmentMessage<List<AttachmentMessage.File>>>() {
                            });
                    for (AttachmentMessage.File file : multiMessage.getAttachment()) {
                        filePaths.add(file.getOfflinePath());
                    }
                }
                // The id is collected even when a single file could not be parsed, so such a
                // message row is still deleted.
                ids.add(mediaMessages.get(pos).getId());
            }
        }

        FileUtils.deleteFiles(getContext(), filePaths);
        messageProvider.deleteMessagesByIds(ids);
        loadMessages();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreate, when adapter is still null. Hiding the page ends any open
        // action mode.
        if (!isVisibleToUser && adapter != null) {
            adapter.finishActionMode();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with unregistering in onPause, so update events are received only
        // while the fragment is resumed.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    /**
     * Only updates to messages of type 11 trigger a full reload; other updates are ignored.
     */
    @Subscribe
    public void onUpdateMessage(UpdateMessageEvent event) {
        if (event.message.getMessageType() == 11) {
            loadMessages();
        }
    }

    /**
     * An inner class that reads mediaMessages directly, so any change to that list must be
     * followed by a notify call.
     */
    private class MediaAdapter extends SelectableAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindMedia((MediaViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return mediaMessages.size();
        }

        /**
         * Returns messages in ascending position order, because the selection array keeps its keys
         * sorted. Selecting positions 3 and then 0 gives [item 0, item 3]. With no selection, an
         * immutable empty list is returned.
         */
        public List<Message> getSelectedMessages() {
            List<Message> messages;
            if (getSelectedCount() == 0)
                messages = Collections.emptyList();
            else {
                messages = new ArrayList<>();
                SparseBooleanArray checkedItems = getSelectedItems();
                for (int i = 0; i < checkedItems.size(); i++) {
                    if (checkedItems.valueAt(i)) {
                        messages.add(mediaMessages.get(checkedItems.keyAt(i)));
                    }
                }
            }
            return messages;
        }

        public MediaViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attach false; RecyclerView adds the view itself.
            return new MediaViewHolder(GridItemGroupMediaBinding.inflate(
                    getActivity().getLayoutInflater(), parent, false));
        }

        /**
         * Every item sets the selection overlay and media type. Types 1, 2, 4 and 8 also set their
         * thumbnail, and other types get nothing more.
         */
        public void bindMedia(MediaViewHolder holder, int position) {
            holder.binding.selectionOverlay.setVisibility(isSelected(position) ? View.VISIBLE : View.GONE);

            AttachmentMessage<JsonElement> message = mediaMessages.get(position)
                    .getMessageAs(new TypeToken<AttachmentMessage<JsonElement>>() {
                    });
            holder.binding.setMediaType(message.getAttachmentType());

            switch (message.getAttachmentType()) {
                case 1: {
                    AttachmentMessage.File file = JsonUtils.fromJsonElement(
                            message.getAttachment(),
                            AttachmentMessage.File.class);

                    // The filter is cleared because a recycled holder may still carry the white
                    // filter from an audio or video item.
                    holder.binding.thumbnail.setColorFilter(null);
                    Glide.with(getActivity())
                            .load(file.getOfflinePath())
                            .centerCrop()
                            .into(holder.binding.thumbnail);

                    break;
                }
                case 4: {
                    AttachmentMessage.File file = JsonUtils.fromJsonElement(
                            message.getAttachment(),
                            AttachmentMessage.File.class);

                    // Audio and video show a tinted icon instead of a loaded image, plus the
                    // file's length as the duration.
                    holder.binding.thumbnail.setColorFilter(Color.WHITE);
                    holder.binding.thumbnail.setImageDrawable(ContextCompat.getDrawable(getContext(),
                            R.drawable.ic_audiotrack_grey_24dp));
                    holder.binding.setDuration(file.getLength());
                    break;
                }
                case 2: {
                    AttachmentMessage.File file = JsonUtils.fromJsonElement(
                            message.getAttachment(),
                            AttachmentMessage.File.class);

                    holder.binding.thumbnail.setColorFilter(Color.WHITE);
                    holder.binding.thumbnail.setImageDrawable(ContextCompat.getDrawable(getContext(),
                            R.drawable.ic_videocam_white_24dp));
                    holder.binding.setDuration(file.getLength());

                    break;
                }
                case 8: {
                    // Shows the file count and loads up to three thumbnails: the first always, the
                    // second if there are at least two files, the third if there are at least
                    // three.
                    AttachmentMessage<List<AttachmentMessage.File>> multiMessage = mediaMessages.get(position).
                            getMessageAs(new TypeToken<AttachmentMessage<List<AttachmentMessage.File>>>() {
                            });
                    holder.binding.thumbnail.setColorFilter(null);
                    holder.binding.setCount(multiMessage.getAttachment().size());

                    AttachmentMessage.File file = multiMessage.getAttachment().get(0);
                    Glide.with(getActivity())
                            .load(file.getOfflinePath())
                            .centerCrop()
                            .into(holder.binding.thumbnail);

                    if (multiMessage.getAttachment().size() > 1) {
                        AttachmentMessage.File secondFile = multiMessage.getAttachment().get(1);
                        Glide.with(getActivity())
                                .load(secondFile.getOfflinePath())
                                .centerCrop()
                                .into(holder.binding.thumbnail2);

                        if (multiMessage.getAttachment().size() > 2) {
                            AttachmentMessage.File thirdFile = multiMessage.getAttachment().get(2);
                            Glide.with(getActivity())
                                    .load(thirdFile.getOfflinePath())
                                    .centerCrop()
                                    .into(holder.binding.thumbnail3);
                        }
                    }
                    break;
                }
            }
            // Applies the binding variables set above within this bind pass, before the view is
            // laid out.
            holder.binding.executePendingBindings();
        }
    }

    class MediaViewHolder extends RecyclerView.ViewHolder {

        GridItemGroupMediaBinding binding;

        public MediaViewHolder(GridItemGroupMediaBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            // The listeners belong to the holder and read getAdapterPosition when fired, so they
            // use the item's current position rather than the one at bind time.
            binding.getRoot().setOnLongClickListener(MessageLongClickListener.create(this));
            binding.getRoot().setOnClickListener(MediaItemClickListener.create(this));
        }

        /**
         * Returning true consumes the long press, so no click is delivered after it.
         */
        final boolean onItemLongClick(View v) {
            adapter.toggleSelection(getAdapterPosition());
            return true;
        }

        final void onItemClick(View v) {
            // While the action mode is open, taps change the selection instead of opening the
            // item.
            if (adapter.isActionModeActive()) {
                adapter.toggleSelection(getAdapterPosition());
                return;
            }
            openMedia(getAdapterPosition());
        }
    }

    /**
     * Looks up the message by grid position. JSON that fails to parse does nothing.
     */
    private void openMedia(int position) {
        Message message = mediaMessages.get(position);
        AttachmentMessage<JsonElement> attachmentMessage = JsonUtils.fromJson(message.getMessage(),
                new TypeToken<AttachmentMessage<JsonElement>>() {
                });
        if(attachmentMessage == null)
            return;
        switch (attachmentMessage.getAttachmentType()) {
            // Although written first, default handles only types other than 1 and 8. It opens the
            // offline file with a view intent, and when no app can handle it a snackbar reports
            // the format as unsupported.
            default: {
                AttachmentMessage.File file = JsonUtils.fromJsonElement(
                        attachmentMessage.getAttachment(),
                        AttachmentMessage.File.class);

                if (file != null) {
                    final Intent intent = FileUtils.createViewIntent(getContext(), file.getOfflinePath());
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        showSnackbar(R.string.msg_file_format_not_supported);
                    }
                }
                break;
            }
            case 1:
            case 8: {
                // Starred mode opens the preview without a chat id; chat mode passes chatId.
                Intent intent = showOnlyStarAttachments ? ImagePreviewActivity.newIntent(getActivity(),
                        message) : ImagePreviewActivity.newIntent(getActivity(), message, chatId);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Results other than RESULT_OK are ignored for all three request codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 18 &&
                resultCode == Activity.RESULT_OK)
            adapter.finishActionMode();

        if (requestCode == 11 &&
                resultCode == Activity.RESULT_OK) {
            showSnackbar(R.string.msg_added_to_resources);
        }

        if (requestCode == 12 &&
                resultCode == Activity.RESULT_OK) {
            showSnackbar(R.string.msg_added_to_personal_resources);
            // Updates the message that starMessages remembered.
            selectedMessage.setStar(1);
        }
    }
}
