/*
 * Gson deserializer for the CustomFieldValue model, which carries a field's ids, type and value
 * but none of CustomFieldV2's metadata. It reads uniqueId, customFieldId and customFieldType, then
 * decodes customFieldValue into the typed slot the type code chooses. Any exception produces null.
 */
package quaridor.connectlybase.utils;

import quaridor.customformfield.model.CustomFieldValue;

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
public class CustomFieldValueDeserializer implements com.google.gson.JsonDeserializer<CustomFieldValue> {
    @Override
    public CustomFieldValue deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) throws JsonParseException {
        return parseCustomFieldValue(json, typeOfT, context);
    }

    @Inject
    CustomFieldValueDeserializer() {
    }

    public CustomFieldValue parseCustomFieldValue(com.google.gson.JsonElement json, Type type, com.google.gson.JsonDeserializationContext context) throws JsonParseException {
        // Non-object JSON returns null. An object missing customFieldId or customFieldType throws
        // inside the try and also returns null.
        if (!json.isJsonObject()) {
            return null;
        }
        com.google.gson.JsonObject jsonObject = json.getAsJsonObject();
        try {
            CustomFieldValue customFieldV2Value = new CustomFieldValue();
            if (jsonObject.get("uniqueId") != null) {
                customFieldV2Value.setUniqueId(jsonObject.get("uniqueId").getAsString());
            }
            customFieldV2Value.setCustomFieldId(jsonObject.get("customFieldId").getAsString());
            int type2 = jsonObject.get("customFieldType").getAsInt();
            customFieldV2Value.setCustomFieldType(type2);
            // The shape of the value depends on the custom field type
            com.google.gson.JsonElement fieldValue = jsonObject.get("customFieldValue");
            // An absent value returns the field with only its ids and type set. An explicit JSON
            // null is not absent and continues below: a number type turns it into 0, while a
            // string type throws and the result is null.
            if (fieldValue == null) {
                return customFieldV2Value;
            }
            // Same type groups and value rules as CustomFieldV2Deserializer: strings for 0, 24 and
            // 3, and numbers with a 0 fallback for 1, 2, 15, 14 and 17.
            if (!(type2 == 0 || type2 == 24 || type2 == 3)) {
                if (!(type2 == 1 || type2 == 2 || type2 == 15 || type2 == 14 || type2 == 17)) {
                    if (type2 == 4) {
                        if (fieldValue.toString().length() > 0) {
                            // For type 4, a string primitive is parsed with Boolean.parseBoolean,
                            // so anything other than "true" in any letter case gives false.
                            customFieldV2Value.setBooleanValue(fieldValue.getAsBoolean());
                        }
                    } else if (type2 == 5 || type2 == 42 || type2 == 41) {
                        if (!TextUtils.isEmpty(fieldValue.toString())) {
                            customFieldV2Value.setStringList((List) context.deserialize(fieldValue, new TypeToken<List<String>>() {
                            }.getType()));
                        }
                    } else if (type2 == 40) {
                        Map<String, Integer> hashMap = new ArrayMap<>();
                        // Type 40 keeps only the year; type 16 below needs both month and year,
                        // and a missing key throws.
                        hashMap.put("year", Integer.valueOf(fieldValue.getAsJsonObject().get("year").getAsInt()));
                        customFieldV2Value.setHashMap(hashMap);
                    } else if (type2 == 16) {
                        Map<String, Integer> hashMap2 = new ArrayMap<>();
                        com.google.gson.JsonObject monthYearObject = fieldValue.getAsJsonObject();
                        hashMap2.put("month", Integer.valueOf(monthYearObject.get("month").getAsInt()));
                        hashMap2.put("year", Integer.valueOf(monthYearObject.get("year").getAsInt()));
                        customFieldV2Value.setHashMap(hashMap2);
                    } else if (type2 == 20) {
                        // Type 20 accepts an object with htmlText or a bare string; unlisted type
                        // codes leave the value unset.
                        if (fieldValue.isJsonObject()) {
                            com.google.gson.JsonObject nObject = fieldValue.getAsJsonObject();
                            customFieldV2Value.setStringValue(nObject.get("htmlText").getAsString());
                        } else {
                            customFieldV2Value.setStringValue(fieldValue.getAsString());
                        }
                    }
                } else if (fieldValue.isJsonPrimitive() && fieldValue.getAsJsonPrimitive().isNumber()) {
                    customFieldV2Value.setNumberValue(fieldValue.getAsNumber());
                } else {
                    customFieldV2Value.setNumberValue(Integer.valueOf(0));
                }
            } else {
                customFieldV2Value.setStringValue(fieldValue.getAsString());
            }
            return customFieldV2Value;
        } catch (Exception e) {
            return null;
        }
    }
}
