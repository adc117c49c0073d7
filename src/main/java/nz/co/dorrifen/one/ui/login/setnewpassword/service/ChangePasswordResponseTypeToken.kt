/*
 * Captures the ChangePasswordResponseDTO type so Gson's fromJson can deserialize the reply into
 * it.
 */
package nz.co.dorrifen.one.ui.login.setnewpassword.service

import com.google.gson.reflect.TypeToken

import nz.co.dorrifen.one.ui.login.setnewpassword.dto.ChangePasswordResponseDTO

class ChangePasswordResponseTypeToken : TypeToken<ChangePasswordResponseDTO>()
