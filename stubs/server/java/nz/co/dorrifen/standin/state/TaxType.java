// Stand-in bank server state: a tax type that can be paid to the tax department, with its periods.
package nz.co.dorrifen.standin.state;

import java.util.ArrayList;
import java.util.List;

public final class TaxType {
    public String taxPaymentCode;
    public String classification;
    public List<Period> periods = new ArrayList<>();

    public static final class Period {
        public int periodDay;
        public int periodMonth;
        public int dueDay;
        public int dueMonth;
    }
}
