package app.sunflower

import app.backend.SunflowerApi
import app.local.ErrorHandler

class SunflowerRepositoryImpl(
    private val requestProcessor: ErrorHandler,
    private val sunflowerApi: SunflowerApi
) : SunflowerRepository
