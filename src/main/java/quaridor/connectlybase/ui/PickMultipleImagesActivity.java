package quaridor.connectlybase.ui;

import quaridor.connectlybase.R;
import quaridor.connectlybase.databinding.GridItemAddImageBinding;
import quaridor.connectlybase.databinding.PickMultipleImagesBinding;
import quaridor.connectlybase.ui.view.SquareImageView;
import quaridor.connectlybase.utils.FileUtils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Collects images from the gallery into a grid; the last cell adds more. Done returns them as
 * result_picked_images (an ArrayList of PickedImage), back cancels. The fourth createIntent
 * argument lets the gallery return several images at once.
 */
public class PickMultipleImagesActivity extends BaseActivity {

    private static final int REQUEST_PICK_IMAGES = 1;

    private PickMultipleImagesBinding binding;
    private ArrayList<PickedImage> pickedImages = new ArrayList<>();
    private ImagesAdapter adapter;

    public static Intent createIntent(Context context, String title, String subtitle, boolean allowMultiple) {
        return new Intent(context, PickMultipleImagesActivity.class)
                .putExtra("extra_title", title)
                .putExtra("extra_subtitle", subtitle)
                .putExtra("extra_allow_multiple", allowMultiple);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pick_multiple_images);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.titleText.setText(getIntent().getStringExtra("extra_title"));
        String subtitle = getIntent().getStringExtra("extra_subtitle");
        binding.subtitleText.setText(subtitle);
        binding.subtitleText.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        binding.pager.setVisibility(View.GONE);

        binding.leftButton.setText(R.string.cancel);
        binding.rightButton.setText(R.string.ok);
        binding.leftButton.setOnClickListener(PickMultipleClickListener.create(this));
        binding.rightButton.setOnClickListener(PickMultipleDoneListener.create(this));

        if (savedInstanceState != null) {
            pickedImages = (ArrayList<PickedImage>) savedInstanceState.getSerializable("picked_images");
        }
        adapter = new ImagesAdapter();
        binding.imagesList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.imagesList.setAdapter(adapter);

        if (savedInstanceState == null) {
            pickImages();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("picked_images", pickedImages);
    }

    private void pickImages() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra("extra_allow_multiple", false));
        startActivityForResult(Intent.createChooser(intent, getIntent().getStringExtra("extra_title")),
                REQUEST_PICK_IMAGES);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGES && resultCode == Activity.RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    addImage(FileUtils.getPath(this, clipData.getItemAt(i).getUri()));
                }
            } else {
                addImage(FileUtils.getPath(this, data.getData()));
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void addImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            pickedImages.add(new PickedImage(path));
        }
    }

    void onBackClicked(View view) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    void onDoneClicked(View view) {
        setResult(Activity.RESULT_OK, new Intent().putExtra("result_picked_images", pickedImages));
        finish();
    }

    /**
     * One image picked from the gallery, with its optional caption.
     */
    public static class PickedImage implements Serializable {
        private final String path;
        private String caption;

        public PickedImage(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public String getCaption() {
            return caption;
        }
    }

    private class ImagesAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return position == pickedImages.size() ? 1 : 0;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new ItemViewHolder(GridItemAddImageBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false).getRoot(), true);
            }
            ImageView imageView = new SquareImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new ItemViewHolder(imageView, false);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            if (position < pickedImages.size()) {
                Glide.with(PickMultipleImagesActivity.this).load(new File(pickedImages.get(position).getPath()))
                        .centerCrop().into((ImageView) holder.itemView);
            }
        }

        @Override
        public int getItemCount() {
            return pickedImages.size() + 1;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ItemViewHolder(View itemView, boolean addButton) {
            super(itemView);
            if (addButton) {
                itemView.setOnClickListener(PickMultipleItemListener.create(this));
            }
        }

        void onAddButtonClicked(View view) {
            pickImages();
        }
    }
}
