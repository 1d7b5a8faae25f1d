/*
 * Gson serializer that writes a CustomFieldValue as a JSON object holding its ids, its display
 * value and its numeric type. The type then decides which getter supplies customFieldValue. Lists
 * and maps are passed back to the Gson context, so Gson serializes their elements in the usual
 * way.
 */
package quaridor.connectlybase.utils;

import quaridor.customformfield.model.CustomFieldValue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CustomFieldValueSerializer implements JsonSerializer<CustomFieldValue> {
    @Inject
    CustomFieldValueSerializer() {}

    @Override
    public JsonElement serialize(CustomFieldValue src, Type typeOfSrc, JsonSerializationContext context) {
        // A value with no field id produces null instead of an object.
        if (src == null || src.getCustomFieldId() == null) {
            return null;
        }
        JsonObject object = new JsonObject();
        if(src.getUniqueId() != null ){
            object.addProperty("uniqueId", src.getUniqueId());
        }
        object.addProperty("customFieldId", src.getCustomFieldId());

        if(src.getCustomFieldDisplayValue() != null) {
            object.addProperty("customFieldDisplayValue", src.getCustomFieldDisplayValue());
        }

        // The type is always written, even when no value follows it.
        object.addProperty("customFieldType", src.getCustomFieldType());

        JsonElement value = null;
        int type = src.getCustomFieldType();
        // Types 0, 24 and 3 read the string value; 1, 2, 15, 14 and 17 read the number; 5, 42 and
        // 41 read the string list; 16 and 40 read the map. Any type not listed leaves value null,
        // so no customFieldValue key is written.
        if (type == 0 || type == 24 || type == 3) {
            if (src.getStringValue() != null) {
                value = new JsonPrimitive(src.getStringValue());
            }
        } else if (type == 1 || type == 2 || type == 15 || type == 14 || type == 17) {
            if (src.getNumberValue() != null) {
                value = new JsonPrimitive(src.getNumberValue());
            }
        } else if (type == 4) {
            // The boolean is written without a null check, so type 4 always gets a
            // customFieldValue.
            value = new JsonPrimitive(src.isBooleanValue());
        } else if (type == 5 || type == 42 || type == 41) {
            if (src.getStringList() != null) {
                value = context.serialize(src.getStringList());
            }
        } else if (type == 16 || type == 40) {
            if (src.getHashMap() != null) {
                value = context.serialize(src.getHashMap());
            }
        }else if(type == 20){
            if(src.getStringValue() != null){
                JsonObject htmlObject = new JsonObject();
                htmlObject.addProperty("htmlText",src.getStringValue());
                value = htmlObject;
            }
        }

        if (value != null) {
            object.add("customFieldValue", value);
        }

        return object;
    }
}
