package app.sunflower

/**
 * The support chat's data; nothing in the app asks it for anything yet.
 */
interface SunflowerRepository
