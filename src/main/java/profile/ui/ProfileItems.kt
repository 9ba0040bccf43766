package profile.ui

import app.catalog.model.ListItem

/** The rows the profile and feedback forms list. */
typealias AbsProfileItem = ListItem

/** A form row's itemId, which the text-changed callback reports. */
typealias UniqId = String
