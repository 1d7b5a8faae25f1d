/*
 * Shows an image-list field as a horizontal strip of pictures, or as an empty-state label when
 * there are none. The constructor inflates the images layout and populates it. The inner adapter
 * reads the outer imageUrls field directly, so that list is the state both share. Each row is a
 * holder wrapping a data-binding item whose image Glide loads with center cropping.
 */
package quaridor.customformfield.view;

import quaridor.customformfield.ImageOptions;
import quaridor.customformfield.R;
import quaridor.customformfield.databinding.GridItemImageBinding;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImagesFieldView implements FieldView {

    private final AppCompatActivity activity;
    private final CustomField customField;
    private final CustomFieldValue value;
    private final View view;
    private final TextView titleView;
    private final TextView emptyView;
    private final RecyclerView imagesView;

    /**
     * Starts as an empty list so the visibility checks below still work when no value or no list
     * was given.
     */
    private List<String> imageUrls = new ArrayList<>();

    public ImagesFieldView(AppCompatActivity activity, CustomField customField, CustomFieldValue value) {

        this.activity = activity;
        this.customField = customField;
        this.value = value;

        view = activity.getLayoutInflater().inflate(R.layout.layout_custom_field_view_images, null);

        titleView = (TextView) view.findViewById(R.id.title);
        emptyView = (TextView) view.findViewById(R.id.emptyText);

        imagesView = (RecyclerView) view.findViewById(R.id.images);

        populate();
    }

    private void populate() {

        titleView.setText(customField.getCustomFieldName());

        // Both the value and its string list must be present. Otherwise no adapter is attached and
        // the empty label shows.
        if (value != null && value.getStringList() != null) {

            // Assigned before the adapter is created, because the adapter's item count and binding
            // read this field directly.
            imageUrls = value.getStringList();

            ImageAdapter imageAdapter = new ImageAdapter(activity);
            imagesView.setAdapter(imageAdapter);

            imagesView.setLayoutManager(new LinearLayoutManager(activity,
                    LinearLayoutManager.HORIZONTAL, false));
        }

        // Visibility depends only on whether the list is empty, so a present but empty list also
        // shows the empty label and hides the strip.
        emptyView.setVisibility(imageUrls.isEmpty() ? View.VISIBLE : View.GONE);
        imagesView.setVisibility(imageUrls.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Raw-typed adapter. onCreateViewHolder and onBindViewHolder pass their work to typed helpers,
     * and onBindViewHolder casts each holder back to ImageHolder.
     */
    private class ImageAdapter extends RecyclerView.Adapter {

        private Context context;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        public ImageHolder inflateHolder(ViewGroup parent, int viewType) {
            return new ImageHolder(GridItemImageBinding.inflate(activity.getLayoutInflater(),
                    parent, false));
        }

        /**
         * Loads the URL at this position into the holder's image view, center-cropped, through the
         * loader that ImageOptions.create builds for this context.
         */
        public void bindImage(ImageHolder imageHolder, int position) {

            Glide.with(context).using(ImageOptions.create(
                    context)).load(imageUrls.get(position)).
                    centerCrop().into(imageHolder.binding.imageView);
        }

        @Override
        public int getItemCount() {
            return imageUrls.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            bindImage((ImageHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }
    }


    private class ImageHolder extends RecyclerView.ViewHolder {

        GridItemImageBinding binding;

        public ImageHolder(GridItemImageBinding binding) {

            super(binding.getRoot());

            this.binding = binding;
            // The item layout contains a remove control, which is hidden here so the strip only
            // displays images.
            this.binding.removeImage.setVisibility(View.GONE);
        }
    }
}
