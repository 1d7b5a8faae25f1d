/*
 * Holds a custom-form message: its text, the form definition, an aggregate Result over all
 * submissions and the viewer's own Response. A Response carries one submission's id, author, time
 * and field values, and a Result keeps a submission count and the most recent Response. Both
 * nested types render themselves as JSON through JsonUtils in toString.
 */
package quaridor.connectlybase.data.api.model.message;

import quaridor.connectlybase.utils.JsonUtils;
import quaridor.customformfield.model.CustomFieldValue;
import quaridor.customformfield.model.CustomForm;

import java.util.List;

/**
 * No constructor is declared, so every field stays null until its setter runs; callers must
 * null-check getCustomForm, getResult and getCurrentResponse.
 */
public class CustomFormMessage {
    String text;
    CustomForm customForm;
    Result result;
    Response currentResponse;

    public void setText(String text) {
        this.text = text;
    }

    public void setCustomForm(CustomForm customForm) {
        this.customForm = customForm;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getText() {
        return text;
    }

    public CustomForm getCustomForm() {
        return customForm;
    }

    public Result getResult() {
        return result;
    }

    public Response getCurrentResponse() {
        return currentResponse;
    }

    public void setCurrentResponse(Response currentResponse) {
        this.currentResponse = currentResponse;
    }

    /**
     * One user's submission of the form; the fields are public and also have setters, so either
     * path changes the same state.
     */
    public static class Response {
        public String id;
        public long time;
        public String userId;
        public List<CustomFieldValue> formValues;

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setFormValues(List<CustomFieldValue> formValues) {
            this.formValues = formValues;
        }

        public String getUserId() {
            return userId;
        }

        public long getTime() {
            return time;
        }


        public List<CustomFieldValue> getFormValues() {
            return formValues;
        }
    }


    /**
     * Aggregate over all submissions; it has getters only, so its public fields must be assigned
     * directly.
     */
    public static class Result {
        public String id;
        public int responseCount;
        public Response lastResponse;

        public String getId() {
            return id;
        }

        public int getResponseCount() {
            return responseCount;
        }

        public Response getLastResponse() {
            return lastResponse;
        }

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }
    }
}
