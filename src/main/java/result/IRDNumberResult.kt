/*
 * Either the IRD number as a string, or the exception raised instead.
 */
package result

sealed class IRDNumberResult {
    data class Success(val irdNumber: String) : IRDNumberResult()
    data class Failure(val exception: Exception) : IRDNumberResult()
}
