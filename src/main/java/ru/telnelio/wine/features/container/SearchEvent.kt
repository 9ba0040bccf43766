/*
 * Declares the closed set of events a search container feeds into its state handling; since every
 * case is both a SearchEvent and a ResultState, a `when` over them can be exhaustive. Each case
 * carries only its own data: query text, a flag, a fragment, a push id, a deep link Uri or a cart
 * key.
 */
package ru.telnelio.wine.features.container

import android.net.Uri
import androidx.fragment.app.Fragment
import app.ui.base.ResultState

/**
 * Data objects give the field-less cases readable toString and equality, while data classes
 * compare by payload, so two OnSearchInput events with the same query are equal.
 */
sealed class SearchEvent : ResultState {
    data class OnSearchInput(
        val query: String
    ) : SearchEvent()

    data object OnNeedHideSuggestions : SearchEvent()

    data class OnSearchSubmit(
        val query: String
    ) : SearchEvent()

    data object OnEmptySearchSubmit : SearchEvent()

    data class OnSearchTapped(
        val isNeedRequestEmptySuggestion: Boolean
    ) : SearchEvent()

    /**
     * Holds a live Fragment, so keeping this event around keeps that fragment reachable.
     */
    data class OnFragmentShowed(
        val fragment: Fragment,
        val isSuggestOnScreen: Boolean
    ) : SearchEvent()

    data class OnSearchClose(
        val currentFragment: Fragment
    ) : SearchEvent()

    data class OnPushOpen(
        val pushId: String,
    ) : SearchEvent()

    data class OnDeepLink(
        val deepLink: Uri,
    ) : SearchEvent()

    data class SearchSubmitted(
        val query: String
    ) : SearchEvent()

    data object OnResumed : SearchEvent()

    data object OnPaused : SearchEvent()

    data object ResumeHintsScroll : SearchEvent()

    data object PauseHintsScroll : SearchEvent()

    data object ShowNextHint : SearchEvent()

    data class OnMergeSharedCart(
        val key: String
    ) : SearchEvent()
}
