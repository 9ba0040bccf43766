/*
 * Immutable contact and work-time record; only managerCode and isWorkTime are non-null, and times
 * stay unparsed strings.
 */
package ru.telnelio.wine.service.database.entity.profile

data class ProfileManagerEntity(
    val managerCode: String,
    val email: String?,
    val photo: String?,
    val name: String?,
    val surname: String?,
    val phone: String?,
    val startWorkTime: String?,
    val endWorkTime: String?,
    val isWorkTime: Boolean,
)
