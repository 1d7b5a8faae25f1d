/*
 * A referral action: a type code plus a value stored as a string. A random hex id alone decides
 * equality, so two candidates with the same type and value stay distinct. The numeric constructors
 * store String.valueOf of their argument, and intValue, longValue and doubleValue parse it back,
 * throwing NumberFormatException when the stored string does not parse as that kind. The parcel
 * order is id, type, value, and the Parcel constructor reads that same order.
 */
package quaridor.referboss;

import android.os.Parcel;
import android.os.Parcelable;

public class Candidate implements Parcelable {

    public static final String VALUE_NONE = "";

    public static final Creator<Candidate> CREATOR = new Creator<Candidate>() {
        @Override
        public Candidate createFromParcel(Parcel source) {
            return new Candidate(source);
        }

        @Override
        public Candidate[] newArray(int size) {
            return new Candidate[size];
        }
    };

    final String id;
    final int type;
    final String value;

    public Candidate(int type) {
        this(type, VALUE_NONE);
    }

    public Candidate(int type, int value) {
        this(type, String.valueOf(value));
    }

    public Candidate(int type, double value) {
        this(type, String.valueOf(value));
    }

    public Candidate(int type, long value) {
        this(type, String.valueOf(value));
    }

    /**
     * Each candidate built here gets a fresh id from Utils.getUniqueId. A candidate read back from
     * a Parcel keeps the id it was written with.
     */
    public Candidate(int type, String value) {
        this.id = Utils.getUniqueId();
        this.type = type;
        this.value = value;
    }

    protected Candidate(Parcel in) {
        this.id = in.readString();
        this.type = in.readInt();
        this.value = in.readString();
    }

    public int getType() {
        return type;
    }

    public String stringValue() {
        return value;
    }

    public Integer intValue() {
        return Integer.parseInt(value);
    }

    public Long longValue() {
        return Long.parseLong(value);
    }

    public double doubleValue() {
        return Double.parseDouble(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Candidate candidate = (Candidate) o;

        // equals and hashCode use only id. This is what lets ReferBoss.hire match cached
        // candidates against the caller's list: a candidate built separately with the same type
        // and value will not match.
        return id.equals(candidate.id);

    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
