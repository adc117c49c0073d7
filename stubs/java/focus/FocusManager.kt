// Stand-in for the behaviour SDK's focus tracking: the element that took focus last.
package focus

class FocusEvent(val id: Int, val info: String)

class FocusManager {
    @Volatile
    private var current = FocusEvent(0, "")

    fun onFocus(event: FocusEvent) {
        current = event
    }

    fun currentFocus() = current
}
