package quaridor.connectlybase.data.api.model;

import quaridor.connectlybase.utils.JsonUtils;

import android.os.Parcel;

import org.parceler.IdentityCollection;

/**
 * Writes a CustomFormV2 into a parcel as its JSON (null stays null) and reads it back.
 */
public class CustomFormV2$$Parcelable {

    public static void write(CustomFormV2 form, Parcel parcel, int flags, IdentityCollection identityMap) {
        parcel.writeString(form == null ? null : JsonUtils.toJson(form));
    }

    public static CustomFormV2 read(Parcel parcel, IdentityCollection identityMap) {
        String json = parcel.readString();
        return json == null ? null : JsonUtils.fromJson(json, CustomFormV2.class);
    }
}
