/*
 * Shows a group's image full screen and lets the user replace it, reset it to a fallback image, or
 * share it. A gallery or camera pick goes through the AttachmentPicker and arrives in
 * onImagePicked. From there it is uploaded, written into the group and saved. A reset fetches a
 * cover image from the group's chat theme or a default avatar, caches it in imageUrl, and saves
 * the group the same way. Every asynchronous call is added to subscriptions, and sharing starts
 * only while that set is empty.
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
import quaridor.connectlybase.data.provider.ChatThemeProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.databinding.ImageViewBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.share.SaveImageActivity;
import quaridor.connectlybase.utils.AnalyticsEvents;
import quaridor.connectlybase.utils.AttachmentPicker;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.FileUtils;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.ImageUtils;
import quaridor.connectlybase.utils.TimeUtils;

import org.parceler.Parcels;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupImagePreviewActivity extends BaseActivity implements AttachmentPicker.FilePickListener {

    @Inject
    ConnectlyApi apiService;
    @Inject
    GroupProvider groupProvider;
    @Inject
    ChatThemeProvider chatThemeProvider;

    /**
     * Created in onCreate only when the group has an image URL; this activity is its listener, so
     * picked or photographed images come back through onImagePicked.
     */
    AttachmentPicker imagePicker;

    private Group group;
    private ImageViewBinding binding;
    /**
     * Fallback image URL used when the group image is removed; it stays null until a theme cover
     * or default avatar has been fetched, and later removals reuse it without a request.
     */
    String imageUrl = null;
    /**
     * Kept so hideLoading can take the finished share call out of subscriptions, which lets
     * shareImage run again.
     */
    private Subscription shareSubscription;

    @Override
    protected void beforeCreate() {
        GroupComponent2.builder().dataComponent(getDataComponent()).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_view);

        // The group arrives as a Parceler-wrapped extra; without it, or without an image URL,
        // there is nothing to show and the activity closes.
        group = Parcels.unwrap(getIntent().getParcelableExtra("extra_group"));
        if (group != null && !TextUtils.isEmpty(group.getImageUrl())) {
            setSupportActionBar(binding.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
            binding.titleText.setText(group.getName());
            loadGroupImage();
            imagePicker = new AttachmentPicker(this);
            imagePicker.setListener(this);
        } else {
            timber.log.Timber.d("Image path is not found");
            finish();
        }
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbar};
    }

    @Override
    protected boolean isTrackingDisabled() {
        // Logs the screen with the group id attached and returns true; with no group it logs
        // nothing and returns false.
        if (group != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), group.getId());
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_image_preview, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // mutate() gives this menu item its own drawable state, so the white tint does not carry
        // over to other uses of the same icon resource.
        menu.findItem(R.id.action_edit).getIcon().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        menu.findItem(R.id.action_share).getIcon().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            isHandled = true;
        } else if (item.getItemId() == R.id.action_edit) {
            showRejectDialog();
            isHandled = true;
        } else if (item.getItemId() == R.id.action_share) {
            shareImage();
            isHandled = true;
        } else {
            isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    private void showRejectDialog() {
        List<String> labels = new ArrayList<>();

        // The remove entry is offered only when the group shows a custom image, so the list has
        // three items or two.
        boolean removeEnabled = !group.isDefaultImage();
        if (removeEnabled) {
            labels.add(getString(R.string.remove_profile_image));
        }
        labels.add(getString(R.string.select_from_gallery));
        labels.add(getString(R.string.select_from_camera));

        new AlertDialog.Builder(this)
                .setTitle(R.string.title_select_profile_image)
                .setNegativeButton(R.string.cancel, null)
                .setItems(labels.toArray(new String[labels.size()]), (dialog, which) -> onEditOptionSelected(removeEnabled, dialog, which))
                .show();
    }

    final void onEditOptionSelected(boolean removeEnabled, DialogInterface dialog, int which) {
        // without the remove option the remaining items shift up by one
        which = removeEnabled ? which : which + 1;
        // Example: with remove hidden, tapping the first item gives which 0, which is shifted to
        // 1, so the gallery picker opens.
        switch (which) {
            case 0:
                removeGroupImage();
                break;
            case 1:
                imagePicker.pickImageWithCrop(true);
                break;
            case 2:
                imagePicker.takePhotoWithCrop(true);
                break;
        }
    }


    /**
     * On the first removal imageUrl is null, so the fallback is fetched and its callback re-enters
     * here with imageUrl set, which shows it; that callback then saves the group. Once imageUrl is
     * set, this method only updates the group's URL and reloads the view.
     */
    private void removeGroupImage() {
        group.setDefaultImage(true);
        if(imageUrl == null) applyGroupImage();
        else {
            group.setImageUrl(imageUrl);
            loadGroupImage();
        }
    }

    private void applyGroupImage() {

        // A group without a theme id goes straight to the default avatar; otherwise the theme's
        // cover image is tried first.
        if(TextUtils.isEmpty(group.getThemeId())) createChatTheme();
        else subscriptions.add(chatThemeProvider.getTheme(group.getThemeId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChatThemeLoaded, this::onChatThemeError));
    }

    void onChatThemeLoaded(ChatTheme theme) {
        // An empty cover falls back to the default avatar, as does a failed theme lookup in
        // onChatThemeError.
        if(!TextUtils.isEmpty(theme.getCoverImage())) {
            imageUrl = theme.getCoverImage();
            removeGroupImage();
            saveGroup();
        } else createChatTheme();
    }

    void onChatThemeError(Throwable e) {
        e.printStackTrace();

        createChatTheme();
    }

    /**
     * Requests the default group avatar URL from the API; a response goes to onThemeCreated and a
     * thrown error to onThemeCreateError.
     */
    private void createChatTheme() {
        subscriptions.add(apiService.getDefaultGroupAvatar()
                .compose(new RetrofitTransformer<RestResponse<String>>())
                .subscribe(this::onThemeCreated, this::onThemeCreateError));
    }

    void onThemeCreated(RestResponse<String> response) {
        // A successful response with no data counts as a failure, so imageUrl stays null and the
        // next removal requests the avatar again.
        if (!response.isSuccessful() || response.getData() == null) {
            showSnackbar(response.getErrorMessage());
            return;
        }
        imageUrl = response.getData();

        removeGroupImage();
        saveGroup();
    }

      void onThemeCreateError(Throwable e) {
          showSnackbar(e.getLocalizedMessage());
      }

    @Override
    public void onImagePicked(String path) {
        ImageUtils.validateImage(path);
        File newFile = new File(path);

        Map<String, RequestBody> body = new HashMap<>();
        // The map key places a filename attribute after the part name "file", and the media type
        // is derived from the path's MIME type.
        body.put("file\"; filename=\"" + newFile.getName(), RequestBody.create(MediaType.parse(FileUtils.getMimeType(path)), newFile));

        subscriptions.add(apiService.uploadAttachment(body)
                .compose(new RetrofitTransformer<RestResponse<String>>()).subscribe(this::onImageUploaded, this::onImageUploadError));

    }

    void onImageUploaded(RestResponse<String> response) {
        // On success the new URL replaces the group's and the default flag is cleared, and only
        // then is the image reloaded and the group saved.
        if (response.isSuccessful()) {
            group.setImageUrl(response.getData());
            group.setDefaultImage(false);

            loadGroupImage();
            saveGroup();
        } else showSnackbar(response.getErrorMessage());
    }

    void onImageUploadError(Throwable error) {
        showSnackbar(error.getLocalizedMessage());
    }

    private void saveGroup() {
        subscriptions.add(apiService.updateGroup(group)
                .compose(new RetrofitTransformer<>()).subscribe(this::onGroupSaved, this::onGroupSaveError));
    }

    /**
     * The returned group is stored through the provider, and result code 11 is set for the calling
     * activity.
     */
    void onGroupSaved(RestResponse<? extends BasicGroup> response) {
        if (response.isSuccessful()) {
            groupProvider.saveGroup(response.getData());
            setResult(11);
        } else showSnackbar(response.getErrorMessage());
    }

    void onGroupSaveError(Throwable error) {
        showSnackbar(error.getLocalizedMessage());
    }

    private void loadGroupImage() {
        // The URL is resolved through urlCache before loading, and the decoded bitmap is set
        // directly on the image view.
        Glide.with(this).load(ImageBindings.urlCache.getLargestWidthUrl(group.getImageUrl())).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                binding.image.setImageBitmap(bitmap);
            }
        });
    }


    /* image share options */
    private void shareImage() {
        // Any pending call blocks sharing, including a share already in progress; hideLoading
        // releases the block when the share ends.
        if (!subscriptions.hasSubscriptions()) {
            shareSubscription = Observable.<File>create(this::prepareImageForShare)
                    .compose(new RetrofitTransformer<File>())
                    .doOnTerminate(this::hideLoading)
                    .subscribe(this::shareFile, e -> showSnackbar(e.getLocalizedMessage()));
            subscriptions.add(shareSubscription);
        }
    }

    void prepareImageForShare(final Subscriber<? super File> subscriber) {

        try {
            // Glide's get() blocks until the bitmap is decoded at the view's current size, so this
            // must run off the main thread. Any failure, including a write error, goes to onError
            // and shows as a snackbar.
            subscriber.onNext(saveBitmapToFile(Glide.with(this).using(ImageBindings.urlCache).load(group.getImageUrl()).asBitmap().into(binding.image.getWidth(), binding.image.getHeight()).get()));
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }

    final void hideLoading() {
        // doOnTerminate calls this on both success and error, so the guard in shareImage is
        // released either way.
        if (shareSubscription != null) subscriptions.remove(shareSubscription);
    }

    private File saveBitmapToFile(Bitmap bitmapImage) throws IOException {
        String filePath = new File(AppConfig.storagePath, ".hiddenImages").getAbsolutePath();
        File directory = new File(filePath);

        // If the folder cannot be created, the FileOutputStream below throws IOException, and the
        // share ends with that error.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File mypath = new File(directory, getImageFileName());

        FileOutputStream fos = new FileOutputStream(mypath);
        try {
            // Quality 100 is the JPEG maximum, and the stream is closed in finally even if
            // compress or flush throws.
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }

        return mypath;
    }

    private String getImageFileName() {
        String path = group.getImageUrl();
        if (!TextUtils.isEmpty(path)) {
            int index = path.lastIndexOf('/');
            if (index > 0) {
                path = path.substring(index + 1);
                return path;
            }
        }
        return TimeUtils.now() + ".jpeg";
    }

    void shareFile(File file) {
        // The save screen is passed as an initial intent, so it is listed in the system chooser
        // next to the apps that accept the JPEG share.
        Intent saveIntent = new Intent(this, SaveImageActivity.class);
        saveIntent.setType("image/*");
        // Both intents carry the same content URI, built by FileUtils for the saved file.
        saveIntent.putExtra(Intent.EXTRA_STREAM, FileUtils.getUriForFile(this, file));


        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileUtils.getUriForFile(this, file));

        Intent activityIntent = Intent.createChooser(shareIntent, "Share with");
        activityIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{saveIntent});
        startActivity(activityIntent);

        AnalyticsEvents.logExternalShare(group.getId());
    }

    /* image share end */


    /* Activity overrides */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Picker state is saved and restored with the activity, so the picker can still act on its
        // result after the activity is recreated.
        imagePicker.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        imagePicker.restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera results are handed to the picker, which reports a chosen file through
        // onImagePicked.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
