/*
 * Shows one input view for each join-form field the factory can render, fills in any saved values
 * and returns the filled values to the caller. onCreate accepts either a CustomForm, or a
 * CustomFormV2 that CustomFormConverter splits into the form and its saved values; without a form
 * the screen finishes. populateFields builds the views and matches saved values by field id.
 * onSubmitClicked collects values from the same views in the same order.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.CustomFormV2;
import quaridor.connectlybase.data.api.model.GroupJoinFormDataResponse;
import quaridor.connectlybase.databinding.ActivityFillGroupJoinFormBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.CustomFormConverter;
import quaridor.customformfield.field.FieldView;
import quaridor.customformfield.field.FieldViewCreator;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;
import quaridor.customformfield.model.CustomForm;
import quaridor.customformfield.model.CustomFormValue;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import org.parceler.Parcels;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user fill a group's join form before joining. The form comes under "extra_join_form"
 * (a CustomForm, or the CustomFormV2 the join-form request returns); on submit the form goes back
 * under "extra_join_form" and the filled values under "extra_form_value", with RESULT_OK.
 */
public class FillGroupJoinFormActivity extends BaseActivity {
    private ActivityFillGroupJoinFormBinding binding;
    private CustomForm joinForm;
    /**
     * Values filled in earlier. They come only with a CustomFormV2 and stay null for a plain
     * CustomForm.
     */
    private CustomFormValue formValue;
    private String groupId;
    /**
     * Holds the views in the order of the form's fields, leaving out fields the factory returns
     * null for. Submit reads values from this list, so left-out fields send no value.
     */
    private final List<FieldView> fieldViews = new ArrayList<>();
    private FieldView.FieldViewFactory fieldViewFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fill_group_join_form);
        fieldViewFactory = FieldViewCreator.of(this);

        // Unwrapped as Object because either form type may arrive.
        Object form = Parcels.unwrap(getIntent().getParcelableExtra("extra_join_form"));
        if (form instanceof CustomFormV2) {
            GroupJoinFormDataResponse response = CustomFormConverter.toJoinFormResponse((CustomFormV2) form);
            joinForm = response.getForm();
            formValue = response.getValue();
        } else {
            joinForm = (CustomForm) form;
        }
        groupId = getIntent().getStringExtra("extra_group_id");
        // Checked after reading both extras. A null or non-convertible form ends the screen before
        // any view setup.
        if (joinForm == null) {
            finish();
            return;
        }

        setSupportActionBar(binding.toolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        applyStatusBarPadding(binding.toolbar);
        binding.groupName.setText(getIntent().getStringExtra("extra_group_name"));
        // Cancel and submit go through listener classes, which call the private handlers through
        // the static entry points at the end.
        binding.cancelButton.setOnClickListener(FillGroupJoinFormClickListener.create(this));
        binding.positiveButton.setOnClickListener(FillGroupJoinFormSubmitListener.create(this));
        populateFields();
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbar};
    }

    private void populateFields() {
        // The container is emptied first, so it holds only the views built here.
        binding.fieldViewContainer.removeAllViews();
        for (CustomField customField : joinForm.getFields()) {
            FieldView fieldView = fieldViewFactory.create(customField);
            // Fields the factory cannot render are left out of both the container and fieldViews.
            if (fieldView != null) {
                if (formValue != null && formValue.getFormFields() != null) {
                    for (CustomFieldValue value : formValue.getFormFields()) {
                        // The first non-null saved value with the same field id is applied; a
                        // field with no match keeps its empty state.
                        if (value != null && customField.getCustomFieldId().equals(value.getCustomFieldId())) {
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

    private void onCancelClicked(View view) {
        AppUtils.hideKeyboard(this);
        // Cancel returns RESULT_CANCELED with no data.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Stops at the first invalid field, which shows its own error; nothing is returned then.
     */
    private void onSubmitClicked(View view) {
        AppUtils.hideKeyboard(this);
        List<CustomFieldValue> values = new ArrayList<>();
        for (FieldView fieldView : fieldViews) {
            // Leaves at the first invalid view. Later views are not checked, so only that view
            // shows an error.
            if (!fieldView.isValid()) {
                return;
            }
            values.add(fieldView.getValue());
        }
        CustomFormValue value = new CustomFormValue();
        value.setFormId(joinForm.getId());
        // Reuses the saved value's unique id when there is one, otherwise the group id; a fresh
        // fill for group g1 gets the unique id g1.
        value.setUniqueId(formValue != null && formValue.getUniqueId() != null ? formValue.getUniqueId() : groupId);
        value.setFormFields(values);

        // The form, the values and the group id are returned together, so the caller can send them
        // on.
        Intent intent = new Intent();
        intent.putExtra("extra_join_form", Parcels.wrap(joinForm));
        intent.putExtra("extra_form_value", Parcels.wrap(value));
        intent.putExtra("extra_group_id", groupId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed, like the system back key, and sets no result.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static entry points for the cancel and submit listeners, which cannot call the private
     * handlers directly.
     */
    static void access$2700(FillGroupJoinFormActivity activity, View view) {
        activity.onCancelClicked(view);
    }

    static void access$2800(FillGroupJoinFormActivity activity, View view) {
        activity.onSubmitClicked(view);
    }
}
