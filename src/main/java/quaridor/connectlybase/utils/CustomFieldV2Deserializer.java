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
    public CustomFieldV2 b(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) throws JsonParseException {
        return parseCustomField(json, typeOfT, context);
    }

    @Inject
    CustomFieldV2Deserializer() {
    }

    public CustomFieldV2 parseCustomField(com.google.gson.JsonElement json, Type type, com.google.gson.JsonDeserializationContext context) throws JsonParseException {
        if (!json.h()) {
            return null;
        }
        com.google.gson.JsonObject jsonObject = json.k();
        try {
            CustomFieldV2 customFieldV2 = new CustomFieldV2();
            if (jsonObject.a("uniqueId") != null) {
                customFieldV2.setUniqueId(jsonObject.a("uniqueId").b());
            }
            customFieldV2.setCustomFieldId(jsonObject.a("customFieldId").b());
            int type2 = jsonObject.a("customFieldType").e();
            customFieldV2.setCustomFieldType(type2);
            if (jsonObject.a("lastUpdatedOn") != null) {
                customFieldV2.setLastUpdatedOn(jsonObject.a("lastUpdatedOn").a());
            }
            if (jsonObject.a("createdOn") != null) {
                customFieldV2.setCreatedOn(jsonObject.a("createdOn").a());
            }
            if (jsonObject.a("ownerId") != null) {
                customFieldV2.setOwnerId(jsonObject.a("ownerId").b());
            }
            if (jsonObject.a("sequence") != null) {
                customFieldV2.setSequence(jsonObject.a("sequence").e());
            }
            if (jsonObject.a("isTitle") != null) {
                customFieldV2.setTitle(jsonObject.a("isTitle").f());
            }
            if (jsonObject.a("isRequired") != null) {
                customFieldV2.setRequired(jsonObject.a("isRequired").f());
            }
            if (jsonObject.a("minCount") != null) {
                customFieldV2.setMinCount(jsonObject.a("minCount").e());
            }
            if (jsonObject.a("maxCount") != null) {
                customFieldV2.setMaxCount(jsonObject.a("maxCount").e());
            }
            if (jsonObject.a("isEditable") != null) {
                customFieldV2.setEditable(jsonObject.a("isEditable").f());
            }
            if (jsonObject.a("isVisible") != null) {
                customFieldV2.setVisible(jsonObject.a("isVisible").f());
            }
            if (jsonObject.a("isUpdatable") != null) {
                customFieldV2.setUpdatable(jsonObject.a("isUpdatable").f());
            }
            if (jsonObject.a("customFieldName") != null) {
                customFieldV2.setCustomFieldName(jsonObject.a("customFieldName").b());
            }
            if (jsonObject.a("customFieldList") != null) {
                customFieldV2.setCustomFieldList((List) context.a(jsonObject.a("customFieldList"), new TypeToken<List<CustomField.ListItem>>() {
                }.getType()));
            }
            // The shape of the value depends on the custom field type
            if (jsonObject.a("customFieldValue") != null) {
                com.google.gson.JsonElement fieldValue = jsonObject.a("customFieldValue");
                if (!(type2 == 0 || type2 == 24 || type2 == 3)) {
                    if (!(type2 == 1 || type2 == 2 || type2 == 15 || type2 == 14 || type2 == 17)) {
                        if (type2 == 4) {
                            if (fieldValue.toString().length() > 0) {
                                customFieldV2.setBooleanValue(fieldValue.f());
                            }
                        } else if (type2 == 5 || type2 == 42 || type2 == 41) {
                            if (!TextUtils.isEmpty(fieldValue.toString())) {
                                customFieldV2.setStringList((List) context.a(fieldValue, new TypeToken<List<String>>() {
                                }.getType()));
                            }
                        } else if (type2 == 40) {
                            Map<String, Integer> hashMap = new ArrayMap<>();
                            hashMap.put("year", Integer.valueOf(fieldValue.k().a("year").e()));
                            customFieldV2.setHashMap(hashMap);
                        } else if (type2 == 16) {
                            Map<String, Integer> hashMap2 = new ArrayMap<>();
                            com.google.gson.JsonObject monthYearObject = fieldValue.k();
                            hashMap2.put("month", Integer.valueOf(monthYearObject.a("month").e()));
                            hashMap2.put("year", Integer.valueOf(monthYearObject.a("year").e()));
                            customFieldV2.setHashMap(hashMap2);
                        } else if (type2 == 20) {
                            if (fieldValue.h()) {
                                com.google.gson.JsonObject nObject = fieldValue.k();
                                customFieldV2.setStringValue(nObject.a("htmlText").b());
                            } else {
                                customFieldV2.setStringValue(fieldValue.b());
                            }
                        }
                    } else if (fieldValue.i() && fieldValue.m().p()) {
                        customFieldV2.setNumberValue(fieldValue.a());
                    } else {
                        customFieldV2.setNumberValue(Integer.valueOf(0));
                    }
                } else {
                    customFieldV2.setStringValue(fieldValue.b());
                }
            }
            return customFieldV2;
        } catch (Exception ex) {
            timber.log.Timber.b(ex, "Invalid custom field format %s", json);
            return null;
        }
    }
}
