/*
 * Gson serializer that writes a CustomFieldV2 as the JSON object shape CustomFieldV2Deserializer
 * reads back. Metadata keys are always written, uniqueId and ownerId only when set.
 * customFieldValue is encoded by the same type-code groups the deserializer uses.
 */
package quaridor.connectlybase.utils;

import quaridor.connectlybase.data.api.model.CustomFieldV2;

import java.lang.reflect.Type;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CustomFieldV2Serializer implements com.google.gson.JsonSerializer<CustomFieldV2> {
    @Inject
    CustomFieldV2Serializer() {
    }

    @Override
    public com.google.gson.JsonElement serialize(CustomFieldV2 up, Type type, com.google.gson.JsonSerializationContext context) {
        // A null field, or one without customFieldId, yields null instead of an object.
        if (up == null || up.getCustomFieldId() == null) {
            return null;
        }
        com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
        if (up.getUniqueId() != null) {
            jsonObject.addProperty("uniqueId", up.getUniqueId());
        }
        jsonObject.addProperty("customFieldId", up.getCustomFieldId());
        jsonObject.addProperty("customFieldType", Integer.valueOf(up.getCustomFieldType()));
        jsonObject.addProperty("createdOn", up.getCreatedOn());
        jsonObject.addProperty("isTitle", Boolean.valueOf(up.isTitle()));
        jsonObject.addProperty("isEditable", Boolean.valueOf(up.isEditable()));
        jsonObject.addProperty("isUpdatable", Boolean.valueOf(up.isUpdatable()));
        jsonObject.addProperty("isVisible", Boolean.valueOf(up.isVisible()));
        jsonObject.addProperty("isRequired", Boolean.valueOf(up.isRequired()));
        jsonObject.addProperty("maxCount", Integer.valueOf(up.getMaxCount()));
        jsonObject.addProperty("minCount", Integer.valueOf(up.getMinCount()));
        // Unlike uniqueId and ownerId, a null customFieldName is not skipped: addProperty writes
        // it as an explicit JSON null.
        jsonObject.addProperty("customFieldName", up.getCustomFieldName());
        if (up.getOwnerId() != null) {
            jsonObject.addProperty("ownerId", up.getOwnerId());
        }
        jsonObject.addProperty("sequence", Integer.valueOf(up.getSequence()));
        jsonObject.addProperty("lastUpdatedOn", up.getLastUpdatedOn());
        // Serialized through the context so ListItem adapters apply; a null list becomes an
        // explicit JSON null.
        jsonObject.add("customFieldList", context.serialize(up.getCustomFieldList()));
        int type2 = up.getCustomFieldType();
        // The shape of the value depends on the custom field type
        com.google.gson.JsonElement jsonElement = null;
        // The type groups match CustomFieldV2Deserializer: 0, 24 and 3 write the string value; 1,
        // 2, 15, 14 and 17 the number; 5, 42 and 41 the string list. Type 4 always writes a
        // boolean, with no null check.
        if (!(type2 == 0 || type2 == 24 || type2 == 3)) {
            if (!(type2 == 1 || type2 == 2 || type2 == 15 || type2 == 14 || type2 == 17)) {
                if (type2 == 4) {
                    jsonElement = new com.google.gson.JsonPrimitive(Boolean.valueOf(up.getBooleanValue()));
                } else if (type2 == 5 || type2 == 42 || type2 == 41) {
                    if (up.getStringList() != null) {
                        jsonElement = context.serialize(up.getStringList());
                    }
                } else if (type2 != 16 && type2 != 40) {
                    if (type2 == 20) {
                        if (up.getStringValue() != null) {
                            // Type 20 wraps the text as {"htmlText": ...}, the object form the
                            // deserializers check for first.
                            jsonElement = new com.google.gson.JsonObject();
                            ((com.google.gson.JsonObject) jsonElement).addProperty("htmlText", up.getStringValue());
                        }
                    }
                } else if (up.getHashMap() != null) {
                    jsonElement = context.serialize(up.getHashMap());
                }
            } else if (up.getNumberValue() != null) {
                jsonElement = new com.google.gson.JsonPrimitive(up.getNumberValue());
            }
        } else if (up.getStringValue() != null) {
            jsonElement = new com.google.gson.JsonPrimitive(up.getStringValue());
        }
        // Any other type code, or an empty value slot, leaves jsonElement null, so the
        // customFieldValue key is left out.
        if (jsonElement != null) {
            jsonObject.add("customFieldValue", jsonElement);
        }
        return jsonObject;
    }
}
