package app.storage

/**
 * The app's stored settings as a repository; nothing in the app asks it for anything yet.
 */
interface StorageRepository
