/*
 * Lets a GroupJoinFormDataResponse travel through an Android Parcel. writeToParcel and
 * createFromParcel each start a fresh IdentityCollection, then the static write and read handle
 * the response and pass its form and value to the CustomForm and CustomFormValue wrappers. All
 * three share that collection, so an object reached twice is written once and read back as the
 * same instance. read must take fields in exactly the order write puts them.
 */
package quaridor.connectlybase.data.api.model;

import quaridor.customformfield.model.CustomForm$$Parcelable;
import quaridor.customformfield.model.CustomFormValue$$Parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GroupJoinFormDataResponse$$Parcelable
        implements Parcelable, ParcelWrapper<GroupJoinFormDataResponse> {
    /**
     * Android looks up this CREATOR field to rebuild the wrapper from a Parcel.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator();
    private GroupJoinFormDataResponse groupJoinFormDataResponse$$0;

    public GroupJoinFormDataResponse$$Parcelable(GroupJoinFormDataResponse groupJoinFormDataResponse$$2) {
        groupJoinFormDataResponse$$0 = groupJoinFormDataResponse$$2;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int i) {
        write(groupJoinFormDataResponse$$0, parcel$$0, i, new IdentityCollection());
    }

    public static void write(GroupJoinFormDataResponse groupJoinFormDataResponse$$1, Parcel parcel$$1, int i, IdentityCollection identityCollection$$0) {
        // A key other than -1 means this instance was already written in this pass, so only its id
        // is written and the fields are not repeated.
        int id$$0 = identityCollection$$0.getKey(groupJoinFormDataResponse$$1);
        if (id$$0 != -1) {
            parcel$$1.writeInt(id$$0);
        } else {
            // The new id goes first, then form, then value; read depends on this order.
            parcel$$1.writeInt(identityCollection$$0.put(groupJoinFormDataResponse$$1));
            CustomForm$$Parcelable.write(groupJoinFormDataResponse$$1.form, parcel$$1, i, identityCollection$$0);
            CustomFormValue$$Parcelable.write(groupJoinFormDataResponse$$1.value, parcel$$1, i, identityCollection$$0);
        }
    }

    @Override
    public GroupJoinFormDataResponse getParcel() {
        return groupJoinFormDataResponse$$0;
    }

    public static GroupJoinFormDataResponse read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        int id$$1 = parcel$$2.readInt();
        // A known id refers back to an instance seen earlier in this parcel; one still reserved is
        // mid-construction, so the code throws rather than return a half-built object.
        if (identityCollection$$1.containsKey(id$$1)) {
            if (identityCollection$$1.isReserved(id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GroupJoinFormDataResponse) identityCollection$$1.get(id$$1);
        }
        // The instance is stored under its token before the nested reads, so any back-reference to
        // it during them resolves to this same object.
        int token$$1 = identityCollection$$1.reserve();
        GroupJoinFormDataResponse groupJoinFormDataResponse$$3 = new GroupJoinFormDataResponse();
        identityCollection$$1.put(token$$1, groupJoinFormDataResponse$$3);
        // Fields are read in the order write emitted them: form first, then value.
        groupJoinFormDataResponse$$3.form = CustomForm$$Parcelable.read(parcel$$2, identityCollection$$1);
        groupJoinFormDataResponse$$3.value = CustomFormValue$$Parcelable.read(parcel$$2, identityCollection$$1);
        return groupJoinFormDataResponse$$3;
    }

    public static final class ParcelCreator implements Creator<GroupJoinFormDataResponse$$Parcelable> {
        @Override
        public GroupJoinFormDataResponse$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each parcel gets its own collection, so ids resolve only within this one parcel's
            // data.
            return new GroupJoinFormDataResponse$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public GroupJoinFormDataResponse$$Parcelable[] newArray(int size) {
            return new GroupJoinFormDataResponse$$Parcelable[size];
        }
    }
}
