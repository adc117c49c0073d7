/*
 * Holds a daily start and end time as hour and minute fields and renders each as an "H:MM" string,
 * exposed singly or as a map under "from" and "to".
 */
package com.torradex.actioncards.sdk;

import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.text.StringsKt;

public final class AACUserNotificationTimeframe {
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    public final String getStartTime() {
        // Only minutes are padded: hour 9 with minute 5 gives "9:05", and hours are never padded.
        return this.startHour + ":" + StringsKt.padStart(String.valueOf(this.startMinute), 2, '0');
    }

    public final String getEndTime() {
        return this.endHour + ":" + StringsKt.padStart(String.valueOf(this.endMinute), 2, '0');
    }

    public final Map<String, String> toMap() {
        return MapsKt.mapOf(TuplesKt.to("from", this.getStartTime()), TuplesKt.to("to", this.getEndTime()));
    }

    public AACUserNotificationTimeframe(int startHour, int startMinute, int endHour, int endMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }
}
