// Stand-in for the action-card SDK's marker of a screen that offers a card's actions.
package di

interface CardActionState
