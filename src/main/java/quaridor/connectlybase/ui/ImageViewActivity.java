package quaridor.connectlybase.ui;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.databinding.ImageViewBinding;
import quaridor.connectlybase.ui.share.SaveImageActivity;
import quaridor.connectlybase.utils.FileUtils;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.TimeUtils;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Full-screen viewer for one image, read from extra_image_offline_path when that is set and from
 * extra_image_url otherwise. extra_title is shown in the toolbar and extra_toolbar_transparent
 * drops the toolbar's background. The share action hands the image, as a file, to other apps.
 */
public class ImageViewActivity extends BaseActivity {

    private ImageViewBinding binding;
    private String imageUrl;
    private String offlinePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_view);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        binding.titleText.setText(getIntent().getStringExtra("extra_title"));
        if (getIntent().getBooleanExtra("extra_toolbar_transparent", false)) {
            binding.toolbar.setBackgroundColor(Color.TRANSPARENT);
        }

        offlinePath = getIntent().getStringExtra("extra_image_offline_path");
        imageUrl = getIntent().getStringExtra("extra_image_url");
        if (!TextUtils.isEmpty(offlinePath)) {
            Glide.with(this).load(new File(offlinePath)).into(binding.image);
        } else {
            ImageBindings.loadUrl(binding.image, imageUrl);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_view, menu);
        menu.findItem(R.id.action_share).getIcon().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_share) {
            shareImage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A stored image is shared as it is; a remote one is first written to a file. A share that
     * is still being prepared ignores further taps.
     */
    private void shareImage() {
        if (!TextUtils.isEmpty(offlinePath)) {
            shareFile(new File(offlinePath));
        } else if (!subscriptions.hasSubscriptions()) {
            subscriptions.add(rx.Observable.create((rx.Observable.OnSubscribe<File>) ImageViewLoadAction.create(this))
                    .compose(new RetrofitTransformer<File>())
                    .doOnTerminate(ImageViewRefreshAction.create(this))
                    .subscribe((rx.functions.Action1<File>) ImageViewFileAction.create(this), throwable -> {
                        throwable.printStackTrace();
                        Toast.makeText(this, "Could not share image", Toast.LENGTH_SHORT).show();
                    }));
        }
    }

    /**
     * Blocks until the bitmap is loaded, so it runs off the main thread.
     */
    void loadBitmap(rx.Subscriber subscriber) {
        try {
            Bitmap bitmap = Glide.with(this).using(ImageBindings.urlCache).load(imageUrl).asBitmap()
                    .into(binding.image.getWidth(), binding.image.getHeight()).get();
            subscriber.onNext(saveBitmapToFile(bitmap));
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }

    void cancelPendingWork() {
        subscriptions.clear();
    }

    void shareFile(File file) {
        Intent saveIntent = new Intent(this, SaveImageActivity.class);
        saveIntent.setType("image/*");
        saveIntent.putExtra(Intent.EXTRA_STREAM, FileUtils.getUriForFile(this, file));

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileUtils.getUriForFile(this, file));

        Intent activityIntent = Intent.createChooser(shareIntent, "Share with");
        activityIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{saveIntent});
        startActivity(activityIntent);
    }

    private File saveBitmapToFile(Bitmap bitmap) throws IOException {
        File directory = new File(AppConfig.storagePath, ".hiddenImages");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory, TimeUtils.now() + ".jpeg");
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        return file;
    }
}
