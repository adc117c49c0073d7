package util;

import android.content.Context;

import nz.co.dorrifen.one.model.PhoneNumber;

/**
 * Calls from a screen: the dialer opens with the number.
 */
public final class PhoneUtils {
    private PhoneUtils() {
    }

    public static void call(Context context, String number) {
        new PhoneNumber(number).dial(context);
    }
}
