/*
 * Keeps prompts in a list that is replaced on every change, and returns them filtered by
 * destination and sorted by priority.
 */
package nz.co.dorrifen.one.model

/**
 * Holds the Prompt items in memory.
 */
class PromptStore {
    var prompts: List<Prompt> = emptyList()

    fun removePrompt(prompt: Prompt) {
        // Removes only the first match, and since Prompt does not override equals, only that same
        // instance matches.
        prompts -= prompt
    }

    fun updatePrompt(prompt: Prompt) {
        prompts += prompt
    }

    /**
     * Sorting follows enum order, LOW first and HIGH last, and is stable, so insertion order holds
     * within one priority.
     */
    fun getPrompts(destination: Prompt.Destination): List<Prompt> = prompts.filter { it.destination == destination }.sortedWith( Comparator { prompt1, prompt2 ->
        compareValues(prompt1.priority, prompt2.priority)
    })

}
