package nz.co.dorrifen.one;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import com.google.android.gms.maps.StandInMapsModule;
import java.lang.reflect.Field;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;

/**
 * What an Android device has and Robolectric's host lacks, which the MobileFirst SDK reads when it starts: the
 * runtime's http.agent, the device's ANDROID_ID and the platform crypto provider's name ("AndroidOpenSSL"); and what
 * the app's other screens read: the type names of the device's networks, and Play services' maps module (its
 * stand-in). As each test is a new process of the app, the SDK's process-wide singletons also start empty
 * (Robolectric keeps library statics from one test to the next).
 */
public final class RobolectricDevice {

    private RobolectricDevice() {
    }

    public static void prepare(Context context) throws ReflectiveOperationException {
        for (String singleton : new String[] {"com.worklight.common.WLConfig.singleton",
                "com.worklight.wlclient.HttpClientManager.instance",
                "com.worklight.wlclient.auth.WLAuthorizationManagerInternal.instance",
                "com.worklight.common.security.WLOAuthCertManager.instance",
                "com.worklight.common.security.WLDeviceAuthManager.instance"}) {
            int dot = singleton.lastIndexOf('.');
            Field field = Class.forName(singleton.substring(0, dot)).getDeclaredField(singleton.substring(dot + 1));
            field.setAccessible(true);
            field.set(null, null);
        }
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "4f1c2b7a9d3e6f80");
        if (Security.getProvider("AndroidOpenSSL") == null) {
            Security.addProvider(new AndroidOpenSsl());
        }
        Field typeName = NetworkInfo.class.getDeclaredField("mTypeName");
        typeName.setAccessible(true);
        for (NetworkInfo network : context.getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            typeName.set(network, network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        StandInMapsModule.install();
    }

    private static final class AndroidOpenSsl extends Provider {
        AndroidOpenSsl() {
            super("AndroidOpenSSL", "1.0", "RSA key pairs from the host's own provider");
            put("KeyPairGenerator.RSA", RsaKeyPairs.class.getName());
        }
    }

    public static final class RsaKeyPairs extends KeyPairGeneratorSpi {
        private final KeyPairGenerator generator;

        public RsaKeyPairs() throws NoSuchAlgorithmException {
            generator = KeyPairGenerator.getInstance("RSA");
        }

        @Override
        public void initialize(int keySize, SecureRandom random) {
            generator.initialize(keySize, random);
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            generator.initialize(params, random);
        }

        @Override
        public KeyPair generateKeyPair() {
            return generator.generateKeyPair();
        }
    }
}
