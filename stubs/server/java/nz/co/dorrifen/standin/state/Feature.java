// Stand-in bank server state: a feature toggle, named by the app's FeatureFlag key.
package nz.co.dorrifen.standin.state;

public final class Feature {
    public String name;
    public boolean enable;
}
