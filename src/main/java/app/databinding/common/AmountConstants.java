package app.databinding.common;

/**
 * The amounts the quick transfer buttons add, in button order.
 */
public final class AmountConstants {

    public static final int[] amountStepsSmall = {5, 10, 20, 50, 100};

    private AmountConstants() {
    }
}
