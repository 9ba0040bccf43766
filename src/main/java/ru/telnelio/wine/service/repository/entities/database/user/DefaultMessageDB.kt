/*
 * Stores a set of optional message texts as a Realm object and converts them both ways: mapFromApi
 * builds an unmanaged copy from an API object, and mapToEntity turns the stored fields into a
 * DefaultMessage entity. Each of the eleven texts passes through unchanged, matched by name, and
 * any of them may be null.
 */
package ru.telnelio.wine.service.repository.entities.database.user

import api.DefaultMessageApi
import entity.DefaultMessage
import io.realm.RealmObject

/**
 * Realm subclasses this class, which is why it is open, and it needs a no-argument constructor,
 * which the all-null defaults provide; the arguments are plain parameters that only seed the
 * fields below.
 */
@Suppress("CanBeParameter")
open class DefaultMessageDB(
    simScannerTitleFirst: String? = null,
    qrMessage: String? = null,
    simQrRationale: String? = null,
    simTitleAuthorizationRationale: String? = null,
    authorizationText: String? = null,
    simFavoritesEmptyRationale: String? = null,
    simTitleAuthorization: String? = null,
    addPointsTitle: String? = null,
    addPointsDescription: String? = null,
    noBonusesAtBySimple: String? = null,
    noNotifications: String? = null,
) : RealmObject() {
    /**
     * These var fields are the persisted state; each starts from the matching constructor
     * argument, so an instance built with no arguments has every text null.
     */
    var simScannerTitleFirst: String? = simScannerTitleFirst
    var qrMessage: String? = qrMessage
    var simQrRationale: String? = simQrRationale
    var simTitleAuthorizationRationale: String? = simTitleAuthorizationRationale
    var authorizationText: String? = authorizationText
    var simFavoritesEmptyRationale: String? = simFavoritesEmptyRationale
    var simTitleAuthorization: String? = simTitleAuthorization
    var addPointsTitle: String? = addPointsTitle
    var addPointsDescription: String? = addPointsDescription
    var noBonusesAtBySimple: String? = noBonusesAtBySimple
    var noNotifications: String? = noNotifications

    /**
     * Reads each field once and passes it by name, so the differing argument order here does not
     * swap any text.
     */
    fun mapToEntity() = DefaultMessage(
        simScannerTitleFirst = simScannerTitleFirst,
        qrMessage = qrMessage,
        simQrRationale = simQrRationale,
        simTitleAuthorizationRationale = simTitleAuthorizationRationale,
        simFavoritesEmptyRationale = simFavoritesEmptyRationale,
        simTitleAuthorization = simTitleAuthorization,
        addPointsTitle = addPointsTitle,
        addPointsDescription = addPointsDescription,
        noBonusesAtBySimple = noBonusesAtBySimple,
        authorizationText = authorizationText,
        noNotifications = noNotifications
    )

    companion object {
        // Lets Java code call mapFromApi directly on the class rather than through Companion.
        @JvmStatic
        fun mapFromApi(defaultMessage: DefaultMessageApi?): DefaultMessageDB? {
            // A missing API object yields null rather than an empty record.
            if (defaultMessage == null) return null

            return DefaultMessageDB(
                simScannerTitleFirst = defaultMessage.getSimScannerTitleFirst(),
                qrMessage = defaultMessage.getQrMessage(),
                simQrRationale = defaultMessage.getSimQrRationale(),
                simTitleAuthorizationRationale = defaultMessage.getSimTitleAuthorizationRationale(),
                authorizationText = defaultMessage.getAuthorizationText(),
                simFavoritesEmptyRationale = defaultMessage.getSimFavoritesEmptyRationale(),
                simTitleAuthorization = defaultMessage.getSimTitleAuthorization(),
                addPointsTitle = defaultMessage.getAddPointsTitle(),
                addPointsDescription = defaultMessage.getAddPointsDescription(),
                noBonusesAtBySimple = defaultMessage.getNoBonusesAtBySimple(),
                noNotifications = defaultMessage.getNoNotifications(),
            )
        }
    }
}
