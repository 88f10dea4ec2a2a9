/*
 * Stand-in for the PermissionsDispatcher runtime (not served by any registry), written from the
 * app's calls: a permission request waiting on the user's answer to the rationale.
 */
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
