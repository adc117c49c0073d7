// Stand-in for the action-card SDK's stepper button operations.
package com.torradex.actioncards.renderer.components

enum class Operation { increment, decrement }
