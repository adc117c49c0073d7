package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a logout carries: the message to show afterwards, the views to pop, and what the web view
 * asked for (log in again with a temporary password, only announce the logout, a next action).
 */
public class LogoutInfo implements Parcelable {

    private String message;
    private boolean showMessage;
    private String[] popTags;
    private boolean temporaryPasswordLogin;
    private boolean loggedOutOnly;
    private String action;

    public LogoutInfo() {
    }

    /**
     * A logout that shows the given message.
     */
    public LogoutInfo(String message) {
        this(message, true);
    }

    public LogoutInfo(String message, boolean showMessage) {
        this.message = message;
        this.showMessage = showMessage;
    }

    protected LogoutInfo(Parcel in) {
        message = in.readString();
        showMessage = in.readByte() != 0;
        popTags = in.createStringArray();
        temporaryPasswordLogin = in.readByte() != 0;
        loggedOutOnly = in.readByte() != 0;
        action = in.readString();
    }

    public String getMessage() {
        return message;
    }

    /**
     * Setting a message also asks for it to be shown.
     */
    public void setMessage(String message) {
        this.message = message;
        this.showMessage = message != null;
    }

    public boolean isShowMessage() {
        return showMessage;
    }

    public String[] getPopTags() {
        return popTags;
    }

    /**
     * The views popped when the logout completes.
     */
    public LogoutInfo ignoreViews(String[] tags) {
        this.popTags = tags;
        return this;
    }

    public boolean isTemporaryPasswordLogin() {
        return temporaryPasswordLogin;
    }

    public void setShouldLoginWithFc(boolean shouldLoginWithFc) {
        this.temporaryPasswordLogin = shouldLoginWithFc;
    }

    public boolean isLoggedOutOnly() {
        return loggedOutOnly;
    }

    public void setNoLogoutRequired(boolean noLogoutRequired) {
        this.loggedOutOnly = noLogoutRequired;
    }

    public String getAction() {
        return action;
    }

    public void setNextAction(String nextAction) {
        this.action = nextAction;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeByte((byte) (showMessage ? 1 : 0));
        dest.writeStringArray(popTags);
        dest.writeByte((byte) (temporaryPasswordLogin ? 1 : 0));
        dest.writeByte((byte) (loggedOutOnly ? 1 : 0));
        dest.writeString(action);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LogoutInfo> CREATOR = new Creator<LogoutInfo>() {
        @Override
        public LogoutInfo createFromParcel(Parcel in) {
            return new LogoutInfo(in);
        }

        @Override
        public LogoutInfo[] newArray(int size) {
            return new LogoutInfo[size];
        }
    };
}
