/*
 * Holds OTVResponseDTO as a runtime type, so sendOTV can pass it to Gson.
 */
package nz.co.dorrifen.one.transfer.authorise

import com.google.gson.reflect.TypeToken
import nz.co.dorrifen.one.transfer.authorise.dto.OTVResponseDTO

class OtvResponseType : TypeToken<OTVResponseDTO>()
