package purchases

import ru.telnelio.wine.features.you_purchases.YouPurchasesViewModel

/** Builds the purchases view model for YouPurchasesFactory. */
interface YouPurchasesComponent {
    fun create(): YouPurchasesViewModel
}
