/*
 * Gson deserializer that rebuilds a CustomFieldV2 from a JSON object. Optional metadata keys are
 * copied only when present, and customFieldId and customFieldType must exist. The type code, read
 * first, decides which typed slot receives customFieldValue. Any exception while reading is logged
 * through Timber with the raw JSON and becomes a null result. The value rules mirror
 * CustomFieldV2Serializer, so a field it writes reads back here.
 */
package quaridor.connectlybase.utils;

import quaridor.connectlybase.data.api.model.CustomFieldV2;
import quaridor.customformfield.model.CustomField;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CustomFieldV2Deserializer implements com.google.gson.JsonDeserializer<CustomFieldV2> {
    @Override
    public CustomFieldV2 deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) throws JsonParseException {
        return parseCustomField(json, typeOfT, context);
    }

    @Inject
    CustomFieldV2Deserializer() {
    }

    /**
     * JSON that is not an object (null, a primitive or an array) returns null without logging;
     * only object input reaches the try block.
     */
    public CustomFieldV2 parseCustomField(com.google.gson.JsonElement json, Type type, com.google.gson.JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonObject()) {
            return null;
        }
        com.google.gson.JsonObject jsonObject = json.getAsJsonObject();
        try {
            CustomFieldV2 customFieldV2 = new CustomFieldV2();
            // An absent key gives null and is skipped. An explicit JSON null is a JsonNull, so it
            // passes this check and makes getAsString throw, which sends the whole field to the
            // catch below.
            if (jsonObject.get("uniqueId") != null) {
                customFieldV2.setUniqueId(jsonObject.get("uniqueId").getAsString());
            }
            // customFieldId and customFieldType are required: if either is absent, the null
            // dereference is caught and the result is null.
            customFieldV2.setCustomFieldId(jsonObject.get("customFieldId").getAsString());
            int type2 = jsonObject.get("customFieldType").getAsInt();
            customFieldV2.setCustomFieldType(type2);
            if (jsonObject.get("lastUpdatedOn") != null) {
                customFieldV2.setLastUpdatedOn(jsonObject.get("lastUpdatedOn").getAsNumber());
            }
            if (jsonObject.get("createdOn") != null) {
                customFieldV2.setCreatedOn(jsonObject.get("createdOn").getAsNumber());
            }
            if (jsonObject.get("ownerId") != null) {
                customFieldV2.setOwnerId(jsonObject.get("ownerId").getAsString());
            }
            if (jsonObject.get("sequence") != null) {
                customFieldV2.setSequence(jsonObject.get("sequence").getAsInt());
            }
            if (jsonObject.get("isTitle") != null) {
                customFieldV2.setIsTitle(jsonObject.get("isTitle").getAsBoolean());
            }
            if (jsonObject.get("isRequired") != null) {
                customFieldV2.setIsRequired(jsonObject.get("isRequired").getAsBoolean());
            }
            if (jsonObject.get("minCount") != null) {
                customFieldV2.setMinCount(jsonObject.get("minCount").getAsInt());
            }
            if (jsonObject.get("maxCount") != null) {
                customFieldV2.setMaxCount(jsonObject.get("maxCount").getAsInt());
            }
            if (jsonObject.get("isEditable") != null) {
                customFieldV2.setIsEditable(jsonObject.get("isEditable").getAsBoolean());
            }
            if (jsonObject.get("isVisible") != null) {
                customFieldV2.setIsVisible(jsonObject.get("isVisible").getAsBoolean());
            }
            if (jsonObject.get("isUpdatable") != null) {
                customFieldV2.setIsUpdatable(jsonObject.get("isUpdatable").getAsBoolean());
            }
            if (jsonObject.get("customFieldName") != null) {
                customFieldV2.setCustomFieldName(jsonObject.get("customFieldName").getAsString());
            }
            if (jsonObject.get("customFieldList") != null) {
                // Decoded through the context, so any adapter registered for CustomField.ListItem
                // applies; the anonymous TypeToken subclass keeps the List element type available
                // at runtime.
                customFieldV2.setCustomFieldList((List) context.deserialize(jsonObject.get("customFieldList"), new TypeToken<List<CustomField.ListItem>>() {
                }.getType()));
            }
            // The shape of the value depends on the custom field type
            if (jsonObject.get("customFieldValue") != null) {
                com.google.gson.JsonElement fieldValue = jsonObject.get("customFieldValue");
                // Types 0, 24 and 3 take the value as a string; a numeric JSON value is turned
                // into its text.
                if (!(type2 == 0 || type2 == 24 || type2 == 3)) {
                    // Types 1, 2, 15, 14 and 17 take a number; any non-numeric value, even the
                    // JSON string "12", becomes 0 rather than failing.
                    if (!(type2 == 1 || type2 == 2 || type2 == 15 || type2 == 14 || type2 == 17)) {
                        if (type2 == 4) {
                            // Type 4 reads a boolean. A string or number primitive goes through
                            // Boolean.parseBoolean, so "true" gives true and "1" or 1 gives false,
                            // while an object throws.
                            if (fieldValue.toString().length() > 0) {
                                customFieldV2.setBooleanValue(fieldValue.getAsBoolean());
                            }
                        } else if (type2 == 5 || type2 == 42 || type2 == 41) {
                            // Types 5, 42 and 41 hold a list of strings, decoded through the
                            // context.
                            if (!TextUtils.isEmpty(fieldValue.toString())) {
                                customFieldV2.setStringList((List) context.deserialize(fieldValue, new TypeToken<List<String>>() {
                                }.getType()));
                            }
                        } else if (type2 == 40) {
                            // Type 40 keeps only the year: other keys of the value object are
                            // ignored, and a missing year throws, which makes the result null.
                            Map<String, Integer> hashMap = new ArrayMap<>();
                            hashMap.put("year", Integer.valueOf(fieldValue.getAsJsonObject().get("year").getAsInt()));
                            customFieldV2.setHashMap(hashMap);
                        } else if (type2 == 16) {
                            Map<String, Integer> hashMap2 = new ArrayMap<>();
                            // Type 16 needs both month and year, or the field becomes null.
                            com.google.gson.JsonObject monthYearObject = fieldValue.getAsJsonObject();
                            hashMap2.put("month", Integer.valueOf(monthYearObject.get("month").getAsInt()));
                            hashMap2.put("year", Integer.valueOf(monthYearObject.get("year").getAsInt()));
                            customFieldV2.setHashMap(hashMap2);
                        } else if (type2 == 20) {
                            // Type 20 accepts either an object holding htmlText, the form
                            // CustomFieldV2Serializer writes, or a bare string. Any other type
                            // code leaves the value unset but still returns the field.
                            if (fieldValue.isJsonObject()) {
                                com.google.gson.JsonObject nObject = fieldValue.getAsJsonObject();
                                customFieldV2.setStringValue(nObject.get("htmlText").getAsString());
                            } else {
                                customFieldV2.setStringValue(fieldValue.getAsString());
                            }
                        }
                    } else if (fieldValue.isJsonPrimitive() && fieldValue.getAsJsonPrimitive().isNumber()) {
                        customFieldV2.setNumberValue(fieldValue.getAsNumber());
                    } else {
                        customFieldV2.setNumberValue(Integer.valueOf(0));
                    }
                } else {
                    customFieldV2.setStringValue(fieldValue.getAsString());
                }
            }
            return customFieldV2;
        } catch (Exception ex) {
            // Logs the raw JSON with the exception so a malformed field can be traced, then
            // returns null instead of propagating the error.
            timber.log.Timber.e(ex, "Invalid custom field format %s", json);
            return null;
        }
    }
}
