/*
 * Lets a CustomFormV2 travel in an Intent or Bundle. writeToParcel hands the held form to the
 * static write, and CREATOR rebuilds a wrapper through the static read. The parcel holds exactly
 * one string, the form's JSON, so write and read must stay symmetric.
 */
package quaridor.connectlybase.data.api.model;

import quaridor.connectlybase.utils.JsonUtils;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Writes a CustomFormV2 into a parcel as its JSON (null stays null) and reads it back.
 */
public class CustomFormV2$$Parcelable implements Parcelable, ParcelWrapper<CustomFormV2> {

    public static final ParcelCreator CREATOR = new ParcelCreator();

    /**
     * The wrapped form; it may be null, and then a null string is written.
     */
    private CustomFormV2 customFormV2$$0;

    public CustomFormV2$$Parcelable(CustomFormV2 customFormV2$$1) {
        customFormV2$$0 = customFormV2$$1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(customFormV2$$0, parcel, flags, new IdentityCollection());
    }

    @Override
    public CustomFormV2 getParcel() {
        return customFormV2$$0;
    }

    public static void write(CustomFormV2 form, Parcel parcel, int flags, IdentityCollection identityMap) {
        // Writes one string per form, which read consumes with a single readString. A null form
        // writes a null string, and read turns that back into null.
        parcel.writeString(form == null ? null : JsonUtils.toJson(form));
    }

    public static CustomFormV2 read(Parcel parcel, IdentityCollection identityMap) {
        String json = parcel.readString();
        // Parses into a new object, so the unparcelled form is a copy with the same content, never
        // the sender's instance.
        return json == null ? null : JsonUtils.fromJson(json, CustomFormV2.class);
    }

    public static final class ParcelCreator implements Creator<CustomFormV2$$Parcelable> {
        @Override
        public CustomFormV2$$Parcelable createFromParcel(Parcel parcel) {
            // Reads the one string and wraps the decoded form, so a wrapper holding null
            // round-trips as a wrapper holding null.
            return new CustomFormV2$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CustomFormV2$$Parcelable[] newArray(int size) {
            return new CustomFormV2$$Parcelable[size];
        }
    }
}
