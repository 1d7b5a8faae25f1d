/*
 * Lists the user's saved personal resources and their folders in one RecyclerView, for the folder
 * that is currently open. It also offers a type filter, text search, multi-select for sharing or
 * deleting, and folder create, rename and delete. Opening a folder sets currentFolderId, then
 * loads folders and resources on an IO thread and hands them to the inner adapter on the main
 * thread. The adapter lays out an optional ".." row, then folders, then resources. Server changes
 * go through ConnectlyApi and, on success, are mirrored into the local folder and resource stores
 * and into the adapter. Every Rx subscription goes into the inherited subscriptions set, and the
 * fragment listens on the event bus from onCreate to onDestroy so that download events can redraw
 * the list.
 */
package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.PersonalResource;
import quaridor.connectlybase.data.api.model.PersonalResourceFolder;
import quaridor.connectlybase.data.api.model.event.DownloadResourceEvent;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.LinkMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.PostMessage;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.PersonalResourceFolderProvider;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;
import quaridor.connectlybase.databinding.CreateFolderBinding;
import quaridor.connectlybase.databinding.FragmentPersonalResourcesBinding;
import quaridor.connectlybase.databinding.LayoutDialogMessageBinding;
import quaridor.connectlybase.databinding.ListItemPersonalResourceFolderBinding;
import quaridor.connectlybase.databinding.ListItemPersonalResourcesBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.ui.ImageViewActivity;
import quaridor.connectlybase.ui.SearchListener;
import quaridor.connectlybase.ui.message.MultiImagePreviewActivity;
import quaridor.connectlybase.ui.message.PostAttachmentPreviewActivity;
import quaridor.connectlybase.ui.message.ViewContactAttachmentActivity;
import quaridor.connectlybase.ui.view.ScrollAwareFabBehaviour;
import quaridor.connectlybase.utils.AnalyticsEvents;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.FileUtils;
import quaridor.connectlybase.utils.ImageBindings;

import com.google.gson.reflect.TypeToken;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Also serves as the adapter's selection callback during action mode and as the search listener;
 * isSatisfied is the back hook, which climbs one folder before deferring to the base class.
 */
