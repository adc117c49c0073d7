/*
 * Maps a component of type T to the ComponentIdentity used to track it.
 */
package app.lifecycle.tracking;

public interface IdentityResolver<T> {

  ComponentIdentity resolve(T component);
}
