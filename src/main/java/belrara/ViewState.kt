/*
 * Screen state that holds only a loading flag, which is false by default.
 */
package belrara

data class ViewState(

    val isLoading: Boolean = false

)
