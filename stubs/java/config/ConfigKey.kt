// Stand-in for the action-card SDK's configuration keys, named when one of them changes.
package config

enum class ConfigKey { ENVIRONMENT_ID, API_HOST, API_KEY, AUTH_TOKEN }
