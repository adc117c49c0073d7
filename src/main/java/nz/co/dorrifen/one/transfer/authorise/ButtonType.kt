/*
 * Action types that choose the authorise screen's button label and behaviour.
 */
package nz.co.dorrifen.one.transfer.authorise

enum class ButtonType {
    NONE,
    KBAQuestion,
    KBAAnswer,
    OTV,
}
