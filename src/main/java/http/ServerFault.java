/*
 * The fault type that Axis builds from a ServerFault detail; as an AxisFault it reaches callers as
 * a RemoteException.
 */
package http;

public class ServerFault extends org.apache.axis.AxisFault {
}
