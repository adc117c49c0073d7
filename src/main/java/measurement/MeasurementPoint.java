/*
 * Immutable value pairing a timestamp with a sequence number; equality and hashing use both
 * fields.
 */
package measurement;

public class MeasurementPoint {
    private final long timestamp;
    private final int sequenceNumber;

    public MeasurementPoint(long timestamp, int sequenceNumber) {
        this.timestamp = timestamp;
        this.sequenceNumber = sequenceNumber;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass means a subclass instance never equals a plain MeasurementPoint,
        // which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MeasurementPoint other = (MeasurementPoint) obj;
        if (sequenceNumber != other.sequenceNumber) {
            return false;
        }
        return timestamp == other.timestamp;
    }

    @Override
    public int hashCode() {
        int result = sequenceNumber;
        // The timestamp is folded by XORing its high and low 32 bits; for example, sequence 2 and
        // timestamp 5 hash to 2*31+5=67.
        return result * 31 + ((int) (timestamp ^ (timestamp >>> 32)));
    }

    @Override
    public String toString() {
        return "MeasurementPoint{" +
                "sequenceNumber=" + sequenceNumber +
                ", timestamp=" + timestamp +
                '}';
    }
}
