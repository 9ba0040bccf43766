/*
 * Converts purchase API data into pieces of the purchases screen state: the empty-state holder
 * with its text, button label and action, and a horizontal product item built from a vertical one.
 */
package ru.telnelio.wine.features.you_purchases

import app.catalog3.ProductVerticalItem
import app.catalog4.HorizontalProductItem
import app.ui.text.TextResource
import ru.telnelio.wine.R
import ru.telnelio.wine.features.you_purchases.YouPurchasesViewState.EmptyHolder
import ru.telnelio.wine.features.you_purchases.YouPurchasesViewState.EmptyHolder.EmptyHolderAction
import ru.telnelio.wine.service.api.responses.you_purchaises.YouPurchasesData

/**
 * The text prefers emptyDescription, then noAuthDescription, then an empty string. The action is
 * CATALOG only when emptyDescription is present, so null messages or a missing emptyDescription
 * give LOGIN. For example, emptyDescription null and noAuthDescription X yields text X with the
 * to_login button.
 */
fun mapNewMessages(messages: YouPurchasesData.NewMessages?): EmptyHolder {
    val defaultText = messages?.emptyDescription
        ?: messages?.noAuthDescription
        ?: ""

    val buttonAction = if (messages?.emptyDescription != null) {
        EmptyHolderAction.CATALOG
    } else {
        EmptyHolderAction.LOGIN
    }

    val buttonText = when (buttonAction) {
        EmptyHolderAction.CATALOG -> TextResource.createResource(R.string.to_catalog)
        EmptyHolderAction.LOGIN -> TextResource.createResource(R.string.to_login)
    }

    return EmptyHolder(defaultText, buttonText, buttonAction)
}

/**
 * Nullable strings become "". Fields with no source become null, false or empty. article falls
 * back to "".
 */
fun ProductVerticalItem.toProductItem(): HorizontalProductItem {
    // The cart quantity is taken from basketQuantity, and isAvailable from available.
    return HorizontalProductItem(
        bitrixId = bitrixId,
        name = name ?: "",
        title = title,
        image = image ?: "",
        price = price,
        oldPrice = oldPrice,
        diff = diff,
        year = year,
        simpleCollection = false,
        quantity = basketQuantity,
        isAvailable = available,
        article = article ?: "",
        buttonBuyText = buttonBuyText,
        canReserved = canReserved,
        availableQuantity = availableQuantity,
        isFavorite = isFavorite,
        fineRare = fineRare,
        slotId = null,
        ratings = ratings,
        volume = volume,
        isVolumeOutsize = volumeOutsize,
        floatingDiscountShortText = floatingDiscountShortText,
        vintages = emptyList(),
        section = "",
        topShield = topShield,
        specPriceShield = specPriceShield,
        discountOnlineShield = discountOnlineShield,
        shields = shields
    )
}
