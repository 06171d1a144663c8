// Stand-in for the analytics library's event record: type and timestamp in ms.
package analytics;

public final class EventRecord {
    public int type;
    public long timestamp;
}
