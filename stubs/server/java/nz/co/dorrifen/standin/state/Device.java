// Stand-in bank server state: a device registered to a customer.
package nz.co.dorrifen.standin.state;

public final class Device {
    public String id;
    public String description;
    public String model;
    /** "Android" or "iOS". */
    public String platform;
    /** ISO-8601 instant of the last use. */
    public String lastUsed;
    public String registered;
}
