// Stand-in for the behaviour SDK's service locator: the shared configuration, masking, focus and helpers.
package locator

import configuration.ConfigurationRepository
import focus.FocusManager
import masking.CoordinatesMaskingService
import masking.TextMaskingService
import utils.SdkUtils

interface SdkServices {
    fun provideConfigurationRepository(): ConfigurationRepository
    fun provideCoordinatesMaskingService(): CoordinatesMaskingService
    fun provideUtils(): SdkUtils
    fun provideFocusManager(): FocusManager
    fun provideTextMaskingService(): TextMaskingService
}

class SdkServiceLocator private constructor() : SdkServices {
    private val configuration = ConfigurationRepository()
    private val utils = SdkUtils()
    private val focusManager = FocusManager()
    private val coordinatesMaskingService = CoordinatesMaskingService(configuration)
    private val textMaskingService = TextMaskingService(configuration, utils)

    override fun provideConfigurationRepository() = configuration
    override fun provideCoordinatesMaskingService() = coordinatesMaskingService
    override fun provideUtils() = utils
    override fun provideFocusManager() = focusManager
    override fun provideTextMaskingService() = textMaskingService

    companion object {
        private val instance = SdkServiceLocator()

        @JvmStatic
        fun getInstance() = instance
    }
}
