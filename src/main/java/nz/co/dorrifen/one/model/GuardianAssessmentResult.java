/*
 * Carries one assessment reply from the API: an id, an optional question with help text, the
 * number of attempts remaining and an optional reason. The object can pass through Java
 * serialization or a Parcel. Lombok adds a constructor that takes all five fields in declaration
 * order.
 */
package nz.co.dorrifen.one.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import textutil.Charsets;

import java.io.Serializable;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class GuardianAssessmentResult implements Serializable, Parcelable {
    @SerializedName("id")
    public final String assessmentId;

    @SerializedName("question")
    public final String question;

    @SerializedName("helpText")
    public final String helpText;

    @SerializedName("attemptsRemaining")
    public final int attemptsRemaining;

    @SerializedName("reason")
    public final String reason;

    /**
     * @return boolean if API has returned a question.
     */
    public boolean hasQuestion() {
        return !Charsets.isBlank(question);
    }

    /**
     * @return boolean if API has returned a user locked reason or 0 attempts remaining.
     */
    public boolean isLocked() {
        // A non-blank reason or exactly zero attempts means locked. A negative count with no
        // reason does not.
        return !Charsets.isBlank(reason) || attemptsRemaining == 0;
    }


    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads fields in this same order. Changing one side without the
        // other puts values into the wrong fields.
        dest.writeString(assessmentId);
        dest.writeString(question);
        dest.writeString(helpText);
        dest.writeInt(attemptsRemaining);
        dest.writeString(reason);
    }

    protected GuardianAssessmentResult(Parcel in) {
        assessmentId = in.readString();
        question = in.readString();
        helpText = in.readString();
        attemptsRemaining = in.readInt();
        reason = in.readString();
    }

    public static final Parcelable.Creator<GuardianAssessmentResult> CREATOR = new Parcelable.Creator<GuardianAssessmentResult>() {
        @Override
        public GuardianAssessmentResult createFromParcel(Parcel source) {
            return new GuardianAssessmentResult(source);
        }

        @Override
        public GuardianAssessmentResult[] newArray(int size) {
            return new GuardianAssessmentResult[size];
        }
    };
}
