/*
 * Builds the banner URL from the current environment's base URL and sends a GET request with the
 * assets requester. The JSON is parsed with Gson into LoginBannerResponseDto, then mapped to
 * LoginBannerModel. Any failure to read or parse the response yields null.
 */
package nz.co.dorrifen.one.ui.login.loginbanner

import app.api.assets.ApiAssetsRequester
import com.google.gson.Gson
import http.ApiRequest
import nz.co.dorrifen.one.appconfig.environment.EnvironmentConfiguration
import nz.co.dorrifen.one.infrastructure.api.ApiResult

class LoginBannerInteractor(
    private val environmentConfiguration: EnvironmentConfiguration,
    private val apiAssetsRequester: ApiAssetsRequester,
    private val gson: Gson
) {

    private fun LoginBannerResponseDto.Link.toLink() = LoginBannerModel.Link(
        text = text,
        url = url
    )

    private fun LoginBannerResponseDto.toLoginBannerModel() = LoginBannerModel(
        id = id,
        title = title,
        content = content,
        iconType = LoginBannerModel.IconType.values().firstOrNull { iconType == it.name },
        link = link?.toLink(),
    )

    suspend fun getLoginBanner(): LoginBannerModel? {
        val baseUrl = environmentConfiguration.environment.baseUrl
        val request = ApiRequest.fromUrl("$baseUrl${LoginBannerResponseDto.API_PATH}")
        val result = apiAssetsRequester.request(request, "GET", null, null)
        val loginBannerResponseDto = try {
            // If the result is not an AsyncApiResult, the cast throws and the catch returns null.
            gson.fromJson<LoginBannerResponseDto>((result as ApiResult.AsyncApiResult).getJson(), LoginBannerResponseDto::class.java)
        } catch (e: Exception) {
            return null
        } ?: return null
        return loginBannerResponseDto.toLoginBannerModel()
    }
}
