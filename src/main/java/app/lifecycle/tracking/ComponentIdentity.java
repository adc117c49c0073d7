/*
 * Value type pairing a component name with an integer instance id, compared and hashed by both
 * fields; a null name is allowed and equals only another null name.
 */
package app.lifecycle.tracking;

public class ComponentIdentity {

  private final String componentName;
  private final int uniqueId;

  public ComponentIdentity(String componentName, int uniqueId) {
    this.componentName = componentName;
    this.uniqueId = uniqueId;
  }

  public String a() {
    return componentName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing getClass rather than using instanceof means an instance of a subclass never equals
    // a plain ComponentIdentity.
    if (o == null || getClass() != o.getClass()) return false;

    ComponentIdentity that = (ComponentIdentity) o;

    if (uniqueId != that.uniqueId) return false;
    return componentName != null
        ? componentName.equals(that.componentName)
        : that.componentName == null;
  }

  @Override
  public int hashCode() {
    int result = componentName != null ? componentName.hashCode() : 0;
    // For example, a name hash of 7 and an id of 3 give 31*7+3 = 220; a null name contributes 0.
    result = 31 * result + uniqueId;
    return result;
  }

  @Override
  public String toString() {
    return "ComponentIdentity{"
        + "componentName='"
        + componentName
        + '\''
        + ", uniqueId="
        + uniqueId
        + '}';
  }
}
