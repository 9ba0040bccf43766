package app.store

/**
 * A store that keeps part of the app's state in memory for the screens that share it.
 */
interface BaseStore
