/*
 * Holds KBAResponseDTO as a runtime type, so requestKBA can pass it to Gson.
 */
package nz.co.dorrifen.one.transfer.authorise

import com.google.gson.reflect.TypeToken
import nz.co.dorrifen.one.transfer.authorise.dto.KBAResponseDTO

class KbaResponseType : TypeToken<KBAResponseDTO>()
