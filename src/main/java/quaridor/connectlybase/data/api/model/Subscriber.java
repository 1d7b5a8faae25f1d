/*
 * Identifies a group member by memberId together with a role, one of the three ROLE constants.
 * Equality and hashing look only at memberId, so sets and maps treat one member as one entry
 * whatever its role.
 */
package quaridor.connectlybase.data.api.model;

import java.io.Serializable;

public class Subscriber implements Serializable {

	public static final int ROLE_ADMIN = 1;
	public static final int ROLE_MANAGER = 2;
	public static final int ROLE_MEMBER = 3;
	/**
	 * Fixes the Java serialization version so stored or sent instances stay compatible as long as
	 * this value is unchanged.
	 */
	static final long serialVersionUID = 1L;

	public Subscriber() {

	}

	public Subscriber(String memberId, int role) {
		this.memberId = memberId;
		this.role = role;
	}

	int role;
	String memberId;

	public int getRole() {
		return role;
	}

	public String getMemberId() {
		return memberId;
	}

	/**
	 * Two subscribers with the same memberId but roles 1 and 3 are equal; memberId must be
	 * non-null because equals and hashCode call methods on it.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Subscriber that = (Subscriber) o;

		return memberId.equals(that.memberId);

	}

	@Override
	public int hashCode() {
		return memberId.hashCode();
	}
}
