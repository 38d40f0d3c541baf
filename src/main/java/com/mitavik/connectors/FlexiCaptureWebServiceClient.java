/*
 * Client that holds connection settings (url, tenant, credentials, timeout) and hands out projects
 * over a lazily opened, cached WebServiceSession. getProject builds each project on that one
 * shared session, while getProjectNames opens and closes its own short-lived session. Settings
 * should be set before the first getProject call, because later changes do not reach the cached
 * session until close() discards it. Failures are rethrown through the inherited wrap.
 */
package com.mitavik.connectors;

import com.mitavik.connectors.infrastructure.Validator;
import com.mitavik.connectors.models.Credentials;

import http.ServerFault;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.List;

import javax.xml.rpc.ServiceException;

public class FlexiCaptureWebServiceClient extends FlexiCaptueBase implements AutoCloseable {

    public FlexiCaptureWebServiceClient(String url){
        Validator.ValidateParam(url, "url" );
        this.url = url;
    }
    
    @Override
    public void close() throws FlexiCaptureConnectorException {
        try{
            if(this.session != null){
                this.session.close();
            } 
            
            // Cleared after closing so a later getProject opens a fresh session instead of reusing
            // the closed one.
            this.session = null;

        }catch(Exception ex){
            throw wrap(ex, "Failed to close client.");
        }
    }
    
    
    
    public String getUrl() { 
        return url; 
    }  

    public String getTenant() { 
        return tenant; 
    }

    public void setTenant(String tenant) { 
        Validator.ValidateParam(tenant, "tenant" );
        this.tenant = tenant; 
    }

    public int getTimeout() { 
        return timeout; 
    }

    public void  setTimeout(int timeout) { 
        Validator.ValidateParam(timeout, "timeout" );
        this.timeout = timeout; 
    }

    public Credentials getCredentials() { 
        return credentials; 
    }

    public void setCredentials( Credentials credentials) { 
        Validator.ValidateParam(credentials, "credentials" );
        this.credentials = credentials; 
    }
    
    public FlexiCaptureProject getProject(String name)
		throws FlexiCaptureConnectorException{
        Validator.ValidateParam(name, "name" );
        
        try{
            // The project is built on the client's cached session rather than on a session of its
            // own.
            FlexiCaptureProject project = new FlexiCaptureProject(this.getSession());
            project.open(name);
            return project;

        }catch(Exception ex){
            throw wrap(ex, "An error occurred while getting %s project.", name);
        }
    }
    
    public List<String> getProjectNames()
		throws FlexiCaptureConnectorException
    {
        // A separate session in try-with-resources is closed on exit, so listing names leaves the
        // cached session untouched.
        try( WebServiceSession s = new WebServiceSession(this.url, this.tenant, this.credentials.getUser(), this.credentials.getPassword(), this.timeout))
        {
            s.open();
            return s.getProjectNames();
        }catch(Exception ex){
            throw wrap(ex, "Failed to get the projects.");
        }
    }
    
    private WebServiceSession getSession()
            throws ServerFault, MalformedURLException, RemoteException, ServiceException, FlexiCaptureConnectorException
    {
        // Opened only on first use; if open() throws, session stays null and the next call
        // retries.
        if (this.session == null){
            WebServiceSession s = new WebServiceSession(this.url, this.tenant, this.credentials.getUser(), this.credentials.getPassword(), this.timeout);
            s.open();
            this.session = s;
        }
        
        return this.session;
    }
    
    
    private WebServiceSession session = null;
    private String  url = Consts.StringEmpty;
    private  String tenant = Consts.StringEmpty;
    private Credentials credentials = new Credentials();
    private int timeout = Consts.DefaultTimeout;
}
