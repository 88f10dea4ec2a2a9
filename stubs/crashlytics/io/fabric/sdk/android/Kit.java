/* Plain stand-in for Fabric (see Fabric.java): a reporting kit. */
package io.fabric.sdk.android;

public abstract class Kit {
}
