/*
 * Requires implementing types to expose a title and a nullable subtitle.
 */
package banking.navigation

interface Labeled {
    val title: String
    val subtitle: String?
}
