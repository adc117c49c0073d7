/*
 * Reformats an amount field while it is edited: grouping separators are added, at most two
 * decimals are kept, and a value above the ceiling brings back the last accepted text. For each
 * edit the callbacks run in order, and beforeTextChanged and onTextChanged set flags that
 * afterTextChanged uses to choose a format.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;

/**
 * Smart text watcher
 *
 * Formats and cleans input text to amounts
 */
public class CurrencyTextWatcher implements TextWatcher {

    private final EditText editText;
    private final double maxValue;
    private final DecimalFormat amountFormat = new DecimalFormat("#,##0.00");
    private final DecimalFormat partialFormat = new DecimalFormat("#,##0.0#");
    private final DecimalFormat wholeFormat = new DecimalFormat("#,###");
    private final String decimalSeparator = String.valueOf(amountFormat.getDecimalFormatSymbols().getDecimalSeparator());
    private final String groupingSeparator = String.valueOf(amountFormat.getDecimalFormatSymbols().getGroupingSeparator());
    /**
     * Last text written to the field within the ceiling; it is put back when a later value exceeds
     * maxValue.
     */
    private String lastValidText;
    private boolean hasDecimal = false;
    private boolean isDeleting = false;
    private boolean skipChange = false;

    public CurrencyTextWatcher(EditText editText, double maxValue) {
        this.editText = editText;
        this.maxValue = maxValue;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A separator that was just typed is left alone, because reformatting 12. here would turn
        // it into 12.00.
        if(skipChange) {
            return;
        }

        // Detached so the setText calls below do not run this watcher again; it is reattached at
        // the end.
        editText.removeTextChangedListener(this);

        try {
            int beforeLength, afterLength;
            beforeLength = editText.getSelectionStart();
            afterLength = editText.length();

            String cleanString = editable.toString()
                    .replace(groupingSeparator, "");

            // Handle decimals
            int decimalIndex = cleanString.indexOf(decimalSeparator);

            // With three digits after the separator, e.g. 12.345 (index 2, length 6), the last
            // digit is dropped, giving 12.34.
            if(hasDecimal && decimalIndex == cleanString.length() - 4) {
                // Prevent adding more decimal places
                cleanString = cleanString.substring(0,cleanString.length() - 1);
            }

            // Text that cannot be parsed, such as an empty field, throws here and leaves the field
            // as typed.
            double value = Double.parseDouble(cleanString);

            if(value > maxValue) {
                // Restore the last valid text
                editText.setText(lastValidText);
            } else {
                // When a deletion leaves the separator last, e.g. 12., or leaves no separator at
                // all, the value is shown as a whole number.
                if(isDeleting && (decimalIndex == cleanString.length() -1 || !hasDecimal)) {
                    // Prevent leaving a trailing decimal
                    lastValidText = wholeFormat.format(value);
                    editText.setText(lastValidText);
                } else if(hasDecimal) {
                    // Allow 1 or 2 decimal places
                    if(decimalIndex == cleanString.length() - 2) {
                        lastValidText = partialFormat.format(value);
                    } else {
                        lastValidText = amountFormat.format(value);
                    }

                    editText.setText(lastValidText);
                } else {
                    // No decimal separator, format as a whole number
                    lastValidText = wholeFormat.format(value);
                    editText.setText(lastValidText);
                }
            }

            int newLength = editText.length();
            // Shifts the cursor by the change in length: typing 4 into 123 leaves it at 4, and
            // 1,234 is one character longer, so it moves to 5.
            int position = beforeLength + (newLength - afterLength);

            if(position < 0 || position > newLength) {
                // Keep cursor in string bounds
                editText.setSelection(newLength);
            } else {
                editText.setSelection(position);
            }

        } catch(NumberFormatException ignored) {

        }

        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // A replacement shorter than the text it replaces counts as a deletion.
        isDeleting = after < count;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String text = charSequence.toString();
        hasDecimal = text.contains(decimalSeparator);

        // Skip the change when a decimal separator has just been typed
        if(!isDeleting && charSequence.length() > 0) {
            // start is where the new text begins, so this is the first character just inserted.
            char value = charSequence.charAt(start);
            skipChange = decimalSeparator.equals(String.valueOf(value));
        } else {
            skipChange = false;
        }
    }

}
