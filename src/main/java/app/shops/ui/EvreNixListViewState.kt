/*
 * Holds the shop list screen state, either empty or a loaded result. The result's warning fields
 * are copied to the top level and default to false or null when the state is empty.
 */
package app.shops.ui

import shop.ShopItem

data class EvreNixListViewState(
  val state: State = State.EmptyState
) {

  val hasWarning = (state as? State.Result)?.hasWarning ?: false
  val warningMessage = (state as? State.Result)?.warningMessage

  sealed class State {
    object EmptyState : State()
    data class Result(
      val filteredShops: List<ShopItem>,
      val allShops: List<ShopItem>,
      val warningMessage: String?
    ) : State() {
      /**
       * A null or blank message counts as no warning.
       */
      val hasWarning = !warningMessage.isNullOrBlank()
    }
  }

  fun withState(state: State): EvreNixListViewState {
    return copy(state = state)
  }

}
