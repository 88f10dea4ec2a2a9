/* Stand-in for the PermissionsDispatcher runtime (see PermissionRequest.java): a request that can run its action once granted. */
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
