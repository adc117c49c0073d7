package analytics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import nz.co.dorrifen.one.core.analytics.variable.DeviceCapability;
import nz.co.dorrifen.one.core.analytics.variable.LoggedInStatus;
import nz.co.dorrifen.one.core.analytics.variable.LoginType;
import nz.co.dorrifen.one.core.analytics.variable.OnlineBankingFeatures;
import nz.co.dorrifen.one.core.analytics.variable.ServiceStatus;

/**
 * The app-wide analytics variables. Screens update them as the user logs in and switches features
 * on or off; AnalyticsTracker sends them with every screen and event.
 */
public class GlobalAnalyticsState {
    private final Set<OnlineBankingFeatures> features = new TreeSet<>();
    private final Set<DeviceCapability> deviceCapabilities = new TreeSet<>();
    private LoginType loginType = LoginType.NOT_LOGGED_IN;
    private LoggedInStatus loggedInStatus;
    private ServiceStatus serviceStatus;

    /** The online banking features in use; callers add and remove entries directly. */
    public Set<OnlineBankingFeatures> getFeatures() {
        return features;
    }

    public Set<OnlineBankingFeatures> getFeatureSet() {
        return features;
    }

    public Set<OnlineBankingFeatures> getOnlineBankingFeatures() {
        return features;
    }

    public Set<DeviceCapability> getDeviceCapabilities() {
        return deviceCapabilities;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public void setLoggedInStatus(LoggedInStatus loggedInStatus) {
        this.loggedInStatus = loggedInStatus;
    }

    public void setServiceStatus(ServiceStatus serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    /** The variables as Adobe context data; unset ones are left out. */
    public Map<String, String> toContextData() {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("loginType", loginType.name());
        if (loggedInStatus != null) {
            data.put("loggedInStatus", loggedInStatus.name());
        }
        if (serviceStatus != null) {
            data.put("serviceStatus", serviceStatus.name());
        }
        data.put("onlineBankingFeatures", join(features));
        data.put("deviceCapabilities", join(deviceCapabilities));
        return data;
    }

    private static String join(Set<? extends Enum<?>> values) {
        StringBuilder joined = new StringBuilder();
        for (Enum<?> value : values) {
            joined.append(joined.length() == 0 ? "" : ",").append(value.name());
        }
        return joined.toString();
    }
}
