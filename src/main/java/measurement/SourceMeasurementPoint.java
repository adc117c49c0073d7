/*
 * MeasurementSource that stamps each reading with the clock's current time and a sequence number
 * from PreregisteredPayeeListResult.
 */
package measurement;

import payees.PreregisteredPayeeListResult;

import clock.Clock;

public class SourceMeasurementPoint implements MeasurementSource {
    private final Clock source;

    public SourceMeasurementPoint(Clock source) {
        this.source = source;
    }

    @Override
    public MeasurementPoint readMeasurement() {
        // Java evaluates the arguments left to right, so the clock is read before the sequence
        // number, and every call builds a new point.
        return new MeasurementPoint(source.now(), PreregisteredPayeeListResult.sequenceNumber());
    }
}
