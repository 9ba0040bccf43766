package ru.telnelio.wine.features.core

/**
 * A screen shown inside the container that always gets the ordinary toolbar.
 */
interface ContainerScreen
