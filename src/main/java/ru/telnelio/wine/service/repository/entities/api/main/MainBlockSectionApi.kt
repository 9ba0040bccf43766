/*
 * Main block whose values field holds a plain string.
 */
package ru.telnelio.wine.service.repository.entities.api.main

class MainBlockSectionApi : MainBlockCommonApi() {
  var values: String? = null
}
