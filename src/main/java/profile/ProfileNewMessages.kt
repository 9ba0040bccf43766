package profile

import java.io.Serializable

/**
 * The server's texts for the wine profile screen; nothing reads them yet.
 */
class ProfileNewMessages : Serializable
