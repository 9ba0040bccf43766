// Stand-in for the Varioqub remote flags SDK (com.yandex.varioqub:config, not served): no experiments, every flag answers its default.
package com.yandex.varioqub.config

import android.content.Context
import com.yandex.varioqub.appmetricaadapter.AppMetricaAdapter

object Varioqub {
    private var settings: VarioqubSettings? = null

    fun init(settings: VarioqubSettings, adapter: AppMetricaAdapter, context: Context) {
        this.settings = settings
    }

    /** There is no flag server here: the fetch completes with nothing new. */
    fun fetchConfig(listener: OnFetchCompleteListener) {
        if (settings == null) listener.onError("Varioqub is not initialised", FetchError.INTERNAL_ERROR)
        else listener.onSuccess()
    }

    fun activateConfig(onActivated: () -> Unit) = onActivated()

    /** The experiment id: none runs here. */
    fun getId(): String = ""

    fun getBoolean(key: String, default: Boolean = false): Boolean = default
}

class VarioqubSettings private constructor(val clientId: String) {
    class Builder(private val clientId: String) {
        fun build() = VarioqubSettings(clientId)
    }
}

interface OnFetchCompleteListener {
    fun onSuccess()
    fun onError(message: String, error: FetchError)
}

enum class FetchError { INTERNAL_ERROR }
