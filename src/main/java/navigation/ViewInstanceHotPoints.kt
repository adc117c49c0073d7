package navigation

import android.net.Uri
import app.features.ViewInstanceExternalWebview
import hotpoints.HotPointsRequest

/**
 * HotPoints, shown in the app's own web view at its single sign-on endpoint.
 */
class ViewInstanceHotPoints(val request: HotPointsRequest) : ViewInstanceExternalWebview(
    Uri.parse(request.ssoEndpoint).buildUpon()
        .appendQueryParameter("hashedAccountNumber", request.hashedAccountNumber)
        .appendQueryParameter("programeType", request.programeType)
        .build().toString()
)
