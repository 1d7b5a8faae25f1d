/*
 * Lets the user pick images, uploads each one and keeps the resulting URLs as the field's value,
 * shown as a horizontal strip of thumbnails. A picked file passes from the picker listener to
 * uploadImage, and the returned URL is appended to imagePaths. The adapter, validation and
 * getValue all read that same list. updateUploadEnabled reruns after every upload, load or
 * removal, so the upload button follows the maximum count. The enabled flag is checked only when
 * the upload or remove buttons are clicked.
 */
package quaridor.customformfield.field;

import quaridor.customformfield.CustomFieldView;
import quaridor.customformfield.ImageOptions;
import quaridor.customformfield.ImageUploader;
import quaridor.customformfield.R;
import quaridor.customformfield.databinding.GridItemImageBinding;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

class ImagesFieldView implements FieldView {
  private final CustomField field;
  private final View rootView;
  private ImagesFieldView.ImagesAdapter adapter;
  private List<String> imagePaths;
  private boolean enabled = true;
  private CustomFieldValue fieldValue;
  private Subscription subscription;

  TextView titleView;
  Button uploadButton;
  RecyclerView imagesList;

  /**
   * Empty paths, and paths that do not name an existing file, are ignored.
   */
  private ImagePickerDialog.ImagePickedListener fileListener
      = new ImagePickerDialog.ImagePickedListener() {
        @Override
        public void onImagePicked(String imagePath) {
          if(!TextUtils.isEmpty(imagePath)) {
            File file = new File(imagePath);
            if(file.exists()) {
              uploadImage(file);
            }
          }
        }
      };

  private AppCompatActivity activity;

  public ImagesFieldView(final AppCompatActivity activity, CustomField field) {
    this.activity = activity;
    rootView = LayoutInflater.from(activity)
        .inflate(R.layout.layout_custom_field_images, null);
    this.field = field;
    titleView = (TextView) rootView.findViewById(R.id.title);
    uploadButton = (Button) rootView.findViewById(R.id.uploadImage);
    imagesList = (RecyclerView) rootView.findViewById(R.id.images);
    setTitle(field.getCustomFieldName());

    imagePaths = new ArrayList<>();
    uploadButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if(enabled) {
          ImagePickerDialog f = new ImagePickerDialog();
          f.setListener(fileListener);
          f.show(activity.getSupportFragmentManager(), null);
        }
      }
    });
    updateUploadEnabled();

    adapter = new ImagesAdapter(activity);
    imagesList.setAdapter(adapter);
    imagesList.setLayoutManager(
        new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
  }

  /**
   * The button is disabled so no second pick can start while this upload runs. The work runs on
   * the io scheduler, and the result and any error arrive on the main thread.
   */
  private void uploadImage(File image) {
    uploadButton.setEnabled(false);
    subscription = ImageUploader.getInstance().upload(image)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnTerminate(new Action0() {
          @Override
          public void call() {
            subscription.unsubscribe();
            updateUploadEnabled();
          }
        })
        .subscribe(new Action1() {
          @Override
          public void call(Object o) {
            onImageUploaded((String) o);
          }

          public void onImageUploaded(String imageUrl) {
            imagePaths.add(imageUrl);
            adapter.notifyDataSetChanged();
          }
    }, new Action1() {
      @Override
      public void call(Object e) {
        onUploadError((Throwable) e);
      }

      public void onUploadError(Throwable e) {
        CustomFieldView.showToast(activity, "Image upload failed");
      }
    });
  }

  /**
   * Example: with a maximum of 3, two images leave the button enabled and a third disables it.
   */
  private void updateUploadEnabled() {
    uploadButton.setEnabled(imagePaths.size() < field.getMaxCount());
  }

  public void setTitle(String title) {
    this.titleView.setText(title);
  }

  /**
   * A null value or an empty list leaves the current images in place. Otherwise the value's list
   * becomes imagePaths, the list the adapter reads.
   */
  @Override
  public void setValue(CustomFieldValue fieldValue) {
    this.fieldValue = fieldValue;
    if(fieldValue != null && fieldValue.getStringList() != null
        && !fieldValue.getStringList().isEmpty()) {
      imagePaths = fieldValue.getStringList();
      adapter.notifyDataSetChanged();
      updateUploadEnabled();
    }
  }

  @Override
  public View getView() {
    return rootView;
  }

  /**
   * Counts are checked only for required fields; a field that is not required is always valid.
   */
  @Override
  public boolean isValid() {
    boolean isValid = true;
    if(field.isRequired()) {
      if(imagePaths.size() < field.getMinCount()) {
        isValid = false;
        CustomFieldView.showToast(
            activity, activity.getString(
                R.string.toast_min_images_validation, field.getMinCount()));
      } else if(imagePaths.size() > field.getMaxCount()) {
        isValid = false;
        CustomFieldView.showToast(
            activity, activity.getString(
                R.string.toast_max_images_validation, field.getMaxCount()));
      }
    }
    return isValid;
  }

  /**
   * The value object is created once with a fresh unique id and then reused, so repeated calls
   * keep the same id.
   */
  @Override
  public CustomFieldValue getValue() {
    if(fieldValue == null) {
      fieldValue = new CustomFieldValue();
      fieldValue.setCustomFieldId(field.getCustomFieldId());
      fieldValue.setCustomFieldType(field.getCustomFieldType());

      fieldValue.setUniqueId(CustomFieldView.generateUniqueId());
    }
    fieldValue.setStringList(imagePaths);
    return fieldValue;
  }

  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public void setVisible(boolean v) {
    rootView.setVisibility(v ? View.VISIBLE : View.GONE);
  }

  private class ImagesAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    private Context context;

    public ImagesAdapter(Context context) {
      this.context = context;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ImageViewHolder(GridItemImageBinding.inflate(
          activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
      // Glide loads each thumbnail from the stored URL through the loader that ImageOptions
      // supplies, cropped to fill the view.
      Glide
          .with(context)
          .using(ImageOptions.create(context))
          .load(imagePaths.get(position))
          .centerCrop()
          .into(holder.binding.imageView);
    }

    @Override
    public int getItemCount() {
      return imagePaths.size();
    }
  }

  private class ImageViewHolder extends RecyclerView.ViewHolder {

    GridItemImageBinding binding;
    public ImageViewHolder(GridItemImageBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      this.binding.removeImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // NO_POSITION means the row is no longer bound, so a late click is dropped. A removal
          // also rechecks the upload limit.
          if(getAdapterPosition() != RecyclerView.NO_POSITION && enabled) {
            imagePaths.remove(getAdapterPosition());
            adapter.notifyDataSetChanged();
            updateUploadEnabled();
          }
        }
      });
    }
  }
}
