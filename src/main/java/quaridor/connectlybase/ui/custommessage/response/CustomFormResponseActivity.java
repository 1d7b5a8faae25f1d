/*
 * Lets the user fill in a custom form and returns the entered values to the caller as the activity
 * result. createIntent packs a message id, the form and any earlier values. onCreate unpacks them
 * and builds one FieldView per renderable form field, prefilling each field from the value whose
 * custom field id matches. Save reads the values from fieldViews in order and returns RESULT_OK
 * only when every field is valid. Cancel returns RESULT_CANCELED.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.R;
import quaridor.connectlybase.databinding.ActivityCustomFormResponseBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.customformfield.field.FieldView;
import quaridor.customformfield.field.FieldViewCreator;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;
import quaridor.customformfield.model.CustomForm;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

public class CustomFormResponseActivity extends BaseActivity {

    private CustomForm customForm;
    private String messageId;

    private List<CustomFieldValue> fieldValues;
    private ActivityCustomFormResponseBinding binding;
    private List<FieldView> fieldViews = new ArrayList<>();
    private FieldView.FieldViewFactory fieldViewFactory;

    /**
     * These keys must match the ones read in onCreate. The form and the value list travel as
     * Parceler wrappers.
     */
    public static Intent createIntent(Context context, String messageId, CustomForm customForm, List<CustomFieldValue> fieldValues) {
        Intent intent = new Intent(context, CustomFormResponseActivity.class);
        intent.putExtra("extra_message_id", messageId);
        intent.putExtra("extra_custom_form", Parcels.wrap(customForm));
        intent.putExtra("extra_custom_field_values", Parcels.wrap(fieldValues));
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_custom_form_response);
        fieldViewFactory = FieldViewCreator.of(this);
        messageId = getIntent().getStringExtra("extra_message_id");
        customForm = Parcels.unwrap(getIntent().getParcelableExtra("extra_custom_form"));
        fieldValues = Parcels.unwrap(getIntent().getParcelableExtra("extra_custom_field_values"));
        // Without a form there is nothing to show, so the activity closes before the toolbar and
        // buttons are set up, leaving Android's default RESULT_CANCELED.
        if (customForm == null) {
            finish();
            return;
        }
        setSupportActionBar(binding.toolbar);
        // Sets an empty title so the toolbar shows no text next to the up arrow.
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        applyStatusBarPadding(binding.toolbar);

        binding.positiveButton.setOnClickListener(this::onSaveClicked);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        populateFields();
    }

    void onSaveClicked(View view) {
        AppUtils.hideKeyboard(this);
        // applyWindowInsets validates the fields and returns their values.
        applyWindowInsets();
    }

    void onCancelClicked(View view) {
        AppUtils.hideKeyboard(this);
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbar};
    }

    private void applyWindowInsets() {
        // The list passed in is reused: it is cleared and refilled so the result holds only the
        // values read now.
        if (fieldValues == null) {
            fieldValues = new ArrayList<>();
        } else {
            fieldValues.clear();
        }

        for (FieldView fieldView : fieldViews) {
            // Stops at the first invalid field, sets no result and keeps the screen open. With
            // three fields where the second is invalid, the list holds only the first value until
            // the next save clears it again.
            if (fieldView.isValid()) {
                fieldValues.add(fieldView.getValue());
            } else {
                return;
            }
        }
        // The message id goes back with the values so the caller can match them to their message.
        Intent intent = new Intent();
        intent.putExtra("extra_custom_field_values", Parcels.wrap(fieldValues));
        intent.putExtra("extra_message_id", messageId);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void populateFields() {
        // Empties the container before adding views, so the layout holds only the views built in
        // this pass.
        binding.fieldViewContainer.removeAllViews();
        for (CustomField customField : customForm.getFields()) {
            // The factory can return null for a field; such a field gets no view and adds no value
            // on save.
            FieldView fieldView = fieldViewFactory.create(customField);
            if (fieldView != null) {
                if (fieldValues != null) {
                    // Only the first value with a matching custom field id is applied; later
                    // duplicates are ignored.
                    for (CustomFieldValue value : fieldValues) {
                        if (value.getCustomFieldId().equals(customField.getCustomFieldId())) {
                            fieldView.setValue(value);
                            break;
                        }
                    }
                }
                binding.fieldViewContainer.addView(fieldView.getView());
                fieldViews.add(fieldView);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isTracked = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                isTracked = true;
                break;
        }
        // Home is handled as back; any other item goes to the superclass.
        return isTracked ? true : super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils.hideKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before teardown so it does not stay on screen after the activity is
        // gone.
        AppUtils.hideKeyboard(this);
        super.onDestroy();
    }
}
