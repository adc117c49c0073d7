package http

/**
 * Hands the adapter client to the services, under the names they ask for it by.
 */
class HttpRestTemplateProvider(val httpRestTemplate: HttpRestTemplate) {

    fun get(): HttpRestTemplate = httpRestTemplate

    fun restTemplate(): HttpRestTemplate = httpRestTemplate

    fun template(): HttpRestTemplate = httpRestTemplate

    fun getTemplate(): HttpRestTemplate = httpRestTemplate
}
