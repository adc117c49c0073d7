/*
 * Turns any throwable into a ServiceError and shows it in an alert dialog. toServiceError maps I/O
 * failures to a network or no-network error depending on current connectivity and encryption
 * failures to an encryption error. It passes ServiceErrors through unchanged and wraps anything
 * else in UnknownServiceError. buildErrorDialog normalises through it, takes title and message
 * resources from the DorrifenError type and falls back to default strings. buildMessageDialog adds
 * the error icon and default title. The show methods add buttons and show the dialog under one
 * shared tag; showServiceError first handles two error types itself.
 */
package nz.co.dorrifen.one.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentManager;

import com.welveza.android.util.NetworkUtil;
import com.welveza.security.exception.EncryptionException;

import app.resources.DrawableRes;
import app.resources.ResourceIds;

import textutil.TextChecks;

import java.io.IOException;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.service.exception.ServiceError;
import nz.co.dorrifen.one.service.exception.UnknownServiceError;
import nz.co.dorrifen.one.service.exception.DorrifenError;
import nz.co.dorrifen.one.ui.common.AlertDialog;

public class ErrorDialogs {

    /**
     * Checks run in order and the first match wins, so any IOException becomes a network error
     * even if it is also another listed type.
     */
    public static ServiceError toServiceError(Throwable throwable) {
        if (throwable instanceof IOException) {
            // Uses the application instance as the context, so no UI context is needed for the
            // connectivity check.
            Context context = App.getInstance();

            DorrifenError.ErrorType errorType;
            // Connectivity is read now, not when the failure happened: a timeout while connected
            // gives NETWORK_ERROR, while the same timeout with the device offline gives
            // NO_NETWORK.
            if (NetworkUtil.isNetworkConnected(context)) {
                errorType = DorrifenError.ErrorType.NETWORK_ERROR;
            } else {
                errorType = DorrifenError.ErrorType.NO_NETWORK;
            }

            return new DorrifenError(errorType);
        } else if (throwable instanceof EncryptionException) {
            return new DorrifenError(DorrifenError.ErrorType.ENCRYPTION_EXCEPTION);
        } else if (throwable instanceof ServiceError) {
            return (ServiceError) throwable;
        } else {
            // A null throwable matches no instanceof test and also lands here.
            return new UnknownServiceError(throwable);
        }
    }

    public static AlertDialog.Builder createErrorDialog(Throwable throwable, Context context) {
        // Returns the builder unshown, so the caller can still add buttons or arguments before
        // showing it.
        return buildErrorDialog(context, throwable).setButton(DialogInterface.BUTTON_POSITIVE, ResourceIds.dialogButtonOk);
    }

    private static AlertDialog.Builder buildMessageDialog(Context context, CharSequence title, CharSequence message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.
                setIcon(DrawableRes.errorIcon).
                setTitle(title == null ? context.getString(ResourceIds.errorTitle) : title).
                setMessage(message);

        return dialogBuilder;
    }

    private static AlertDialog.Builder buildErrorDialog(Context context, Throwable throwable) {

        // Normalising first lets a raw IOException or EncryptionException reach the DorrifenError
        // branch below.
        throwable = toServiceError(throwable);

        CharSequence title = null;
        CharSequence message = null;

        //getString title and message from type
        if (throwable instanceof DorrifenError) {
            DorrifenError error = (DorrifenError) throwable;
            int titleRes = error.errorType.titleRes;
            // An id of zero or less means the type defines no title; the title then stays null and
            // buildMessageDialog uses the default title.
            if (titleRes > 0) title = context.getText(titleRes);

            int messageRes = error.errorType.messageRes;
            if (messageRes > 0) message = context.getText(messageRes);
        }

        //if no message was set then use default
        if (message == null) message = context.getString(ResourceIds.errorMessage);

        return buildMessageDialog(context, title, message);
    }

    public static void showServiceError(Context context, FragmentManager fragmentManager, Throwable throwable) {
        ServiceError serviceError = toServiceError(throwable);

        if (serviceError instanceof DorrifenError) {
            DorrifenError dorrifenError = (DorrifenError) serviceError;
            switch (dorrifenError.errorType) {
                case APP_DISABLED:
                    // An APP_DISABLED error shows no dialog at all.
                    return;

                case FULL_ONLINE_BANKING_REQUIRED:
                    // These arguments travel with the dialog: they mark it as the online-banking
                    // prompt and map the positive button to the action and the negative button to
                    // dismissal for whoever handles the click.
                    Bundle args = new Bundle();
                    args.putBoolean("GO_TO_ONLINE_BANKING", true);
                    args.putInt("ACTION", DialogInterface.BUTTON_POSITIVE);
                    args.putInt("DISMISS", DialogInterface.BUTTON_NEGATIVE);

                    AlertDialog.Builder dialogBuilder = buildErrorDialog(context, dorrifenError).
                            setArguments(args).
                            setButton(DialogInterface.BUTTON_POSITIVE, ResourceIds.goToOnlineBanking).
                            setButton(DialogInterface.BUTTON_NEGATIVE, ResourceIds.dialogButtonDismiss);

                    dialogBuilder.show(fragmentManager, "error_dialog_tag");

                    return;
            }
        }

        // Reached by every error that is not a DorrifenError and by any DorrifenError type other
        // than the two above; toServiceError runs again inside, but on a ServiceError it just
        // returns its input.
        showErrorDialog(serviceError, context, fragmentManager);
    }

    /**
     * A null title falls back to the generic error title.
     */
    public static void showMessage(String title, String message, Context context, FragmentManager fragmentManager) {
        buildMessageDialog(context, title, message).
                setButton(DialogInterface.BUTTON_POSITIVE, ResourceIds.dialogButtonOk).
                show(fragmentManager, "error_dialog_tag");
    }

    public static void showErrorDialog(Throwable throwable, Context context, FragmentManager fragmentManager) {
        buildErrorDialog(context, throwable).
                setButton(DialogInterface.BUTTON_POSITIVE, ResourceIds.dialogButtonOk).
                show(fragmentManager, "error_dialog_tag");
    }

    static void showWirelessNotificationDialog(Bundle bundle, Context context, FragmentManager fragmentManager) {
        // Writes into the caller's bundle, which then becomes the dialog's arguments.
        bundle.putBoolean("DIALOG_WL_NOTIFICATION", true);
        bundle.putInt("ACTION", DialogInterface.BUTTON_POSITIVE);
        bundle.putInt("DISMISS", DialogInterface.BUTTON_NEGATIVE);

        AlertDialog.Builder dialogBuilder = buildMessageDialog(context, context.getString(ResourceIds.notificationTitle), HtmlCompat.fromHtml(bundle.getString("message"), HtmlCompat.FROM_HTML_MODE_LEGACY));
        dialogBuilder.setArguments(bundle);
        String link = bundle.getString("downloadLink");
        //These should only be downloadable when the state flag = "BLOCK"
        if ("BLOCK".equals(bundle.getString("messageType")) && TextChecks.isValidLink(link)) {
            dialogBuilder.setButton(DialogInterface.BUTTON_POSITIVE, ResourceIds.dialogButtonDownload);
        }
        // OK sits on the negative button, matching the DISMISS mapping above.
        dialogBuilder.setButton(DialogInterface.BUTTON_NEGATIVE, ResourceIds.dialogButtonOk)
                .show(fragmentManager, "error_dialog_tag");
    }
}
