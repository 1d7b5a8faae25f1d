/*
 * Converts between the v2 form model and the join-form response. In the v2 model each
 * CustomFieldV2 holds both a field's definition and its value; the join-form response keeps
 * definitions in a CustomForm and values in a separate CustomFormValue. toJoinFormResponse splits
 * each field into those two halves, and toCustomFormV2 joins them again by matching customFieldId.
 */
package quaridor.connectlybase.utils;

import quaridor.connectlybase.data.api.model.CustomFieldV2;
import quaridor.connectlybase.data.api.model.CustomFormV2;
import quaridor.connectlybase.data.api.model.GroupJoinFormDataResponse;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;
import quaridor.customformfield.model.CustomForm;
import quaridor.customformfield.model.CustomFormValue;

import java.util.ArrayList;
import java.util.List;

public class CustomFormConverter {
    //convert v2 to join response
    public static GroupJoinFormDataResponse toJoinFormResponse(CustomFormV2 customFormV2){
        GroupJoinFormDataResponse response = new GroupJoinFormDataResponse();

        CustomForm form = new CustomForm();
        form.setId(customFormV2.getId());
        form.setFormTitle(customFormV2.getFormTitle());
        form.setOwnerId(customFormV2.getOwnerId());
        form.setCreatedOn(customFormV2.getCreatedOn());
        form.setLastUpdatedOn(customFormV2.getLastUpdatedOn());

        CustomFormValue formValue = new CustomFormValue();
        // The value object refers to its form through the same id.
        formValue.setFormId(customFormV2.getId());

        List<CustomField> fields = new ArrayList<>();
        List<CustomFieldValue> formFields = new ArrayList<>();

        if(!customFormV2.getFields().isEmpty()){

            for(int i = 0; i < customFormV2.getFields().size(); i++){

               CustomFieldV2 field = customFormV2.getFields().get(i);
               // Null entries are skipped in both lists together, so fields and formFields stay
               // the same length and aligned by index; for example, [A, null, B] gives two entries
               // in each list, A then B.
               if(field != null){

                   CustomField customField = new CustomField();
                   customField.setCustomFieldId(field.getCustomFieldId());
                   customField.setCustomFieldType(field.getCustomFieldType());
                   customField.setCustomFieldList(field.getCustomFieldList());
                   customField.setOwnerId(field.getOwnerId());
                   customField.setCustomFieldName(field.getCustomFieldName());
                   customField.setIsTitle(field.isTitle());
                   customField.setCreatedOn(field.getCreatedOn());
                   customField.setIsRequired(field.isRequired());
                   customField.setIsEditable(field.isEditable());
                   customField.setIsVisible(field.isVisible());
                   customField.setLastUpdatedOn(field.getLastUpdatedOn());
                   customField.setSequence(field.getSequence());
                   customField.setMaxCount(field.getMaxCount());
                   customField.setMinCount(field.getMinCount());
                   customField.setIsUpdatable(field.isUpdatable());


                   // The value half repeats the field id and type so it can be matched to its
                   // definition later, as toCustomFormV2 does.
                   CustomFieldValue fieldValue = new CustomFieldValue();
                   fieldValue.setCustomFieldId(field.getCustomFieldId());
                   fieldValue.setCustomFieldType(field.getCustomFieldType());
                   fieldValue.setStringList(field.getStringList());
                   fieldValue.setNumberValue(field.getNumberValue());
                   fieldValue.setBooleanValue(field.getBooleanValue());
                   fieldValue.setHashMap(field.getHashMap());
                   fieldValue.setStringValue(field.getStringValue());
                   fieldValue.setUniqueId(field.getUniqueId());


                   fields.add(customField);
                   formFields.add(fieldValue);

               }

            }
        }

        form.setFields(fields);
        formValue.setFormFields(formFields);

        response.setForm(form);
        response.setValue(formValue);

        return response;
    }

    //convert join response to v2
    public static CustomFormV2 toCustomFormV2(GroupJoinFormDataResponse response){
        CustomForm form = response.getForm();

        CustomFormV2 customFormV2 = new CustomFormV2();
        customFormV2.setId(form.getId());
        customFormV2.setOwnerId(form.getOwnerId());
        customFormV2.setCreatedOn(form.getCreatedOn());
        customFormV2.setFormTitle(form.getFormTitle());
        customFormV2.setLastUpdatedOn(form.getLastUpdatedOn());

        List<CustomFieldV2> fields = new ArrayList<>();

        // The output follows the order of the field definitions, not the order of the values.
        for(int i = 0; i < form.getFields().size(); i++){
            CustomField field = form.getFields().get(i);
            CustomFieldV2 focusedField = new CustomFieldV2();
            focusedField.setCustomFieldId(field.getCustomFieldId());
            focusedField.setCustomFieldType(field.getCustomFieldType());
            focusedField.setCustomFieldName(field.getCustomFieldName());
            focusedField.setMaxCount(field.getMaxCount());
            focusedField.setMinCount(field.getMinCount());
            focusedField.setCustomFieldList(field.getCustomFieldList());
            focusedField.setIsEditable(field.isEditable());
            focusedField.setCreatedOn(field.getCreatedOn());
            focusedField.setLastUpdatedOn(field.getLastUpdatedOn());
            focusedField.setIsVisible(field.isVisible());
            focusedField.setIsUpdatable(field.isUpdatable());
            focusedField.setSequence(field.getSequence());
            focusedField.setIsRequired(field.isRequired());
            focusedField.setIsTitle(field.isTitle());
            focusedField.setOwnerId(field.getOwnerId());

            // Scans every value for each field, so 10 fields and 10 values cost 100 comparisons.
            // If two values share an id, the later one wins; if none matches, the value properties
            // keep CustomFieldV2's defaults.
            for(CustomFieldValue value : response.getValue().getFormFields()){

                // equals is called on the field's id, so it must be non-null; a value with a null
                // id just never matches.
                if( focusedField.getCustomFieldId().equals( value.getCustomFieldId() )){
                    focusedField.setStringValue(value.getStringValue());
                    focusedField.setNumberValue(value.getNumberValue());
                    focusedField.setHashMap( value.getHashMap() );
                    focusedField.setStringList( value.getStringList() );
                    focusedField.setBooleanValue( value.isBooleanValue() );
                    focusedField.setUniqueId( value.getUniqueId() );
                }

            }

            fields.add(focusedField);
        }

        customFormV2.setFields(fields);

        return customFormV2;
    }
}
