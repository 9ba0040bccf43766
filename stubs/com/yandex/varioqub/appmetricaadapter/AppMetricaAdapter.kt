// Stand-in for Varioqub's AppMetrica adapter (com.yandex.varioqub:appmetrica-adapter, not served).
package com.yandex.varioqub.appmetricaadapter

import android.content.Context

class AppMetricaAdapter(context: Context)
