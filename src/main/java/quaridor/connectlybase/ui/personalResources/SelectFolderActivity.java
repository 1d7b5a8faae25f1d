/*
 * Lets the user pick a folder, one tree level per activity instance. Each instance lists the child
 * folders of parentFolderId, loaded in the background from the provider, and tapping one starts a
 * new instance for that child with request code 11. Choosing the current level returns its id with
 * RESULT_OK; each parent then returns the same id, so the chain of screens closes down to the
 * first caller. Cancel sets result 10, and parents answer that by cancelling too. If it is
 * allowed, a menu action creates a folder under the current level through the API and appends it
 * to the list.
 */
package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.PersonalResourceFolder;
import quaridor.connectlybase.data.provider.PersonalResourceFolderProvider;
import quaridor.connectlybase.databinding.ActivitySelectFolderBinding;
import quaridor.connectlybase.databinding.CreateFolderBinding;
import quaridor.connectlybase.databinding.ListItemPersonalResourceFolderBinding;
import quaridor.connectlybase.ui.BaseActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectFolderActivity extends BaseActivity {

  @Inject PersonalResourceFolderProvider folderProvider;
  @Inject ConnectlyApi api;
  /**
   * An empty string stands for the root level; it is never null after onCreate.
   */
  String parentFolderId;
  private ActivitySelectFolderBinding binding;
  private FolderAdapter adapter;
  private boolean allowCreateFolder;

  /**
   * Shared by the adapter and the load and create callbacks; entries are only appended, never
   * replaced.
   */
  private List<PersonalResourceFolder> folders = new ArrayList<>();

  public static Intent newIntent(Context context, String parentFolderId, boolean allowCreateFolder) {
    final Intent intent = new Intent(context, SelectFolderActivity.class);
    intent.putExtra("extra_parent_folder_id", parentFolderId);
    intent.putExtra("extra_allow_create_folder", allowCreateFolder);
    return intent;
  }

  @Override
  protected void beforeCreate() {
    DaggerPersonalResourceComponent.builder()
        .dataComponent(getDataComponent())
        .build()
        .injectSelectFolder(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this,
                                             R.layout.activity_select_folder);
    parentFolderId = getIntent().getStringExtra("extra_parent_folder_id");
    // A null extra, as AddPersonalResourceActivity sends, is turned into the root id "".
    if (parentFolderId == null) {
      parentFolderId = "";
    }
    // The extra defaults to true when it is missing.
    allowCreateFolder = getIntent().getBooleanExtra("extra_allow_create_folder", true);
    loadFolders();
    setSupportActionBar(binding.toolbar);
    setTitle("");
    // The up arrow shows only below the root, where there is a parent screen to return to.
    if (parentFolderId.equals("") == false) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // A known folder shows its name, the root shows the default label, and an unknown non-root id
    // leaves the title empty.
    final PersonalResourceFolder folder = folderProvider.findFolder(parentFolderId);
    if (folder != null) {
      binding.titleText.setText(folder.getName());
    } else if (parentFolderId.equals("")) {
      binding.titleText.setText("My Bookmarks");
    }

    adapter = new FolderAdapter();
    binding.folders.setLayoutManager(new LinearLayoutManager(this));
    binding.folders.setAdapter(adapter);

    binding.cancelButton.setOnClickListener(this::onCancelClick);
    binding.selectFolderButton.setOnClickListener(this::onSelectCurrentClick);
  }

  void onCancelClick(View v) {
    // Result code 10 makes each parent folder screen close as well
    setResult(10);
    finish();
  }

  void onSelectCurrentClick(View view) {
    returnSelectedFolder(parentFolderId);
  }

  private void loadFolders() {
    // Loads on an IO thread and delivers the result on the main thread, where the adapter can be
    // notified.
    subscriptions.add(folderProvider.getFolders(parentFolderId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onFoldersLoaded, this::onLoadFoldersError));
  }

  void onFoldersLoaded(List<PersonalResourceFolder> folders) {
    // Appends instead of replacing, so a second delivery would list the folders twice.
    this.folders.addAll(folders);
    adapter.notifyDataSetChanged();
  }

  void onLoadFoldersError(Throwable error) {
    error.printStackTrace();
    showSnackbar(error.getLocalizedMessage());
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_select_folder, menu);
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // Hides the new-folder action when the intent turned creation off.
    menu.findItem(R.id.action_new_folder).setVisible(allowCreateFolder);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    } else if (item.getItemId() == R.id.action_new_folder) {
      showCreateFolderDialog();
    }
    // Returns false for every item, including the ones handled above.
    return false;
  }

  private void showCreateFolderDialog() {
    final CreateFolderBinding binding =
        DataBindingUtil.inflate(LayoutInflater.from(this),
                                R.layout.dialog_create_new_folder, null, false);

    final AlertDialog dialog =
        new AlertDialog.Builder(this).setTitle(R.string.title_new_folder)
            .setView(binding.getRoot())
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .create();

    // The positive button is wired after showing so an empty name keeps the dialog open
    dialog.setOnShowListener(new CreateFolderShowListener() {
      @Override
      public void onShow(DialogInterface d) {
        // The positive button exists only once the dialog is shown, and this listener replaces the
        // default that would dismiss it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener(v -> onCreateFolderClick(binding, dialog, v));
      }

      final void onCreateFolderClick(CreateFolderBinding binding,
                                     AlertDialog dialog, View v) {
        // Trimmed first, so an all-space name shows the toast and keeps the dialog open.
        final String name = binding.folderNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
          showToastRes(R.string.msg_empty_folder_name);
        } else {
          // The new folder goes under the current level; the dialog closes at once without waiting
          // for the API result.
          createFolder(new PersonalResourceFolder(name, parentFolderId));
          dialog.dismiss();
        }
      }
    });

    dialog.show();
  }

  private void createFolder(PersonalResourceFolder folder) {
    subscriptions.add(api.createCollectionFolder(folder)
                        .compose(new RetrofitTransformer<>())
                        .subscribe(this::onFolderCreated, this::onCreateFolderError));
  }

  void onFolderCreated(RestResponse response) {
    // An unsuccessful response changes nothing, neither the cache nor the list.
    if (response.isSuccessful()) {
      folderProvider.saveFolder((PersonalResourceFolder) response.getData());
      folders.add((PersonalResourceFolder) response.getData());
      // The new folder is last, so with 3 folders already listed it is inserted at index 3.
      adapter.notifyItemInserted(folders.size() - 1);
    }
  }

  void onCreateFolderError(Throwable error) {
    showSnackbar(error.getLocalizedMessage());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 11:
        // A child's choice is passed straight up, so each level closes in turn until the first
        // caller gets the id.
        if (resultCode == RESULT_OK && data != null) {
          returnSelectedFolder(data.getStringExtra("result_selected_folder_id"));
        } else if (resultCode == 10) {
          // Clicking cancel runs onCancelClick, which sets code 10 and finishes this level too;
          // any other result, such as going back, keeps this level open.
          binding.cancelButton.performClick();
        }
        break;
    }
  }

  private void returnSelectedFolder(String folderId) {
    final Intent intent = new Intent();
    intent.putExtra("result_selected_folder_id", folderId);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * There is only one view type, so the cast in onBindViewHolder always matches what
   * onCreateViewHolder builds.
   */
  private class FolderAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindFolderViewHolder((FolderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createFolderViewHolder(parent, viewType);
    }

    public FolderViewHolder createFolderViewHolder(ViewGroup parent, int viewType) {
      return new FolderViewHolder(ListItemPersonalResourceFolderBinding.inflate(getLayoutInflater(),
                                                                                parent, false));
    }

    public void bindFolderViewHolder(FolderViewHolder holder, int position) {
      final PersonalResourceFolder folder = folders.get(position);
      holder.binding.setFolderName(folder.getName());
      // Applies the name right away, so a reused row does not show the previous folder's name.
      holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
      return folders.size();
    }
  }

  class FolderViewHolder extends RecyclerView.ViewHolder {

    ListItemPersonalResourceFolderBinding binding;

    public FolderViewHolder(ListItemPersonalResourceFolderBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      // The whole row responds to taps, not a single child view.
      this.binding.getRoot()
          .setOnClickListener(this::onFolderClick);
    }

    final void onFolderClick(View v) {
      // Nested levels keep the folder-creation setting this level was given.
      startActivityForResult(SelectFolderActivity.newIntent(SelectFolderActivity.this,
                                                            folders.get(getAdapterPosition())
                                                                .getId(), allowCreateFolder),
                             11);
    }
  }

  /**
   * Named type of the create-folder dialog's show listener, so its confirm step can be referenced.
   */
  abstract class CreateFolderShowListener implements DialogInterface.OnShowListener {
    /**
     * Implemented by the anonymous listener in showCreateFolderDialog, which reads the name and
     * creates the folder.
     */
    abstract void onCreateFolderClick(CreateFolderBinding binding, AlertDialog dialog, View v);
  }
}
