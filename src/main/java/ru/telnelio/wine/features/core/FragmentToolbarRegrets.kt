package ru.telnelio.wine.features.core

/**
 * A screen that tells the container whether its ordinary toolbar has a back button.
 */
interface FragmentToolbarRegrets {
    val hasBackButton: Boolean
}
