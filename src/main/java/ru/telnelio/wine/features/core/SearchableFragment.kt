package ru.telnelio.wine.features.core

/**
 * A screen that shows the general toolbar with the search field.
 */
interface SearchableFragment
