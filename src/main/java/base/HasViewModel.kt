package base

/**
 * A screen that hands out the view model it renders.
 */
interface HasViewModel<VM> {
    val viewModel: VM
}
