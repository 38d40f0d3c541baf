/*
 * Sends SOAP requests in namespace urn:FlexiCapture through one reused Axis Call. The constructor
 * sets the endpoint, the timeout and the ServerFault mapping, and stores the login. open() must
 * run first, because it stores the session id that GetProjects, OpenProject and CloseSession send
 * as their first argument.
 */
package com.mitavik.connectors;

import http.ServerFault;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class WebServiceSession implements AutoCloseable {

    public WebServiceSession(String url, String tenant, String user, String password, int timeout)
            throws MalformedURLException, ServiceException {
        QName fault = new QName("urn:FlexiCapture", "ServerFault");
        this.call = (Call) new Service().createCall();
        this.call.setTargetEndpointAddress(new URL(url));
        this.call.setTimeout(timeout);
        this.call.registerTypeMapping(ServerFault.class, fault, BeanSerializerFactory.class, BeanDeserializerFactory.class);
        // A server fault whose detail is a ServerFault element comes back from invoke as a
        // ServerFault, which is an AxisFault and so a RemoteException.
        this.call.addFault(fault, ServerFault.class, fault, true);
        // The order matches the OpenSession arguments: tenant, user, password.
        this.login = new Object[] { tenant, user, password };
    }

    public void open() throws RemoteException {
        this.id = (String) invoke("OpenSession", this.login);
    }

    public List<String> getProjectNames() throws RemoteException {
        return Arrays.asList((String[]) invoke("GetProjects", this.id));
    }

    public void openProject(String name) throws RemoteException {
        invoke("OpenProject", this.id, name);
    }

    @Override
    public void close() throws RemoteException {
        // Without a successful open() there is no id, so close sends nothing.
        if (this.id != null){
            invoke("CloseSession", this.id);
        }
    }

    private Object invoke(String operation, Object... args) throws RemoteException {
        // The shared Call keeps the last operation name, so it is reset before every request, and
        // requests must not overlap.
        this.call.setOperationName(new QName("urn:FlexiCapture", operation));
        return this.call.invoke(args);
    }

    private Call call;
    private Object[] login;
    /**
     * Null until OpenSession returns.
     */
    private String id;
}
