/*
 * Lists the chat's file attachments that are stored offline and runs selection actions on them.
 * loadMessages subscribes to the provider's messages for the chat on an IO thread. updateMediaList
 * filters them on the main thread into mediaMessages and copies that list into MediaAdapter. Taps
 * and long presses in MediaViewHolder toggle selection. The action-mode callbacks set the menu and
 * send the chosen item to star, unstar, forward, share, delete or add-to-resources code. Request
 * codes 11, 12 and 18 link each launched screen to its branch in onActivityResult, and bus events
 * reload the list while the fragment is resumed.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.R;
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
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.databinding.FilesFragmentBinding;
import quaridor.connectlybase.databinding.GridItemGroupFilesBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.ui.personalResources.AddPersonalResourceActivity;
import quaridor.connectlybase.ui.resources.AddResourceActivity;
import quaridor.connectlybase.ui.resources.ResourceDetailActivity;
import quaridor.connectlybase.utils.AnalyticsEvents;
import quaridor.connectlybase.utils.DateTimeUtils;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.FileUtils;
import quaridor.connectlybase.utils.JsonUtils;

import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChatMediaFragment extends BaseToolbarFragment implements
        com.belvitro.SelectionCallback {

    @Inject
    MessageProvider messageProvider;
    @Inject
    ConnectlyApi apiService;
    @Inject
    User currentUser;
    @Inject
    UserRepository userProvider;
    @Inject
    HandlerBus eventBus;
    @Inject
    GroupProvider groupProvider;
    /**
     * Used only to drop the local personal-resource record after a successful unstar request.
     */
    @Inject
    PersonalResourceProvider messageStateProvider;

    private FilesFragmentBinding binding;
    private String chatId;
    private boolean allowAddToResources;
    private MediaAdapter adapter;
    /**
     * Set by addToPersonalResources before the picker screen starts, then read when request code
     * 12 returns, so it must outlive that round trip.
     */
    private Message selectedMessage;

    /**
     * The filtered list shown by the adapter. Selection keys are adapter positions and also index
     * this list in deleteSelected, so the two lists must stay in the same order.
     */
    List<Message> mediaMessages = new ArrayList<>();

    /**
     * The bundle keys written here must match the ones readArguments reads, or creation fails on a
     * missing chat id.
     */
    public static ChatMediaFragment newInstance(String chatId, boolean
            allowAddToResources) {
        ChatMediaFragment fragment = new ChatMediaFragment();
        Bundle args = new Bundle();
        args.putString("args_chat_on_id", chatId);
        args.putBoolean("allow_add_to_resources",
                allowAddToResources);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setUp() {
        MessageComponent.builder()
                .dataService(getDataService())
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments before the adapter is built, so chatId and allowAddToResources are
        // set before any view or action uses them.
        readArguments(getArguments());
        adapter = new MediaAdapter();
        // The fragment is passed as the selection callback, so the action-mode methods named a
        // below receive the adapter's selection changes.
        adapter.attach((AppCompatActivity) getActivity(), this);
    }

    private void readArguments(Bundle arguments) {
        // A fragment built without newInstance has no chat id and fails here with
        // IllegalArgumentException rather than loading an unknown chat.
        chatId = arguments.getString("args_chat_on_id");
        if (chatId == null) {
            throw new IllegalArgumentException();
        }
        allowAddToResources = arguments.getBoolean(
                "allow_add_to_resources", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FilesFragmentBinding.inflate(inflater, container, false);

        // emptyText shows when the filtered list has no items, for example when no attachment has
        // an offline copy.
        binding.files.setEmptyView(binding.emptyText);
        binding.files.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.files.setAdapter(adapter);

        // Loading starts each time the view is created. Results land in the adapter created in
        // onCreate.
        loadMessages();
        return binding.getRoot();
    }

    @Override
    protected boolean isScreenTracked() {
        // Screen tracking runs only once a chat id is known, and the id goes with the event.
        if (chatId != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), chatId);
            return true;
        }
        return false;
    }

    private void loadMessages() {
        // Asks the provider for this chat's messages with receiver type 11. Each emitted list is
        // filtered by updateMediaList on the main thread, because that method updates the adapter.
        messageProvider.observeMessagesForReceiverTypes(chatId, new int[]{
                11
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Message>>() {
                    @Override
                    public void call(List<Message> messages) {
                        updateMediaList(messages);
                    }
                });
    }

    private void updateMediaList(List<Message> messages) {
        // Reverses the emitted list in place, so rows show in the opposite order to the
        // provider's.
        Collections.reverse(messages);
        // The list is rebuilt from scratch on every emission, so removed messages disappear too.
        mediaMessages.clear();
        for (Message message : messages) {
            // First parses the message body with its content left as raw JSON, so the attachment
            // type can be checked before the content is parsed as a file.
            AttachmentMessage<com.google.gson.JsonElement> rawAttachment =
                    JsonUtils.fromJson(message.getMessage(),
                            new TypeToken<AttachmentMessage<com.google.gson.JsonElement>>() {
                            });

            // Skips bodies that do not parse and any attachment type other than 3.
            if (rawAttachment == null || rawAttachment.getAttachmentType() != 3) {
                continue;
            }
            AttachmentMessage.File attachment = JsonUtils.fromJsonElement(
                    rawAttachment.getContent(), AttachmentMessage.File
                            .class);

            // Keeps a file only if it is marked offline-available and has an offline path, so
            // open, share and delete have a local file to use.
            if (attachment == null || !attachment.isOfflineAvailable()
                    || !attachment.hasOfflinePath()) {
                continue;
            }
            mediaMessages.add(message);
        }
        // setItems copies the list, so the adapter's positions match mediaMessages until the next
        // reload.
        adapter.setItems(mediaMessages);
    }

    @Override
    public void a(ActionMode mode, int position,
                  boolean checked) {
        // The action-mode title is the number of selected items.
        mode.setTitle(String.valueOf(adapter.getSelectedCount()));
        List<Message> messages = adapter.getSelectedMessages();
        if (messages.size() != 0) {
            // the star states of the whole selection decide which star action is offered
            boolean unStarAll = false, starAll = false;
            for (Message message : messages) {
                if (message.getStar() == 0) {
                    unStarAll = true;
                    break;
                }
                // A star of 2 sets starAll. A star of 1 keeps it only if it was already true. With
                // one selected message: star 2 shows the star action, star 1 shows the star-off
                // action, and star 0 shows neither.
                starAll = message.getStar() == 2 || (starAll && message
                        .getStar() == 1);
            }

            // Both star actions are offered only when exactly one message is selected, because the
            // star handlers act only on the first message.
            mode.getMenu().findItem(R.id.action_star)
                    .setVisible((!unStarAll && starAll) && messages.size() ==
                            1);
            mode.getMenu().findItem(R.id.action_star_off)
                    .setVisible((!unStarAll && !starAll) && messages.size()
                            == 1);

            // Despite its name, a true value shows the item: adding is allowed, one message is
            // selected, and Resource.Type.hasContent accepts that message.
            boolean hideAddToResources = allowAddToResources && messages
                    .size() == 1
                    && Resource.Type.hasContent(messages.get(0), null);

            mode.getMenu().findItem(R.id.action_add_to_resources)
                    .setVisible(hideAddToResources);
        } else {
            // With nothing selected, both star actions are hidden.
            mode.getMenu().findItem(R.id.action_star).setVisible(false);
            mode.getMenu().findItem(R.id.action_star_off)
                    .setVisible(false);
        }
    }

    @Override
    public boolean a(ActionMode mode, MenuInflater
            inflater, Menu menu) {
        // Inflates the context menu when action mode starts and returns true so the mode goes on.
        inflater.inflate(R.menu.menu_group_media_context, menu);
        // mutate() gives this menu its own copy of the drawable, so the white (-1 is opaque white
        // as an ARGB int) tint does not spread to other users of the same icon.
        menu.findItem(R.id.action_add_to_resources).getIcon()
                .mutate()
                .setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        return true;
    }

    @Override
    public void p()
    {

    }

    @Override
    public boolean a(ActionMode mode,
                     MenuItem item) {
        // Sends each menu item to its handler and returns false for unknown items so other
        // handlers can take them. Only the star actions end the mode here. Delete waits for the
        // confirmation dialog, and share and add-to-resources end it themselves.
        int i = item.getItemId();
        if (i == R.id.action_star) {
            addToPersonalResources(adapter.getSelectedMessages());
            mode.finish();

        } else if (i == R.id.action_star_off) {
            unstarMessage(adapter.getSelectedMessages());
            mode.finish();

        } else if (i == R.id.action_select_all) {
            adapter.selectAll();

        } else if (i == R.id.action_delete) {
            confirmDelete(adapter.getSelectedItems());

        } else if (i == R.id.action_message_forward) {
            forwardMessages(adapter.getSelectedMessages());

        } else if (i == R.id.action_share) {
            shareSelected(adapter.getSelectedItems());

        } else if (i == R.id.action_add_to_resources) {
            addToResources(adapter.getSelectedMessages());

        } else {
            return false;
        }
        return true;
    }

    /**
     * Only the first selected message is used. It is kept in selectedMessage so the result for
     * request code 12 can mark it.
     */
    private void addToPersonalResources(List<Message> messages) {
        if (!messages.isEmpty()) {
            selectedMessage = messages.get(0);
            Intent intent = AddPersonalResourceActivity.newMessageIntent
                    (getActivity(), selectedMessage);
            startActivityForResult(intent, 12);
        }
    }

    /**
     * Acts on the first message only. The star-off item is shown only for a single selection, so
     * the list holds one message here.
     */
    private void unstarMessage(List<Message> messages) {
        requestStar(messages.get(0));
    }

    /**
     * Removal goes through the API's deletePersonalResource call. A successful response resets the
     * local state, and errors go to a snackbar.
     */
    private void requestStar(final Message message) {
        subscriptions.add(apiService.deletePersonalResource(
                message.getId())
                .compose(new RetrofitTransformer<Void>())
                .subscribe(new Action1<RestResponse<Void>>() {
                    @Override
                    public void call(RestResponse<Void> response) {
                        onStarResponse(message, response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onStarError(throwable);
                    }
                }));
    }

    /**
     * Only a successful response resets the message status to 2 and deletes the local
     * personal-resource record. A response that is not a success changes nothing.
     */
    private void onStarResponse(Message message, RestResponse<Void> response) {
        if (response.isSuccess()) {
            messageProvider.setMessageStatus(message,
                    2);
            messageStateProvider.deleteResource(message
                    .getId());
        }
    }

    private void onStarError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    private void addToResources(List<Message> messages) {
        // Action mode ends before the checks, so the selection is cleared even if nothing is
        // launched.
        adapter.finishActionMode();

        if (!messages.isEmpty()) {
            Message message = messages.get(0);
            // A message that already has a resource id is looked up so the user can be told it was
            // already added, instead of opening the add screen again.
            if (message.hasResourceId()) {
                fetchResource(message.getResourceId());

            } else {
                BasicGroup group = groupProvider.getGroupById(chatId);
                // The receiver is the chat itself when the group is unknown or is a root.
                // Otherwise it is the group's parent id.
                String receiverId = group == null || group.isRoot() ? chatId : group
                        .getParentId();
                startActivityForResult(AddResourceActivity
                                .createIntent(getActivity(),
                                        message, receiverId),
                        11
                );
            }
        }
    }

    /**
     * Fetches the resource by id. Successful responses go to onResourceFetched and errors to a
     * snackbar.
     */
    private void fetchResource(final String id) {
        subscriptions.add(apiService.getResource(id)
                .compose(new RetrofitTransformer<Resource>())
                .subscribe(new Action1<RestResponse<Resource>>() {
                    @Override
                    public void call(RestResponse<Resource> response) {
                        onResourceFetched(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onResourceError(throwable);
                    }
                }));
    }

    private void onResourceFetched(RestResponse<Resource> response) {
        // A response that is not a success shows nothing.
        if (response.isSuccess()) {
            final Resource resource = response.getData();
            // When the current user added the resource, the dialog uses the lowercased "you"
            // string and skips the name lookup.
            if (resource.getAddedBy().equals(currentUser.getId())) {
                showAlreadyAddedDialog(resource,
                        getString(R.string.you)
                                .toLowerCase());
            } else {
                // The name arrives on the main thread because the callback builds a dialog. On a
                // lookup error the dialog is shown without a user name.
                userProvider.getUserName(resource.getAddedBy())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String name) {
                                onOwnerNameLoaded(resource, name);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                showAlreadyAddedDialog(resource, null);
                            }
                        });
            }
        }
    }

    /**
     * Shows the dialog with the loaded owner name.
     */
    final void onOwnerNameLoaded(Resource resource, String name) {
        showAlreadyAddedDialog(resource, name);
    }

    private void onResourceError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    /**
     * A null resource shows no dialog. An empty or null name selects the generic message instead
     * of the one that names a user.
     */
    private void showAlreadyAddedDialog(final Resource resource, String name) {
        if (resource != null) {

            String message = TextUtils.isEmpty(name) ?
                    getString(R.string.msg_already_added_resource)
                    :
                    getString(R.string
                            .msg_already_added_resource_by_user, name);

            new AlertDialog.Builder(getActivity())
                    .setMessage(message)
                    .setPositiveButton(R.string.view_in_resource, new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    openResourceDetail(resource, dialog,
                                            which);
                                }
                            })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    /**
     * Opens the detail screen for the resource. The dialog and button index are not used.
     */
    private void openResourceDetail(final Resource resource, DialogInterface
            dialog, int which) {
        Intent intent = ResourceDetailActivity.newIntent(getActivity(),
                resource);
        startActivity(intent);
    }

    /**
     * Ends action mode, then builds one content URI for each key whose value is true. If none are
     * built, no chooser opens.
     */
    private void shareSelected(SparseBooleanArray selectedItems) {
        adapter.finishActionMode();
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            int key = selectedItems.keyAt(i);
            if (selectedItems.get(key)) {
                File attachment = new File(adapter.getFilePath(key));
                // FileUtils turns the offline path into a URI that other apps can receive.
                uris.add(FileUtils.getUriForFile(getContext(), attachment));
            }
        }
        if (!uris.isEmpty()) {
            shareFiles(uris);
        }
    }

    private void shareFiles(ArrayList<Uri> uris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        startActivity(Intent.createChooser(intent, "Share with"));
        // The external share is logged against this chat id after the chooser starts.
        AnalyticsEvents.logExternalShare(chatId);
    }

    /**
     * Forwards all the selected messages. Request code 18 lets onActivityResult end action mode
     * when forwarding succeeds.
     */
    private void forwardMessages(List<Message> messages) {
        if (!messages.isEmpty()) {
            Intent intent = MessageForwardActivity.createIntent(getActivity(),
                    messages, chatId);
            startActivityForResult(intent, 18);
        }
    }

    /**
     * Nothing is deleted until the user confirms. Cancelling leaves the selection and action mode
     * as they were.
     */
    private void confirmDelete(final SparseBooleanArray items) {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.title_group_media_delete)
                .setMessage(R.string.msg_are_you_sure)
                .setPositiveButton(R.string.action_yes, new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDeleteConfirmed(items, dialog, which);
                    }
                })
                .setNegativeButton(R.string.action_no, null)
                .show();
    }

    private void onDeleteConfirmed(SparseBooleanArray selectedItems,
                                   DialogInterface dialog, int which) {
        deleteSelected(selectedItems);
    }

    /**
     * Removes both the local files and the stored messages for each selected key, then reloads so
     * the list matches the store again.
     */
    private void deleteSelected(SparseBooleanArray selectedItems) {
        adapter.finishActionMode();
        List<String> filePaths = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            int key = selectedItems.keyAt(i);
            if (selectedItems.get(key)) {
                filePaths.add(adapter.getFilePath(key));
                // The key is an adapter position, and it also indexes mediaMessages because the
                // adapter copied that list in order.
                ids.add(mediaMessages.get(key).getId());
            }
        }
        FileUtils.deleteFiles(getContext(), filePaths);
        messageProvider.deleteMessagesByIds(ids);
        loadMessages();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Action mode ends when the fragment becomes hidden. The null check is needed because this
        // can be called before onCreate has built the adapter.
        if (!isVisibleToUser && adapter != null) {
            adapter.finishActionMode();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts from onResume to onPause, so update events are handled only while the
        // fragment is in the foreground.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Subscribe
    public void onUpdateMessage(UpdateMessageEvent eventMessage) {
        // Only updates whose message type is 11 trigger a reload. That is the same number passed
        // as the receiver-type filter in loadMessages.
        if (eventMessage.message.getMessageType() == 11) {
            loadMessages();
        }
    }

    /**
     * A position with no offline path does nothing. If no installed app can open the file, a
     * snackbar says the format is not supported.
     */
    private void openFile(int position) {
        String filePath = adapter.getFilePath(position);
        if (filePath != null) {
            Intent intent = FileUtils.getOpenFileIntent(getContext(),
                    filePath);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showSnackbar(R.string
                        .msg_file_format_not_supported);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 18 comes from forwardMessages. A successful forward ends action mode.
        if (requestCode == 18 &&
                resultCode == Activity.RESULT_OK) {
            adapter.finishActionMode();
        }

        if (requestCode == 11 &&
                resultCode == Activity.RESULT_OK) {
            showSnackbar(R.string.msg_added_to_resources);
        }

        // Request code 12 comes from addToPersonalResources, which set selectedMessage before
        // launching. Setting star 1 makes the next menu update offer the star-off action for it.
        if (requestCode == 12 &&
                resultCode == Activity.RESULT_OK) {
            showSnackbar(R.string
                    .msg_added_to_personal_resources);
            selectedMessage.setStar(1);
        }
    }

    /**
     * Holds its own copy of the rows and reads the selection kept by its base class. File details
     * are parsed again from each message's JSON whenever they are needed.
     */
    private class MediaAdapter extends
            com.belvitro.SelectableAdapter {

        List<Message> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int
                position) {
            bindMediaView((MediaViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        /**
         * A null list is ignored and the current rows stay. Otherwise the rows are replaced and
         * the whole list is redrawn.
         */
        void setItems(List<Message> items) {
            if (items != null) {
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }

        /**
         * Parses the message at the position in two steps, as in updateMediaList. Returns null if
         * either step fails.
         */
        String getFilePath(int position) {
            AttachmentMessage<com.google.gson.JsonElement> rawAttachment =
                    JsonUtils.fromJson(items.get(position).getMessage(),
                            new TypeToken<AttachmentMessage<com.google.gson.JsonElement>>() {
                            });
            AttachmentMessage.File attachment = null;
            if (rawAttachment != null) {
                attachment = JsonUtils.fromJsonElement(rawAttachment.getContent(),
                        AttachmentMessage.File
                                .class);
            }
            return attachment != null ? attachment.getOfflinePath() : null;
        }

        /**
         * Returns selected rows in the array's ascending key order, skipping keys whose value is
         * false. With nothing selected it returns an empty list that cannot be changed.
         */
        public List<Message> getSelectedMessages() {
            if (getSelectedCount() != 0) {
                List<Message> messages = new ArrayList<Message>();
                SparseBooleanArray selectedItems = getSelectedItems();
                for (int i = 0; i < selectedItems.size(); i++) {
                    if (selectedItems.valueAt(i)) {
                        messages.add(items.get(selectedItems.keyAt(i)));
                    }
                }
                return messages;
            } else {
                return Collections.emptyList();
            }
        }

        public MediaViewHolder inflateViewHolder(ViewGroup parent, int
                viewType) {
            // Inflates with the hosting activity's layout inflater, so the adapter needs the
            // fragment to be attached.
            return new MediaViewHolder(GridItemGroupFilesBinding.inflate(
                    ChatMediaFragment.this.getActivity().getLayoutInflater(), parent, false));
        }

        public void bindMediaView(MediaViewHolder holder, int position) {
            // If either parse step fails, the holder is left unbound for this position.
            AttachmentMessage<com.google.gson.JsonElement> rawAttachment =
                    JsonUtils.fromJson(items.get(position).getMessage(),
                            new TypeToken<AttachmentMessage<com.google.gson.JsonElement>>
                                    () {
                            });
            if (rawAttachment != null) {
                AttachmentMessage.File attachment =
                        JsonUtils
                                .fromJsonElement(rawAttachment.getContent(),
                                        AttachmentMessage.File.class);
                if (attachment != null) {
                    // Selection state is bound first, so checked rows show as selected after
                    // scrolling.
                    holder.binding.setSelected(isSelected(position));
                    holder.binding.fileName.setText(attachment.getName());
                    holder.binding.fileSize.setText(FileUtils.formatFileSize(attachment
                            .getLength()));
                    // The time is taken from the message for the current user's id.
                    holder.binding.fileDate.setText(DateTimeUtils.formatDateTime
                            (items.get(position).getTimeFor(currentUser.getId())));
                    holder.binding.executePendingBindings();
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Wires the row's clicks to the adapter's selection and to opening the file.
     */
    class MediaViewHolder extends RecyclerView.ViewHolder {

        GridItemGroupFilesBinding binding;

        public MediaViewHolder(GridItemGroupFilesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // A long press toggles selection and returns true, so the press does not also count as
            // a click.
            binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return onMediaLongClick(v);
                }
            });

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMediaClick(v);
                }
            });
        }

        final boolean onMediaLongClick(View v) {

            adapter.toggleSelection(getAdapterPosition());
            return true;
        }

        /**
         * getAdapterPosition is read at click time, so the row's current position is used even
         * after the list changes.
         */
        final void onMediaClick(View v) {
            // while selecting, a tap toggles the item instead of opening it
            if (adapter.isActionModeActive()) {
                adapter.toggleSelection(getAdapterPosition());
            } else {
                openFile(getAdapterPosition());
            }
        }
    }
}
