/*
 * Holds a join form and a value for it; the package-private fields let the parcel wrapper in this
 * package set them directly.
 */
package quaridor.connectlybase.data.api.model;

import quaridor.customformfield.model.CustomForm;
import quaridor.customformfield.model.CustomFormValue;

public class GroupJoinFormDataResponse {
    CustomForm form;
    CustomFormValue value;

    public CustomForm getForm() {
        return form;
    }

    public void setForm(CustomForm form) {
        this.form = form;
    }

    public CustomFormValue getValue() {
        return value;
    }

    public void setValue(CustomFormValue value) {
        this.value = value;
    }

    /**
     * Returns true only when both are set; a form without a value is neither complete nor
     * formless.
     */
    public boolean isComplete() {
        return form != null && value != null;
    }

    public boolean hasNoForm() {
        return form == null;
    }

}
