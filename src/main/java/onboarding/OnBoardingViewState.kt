/*
 * Holds onboarding state; page flags are fixed at construction from selectedPage, counted from 1.
 */
package onboarding

data class OnBoardingViewState(
    val selectedCity: String = "",
    val cities: List<Any> = emptyList(),
    val selectedPage: Int = 1
) {
    val isFirstPage: Boolean = selectedPage == 1
    val isSecondPage: Boolean = selectedPage == 2
    val isThirdPage: Boolean = selectedPage == 3
}
