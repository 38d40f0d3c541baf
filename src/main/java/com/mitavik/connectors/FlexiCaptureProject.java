/*
 * Opens a project by name through a shared WebServiceSession, which sends its current session id,
 * so that session should be opened first.
 */
package com.mitavik.connectors;

import java.rmi.RemoteException;

public class FlexiCaptureProject {
    public FlexiCaptureProject(WebServiceSession session){
        this.session = session;
    }

    public void open(String name) throws RemoteException {
        this.session.openProject(name);
    }

    private WebServiceSession session;
}