public class PersonalResourcesFragment extends BaseToolbarFragment
        implements com.belvitro.SelectionCallback, SearchListener {

    /**
     * Created once in onCreate and not in onCreateView, so the loaded lists and the selection
     * state belong to the fragment rather than to its view.
     */
    private PersonalResourcesAdapter adapter;
    private FragmentPersonalResourcesBinding binding;
    /**
     * Menu id of the active filter. onPrepareOptionsMenu hides it from the filter submenu, and
     * openFolder reapplies it to every folder that is opened.
     */
    private int currentFilterId;
    /**
     * Id of the open folder, where the empty string is the root. TagViewHolder reads it as the
     * parent of a new folder, and isAtRootFolder calls equals on it, so it must be set before the
     * adapter is asked for rows; onCreateView sets it through openFolder("").
     */
    String currentFolderId;
    @Inject
    PersonalResourceProvider resourceProvider;
    @Inject
    ConnectlyApi apiService;
    @Inject
    MessageProvider messageStore;
    @Inject
    PersonalResourceFolderProvider folderStore;
    @Inject
    AttachmentDownloader attachmentDownloader;
    @Inject
    HandlerBus eventBus;
    /**
     * Adapter position of the folder that was last long-pressed. onContextItemSelected uses it to
     * pick the folder, and onFolderRenamed later uses it to refresh that row.
     */
    private int contextMenuPosition;
    private MenuItem searchMenuItem;
    private SearchView searchView;
    /**
     * Kept so that the previous query stream can be removed each time the menu is prepared again.
     */
    private Subscription queryTextSubscription;

    @Override
    protected void setUp() {
        // Fills the @Inject fields. onCreate registers with eventBus, so injection has to have
        // happened before onCreate runs.
        DaggerPersonalResourceComponent.builder().dataComponent(getDataService()).build().injectPersonalResource(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // attach receives the activity and this fragment as the selection callback, which is how
        // the onItemCheckedChanged and action-mode callbacks below get called.
        adapter = new PersonalResourcesAdapter();
        adapter.attach((android.support.v7.app.AppCompatActivity) getActivity(), this);
        // Paired with eventBus.unregister in onDestroy.
        eventBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPersonalResourcesBinding.inflate(inflater, container, false);

        // When the host activity accepts a toolbar, the fragment's own toolbar is handed over. On
        // Lollipop and later its top margin first grows by the status-bar height.
        if (getActivity() instanceof BaseToolbarFragment.ToolbarHost) {
            if (AppUtils.isLollipopOrLater()) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.toolbar.getLayoutParams();
                lp.setMargins(lp.leftMargin, lp.topMargin + AppUtils.getStatusBarHeight(getContext()), lp.rightMargin, lp.bottomMargin);
            }
            ((BaseToolbarFragment.ToolbarHost) getActivity()).setToolbar(binding.toolbar);
        }
        // currentFilterId must be set before openFolder, because openFolder calls
        // applyFilter(currentFilterId).
        binding.titleText.setText(R.string.title_favorite_all);
        currentFilterId = R.id.action_filter_all;
        // Starts at the root folder, which loads both lists and picks the title and the empty-view
        // texts.
        openFolder("");

        // nameText doubles as the empty view, and updateFolderTitle chooses its wording.
        binding.resourcesList.setEmptyView(binding.nameText);
        binding.resourcesList.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.resourcesList.setAdapter(adapter);
        // Folder rows open this context menu from their long click through openContextMenu.
        registerForContextMenu(binding.resourcesList);
        binding.addFolderButton.setOnClickListener(this::onAddFolderClicked);
        return binding.getRoot();
    }

    /**
     * hideSearch collapses the search item, and the collapse listener then turns filtering off in
     * the adapter before the dialog appears.
     */
    void onAddFolderClicked(View view) {
        hideSearch();
        showCreateFolderDialog();
    }

    /**
     * currentFolderId is written first because loadFolders and loadResources read it. The two
     * loads are separate subscriptions, so folders and resources can arrive in either order.
     */
    private void openFolder(String folderId) {
        currentFolderId = folderId;
        loadFolders();
        applyFilter(currentFilterId);
        updateFolderTitle(folderId);
    }

    /**
     * A non-empty path from folderStore means a subfolder: the path is shown under the title and
     * the empty view uses empty_personal_resources. A null or empty path, as at the root, hides
     * the path line and uses the parent-folder wording.
     */
    private void updateFolderTitle(String folderId) {
        String path = folderStore.getFolderPathById(folderId);
        if (!TextUtils.isEmpty(path)) {
            binding.descriptionText.setVisibility(View.VISIBLE);
            binding.descriptionText.setText(path);
            binding.nameText.setText(R.string.empty_personal_resources);
        } else {
            binding.descriptionText.setVisibility(View.GONE);
            binding.nameText.setText(R.string.empty_personal_resources_parent_folder);
        }

        // Before Lollipop the toolbar container is pinned to the toolbar's height when there is no
        // path line. When the path line shows, the container wraps its content so the line has
        // room.
        if (!AppUtils.isLollipopOrLater()) {
            ViewGroup.LayoutParams params = binding.toolbarRootLayout.getLayoutParams();
            if (binding.descriptionText.getVisibility() != View.VISIBLE) {
                params.height = binding.toolbar.getLayoutParams().height;
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            binding.toolbarRootLayout.requestLayout();

        }
    }

    /**
     * Reads folderStore on an IO thread and delivers to showFolders on the main thread; errors are
     * printed and shown in a snackbar.
     */
    private void loadFolders() {
        subscriptions.add(folderStore.getFolders(currentFolderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFolders,
                        this::onFolderLoadError)
        );
    }

    /**
     * While a search is active, the adapter stores the list as its full backup instead of showing
     * it; see setFolders.
     */
    void showFolders(List<PersonalResourceFolder> folders) {
        adapter.setFolders(folders);
    }

    final void onFolderLoadError(Throwable throwable) {
        throwable.printStackTrace();
        showSnackbar(throwable.getLocalizedMessage());
    }

    /**
     * The type codes come from applyFilter, and the "all" filter passes none. Results go to
     * showResources, which hands them to setResources under the same filtering rule as folders.
     */
    private void loadResources(int... resourceTypes) {
        subscriptions.add(resourceProvider.getResources(currentFolderId, resourceTypes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showResources,
                        this::onResourceLoadError)
        );
    }

    void showResources(List<PersonalResource> resources) {
        adapter.setResources(resources);
    }

    void onResourceLoadError(Throwable throwable) {
        throwable.printStackTrace();
        showSnackbar(throwable.getLocalizedMessage());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_personal_resource_list, menu);
    }

    /**
     * This runs again after every invalidateOptionsMenu in applyFilter, so it rebuilds all its
     * state each time. The active filter is hidden from the submenu, and the search item and its
     * view are fetched afresh. The search icon drawable is mutated before tinting so the white
     * filter does not reach other users of the same drawable.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        SubMenu filterMenu = menu.findItem(R.id.action_filter).getSubMenu();
        filterMenu.findItem(currentFilterId).setVisible(false);

        searchMenuItem = menu.findItem(R.id.action_search);
        searchMenuItem.getIcon().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        searchView = (SearchView) android.support.v4.view.MenuItemCompat.getActionView(searchMenuItem);
        searchView.setQueryHint(getSearchQuery());
        // The old query stream is removed first, so after any number of menu rebuilds only one
        // stream feeds onQueryTextChanged.
        if (queryTextSubscription != null) {
            subscriptions.remove(queryTextSubscription);
        }
        // debounce(200 ms) passes on only the last text change of a burst. For example, typing
        // "abc" quickly yields one event for "abc". observeOn moves delivery back to the main
        // thread, because debounce emits on a computation thread.
        queryTextSubscription = com.jakewharton.rxbinding.support.v7.widget.RxSearchView.queryTextChangeEvents(searchView).debounce(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onQueryTextChanged);
        subscriptions.add(queryTextSubscription);
        // While the search field has focus the add-folder button is hidden.
        searchView.setOnQueryTextFocusChangeListener(this::setFabHidden);

        // Expanding the search item switches the adapter into filtering mode, and collapsing it
        // restores the full lists. Both return true so the expand or collapse goes ahead.
        android.support.v4.view.MenuItemCompat.setOnActionExpandListener(searchMenuItem, new android.support.v4.view.MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                onSearchVisibilityChanged(true);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                onSearchVisibilityChanged(false);
                return true;
            }
        });
    }

    /**
     * Every debounced change goes through onSearchSubmitted, trimmed here. isSubmitted is true
     * only for the keyboard's search action, and only then is focus cleared.
     */
    void onQueryTextChanged(com.jakewharton.rxbinding.support.v7.widget.SearchViewQueryTextEvent textChangeEvent) {
        onSearchSubmitted(textChangeEvent.queryText().toString().trim(), textChangeEvent.isSubmitted(), searchView);
    }

    /**
     * INVISIBLE keeps the button's space in the layout. Its scroll-aware behaviour is removed
     * while it is hidden and a new one is attached when it shows again. setLayoutParams is called
     * again so the behaviour change takes effect.
     */
    void setFabHidden(View view, boolean hidden) {
        binding.addFolderButton.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.addFolderButton.getLayoutParams();
        if (hidden) {
            params.setBehavior(null);
        } else {
            params.setBehavior(new ScrollAwareFabBehaviour(getContext()));
        }

        binding.addFolderButton.setLayoutParams(params);
    }

    /**
     * Only filter ids are handled here. Other items return false so the default handling proceeds.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return applyFilter(item.getItemId());
    }

    /**
     * Each known id records itself and reloads resources for a fixed set of type codes. It then
     * sets the title and invalidates the menu so the chosen filter drops out of the submenu.
     * Example: action_filter_files loads type 3, action_filter_text_link loads 10 and 12, and
     * action_filter_all passes none. Folders are not reloaded here. An unknown id changes nothing
     * and returns false.
     */
    private boolean applyFilter(int id) {
        boolean filterApplied = false;
        if (id == R.id.action_filter_media) {
            currentFilterId = id;
            loadResources(1, 4, 7, 2, 8);
            setTitle(R.string.title_favorite_media);
            getActivity().invalidateOptionsMenu();
            filterApplied = true;
        } else if (id == R.id.action_filter_files) {
            currentFilterId = id;
            loadResources(3);
            setTitle(R.string.title_favorite_files);
            getActivity().invalidateOptionsMenu();
            filterApplied = true;
        } else if (id == R.id.action_filter_contacts) {
            currentFilterId = id;
            loadResources(6);
            setTitle(R.string.title_favorite_contacts);
            getActivity().invalidateOptionsMenu();
            filterApplied = true;
        } else if (id == R.id.action_filter_text_link) {
            currentFilterId = id;
            loadResources(10,12);
            setTitle(R.string.title_favorite_text_links);
            getActivity().invalidateOptionsMenu();
            filterApplied = true;
        } else if (id == R.id.action_filter_posts) {
            currentFilterId = id;
            loadResources(92);
            setTitle(R.string.title_favorite_posts);
            getActivity().invalidateOptionsMenu();
            filterApplied = true;
        } else if (id == R.id.action_filter_all) {
            currentFilterId = id;
            loadResources();
            setTitle(R.string.title_favorite_all);
            getActivity().invalidateOptionsMenu();
            filterApplied = true;
        }
        return filterApplied;
    }

    private void setTitle(int titleId) {
        binding.titleText.setText(titleId);
    }

    /**
     * Collapses any search left open whenever the fragment starts, which also ends filtering in
     * the adapter.
     */
    @Override
    public void onStart() {
        super.onStart();
        hideSearch();
    }

    /**
     * Calls onShareDone on the same toolbar host that received setToolbar in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() instanceof BaseToolbarFragment.ToolbarHost) {
            ((BaseToolbarFragment.ToolbarHost) getActivity()).onShareDone();
        }
    }

    /**
     * The action-mode title shows the selected count after every selection change. Share is
     * offered only when exactly one resource is selected and part of it exists locally, so with
     * zero or several selected it stays hidden. For single-file types, the file at
     * attachmentDownloader's path must exist. For type 8, any one of its files is enough.
     */
    @Override
    public void onItemCheckedChanged(android.support.v7.view.ActionMode mode, int position, boolean checked) {
        mode.setTitle(String.valueOf(adapter.getSelectedCount()));
        List<PersonalResource> selectedResources = adapter.getSelectedResources();
        boolean enableShare = false;
        if (selectedResources.size() == 1) {
            PersonalResource item = selectedResources.get(0);
            int type = item.getType();

            // Types 1, 2, 3, 4 and 7 carry a single file attachment
            if (type == 1
                    || type == 2
                    || type == 4
                    || type == 7
                    || type == 3) {
                AttachmentMessage.File file = item.parseMessage(new TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
                }).getAttachment();
                File attachmentFile = getLocalFile(file.getName(), file.getId());
                if (attachmentFile.exists()) {
                    enableShare = true;
                } else {
                    enableShare = false;
                }

            } else if (type == 8) {
                AttachmentMessage message = item.parseMessage(new TypeToken<AttachmentMessage<List<AttachmentMessage.File>>>() {
                });
                // Sharing is possible as soon as one of the images is stored locally
                for (AttachmentMessage.File file : (List<AttachmentMessage.File>) message.getAttachment()) {
                    File attachmentFile = getLocalFile(file.getName(), file.getId());
                    if (attachmentFile.exists()) {
                        enableShare = true;
                        break;
                    }
                }

            } else if (type == 92) {
                PostMessage postMessage = item.parseMessage(PostMessage.class);
                // For type 92 with an attachment id, that one attachment's local file must exist.
                // A whole post with attachments counts only through an attachment that has an
                // offline path and is available. Its text counts only when it has no attachments
                // at all.
                if (!TextUtils.isEmpty(item.getAttachmentId())) {
                    PostMessage.Attachment attachment = postMessage.findAttachment(item.getAttachmentId());
                    if (attachment != null) {
                        File attachmentFile = getLocalFile(attachment.getName(), attachment.getId());
                        if (attachmentFile.exists()) {
                            enableShare = true;
                        }
                    }
                } else if (!postMessage.getAttachments().isEmpty()) {
                    for (PostMessage.Attachment attachment : postMessage.getAttachments()) {
                        if (attachment.hasOfflinePath() && attachment.isOfflineAvailable()) {
                            enableShare = true;
                            break;
                        }
                    }
                } else if (!TextUtils.isEmpty(postMessage.getText())) {
                    enableShare = true;
                }
            }
        }
        mode.getMenu().findItem(R.id.action_share).setVisible(enableShare);
    }

    /**
     * The share icon drawable is mutated before tinting. Its visibility is decided later, in
     * onItemCheckedChanged.
     */
    @Override
    public boolean onCreateActionMode(android.support.v7.view.ActionMode mode, MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.menu_personal_resource_list_context, menu);
        menu.findItem(R.id.action_share).getIcon().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        return true;
    }

    @Override
    public void onDestroyActionMode() {

    }

    /**
     * action_star_off asks before removing the selected resources, and action_share hands them to
     * other apps. Both end action mode at once, and any other id returns false.
     */
    @Override
    public boolean onActionItemClicked(android.support.v7.view.ActionMode mode, MenuItem item) {
        int id = item.getItemId();
        boolean invoked = false;
        // getSelectedResources builds a new list. It is therefore taken before adapter.finishActionMode() runs
        // and stays unchanged for the dialog's callback.
        if (id == R.id.action_star_off) {
            confirmDelete(adapter.getSelectedResources());
            adapter.finishActionMode();
            invoked = true;
        } else if (id == R.id.action_share) {
            shareResources(adapter.getSelectedResources());
            adapter.finishActionMode();
            invoked = true;
        }
        return invoked;
    }

    /**
     * Everything goes into one ACTION_SEND_MULTIPLE intent: files as URIs from FileUtils, and post
     * text joined line by line. Example: two whole posts with texts "a" and "b" give "a\nb\n".
     * Files and post attachments that are not stored offline are left out.
     */
    private void shareResources(List<PersonalResource> selectedResources) {
        // Stays empty when no whole post with text is selected, and is still put as EXTRA_TEXT.
        String textToShare = "";
        ArrayList<Uri> attachmentsToShare = new ArrayList<>();
        for (PersonalResource personalResource : selectedResources) {
            int type = personalResource.getType();
            if (type == 1
                    || type == 2
                    || type == 4
                    || type == 7
                    || type == 3) {
                AttachmentMessage.File file = personalResource.parseMessage(new TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
                }).getAttachment();
                // Only files whose offline fields report them available are added. The others are
                // skipped without notice.
                if (file.isOfflineAvailable()) {
                    attachmentsToShare.add(FileUtils.getUriForFile(getContext(), new File(file.getOfflinePath())));
                }

            } else if (type == 8) {
                AttachmentMessage message = personalResource.parseMessage(new TypeToken<AttachmentMessage<List<AttachmentMessage.File>>>() {
                });
                for (AttachmentMessage.File file : (List<AttachmentMessage.File>) message.getAttachment()) {
                    if (file.isOfflineAvailable()) {
                        attachmentsToShare.add(FileUtils.getUriForFile(getContext(), new File(file.getOfflinePath())));
                    }
                }
            } else if (type == 92) {
                PostMessage postMessage = personalResource.parseMessage(PostMessage.class);
                if (!TextUtils.isEmpty(personalResource.getAttachmentId())) {
                    PostMessage.Attachment attachment = postMessage.findAttachment(personalResource.getAttachmentId());
                    if (attachment != null && attachment.isOfflineAvailable()) {
                        attachmentsToShare.add(FileUtils.getUriForFile(getContext(), new File(attachment.getOfflinePath())));
                    }
                } else {
                    // Each post text is followed by "\n". Example: texts "a" and "b" give
                    // "a\nb\n".
                    if (!TextUtils.isEmpty(postMessage.getText())) {
                        textToShare = textToShare + postMessage.getText() + "\n";
                    }
                    for (PostMessage.Attachment attachment : postMessage.getAttachments()) {
                        if (attachment.hasOfflinePath() && attachment.isOfflineAvailable()) {
                            attachmentsToShare.add(FileUtils.getUriForFile(getContext(), new File(attachment.getOfflinePath())));
                        }
                    }
                }
            }
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("*/*");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, textToShare);
        if (!attachmentsToShare.isEmpty()) {
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachmentsToShare);
        }
        // The analytics event is logged once the chooser is started, whether or not a target is
        // then picked.
        startActivity(Intent.createChooser(shareIntent, "Share with"));
        AnalyticsEvents.logExternalShare("personal_resources");
    }

    /**
     * The message is singular for one resource and plural otherwise, and both forms are formatted
     * with the favourites title. "No" only closes the dialog. The lambda keeps the list that was
     * copied before action mode ended.
     */
    private void confirmDelete(List<PersonalResource> selectedResources) {
        new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setMessage(getString(selectedResources.size() == 1
                        ? R.string.alert_delete_personal_resource
                        : R.string.alert_delete_personal_resources,
                        getString(R.string.title_favourites)))
                .setPositiveButton(R.string.action_yes, (dialogInterface, which) -> onDeleteConfirmed(selectedResources, dialogInterface, which))
                .setNegativeButton(R.string.action_no, null)
                .show();
    }

    /**
     * Sends one delete request per resource. Each finishes on its own, so some can succeed while
     * others fail, and only the successful ones leave the list.
     */
    void onDeleteConfirmed(List<PersonalResource> selectedResources, DialogInterface dialogInterface, int i1) {
        for (PersonalResource resource : selectedResources) {
            deleteResource(resource);
        }
    }

    /**
     * On success onResourceDeleted updates the local state; a failure shows its message in a
     * snackbar.
     */
    private void deleteResource(PersonalResource resource) {
        subscriptions.add(apiService.deletePersonalResource(resource.getId())
                .compose(new RetrofitTransformer<RestResponse<PersonalResource>>())
                .subscribe(response -> onResourceDeleted(resource, response), this::onResourceActionError)
        );
    }

    /**
     * Nothing changes locally unless the response reports success. If the chat message behind the
     * resource is found, it is updated too. For a type 92 message whose post holds the matching
     * attachment, that attachment gets setStar(2) and is saved back. Otherwise the message status
     * is set to 2. The resource is then removed from resourceProvider and from both adapter lists,
     * even if the message is not found.
     */
    void onResourceDeleted(PersonalResource resource, RestResponse<PersonalResource> response) {
        if (response.isSuccessful()) {
            Message chatOnMessage = messageStore.getMessage(resource.getMessageId());
            boolean removed = false;
            if (chatOnMessage != null) {
                if (chatOnMessage.getMessageType() == 92) {
                    PostMessage post = chatOnMessage.getMessageAs(PostMessage.class);
                    PostMessage.Attachment attachmentToRemove = post.findAttachment(resource.getAttachmentId());
                    if (attachmentToRemove != null) {
                        // The change lives on the parsed post object, so setMessageFromObject has
                        // to write it back into the message before updateMessage saves it.
                        attachmentToRemove.setStar(2);
                        chatOnMessage.setMessageFromObject(post);
                        messageStore.updateMessage(chatOnMessage);
                        removed = true;
                    }
                }
                if (!removed) {
                    messageStore.setMessageStatus(chatOnMessage, 2);
                }
            }
            resourceProvider.deleteResource(resource.getId());
            adapter.removeResource(resource);
        }
    }

    void onResourceActionError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }


    /**
     * The positive button gets a null listener here, and TagViewHolder installs the real one on
     * show so that a blank name can keep the dialog open. SOFT_INPUT_ADJUST_RESIZE resizes the
     * window around the keyboard. The local binding shadows the fragment field of the same name.
     */
    private void showCreateFolderDialog() {
        CreateFolderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_create_new_folder, null, false);
        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setTitle(R.string.title_new_folder)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new TagViewHolder(this, dialog, binding));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.show();
    }

    /**
     * Receives from TagViewHolder a folder built from the name and the parent id; the server's
     * reply supplies the stored folder.
     */
    void createFolder(PersonalResourceFolder folder) {
        subscriptions.add(apiService.createCollectionFolder(folder)
                .compose(new RetrofitTransformer<RestResponse<PersonalResourceFolder>>())
                .subscribe(this::onFolderCreated, this::onFolderCreateError)
        );
    }

    /**
     * The folder returned by the server, not the one sent, is saved and added to both the visible
     * and the backup list. It therefore appears even while a search is active.
     */
    void onFolderCreated(RestResponse<PersonalResourceFolder> response) {
        if (response.isSuccessful()) {
            folderStore.saveFolder(response.getData());
            adapter.addFolder(response.getData());
        }
    }

    void onFolderCreateError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    /**
     * The folder comes from contextMenuPosition, recorded by the long click that opened the menu.
     * A position outside the folder rows gives null, and then nothing is handled.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean contextMenuSelected = false;
        PersonalResourceFolder folder = adapter.getFolderAt(contextMenuPosition);
        if (folder != null) {
            int id = item.getItemId();
            if (id == R.id.action_edit) {
                contextMenuSelected = true;
                showEditFolderDialog(folder);
            } else if (id == R.id.action_delete) {
                contextMenuSelected = true;
                deleteFolder(folder);
            }
        }
        return contextMenuSelected;
    }

    /**
     * On success only the folder record is removed from folderStore and the adapter; this method
     * does nothing with the folder's contents.
     */
    private void deleteFolder(PersonalResourceFolder folder) {
        subscriptions.add(apiService.deleteCollectionFolder(folder.getId())
                .compose(new RetrofitTransformer<RestResponse<PersonalResourceFolder>>())
                .subscribe(response -> onFolderDeleted(folder, response), this::onFolderDeleteError)
        );
    }

    void onFolderDeleted(PersonalResourceFolder folder, RestResponse<PersonalResourceFolder> response) {
        if (response.isSuccessful()) {
            folderStore.deleteFolder(folder.getId());
            adapter.removeFolder(folder);
        }
    }

    void onFolderDeleteError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    /**
     * Uses the same layout as the create dialog, filled with the current name and with the cursor
     * at its end. CreateFolderHandler handles OK for this exact folder object.
     */
    private void showEditFolderDialog(PersonalResourceFolder folder) {
        CreateFolderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_create_new_folder, null, false);
        binding.folderNameInput.setText(folder.getName());
        binding.folderNameInput.setSelection(binding.folderNameInput.getText().toString().length());
        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setTitle(R.string.title_edit_folder)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new CreateFolderHandler(this, dialog, binding, folder));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.show();
    }

    /**
     * The folder already carries the new name, set by CreateFolderHandler just before this call.
     */
    void renameFolder(PersonalResourceFolder folder) {
        subscriptions.add(apiService.updateCollectionFolder(folder.getId(), folder)
                .compose(new RetrofitTransformer<RestResponse<PersonalResourceFolder>>())
                .subscribe(this::onFolderRenamed, this::onFolderRenameError)
        );
    }

    /**
     * Saves the folder from the reply and redraws the row at contextMenuPosition, the position
     * recorded by the long press that began the rename.
     */
    void onFolderRenamed(RestResponse<PersonalResourceFolder> response) {
        if (response.isSuccessful()) {
            folderStore.saveFolder(response.getData());
            adapter.notifyItemChanged(contextMenuPosition);
        }
    }

    void onFolderRenameError(Throwable throwable) {
        showSnackbar(throwable.getLocalizedMessage());
    }

    /**
     * Back handling: below the root it opens the parent of the current folder, which
     * folderStore.findFolder looks up, and reports the event as handled. At the root the base
     * class decides. Example: a folder created at the root takes currentFolderId "" as its parent
     * id, so back from inside it returns to the root.
     */
    @Override
    public boolean isSatisfied() {
        boolean satisfied;
        if (!isAtRootFolder()) {
            openFolder(folderStore.findFolder(currentFolderId).getParentId());
            satisfied = true;
        } else {
            satisfied = super.isSatisfied();
        }
        return satisfied;
    }

    /**
     * The root is the empty-string id set by openFolder("").
     */
    private boolean isAtRootFolder() {
        return currentFolderId.equals("");
    }

    @Override
    public void onSearchViewReady(SearchView searchView) {

    }

    /**
     * Called from the search item's expand and collapse listener.
     */
    @Override
    public void onSearchVisibilityChanged(boolean visible) {
        adapter.setFiltering(visible);
    }

    /**
     * Called for every debounced text change, not only for submits. The query is lower-cased so
     * that filterItems can compare it with lower-cased titles and names.
     */
    @Override
    public void onSearchSubmitted(String query, boolean clearFocus, SearchView searchView) {
        adapter.filterItems(query.toLowerCase());
        if (clearFocus) {
            searchView.clearFocus();
        }
    }

    @Override
    public String getSearchQuery() {
        return getString(R.string.action_search);
    }

    /**
     * Does nothing until onPrepareOptionsMenu has set searchView, or when search is already
     * iconified. Collapsing the action view fires the collapse listener, which ends filtering.
     */
    private void hideSearch() {
        if (searchView != null && !searchView.isIconified()) {
            searchView.setIconified(true);
            android.support.v4.view.MenuItemCompat.collapseActionView(searchMenuItem);
        }
    }

    /**
     * Each type's files are first looked up at attachmentDownloader's path. If they are missing,
     * nothing opens, because downloads start only from a row's download icon. Type 1 opens the
     * image viewer. Other single files get FileUtils' view intent, with a snackbar when no app can
     * handle it. Type 8, and a whole post with attachments, open their preview only when every
     * file is local. Type 10, type 12 and text-only posts show a text dialog, and type 6 opens the
     * contact viewer.
     */
    private void openResource(PersonalResource resource) {
        int type = resource.getType();
        boolean allAttachmentsAvailable = false;

        if (type == 1
                || type == 2
                || type == 4
                || type == 7
                || type == 3) {

            AttachmentMessage.File file = resource.parseMessage(new TypeToken<AttachmentMessage<AttachmentMessage.File>>() {

            }).getAttachment();
            // getLocalFilePath gives null when no local file exists at the computed path.
            file.setOfflinePath(getLocalFilePath(file.getName(), file.getId()));
            if (file.isOfflineAvailable()) {
                // type 1 is an image
                if (type == 1) {
                    startActivity(new Intent(getActivity(),
                            ImageViewActivity.class).putExtra("extra_image_offline_path", file.getOfflinePath()).putExtra("extra_toolbar_transparent", true));
                } else {
                    Intent intent = FileUtils.getViewIntent(getContext(), file.getOfflinePath());

                    try {
                        startActivity(intent);

                    } catch (ActivityNotFoundException ex) {
                        showSnackbar(R.string.msg_file_format_not_supported);
                    }
                }
            }

        } else if (type == 8) {

            AttachmentMessage message = resource.parseMessage(new TypeToken<AttachmentMessage<List<AttachmentMessage.File>>>() {

            });
            // The flag starts true and turns false at the first missing file. For example, 3
            // images with 2 downloaded do not open.
            allAttachmentsAvailable = true;
            for (AttachmentMessage.File file : (List<AttachmentMessage.File>) message.getAttachment()) {
                file.setOfflinePath(getLocalFilePath(file.getName(), file.getId()));
                if (!file.isOfflineAvailable()) {
                    allAttachmentsAvailable = false;
                    break;
                }
            }
            if (allAttachmentsAvailable) {
                startActivity(MultiImagePreviewActivity.createIntentForFiles(getActivity(), (List<AttachmentMessage.File>) message.getAttachment(), resource.getChatOnId()));
            }

        } else if (type == 92) {

            PostMessage postMessage = resource.parseMessage(PostMessage.class);
            if (!TextUtils.isEmpty(resource.getAttachmentId())) {

                PostMessage.Attachment attachment = postMessage.findAttachment(resource.getAttachmentId());
                if (attachment != null) {
                    attachment.setOfflinePath(getLocalFilePath(attachment.getName(), attachment.getId()));
                    if (attachment.isOfflineAvailable()) {
                        // Inside a post it is the attachment's own type that picks the image
                        // viewer, not the resource type.
                        if (attachment.getType() == 1) {
                            startActivity(new Intent(getActivity(),
                                    ImageViewActivity.class).putExtra("extra_image_offline_path", attachment.getOfflinePath()).putExtra("extra_toolbar_transparent", true));
                        } else {
                            Intent intent = FileUtils.getViewIntent(getContext(), attachment.getOfflinePath());

                            try {
                                startActivity(intent);

                            } catch (ActivityNotFoundException ex) {
                                showSnackbar(R.string.msg_file_format_not_supported);
                            }
                        }
                    }
                }
            } else {
                if (!postMessage.getAttachments().isEmpty()) {
                    allAttachmentsAvailable = true;
                    for (PostMessage.Attachment attachment : postMessage.getAttachments()) {
                        attachment.setOfflinePath(getLocalFilePath(attachment.getName(), attachment.getId()));
                        if (!attachment.isOfflineAvailable()) {
                            allAttachmentsAvailable = false;
                            break;
                        }
                    }
                    if (allAttachmentsAvailable) {
                        startActivity(PostAttachmentPreviewActivity.createIntentForList(getActivity(), postMessage.getAttachments(), resource.getChatOnId()));
                    }
                } else if (!TextUtils.isEmpty(postMessage.getText())) {
                    // A post without attachments falls back to its text, and showTextDialog
                    // ignores it if that text is empty.
                    showTextDialog(resource.getTitle(), postMessage.getText());
                }
            }
        } else if (type == 10) {
            // Type 10 shows the raw message string, while type 12 parses LinkMessage first.
            showTextDialog(resource.getTitle(), resource.getMessage());

        } else if (type == 12) {
            LinkMessage message = resource.parseMessage(LinkMessage.class);
            showTextDialog(resource.getTitle(), message.getMessage());

        } else if (type == 6) {

            AttachmentMessage.Contact contact = resource.parseMessage(new TypeToken<AttachmentMessage<AttachmentMessage.Contact>>() {

            }).getAttachment();
            startActivity(ViewContactAttachmentActivity.createIntent(getActivity(), contact, resource.getChatOnId()));

        }
    }

    /**
     * Null or empty text shows no dialog. The Close button uses the no-op onDialogCancel, since an
     * AlertDialog button closes the dialog after its listener runs.
     */
    private void showTextDialog(String title, String message) {
        if (!TextUtils.isEmpty(message)) {
            LayoutDialogMessageBinding binding = LayoutDialogMessageBinding.inflate(LayoutInflater.from(getActivity()));
            binding.setMessage(message);
            new android.support.v7.app.AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setView(binding.getRoot())
                    .setPositiveButton(R.string.action_close, PersonalResourcesFragment::onDialogCancel)
                    .show();
        }
    }

    static void onDialogCancel(DialogInterface dialogInterface, int i1) {

    }

    /**
     * Returns the absolute path attachmentDownloader assigns to this name and id, or null when no
     * file exists there yet.
     */
    private String getLocalFilePath(String name, String id) {
        File file = getLocalFile(name, id);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * Builds the File from attachmentDownloader.getFilePath whether or not the file exists;
     * callers check exists() themselves.
     */
    private File getLocalFile(String name, String id) {
        return new File(attachmentDownloader.getFilePath(name, id));
    }

    /**
     * Rows are ordered as follows: below the root, position 0 is the ".." parent row, then the
     * folders, then the resources; at the root there is no ".." row. Example: a subfolder with 2
     * folders and 3 resources has 6 rows, with parent at 0, folders at 1–2 and resources at 3–5.
     * folders and resources are the visible lists. filteredFolders and filteredResources hold the
     * full lists while search is active, and also take deliveries then.
     */
    class PersonalResourcesAdapter extends com.belvitro.SelectableAdapter<RecyclerView.ViewHolder> {
        private List<PersonalResourceFolder> folders = new ArrayList<>();
        private List<PersonalResourceFolder> filteredFolders = new ArrayList<>();
        private List<PersonalResource> resources = new ArrayList<>();
        private List<PersonalResource> filteredResources = new ArrayList<>();
        /**
         * True while the search item is expanded. It decides whether setResources and setFolders
         * write the visible lists or the backups.
         */
        boolean filtering;

        private PersonalResourcesAdapter() {
        }

        /**
         * Null data is ignored. While filtering, only the backup is replaced and the display stays
         * as it is until the next filterItems or the end of search. Otherwise the visible list is
         * replaced and redrawn.
         */
        void setResources(List<PersonalResource> data) {
            if (data != null) {
                if (filtering) {
                    filteredResources.clear();
                    filteredResources.addAll(data);
                } else {
                    resources.clear();
                    resources.addAll(data);
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Same rule as setResources, applied to folders.
         */
        void setFolders(List<PersonalResourceFolder> data) {
            if (data != null) {
                if (filtering) {
                    filteredFolders.clear();
                    filteredFolders.addAll(data);
                } else {
                    folders.clear();
                    folders.addAll(data);
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Appended to both lists, so the folder is visible now and is kept when setFiltering later
         * copies one list into the other.
         */
        void addFolder(PersonalResourceFolder newFolder) {
            if (newFolder != null) {
                filteredFolders.add(newFolder);
                folders.add(newFolder);
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 is the parent row, 2 is a folder, and anything else is a resource.
            // Parent and folder rows share the folder layout.
            if (viewType == 1) {
                return new ParentFolderViewHolder(ListItemPersonalResourceFolderBinding.inflate(
                        getActivity().getLayoutInflater(), parent, false));
            } else if (viewType == 2) {
                return new FolderViewHolder(ListItemPersonalResourceFolderBinding.inflate(
                        getActivity().getLayoutInflater(), parent, false));
            } else {
                return new ResourceViewHolder(ListItemPersonalResourcesBinding.inflate(
                        getActivity().getLayoutInflater(), parent, false));
            }
        }

        /**
         * Folders occupy the positions below folders.size(), shifted by one when the ".." row is
         * present; every later position is a resource.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0 && !isAtRootFolder()) {
                return 1;
            }
            if (position < folders.size() + (isAtRootFolder()?0:1)) {
                return 2;
            }
            return 3;
        }

        /**
         * Removes the folder count and the parent-row offset from the position. Example: in a
         * subfolder with 2 folders, position 3 maps to resources index 0. Positions outside the
         * range give null.
         */
        private PersonalResource getResourceAt(int position) {
            int index = position - folders.size() - (isAtRootFolder() ? 0 : 1);
            return index >= 0 && index < resources.size() ? resources.get(index) : null;
        }

        /**
         * Below the root, position 0 (the ".." row) maps to -1 and so gives null. The parent row
         * therefore never resolves to a folder.
         */
        private PersonalResourceFolder getFolderAt(int position) {
            if (!isAtRootFolder()) {
                position--;
            }
            return position >= 0 && position < folders.size() ? folders.get(position) : null;
        }

        /**
         * Resource rows are fully reset on each bind, because holders are reused across types. The
         * type-specific bind methods then set the text views, the download area and, for images,
         * the picture.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() == 1) {
                ParentFolderViewHolder parentFolderViewHolder = (ParentFolderViewHolder) holder;
                // The parent row always shows the literal "..".
                parentFolderViewHolder.binding.setFolderName("..");
                parentFolderViewHolder.binding.executePendingBindings();
            } else if (holder.getItemViewType() == 2) {
                FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
                PersonalResourceFolder item = getFolderAt(position);
                if (item != null) {
                    folderViewHolder.binding.setFolderName(item.getName());
                    folderViewHolder.binding.executePendingBindings();
                }
            } else {
                ResourceViewHolder resourceViewHolder = (ResourceViewHolder) holder;
                PersonalResource resource = getResourceAt(position);
                if (resource != null) {
                    // isSelected(position) is checked against the adapter position, so the
                    // highlight follows the row and not the resource object.
                    resourceViewHolder.binding.setHighlighted(isSelected(position));
                    // When isSelected(position) is true, a check mark replaces the type icon.
                    if (!isSelected(position)) {
                        resourceViewHolder.binding.icon.setImageResource(resource.getIconResource(resource.getType()));
                    } else {
                        resourceViewHolder.binding.icon.setImageResource(R.drawable.ic_done_white_24dp);
                    }
                    // Every type icon is tinted white. Image rows later clear that filter so the
                    // loaded picture shows in its own colours.
                    ImageBindings.tintImage(resourceViewHolder.binding.icon, android.support.v4.content.ContextCompat.getColor(getContext(), R.color.md_white));
                    // setFileSize receives the creation date. The title is reset to null because
                    // holders are reused, and only image rows set it again.
                    resourceViewHolder.binding.setFileSize(resource.getCreatedOn());
                    resourceViewHolder.binding.setTitle(null);
                    resourceViewHolder.binding.setSubtitle(resource.getTitle());
                    int type = resource.getType();
                    if (type == 1 || type == 2
                            || type == 3 || type == 4
                            || type == 7) {
                        bindFileItem(resourceViewHolder, resource, position);

                    } else if (type == 8) {
                        bindImagesItem(resourceViewHolder, resource, position);

                    } else if (type == 92) {
                        // The attachment is looked up before the id is checked. A row shows a
                        // single attachment only when the id is set and found; otherwise it shows
                        // the whole post.
                        PostMessage.Attachment attachment = resource.parseMessage(PostMessage.class).findAttachment(resource.getAttachmentId());
                        if (!TextUtils.isEmpty(resource.getAttachmentId()) && attachment != null) {
                            bindPostAttachmentItem(resourceViewHolder, resource, attachment, position);
                        } else {
                            bindPostItem(resourceViewHolder, resource, position);
                        }

                    } else if (type == 10) {
                        bindTextItem(resourceViewHolder, resource, position);

                    } else if (type == 6) {
                        bindContactItem(resourceViewHolder, resource, position);

                    } else if (type == 12) {
                        bindLinkItem(resourceViewHolder, resource, position);
                    }
                    resourceViewHolder.binding.executePendingBindings();
                }
            }
        }

        /**
         * The local path is recomputed on every bind, so a finished download shows up at the next
         * redraw. When the file is missing, the download area shows a progress bar if
         * isAttachmentDownloaded is true for the id, or else a download icon that queues the file.
         */
        private void bindFileItem(ResourceViewHolder resourceViewHolder, PersonalResource resource, int position) {
            AttachmentMessage.File file = resource.parseMessage(new TypeToken<AttachmentMessage<AttachmentMessage.File>>() {

            }).getAttachment();
            file.setOfflinePath(getLocalFilePath(file.getName(), file.getId()));
            if (!file.isOfflineAvailable()) {
                resourceViewHolder.binding.layoutDownload.setVisibility(View.VISIBLE);
                if (isAttachmentDownloaded(file.getId())) {
                    resourceViewHolder.binding.downloadProgress.setVisibility(View.VISIBLE);
                    resourceViewHolder.binding.downloadIcon.setVisibility(View.GONE);
                } else {
                    resourceViewHolder.binding.downloadProgress.setVisibility(View.GONE);
                    resourceViewHolder.binding.downloadIcon.setVisibility(View.VISIBLE);
                }
                resourceViewHolder.binding.downloadIcon.setOnClickListener(view -> onFileClicked(file, resource, position, view));
            } else {
                resourceViewHolder.binding.layoutDownload.setVisibility(View.GONE);
            }

            // Unselected type 1 rows load the picture from the file URL into the icon and pass the
            // URL as the binding's title. Selected rows keep the check mark.
            if (!isSelected(position)) {
                if (resource.getType() == 1) {
                    resourceViewHolder.binding.setTitle(file.getUrl());
                    resourceViewHolder.binding.icon.clearColorFilter();
                    ImageBindings.loadCircleUrl(resourceViewHolder.binding.icon, file.getUrl());
                }
            }
            resourceViewHolder.binding.sizeView.setVisibility(View.GONE);
            // titleView shows the formatted file length and sizeView is hidden.
            resourceViewHolder.binding.titleView.setText(FileUtils.formatFileSize(file.getLength()));
            resourceViewHolder.binding.titleView.setVisibility(View.VISIBLE);
        }

        /**
         * Queues the file unless isAttachmentDownloaded already reports it, then rebinds the row,
         * which checks the download state again.
         */
        void onFileClicked(AttachmentMessage.File file, PersonalResource resource, int position, View view) {
            downloadAttachment(file, resource.getMessageId(), resource.getId());
            notifyItemChanged(position);
        }

        /**
         * Checks every image. The download area shows if any image is missing, and the progress
         * bar shows if any is reported downloading. Example: 3 images with 2 local and 1 reported
         * show the progress bar, and titleView formats the images string with 3.
         */
        private void bindImagesItem(ResourceViewHolder resourceViewHolder, PersonalResource resource, int position) {
            AttachmentMessage message = resource.parseMessage(new TypeToken<AttachmentMessage<List<AttachmentMessage.File>>>() {

            });
            boolean allAttachmentsAvailable = true;
            boolean isDownloading = false;
            for (AttachmentMessage.File file : (List<AttachmentMessage.File>) message.getAttachment()) {
                file.setOfflinePath(getLocalFilePath(file.getName(), file.getId()));
                if (!file.isOfflineAvailable()) {
                    allAttachmentsAvailable = false;
                }

                if (isAttachmentDownloaded(file.getId())) {
                    isDownloading = true;
                }
            }
            if (!allAttachmentsAvailable) {
                resourceViewHolder.binding.layoutDownload.setVisibility(View.VISIBLE);

                if (isDownloading) {
                    resourceViewHolder.binding.downloadProgress.setVisibility(View.VISIBLE);
                    resourceViewHolder.binding.downloadIcon.setVisibility(View.GONE);
                } else {
                    resourceViewHolder.binding.downloadProgress.setVisibility(View.GONE);
                    resourceViewHolder.binding.downloadIcon.setVisibility(View.VISIBLE);
                }
                resourceViewHolder.binding.downloadIcon.setOnClickListener(view -> onImagesClicked(message, resource, position, view));
            } else {
                resourceViewHolder.binding.layoutDownload.setVisibility(View.GONE);
            }
            resourceViewHolder.binding.sizeView.setVisibility(View.GONE);
            resourceViewHolder.binding.titleView.setText(getString(R.string.images, ((List<AttachmentMessage.File>) message.getAttachment()).size()));
            resourceViewHolder.binding.titleView.setVisibility(View.VISIBLE);
        }

        /**
         * Every image goes to downloadAttachment, which skips those that isAttachmentDownloaded
         * reports. The row is rebound after each.
         */
        void onImagesClicked(AttachmentMessage attachmentMessage, PersonalResource resource, int position, View view) {

            for (AttachmentMessage.File file : (List<AttachmentMessage.File>) attachmentMessage.getAttachment()) {
                downloadAttachment(file, resource.getMessageId(), resource.getId());
                notifyItemChanged(position);
            }

        }

        /**
         * The post text shows with no line limit and no ellipsis. These are set explicitly because
         * a reused holder may carry the 3-line or 1-line settings of other types. Attachments get
         * the same all-local check as bindImagesItem. A post without attachments hides both
         * titleView and the download area.
         */
        private void bindPostItem(ResourceViewHolder resourceViewHolder, PersonalResource resource, int position) {
            PostMessage postMessage = resource.parseMessage(PostMessage.class);
            if (!TextUtils.isEmpty(postMessage.getText())) {
                resourceViewHolder.binding.sizeView.setVisibility(View.VISIBLE);
                resourceViewHolder.binding.sizeView.setMaxLines(Integer.MAX_VALUE);
                resourceViewHolder.binding.sizeView.setEllipsize(null);
                resourceViewHolder.binding.sizeView.setText(postMessage.getText());
            } else {
                resourceViewHolder.binding.sizeView.setVisibility(View.GONE);
            }
            if (!postMessage.getAttachments().isEmpty()) {
                boolean allAttachmentsAvailable = true;
                boolean isDownloading = false;
                for (PostMessage.Attachment attachment : postMessage.getAttachments()) {
                    attachment.setOfflinePath(getLocalFilePath(attachment.getName(), attachment.getId()));
                    if (!attachment.isOfflineAvailable()) {
                        allAttachmentsAvailable = false;
                    }

                    if (isAttachmentDownloaded(attachment.getId())) {
                        isDownloading = true;
                    }
                }
                if (!allAttachmentsAvailable) {
                    resourceViewHolder.binding.layoutDownload.setVisibility(View.VISIBLE);

                    if (isDownloading) {
                        resourceViewHolder.binding.downloadProgress.setVisibility(View.VISIBLE);
                        resourceViewHolder.binding.downloadIcon.setVisibility(View.GONE);
                    } else {
                        resourceViewHolder.binding.downloadProgress.setVisibility(View.GONE);
                        resourceViewHolder.binding.downloadIcon.setVisibility(View.VISIBLE);
                    }
                    resourceViewHolder.binding.downloadIcon.setOnClickListener(view -> onPostClicked(postMessage, resource, position, view));
                } else {
                    resourceViewHolder.binding.layoutDownload.setVisibility(View.GONE);
                }
                resourceViewHolder.binding.titleView.setText(getString(R.string.posts, postMessage.getAttachments().size()));
                resourceViewHolder.binding.titleView.setVisibility(View.VISIBLE);
            } else {
                resourceViewHolder.binding.titleView.setVisibility(View.GONE);
                resourceViewHolder.binding.layoutDownload.setVisibility(View.GONE);
            }
        }

        /**
         * Queues every post attachment in the same way as onImagesClicked.
         */
        void onPostClicked(PostMessage postMessage, PersonalResource resource, int position, View view) {
            for (PostMessage.Attachment attachment : postMessage.getAttachments()) {
                downloadAttachment(attachment, resource.getMessageId(), resource.getId());
                notifyItemChanged(position);
            }
        }

        /**
         * Works like bindFileItem but for one attachment inside a saved post. The attachment's own
         * type 1 decides whether the picture is loaded.
         */
        private void bindPostAttachmentItem(ResourceViewHolder resourceViewHolder, PersonalResource resource, PostMessage.Attachment attachment, int position) {
            attachment.setOfflinePath(getLocalFilePath(attachment.getName(), attachment.getId()));
            if (!attachment.isOfflineAvailable()) {
                resourceViewHolder.binding.layoutDownload.setVisibility(View.VISIBLE);
                if (isAttachmentDownloaded(attachment.getId())) {
                    resourceViewHolder.binding.downloadProgress.setVisibility(View.VISIBLE);
                    resourceViewHolder.binding.downloadIcon.setVisibility(View.GONE);
                } else {
                    resourceViewHolder.binding.downloadProgress.setVisibility(View.GONE);
                    resourceViewHolder.binding.downloadIcon.setVisibility(View.VISIBLE);
                }
                resourceViewHolder.binding.downloadIcon.setOnClickListener(view -> onPostAttachmentClicked(attachment, resource, position, view));
            } else {
                resourceViewHolder.binding.layoutDownload.setVisibility(View.GONE);
            }

            if (!isSelected(position)) {
                if (attachment.getType() == 1) {
                    resourceViewHolder.binding.setTitle(attachment.getUrl());
                    resourceViewHolder.binding.icon.clearColorFilter();
                    ImageBindings.loadCircleUrl(resourceViewHolder.binding.icon, attachment.getUrl());
                }
            }
            resourceViewHolder.binding.sizeView.setVisibility(View.GONE);
            resourceViewHolder.binding.titleView.setText(FileUtils.formatFileSize(attachment.getLength()));
            resourceViewHolder.binding.titleView.setVisibility(View.VISIBLE);
        }

        void onPostAttachmentClicked(PostMessage.Attachment attachment, PersonalResource resource, int position, View view) {
            downloadAttachment(attachment, resource.getMessageId(), resource.getId());
            notifyItemChanged(position);
        }

        /**
         * The link text is cut to 3 lines with an ending ellipsis, and link rows never have a
         * download area.
         */
        private void bindLinkItem(ResourceViewHolder resourceViewHolder, PersonalResource resource, int position) {
            LinkMessage linkMessage = resource.parseMessage(LinkMessage.class);
            resourceViewHolder.binding.sizeView.setVisibility(View.VISIBLE);
            resourceViewHolder.binding.sizeView.setMaxLines(3);
            resourceViewHolder.binding.sizeView.setEllipsize(TextUtils.TruncateAt.END);
            resourceViewHolder.binding.sizeView.setText(linkMessage.getMessage());
            resourceViewHolder.binding.titleView.setVisibility(View.GONE);
            resourceViewHolder.binding.layoutDownload.setVisibility(View.GONE);
        }

        /**
         * Same layout as link rows, using the resource's raw message string.
         */
        private void bindTextItem(ResourceViewHolder resourceViewHolder, PersonalResource resource, int position) {
            resourceViewHolder.binding.sizeView.setVisibility(View.VISIBLE);
            resourceViewHolder.binding.sizeView.setMaxLines(3);
            resourceViewHolder.binding.sizeView.setEllipsize(TextUtils.TruncateAt.END);
            resourceViewHolder.binding.sizeView.setText(resource.getMessage());
            resourceViewHolder.binding.titleView.setVisibility(View.GONE);
            resourceViewHolder.binding.layoutDownload.setVisibility(View.GONE);
        }

        /**
         * The contact name is limited to one line.
         */
        private void bindContactItem(ResourceViewHolder resourceViewHolder, PersonalResource resource, int position) {
            AttachmentMessage.Contact contact = resource.parseMessage(new TypeToken<AttachmentMessage<AttachmentMessage.Contact>>() {

            }).getAttachment();
            resourceViewHolder.binding.sizeView.setVisibility(View.VISIBLE);
            resourceViewHolder.binding.sizeView.setMaxLines(1);
            resourceViewHolder.binding.sizeView.setEllipsize(TextUtils.TruncateAt.END);
            resourceViewHolder.binding.sizeView.setText(contact.getName());
            resourceViewHolder.binding.titleView.setVisibility(View.GONE);
            resourceViewHolder.binding.layoutDownload.setVisibility(View.GONE);
        }

        /**
         * Counts only the visible lists, plus one for the ".." row below the root. While
         * filtering, it therefore reflects the current matches.
         */
        @Override
        public int getItemCount() {
            int size = folders.size() + resources.size();
            if (!isAtRootFolder()) {
                size++;
            }
            return size;
        }

        /**
         * Builds a new list from the selection returned by getSelectedItems(). When getSelectedCount() returns 0, an immutable
         * empty list is returned instead.
         */
        List<PersonalResource> getSelectedResources() {
            List<PersonalResource> selectedResources;
            if (getSelectedCount() != 0) {
                selectedResources = new ArrayList<>();
                SparseBooleanArray selection = getSelectedItems();
                for (int i = 0; i < selection.size(); i++) {
                    if (selection.valueAt(i)) {
                        // keyAt is an adapter position, which getResourceAt turns into a resource;
                        // a position outside the resource rows adds null.
                        selectedResources.add(getResourceAt(selection.keyAt(i)));
                    }
                }
            } else {
                selectedResources = Collections.emptyList();
            }
            return selectedResources;
        }

        /**
         * Matched with indexOf, and so by equals, in both the visible list and the backup, so the
         * item stays gone after search ends. The whole list is then redrawn.
         */
        void removeResource(PersonalResource resource) {
            int index = resources.indexOf(resource);
            if (index != -1) {
                resources.remove(index);
            }
            int i = filteredResources.indexOf(resource);
            if (i != -1) {
                filteredResources.remove(i);
            }
            notifyDataSetChanged();
        }

        /**
         * Same two-list removal as removeResource, for folders.
         */
        void removeFolder(PersonalResourceFolder folder) {
            int index = folders.indexOf(folder);
            if (index != -1) {
                folders.remove(index);
            }
            int i = filteredFolders.indexOf(folder);
            if (i != -1) {
                filteredFolders.remove(i);
            }
            notifyDataSetChanged();
        }

        /**
         * Entering search copies the visible lists into the backups. Leaving it copies the backups
         * back and redraws, which undoes any narrowing by filterItems. A call with the current
         * value does nothing.
         */
        public void setFiltering(boolean filtering) {
            if (this.filtering != filtering) {
                if (filtering) {
                    filteredResources.clear();
                    filteredResources.addAll(resources);
                    filteredFolders.clear();
                    filteredFolders.addAll(folders);

                } else {
                    resources.clear();
                    resources.addAll(filteredResources);
                    folders.clear();
                    folders.addAll(filteredFolders);
                    notifyDataSetChanged();
                }
                this.filtering = filtering;
            }
        }

        /**
         * Does nothing outside search. It rebuilds the visible lists from the backups, keeping
         * resource titles and folder names that contain the lower-cased query. Example: "rep"
         * keeps "Report.pdf". An empty query keeps everything.
         */
        public void filterItems(String query) {
            if (this.filtering) {
                resources.clear();
                for (PersonalResource personalResource : filteredResources) {
                    if (personalResource.getTitle().toLowerCase().contains(query)) {
                        resources.add(personalResource);
                    }
                }
                folders.clear();
                for (PersonalResourceFolder folder : filteredFolders) {
                    if (folder.getName().toLowerCase().contains(query)) {
                        folders.add(folder);
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * When this returns true, rows show progress and downloadAttachment skips queueing again.
     */
    private boolean isAttachmentDownloaded(String attachmentId) {
        return attachmentDownloader.isDownloadable(attachmentId);
    }

    /**
     * There are two overloads because files and post attachments are queued through different
     * downloader methods. Both forward the message and resource ids.
     */
    private void downloadAttachment(AttachmentMessage.File file, String messageId, String resourceId) {
        if (!isAttachmentDownloaded(file.getId())) {
            attachmentDownloader.enqueueFile(file, messageId, resourceId);
        }
    }

    private void downloadAttachment(PostMessage.Attachment attachment, String messageId, String resourceId) {
        if (!isAttachmentDownloaded(attachment.getId())) {
            attachmentDownloader.enqueueAttachment(attachment, messageId, resourceId);
        }
    }

    /**
     * Redraws the whole list once when the event's resource id matches a visible resource, so that
     * row picks up its new file state. Resources hidden by the current search are not checked.
     */
    @com.squareup.otto.Subscribe
    public void onDownloadResourceEvent(DownloadResourceEvent event) {

        if (adapter != null) {
            for (PersonalResource personalResource : adapter.resources) {
                if (personalResource.getId().equals(event.getResourceId())) {
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Clicking the row runs the same climb as back; this row exists only below the root.
     */
    class ParentFolderViewHolder extends RecyclerView.ViewHolder {
        ListItemPersonalResourceFolderBinding binding;

        public ParentFolderViewHolder(ListItemPersonalResourceFolderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(this::onParentClick);
        }

        /**
         * isSatisfied opens the parent folder here, and its return value is not used.
         */
        final void onParentClick(View view) {
            hideSearch();
            isSatisfied();
        }

    }

    /**
     * A tap opens the folder, and a long press opens the edit/delete context menu.
     */
    class FolderViewHolder extends RecyclerView.ViewHolder {
        ListItemPersonalResourceFolderBinding binding;

        public FolderViewHolder(ListItemPersonalResourceFolderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(this::onFolderClick);
            this.binding.getRoot().setOnCreateContextMenuListener(this::onCreateFolderContextMenu);
            this.binding.getRoot().setOnLongClickListener(this::onFolderLongClick);
        }

        /**
         * getFolderAt maps the current adapter position past the ".." row, and a null result is
         * ignored.
         */
        final void onFolderClick(View view) {
            hideSearch();
            // When adapter.isActionModeActive() is true, a tap calls adapter.finishActionMode() instead of opening the folder.
            if (adapter.isActionModeActive()) {
                adapter.finishActionMode();
            } else {
                final PersonalResourceFolder folder = adapter.getFolderAt(getAdapterPosition());
                if (folder != null) {
                    openFolder(folder.getId());
                }
            }
        }

        /**
         * The items of menu_folder_context are handled by the fragment's onContextItemSelected.
         */
        final void onCreateFolderContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
            getActivity().getMenuInflater().inflate(R.menu.menu_folder_context, contextMenu);
        }

        /**
         * Any action mode is ended first. The position is recorded before the menu opens, because
         * onContextItemSelected and onFolderRenamed read contextMenuPosition. searchView is set in
         * onPrepareOptionsMenu.
         */
        final boolean onFolderLongClick(View view) {
            searchView.clearFocus();
            if (adapter.isActionModeActive()) {
                adapter.finishActionMode();
            }
            contextMenuPosition = getAdapterPosition();
            getActivity().openContextMenu(view);
            return true;
        }

    }

    /**
     * A long press toggles selection, which starts multi-select. A tap opens the resource, or
     * toggles it while action mode is active.
     */
    class ResourceViewHolder extends RecyclerView.ViewHolder {
        ListItemPersonalResourcesBinding binding;

        public ResourceViewHolder(ListItemPersonalResourcesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.sizeView.setOnClickListener(this::triggerRootClick);
            this.binding.getRoot().setOnLongClickListener(this::onItemLongClick);
            this.binding.getRoot().setOnClickListener(this::onItemClick);
        }

        /**
         * Taps on sizeView are passed to the row, so they open or select the item like the rest of
         * the row.
         */
        final void triggerRootClick(View view) {
            this.binding.getRoot().performClick();
        }

        /**
         * The event is reported as consumed, so no ordinary click follows the long press.
         */
        final boolean onItemLongClick(View v) {
            searchView.clearFocus();
            adapter.toggleSelection(this.getAdapterPosition());
            return true;
        }

        final void onItemClick(View v) {
            searchView.clearFocus();
            // When adapter.isActionModeActive() is true, a tap goes to adapter.toggleSelection(position), as a long press does,
            // instead of opening the resource.
            if (adapter.isActionModeActive()) {
                adapter.toggleSelection(this.getAdapterPosition());
            } else {
                final PersonalResource resource = adapter.getResourceAt(this.getAdapterPosition());
                if (resource != null) {
                    openResource(resource);
                }
            }
        }
    }

    /**
     * Unregisters from the event bus, matching the registration in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }
}
