/*
 * Holds one address record as fourteen nullable strings plus the isPassRequired flag, and is
 * Serializable so the whole object can be passed as one value. When it is built, it works out
 * fullAddress once from the flat-level fields and stores it. Equality, hashing and toString all
 * use the fifteen constructor fields by value, so two items built from the same data compare equal
 * and print alike.
 */
package app.address2

import java.io.Serializable

class AddressItem(
	val name: String?,
	val flat: String?,
	val id: String?,
	val building: String?,
	val entrance: String?,
	val floor: String?,
	val doorPhoneCode: String?,
	val isPassRequired: Boolean,
	val address: String?,
	val addressShort: String?,
	val comment: String?,
	val house: String?,
	val block: String?,
	val corpus: String?,
	val cityCode: String?,
) : Serializable {
	/**
	 * Only flat, entrance, floor and door-phone code go in, in that fixed order, each as "label
	 * value, "; null or empty ones are skipped. Example: flat "12", floor "3" gives "flat 12, floor
	 * 3". All empty gives "".
	 */
	val fullAddress: String = buildString {
		if (!flat.isNullOrEmpty()) {
			append("flat $flat, ")
		}
		if (!entrance.isNullOrEmpty()) {
			append("entrance $entrance, ")
		}
		if (!floor.isNullOrEmpty()) {
			append("floor $floor, ")
		}
		if (!doorPhoneCode.isNullOrEmpty()) {
			append("intercom $doorPhoneCode, ")
		}
		// Drop the trailing ", " separator
		if (length > 0) {
			// Every appended piece ends with ", ", so any nonzero length has those two characters
			// to cut; "flat 12, " (length 9) becomes "flat 12" (length 7).
			setLength(length - 2)
		}
	}

	/**
	 * Compares all fifteen constructor fields one by one; fullAddress is skipped because it
	 * follows from flat, entrance, floor and doorPhoneCode.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AddressItem) return false

		if (name != other.name) return false
		if (flat != other.flat) return false
		if (id != other.id) return false
		if (building != other.building) return false
		if (entrance != other.entrance) return false
		if (floor != other.floor) return false
		if (doorPhoneCode != other.doorPhoneCode) return false
		if (isPassRequired != other.isPassRequired) return false
		if (address != other.address) return false
		if (addressShort != other.addressShort) return false
		if (comment != other.comment) return false
		if (house != other.house) return false
		if (block != other.block) return false
		if (corpus != other.corpus) return false
		if (cityCode != other.cityCode) return false

		return true
	}

	/**
	 * Uses the same fields as equals with the usual 31 multiplier, counting a null field as 0, so
	 * items that are equal always get the same hash.
	 */
	override fun hashCode(): Int {
		var result = name?.hashCode() ?: 0
		result = 31 * result + (flat?.hashCode() ?: 0)
		result = 31 * result + (id?.hashCode() ?: 0)
		result = 31 * result + (building?.hashCode() ?: 0)
		result = 31 * result + (entrance?.hashCode() ?: 0)
		result = 31 * result + (floor?.hashCode() ?: 0)
		result = 31 * result + (doorPhoneCode?.hashCode() ?: 0)
		result = 31 * result + isPassRequired.hashCode()
		result = 31 * result + (address?.hashCode() ?: 0)
		result = 31 * result + (addressShort?.hashCode() ?: 0)
		result = 31 * result + (comment?.hashCode() ?: 0)
		result = 31 * result + (house?.hashCode() ?: 0)
		result = 31 * result + (block?.hashCode() ?: 0)
		result = 31 * result + (corpus?.hashCode() ?: 0)
		result = 31 * result + (cityCode?.hashCode() ?: 0)
		return result
	}

	/**
	 * Prints the constructor fields in declaration order but leaves out the derived fullAddress.
	 */
	override fun toString(): String {
		return "AddressItem(" +
				"name=$name, " +
				"flat=$flat, " +
				"id=$id, " +
				"building=$building, " +
				"entrance=$entrance, " +
				"floor=$floor, " +
				"doorPhoneCode=$doorPhoneCode, " +
				"isPassRequired=$isPassRequired, " +
				"address=$address, " +
				"addressShort=$addressShort, " +
				"comment=$comment, " +
				"house=$house, " +
				"block=$block, " +
				"corpus=$corpus, " +
				"cityCode=$cityCode" +
				")"
	}
}
