/*
 * User model persisted through ORMLite field annotations and parceled by BasicUser$$Parcelable.
 * Equality and hash code depend only on id, while natural ordering compares first names, so two
 * different users with the same first name compare as 0.
 */
package quaridor.connectlybase.data.api.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;

/**
 * Represents minimal user data
 */

public class BasicUser implements Comparable {

    /**
     * Each string spells the name of the matching field, which is ORMLite's default column name.
     */
    public static final String FIELD_FAVOURITE = "isFavourite";
    public static final String FIELD_INVALIDATED = "invalidated";

    @DatabaseField(id = true)
    String id;

    @DatabaseField
    String firstName;

    @DatabaseField
    String lastName;

    /**
     * transient only excludes the field from Java serialization. ORMLite still stores it, but the
     * parcel format leaves it out.
     */
    @DatabaseField
    transient boolean invalidated;

    @DatabaseField
    boolean isFavourite;

    @DatabaseField
    String imageUrl;

    @DatabaseField
    String profileStatus;

    @DatabaseField
    String mobile;

    public String getProfileStatus() {
        return profileStatus;
    }

    public void setProfileStatus(String profileStatus) {
        this.profileStatus = profileStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * With last name "Lee", first "Ana" gives "Ana Lee" and a null first name gives "Lee". With an
     * empty or null last name, the result is just firstName, which may be null.
     */
    public String getFullName() {
        String name;
        if (!TextUtils.isEmpty(lastName)) {
            StringBuilder builder = new StringBuilder(firstName == null ? "" : firstName + " ");
            builder.append(lastName);
            name = builder.toString();

        } else {
            name = firstName;
        }

        return name;
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    /**
     * Case-sensitive String comparison; both first names must be non-null or this throws.
     */
    public int compareFirstNames(BasicUser another) {
        return firstName.compareTo(another.firstName);
    }

    /**
     * The argument must be a BasicUser, or the cast throws ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        return compareFirstNames((BasicUser) another);
    }

    /**
     * Two users are equal when their ids match, and subclasses count too through instanceof. This
     * user's id must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof BasicUser)) return false;

        BasicUser user = (BasicUser) o;

        return id.equals(user.id);

    }

    @Override
    public int hashCode() {
        // Hashes only the id, consistent with equals.
        return id.hashCode();
    }

}
