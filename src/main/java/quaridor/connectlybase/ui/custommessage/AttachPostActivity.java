/*
 * Lets the user collect files and an optional text into a post, then hands the post back to the
 * calling activity as JSON. Camera, audio, video and file picks come back through
 * AttachmentPicker, and gallery picks come back through onActivityResult; both routes end in
 * onImagePicked. onImagePicked copies each file into attachment storage, works out its kind from
 * the MIME type and appends it to the attachments list. The inner adapter draws that same list as
 * a two-column grid, and each row's delete button removes its own entry. The post menu action
 * packs the trimmed text and the list into a PostMessage and finishes with result code 19.
 */
package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.message.PostMessage;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.databinding.ActivityAttachPostBinding;
import quaridor.connectlybase.databinding.ListItemPostAttachmentBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.PickMultipleImagesActivity;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.AttachmentPicker;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.FileUtils;
import quaridor.connectlybase.utils.ImageUtils;
import quaridor.connectlybase.utils.JsonUtils;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AttachPostActivity extends BaseActivity implements AttachmentPicker.FilePickListener {

    @Inject ConnectlyApi apiService;
    /**
     * Gives the destination path for each copied file, built from the file name and the new
     * attachment's id.
     */
    @Inject AttachmentDownloader attachmentStore;
    private ActivityAttachPostBinding binding;
    private AttachmentAdapter adapter;
    /**
     * The one list shared by onImagePicked, the adapter, row removal and submitPost; its order is
     * both the grid order and the order in the posted message.
     */
    private List<PostMessage.Attachment> attachments = new ArrayList<>();
    private AttachmentPicker mediaPicker;
    private String chatId;

    /**
     * The chat id travels as "chat_id" and is read back in onCreate; when it is null,
     * isTrackingDisabled skips the tracking call.
     */
    public static Intent createIntent(Context context, String chatId) {
        Intent intent = new Intent(context, AttachPostActivity.class);
        intent.putExtra("chat_id", chatId);
        return intent;
    }

    @Override protected void beforeCreate() {
        super.beforeCreate();
        DaggerActivityComponent.builder()
                .dataComponent(getDataComponent())
                .build()
                .inject(this);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_attach_post);
        chatId = getIntent().getStringExtra("chat_id");

        setSupportActionBar(binding.toolbar);
        setTitle("");
        binding.footerText.setText(R.string.title_new_post);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        applyStatusBarPadding(binding.toolbar);

        adapter = new AttachmentAdapter(this);
        // Two columns, so attachments fill the grid row by row in the order they were added.
        binding.attachments.setLayoutManager(new GridLayoutManager(this, 2));
        binding.attachments.setHasFixedSize(true);
        binding.attachments.setAdapter(adapter);

        mediaPicker = new AttachmentPicker(this);
        mediaPicker.setListener(this);
        // Each icon hands off to the picker, or to the gallery screen for multiple images.
        binding.cameraIcon.setOnClickListener(this::onCameraClick);
        binding.galleryIcon.setOnClickListener(this::onGalleryClick);
        binding.audioIcon.setOnClickListener(this::onAudioClick);
        binding.videoIcon.setOnClickListener(this::onVideoClick);
        binding.documentIcon.setOnClickListener(this::onFileClick);
    }

    /**
     * Camera, audio, video and file picks report back through onImagePicked.
     */
    final void onCameraClick(View view) {
        mediaPicker.takePhoto();
    }

    final void onGalleryClick(View view) {
        // Request code 11 is matched in onActivityResult, where each picked image goes through
        // onImagePicked.
        startActivityForResult(PickMultipleImagesActivity
                .createIntent(this, getString(R.string.title_select_image), null, false), 11);
    }

    void onAudioClick(View view) {
        mediaPicker.pickAudio();
    }

    void onVideoClick(View view) {
        mediaPicker.recordVideo();
    }

    void onFileClick(View view) {
        mediaPicker.pickFiles();
    }

    @Override protected View[] getPaddedViews() {
        return new View[] {binding.toolbar};
    }

    /**
     * With a chat id, records the screen under that id and reports true; without one, it records
     * nothing and reports false.
     */
    @Override protected boolean isTrackingDisabled() {
        if (this.chatId != null) {
            EventTracker.trackScreenWithId(this.getClass().getSimpleName(), this.chatId);
            return true;
        }
        return false;
    }

    @Override
    public void onImagePicked(String filePath) {
        // A null or empty path, or a file that no longer exists, is ignored without any message.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                File newFile = null;
                try {
                    // 1 = image, 2 = video, 3 = document, 4 = audio
                    int type = 3;
                    String mimeType = FileUtils.getMimeType(filePath);
                    if (mimeType != null) {
                        if (mimeType.startsWith("image")) {
                            type = 1;
                        } else if (mimeType.startsWith("video")) {
                            type = 2;
                        } else if (mimeType.startsWith("audio") || mimeType.equals("application/ogg")) {
                            type = 4;
                        }
                    }
                    // The attachment is created before the copy because its id is part of the
                    // copy's storage path.
                    PostMessage.Attachment post = new PostMessage.Attachment();
                    //cp file
                    newFile = new File(attachmentStore.getFilePath(file.getName(), post.getId()));
                    // Work is done on the copy, so the picked file stays untouched, and the image
                    // resize below overwrites only the copy.
                    FileUtils.copyFile(file, newFile);
                    String newFilePath = newFile.getAbsolutePath();

                    post.setOfflinePath(newFilePath);
                    post.setName(file.getName());
                    // Starts as the original size in bytes; images switch to the resized copy's
                    // size and audio to the duration from FileUtils, while video and documents
                    // keep the original size.
                    post.setLength(file.length());

                    if (type == 1) {
                        // The resize writes back over the copy, so the length is read from disk
                        // again afterwards.
                        ImageUtils.resize(newFilePath, newFilePath, 1280);
                        post.setLength(new File(newFilePath).length());
                    } else if (type == 4) {
                        post.setLength(FileUtils.getDuration(newFilePath));
                    }
                    post.setType(type);
                    attachments.add(post);
                    // Only the new last row is announced, since adding always appends.
                    adapter.notifyItemInserted(attachments.size() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (newFile != null) {
                        newFile.delete();
                    }
                    Toast.makeText(this, "Could not attach " + file.getName(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the picker keep its pending capture state when the activity is recreated.
        mediaPicker.saveState(outState);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The picker's state is restored before super, so it is in place before any later result
        // arrives.
        mediaPicker.restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the picker first, which reports its own picks through
        // onImagePicked; the gallery code 11 is handled separately below.
        mediaPicker.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            // The gallery screen returns a serializable list of picked images, and each one goes
            // through the same per-file path as a single pick.
            ArrayList<PickMultipleImagesActivity.PickedImage> images = (ArrayList<PickMultipleImagesActivity.PickedImage>) data
                    .getSerializableExtra("result_picked_images");
            if (images != null && !images.isEmpty()) {
                for (PickMultipleImagesActivity.PickedImage image : images) {
                    onImagePicked(image.getPath());
                }
            }
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_post, menu);
        return true;
    }

    /**
     * Up hides the keyboard before going back; the post action submits.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            onBackPressed();
            return true;
        } else if (id == R.id.action_post) {
            submitPost();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts only when there is text or at least one attachment; text is trimmed, so text made only
     * of spaces counts as empty. The JSON and type 92 go back with result code 19.
     */
    private void submitPost() {
        AppUtils.hideKeyboard(this);
        String message = binding.messageInput.getText().toString().trim();
        if (!TextUtils.isEmpty(message) || !attachments.isEmpty()) {
            PostMessage post = new PostMessage(message, attachments);
            Intent data = new Intent()
                    .putExtra("custom_message", JsonUtils.toJson(post))
                    .putExtra("custom_message_type", 92);
            setResult(19, data);
            finish();
        } else {
            showSnackbarRes(R.string.msg_empty_post_message);
        }
    }

    /**
     * Reads the activity's attachments list directly, so every change to that list needs a
     * matching notify call.
     */
    class AttachmentAdapter extends RecyclerView.Adapter<AttachmentViewHolder> {

        private Context context;

        public AttachmentAdapter(Context context) {
            this.context = context;
        }

        @Override public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AttachmentViewHolder(ListItemPostAttachmentBinding
                    .inflate(getLayoutInflater(), parent, false));
        }

        @Override public void onBindViewHolder(AttachmentViewHolder holder, int position) {
            PostMessage.Attachment attachment = attachments.get(position);
            // Every row gets the attachment's icon, but only images (type 1) get a thumbnail from
            // the local copy.
            holder.binding.icon.setImageDrawable(ContextCompat.getDrawable(context, attachment.getIconRes()));
            if (attachment.getType() == 1) {
                Glide.with(context)
                        .load(attachment.getOfflinePath())
                        .centerCrop()
                        .into(holder.binding.image);
            } else {
                // Clears any thumbnail a recycled holder still shows from an earlier image row.
                holder.binding.image.setImageDrawable(null);
            }
            holder.binding.name.setText(attachment.getName());
        }

        @Override
        public int getItemCount() {
            return attachments.size();
        }
    }

    class AttachmentViewHolder extends RecyclerView.ViewHolder {

        ListItemPostAttachmentBinding binding;

        public AttachmentViewHolder(ListItemPostAttachmentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.deleteButton.setOnClickListener(this::onRemoveClick);
        }

        /**
         * getAdapterPosition can be -1 or out of range while the list is changing; the bounds
         * check makes such taps do nothing.
         */
        final void onRemoveClick(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && position < adapter.getItemCount()) {
                attachments.remove(position);
                adapter.notifyItemRemoved(position);
            }
        }
    }

}
