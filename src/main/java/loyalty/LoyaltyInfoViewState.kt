package loyalty

/**
 * Defaults describe the screen before loading: no blocks and an empty title.
 */
data class LoyaltyInfoViewState(
    val isLoaded: Boolean = false,
    val blocks: List<LoyaltyUiBlock> = emptyList(),
    val screenTitle: String = ""
)
