package locations;

import nz.co.dorrifen.one.ui.findandcontactus.atmfinder.ATMLocatorFragment;

/**
 * inject() in the ATM finder's Hilt base casts the generated component to this type.
 */
public interface AtmLocatorComponent {
    void inject(ATMLocatorFragment fragment);
}
