/*
 * Drives an environment picker screen that offers each known environment except PROD and
 * EMBEDDED_MOKTOR, plus a "Custom" entry, alongside a five-field form held in formState. On
 * creation it reads the interactor's current config, fills the form with it and selects the
 * matching option. Each option's onSelect goes through selectEnvironment, which moves the
 * selection, copies that environment's config into the form and sets isCustom, while each field's
 * text handler rewrites just that field. submit turns the selected label into a known config or a
 * validated form config, saves it through the interactor and fires submitEvent.
 */
package nz.co.dorrifen.one.appconfig.environment.viewmodel

import android.text.Editable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.SingleLiveEvent
import nz.co.dorrifen.one.appconfig.environment.interactor.EnvironmentInteractor
import nz.co.dorrifen.one.appconfig.environment.model.KnownEnvironment
import nz.co.dorrifen.one.appconfig.environment.model.EnvironmentConfig
import nz.co.dorrifen.one.appconfig.environment.model.EnvironmentOption
import nz.co.dorrifen.one.appconfig.environment.model.EnvironmentFormState
import nz.co.dorrifen.one.appconfig.environment.model.FormField

class EnvironmentSelectionViewModel(
  private val interactor: EnvironmentInteractor
) : ViewModel() {

  //::region Private properties
  private val defaultLabel = "Custom"
  //::endregion

  //::region Public properties
  val environmentOptions = MutableLiveData<List<EnvironmentOption>>()
  /**
   * Starts with empty values; every later change replaces the whole state through copy, and since
   * it is never set to null, the !! reads below rely on this initial value.
   */
  val formState = MutableLiveData(
    EnvironmentFormState(
      isCustom = false,
      microserviceHost = FormField("Microservice host", "", ::onMicroserviceHostTextChanged),
      microserviceClientId = FormField("Microservice client ID", "", ::onMicroserviceClientIdTextChanged),
      microserviceClientSecret = FormField(
        "Microservice client secret", "", ::onMicroserviceClientSecretTextChanged
      ),
      assetsHost = FormField("Assets host", "", ::onAssetsHostTextChanged),
      worklightHost = FormField("Worklight host", "", ::onWorklightHostTextChanged)
    )
  )
  /**
   * submitEvent fires only after a config is saved; errorMessage carries the single validation
   * failure reported by buildConfig.
   */
  val submitEvent = SingleLiveEvent<Unit>()
  val errorMessage = SingleLiveEvent<String>()
  //::endregion

  init {
    val currentConfig = interactor.currentConfig()
    // Holds the offered known environment whose config equals the current one; null means none
    // matches, so the custom option is selected.
    val isCustom = KnownEnvironment.values().find {
      // PROD and EMBEDDED_MOKTOR are never offered, so a current config equal to either of them
      // leaves Custom selected with those values in the form.
      it.config == currentConfig && it !in listOf(KnownEnvironment.PROD, KnownEnvironment.EMBEDDED_MOKTOR)
    }

    environmentOptions.value = KnownEnvironment.values().filter { env ->
      env !in listOf(KnownEnvironment.PROD, KnownEnvironment.EMBEDDED_MOKTOR)
    }.map { knownEnvironment ->
      EnvironmentOption(
        knownEnvironment.label, knownEnvironment == isCustom,
        onSelect = {
          selectEnvironment(knownEnvironment)
        }
      )
    }.toMutableList().apply {
      // Custom goes last and is selected exactly when no offered environment matched, so init
      // always leaves one option selected.
      add(
        EnvironmentOption(
          defaultLabel,
          isCustom == null, onSelect = {
            selectEnvironment(null)
          })
      )
    }

    // The form shows the current config's values even when a known option is selected, which keeps
    // them in place if the user then picks Custom.
    applyConfig(currentConfig)
    formState.value = formState.value!!.copy(isCustom = isCustom == null)
  }

  //::region Private methods
  private fun buildConfig(): EnvironmentConfig? {
    with(formState.value!!) {
      when {
        worklightHost.value.isEmpty() -> {
          errorMessage.value = "Worklight host cannot be empty"
          return null
        }
        microserviceHost.value.isEmpty() -> {
          errorMessage.value = "Microservice host cannot be empty"
          return null
        }
        microserviceClientId.value.isEmpty() -> {
          errorMessage.value = "Microservice client ID cannot be empty"
          return null
        }
        microserviceClientSecret.value.isEmpty() -> {
          errorMessage.value = "Microservice client secret cannot be empty"
          return null
        }
        assetsHost.value.isEmpty() -> {
          errorMessage.value = "Assets host cannot be empty"
          return null
        }
        else -> {
          return EnvironmentConfig(
            microserviceHost.value, microserviceClientId.value, microserviceClientSecret.value,
            assetsHost.value, worklightHost.value
          )
        }
      }
    }
  }

  /**
   * Replaces only this field's value, keeping its label and handler; the other four handlers below
   * follow the same pattern.
   */
  private fun onAssetsHostTextChanged(text: Editable) {
    val existing = formState.value!!
    this.formState.value = existing.copy(
      assetsHost = existing.assetsHost.copy(value = text.toString())
    )
  }

  private fun onMicroserviceClientIdTextChanged(text: Editable) {
    val existing = formState.value!!
    this.formState.value = existing.copy(
      microserviceClientId = existing.microserviceClientId.copy(value = text.toString())
    )
  }

  private fun onMicroserviceClientSecretTextChanged(text: Editable) {
    val existing = formState.value!!
    this.formState.value = existing.copy(
      microserviceClientSecret = existing.microserviceClientSecret.copy(value = text.toString())
    )
  }

  private fun onMicroserviceHostTextChanged(text: Editable) {
    val existing = formState.value!!
    this.formState.value = existing.copy(
      microserviceHost = existing.microserviceHost.copy(value = text.toString())
    )
  }

  private fun onWorklightHostTextChanged(text: Editable) {
    val existing = formState.value!!
    this.formState.value = existing.copy(
      worklightHost = existing.worklightHost.copy(value = text.toString())
    )
  }

  /**
   * Overwrites only the five values, so labels, handlers and isCustom stay as they were.
   */
  private fun applyConfig(config: EnvironmentConfig) {
    val existing = formState.value!!
    this.formState.value = existing.copy(
      microserviceHost = existing.microserviceHost.copy(value = config.microserviceHost),
      microserviceClientId = existing.microserviceClientId.copy(value = config.microserviceClientId),
      microserviceClientSecret = existing.microserviceClientSecret.copy(value = config.microserviceClientSecret),
      assetsHost = existing.assetsHost.copy(value = config.assetsHost),
      worklightHost = existing.worklightHost.copy(value = config.worklightHost)
    )
  }

  private fun selectEnvironment(environment: KnownEnvironment?) {
    val label = environment?.label ?: defaultLabel
    // Options are rebuilt with selection decided by label equality, each keeping its own onSelect,
    // so exactly the chosen one stays selected.
    environmentOptions.value = environmentOptions.value!!.map {
      EnvironmentOption(it.label, it.label == label, it.onSelect)
    }

    // Picking Custom leaves the form values untouched, so editing starts from whatever config was
    // last shown.
    environment?.also {
      applyConfig(it.config)
    }

    this.formState.value = this.formState.value!!.copy(isCustom = environment == null)
  }
  //::endregion

  fun submit() {
    // first finds a match because init and every selectEnvironment call leave one option selected.
    val label = environmentOptions.value!!.first { it.isSelected }.label
    // A known label saves that environment's stored config and ignores the form; Custom goes
    // through buildConfig, whose null result skips saving and submitEvent.
    val config = KnownEnvironment.values().find { it.label == label }?.config ?: buildConfig()

    config?.also { config ->
      interactor.saveConfig(config)
      submitEvent.call()
    }
  }
}
