// Stand-in bank server: one area of the bank's routes (one class per area, listed in Areas).
package nz.co.dorrifen.standin;

public interface Area {

    void register(Router router);
}
