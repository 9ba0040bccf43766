package app.address2

import app.address.model.AddressInput
import ru.telnelio.wine.service.repository.entities.data.address.AddressEntity

/**
 * The fields cross over: addressShort takes address, and address takes name. building, house,
 * block, corpus and cityCode are not carried over.
 */
fun AddressItem.toAddressInput() = AddressInput(
    addressShort = address,
    address = name,
    flat = flat,
    id = id,
    entrance = entrance,
    floor = floor,
    doorphoneCode = doorPhoneCode,
    comment = comment,
    isPassRequired = isPassRequired,
)

/**
 * Uses the same crossed mapping as AddressItem.toAddressInput, so both routes fill AddressInput
 * alike.
 */
fun AddressEntity.toAddressInputFromEntity() = AddressInput(
    addressShort = address,
    address = name,
    flat = flat,
    id = id,
    entrance = entrance,
    floor = floor,
    doorphoneCode = doorphoneCode,
    comment = comment,
    isPassRequired = isPassRequired,
)

fun AddressEntity.toAddressItem() = AddressItem(
    name = name, flat = flat, id = id, building = building,
    entrance = entrance, floor = floor, doorPhoneCode = doorphoneCode,
    isPassRequired = isPassRequired, address = address,
    addressShort = addressShort, comment = comment,
    house = house, block = block, corpus = corpus, cityCode = cityCode,
)

/**
 * Every item starts unselected, and the list keeps the order of the entities.
 */
fun List<AddressEntity>.toAddressSaveItems(): List<AddressSaveItem> = map { entity ->
    AddressSaveItem(
        description = entity.addressDescription,
        addressInput = entity.toAddressInputFromEntity(),
    )
}
