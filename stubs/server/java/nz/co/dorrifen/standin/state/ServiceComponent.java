// Stand-in bank server state: one component of the service status.
package nz.co.dorrifen.standin.state;

public final class ServiceComponent {
    public String id;
    public String name;
    /** operational, degraded_performance, partial_outage, major_outage or under_maintenance. */
    public String status;
}
