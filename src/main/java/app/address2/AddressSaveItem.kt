/*
 * Wraps an AddressInput with a description and a selection flag, so a saved address can be shown
 * as a ListItem. Its identity for the list comes from the input's id, and its diff hash comes from
 * the value-based hashCode over the same three fields that equals compares.
 */
package app.address2

import address2.AddressInput
import app.catalog.model.ListItem

class AddressSaveItem(val description: String, val isSelected: Boolean = false, val addressInput: AddressInput) :
	ListItem {
	/**
	 * Because this reuses hashCode, any change to description, isSelected or addressInput that
	 * changes the hash marks the row as changed.
	 */
	override val diffHash: Int get() {
		return hashCode()
	}

	/**
	 * A null id and an empty id both map to "", so every item without an id reports the same
	 * itemId.
	 */
	override val itemId: String get() {
		return if (addressInput.id.isNullOrEmpty()) {
			""
		} else {
			addressInput.id
		}
	}

	/**
	 * This is the address from addressInput, not description.
	 */
	val fullAddress: String? = addressInput.address
	/**
	 * fullAddress is left out because it is read from addressInput, which is already compared.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AddressSaveItem) return false

		if (description != other.description) return false
		if (isSelected != other.isSelected) return false
		if (addressInput != other.addressInput) return false

		return true
	}

	override fun hashCode(): Int {
		var result = description.hashCode()
		result = 31 * result + isSelected.hashCode()
		result = 31 * result + addressInput.hashCode()
		return result
	}


	override fun toString(): String {
		return "AddressSaveItem(" +
				"description=$description, " +
				"isSelected=$isSelected, " +
				"addressInput=$addressInput" +
				")"
	}
}
