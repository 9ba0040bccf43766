package app.backend

/**
 * The support chat's service; nothing in the app calls it yet.
 */
interface SunflowerApi
