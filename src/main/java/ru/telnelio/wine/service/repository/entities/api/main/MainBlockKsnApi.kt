/*
 * Main block whose values deserialize as one MainBlockKsnValueApi object.
 */
package ru.telnelio.wine.service.repository.entities.api.main

class MainBlockKsnApi :
        MainBlockCommonApi() {

        var values: MainBlockKsnValueApi? = null
}
