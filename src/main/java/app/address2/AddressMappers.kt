/*
 * Converts address data between the repository AddressEntity, the app's AddressItem and
 * AddressInput. An entity can become an AddressItem, an AddressInput, or, as a list,
 * AddressSaveItems that each wrap the entity's AddressInput. An AddressItem reaches AddressInput
 * directly.
 */
package app.address2

import address2.AddressInput
import ru.telnelio.wine.service.repository.entities.data.address.AddressEntity

/**
 * building, house, block, corpus and cityCode are not carried over.
 */
fun AddressItem.toAddressInput() = AddressInput(
    address = address,
    name = name,
    flat = flat,
    id = id,
    entrance = entrance,
    floor = floor,
    doorPhoneCode = doorPhoneCode,
    comment = comment,
    passRequired = isPassRequired,
)

/**
 * Uses the same mapping as AddressItem.toAddressInput, so both routes fill AddressInput alike.
 */
fun AddressEntity.toAddressInputFromEntity() = AddressInput(
    address = address,
    name = name,
    flat = flat,
    id = id,
    entrance = entrance,
    floor = floor,
    doorPhoneCode = doorphoneCode,
    comment = comment,
    passRequired = isPassRequired,
)

/**
 * Copies all fifteen fields one to one; only the entity's doorphoneCode changes its name to
 * doorPhoneCode.
 */
fun AddressEntity.toAddressItem() = AddressItem(
    name = name, flat = flat, id = id, building = building,
    entrance = entrance, floor = floor, doorPhoneCode = doorphoneCode,
    isPassRequired = isPassRequired, address = address,
    addressShort = addressShort, comment = comment,
    house = house, block = block, corpus = corpus, cityCode = cityCode,
)

/**
 * Keeps list order and gives an empty list for an empty input; entity.details becomes the
 * description, and isSelected keeps its default of false.
 */
fun List<AddressEntity>.toAddressSaveItems(): List<AddressSaveItem> = map { entity ->
    AddressSaveItem(
        description = entity.details,
        addressInput = entity.toAddressInputFromEntity(),
    )
}
