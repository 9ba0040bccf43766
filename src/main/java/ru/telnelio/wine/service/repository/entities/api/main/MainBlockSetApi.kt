/*
 * Main block whose values deserialize as one MainBlockSetValueApi.
 */
package ru.telnelio.wine.service.repository.entities.api.main

class MainBlockSetApi : MainBlockCommonApi() {
        var values: MainBlockSetValueApi? = null
}
