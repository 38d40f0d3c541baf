/*
 * Base for connector classes that turns any thrown cause into a FlexiCaptureConnectorException;
 * when the cause is a ServerFault, the text of each fault-detail element is appended to the
 * message, space separated, before wrapping.
 */
package com.mitavik.connectors;

import http.ServerFault;

import org.w3c.dom.Element;

public class  FlexiCaptueBase {
    protected FlexiCaptueBase(){
        
    }
    
    protected FlexiCaptureConnectorException wrap(Throwable cause, String format, Object... args){
        return wrap( cause, String.format(format, args));
    }
    
    protected FlexiCaptureConnectorException wrap(Throwable cause, String wrappingMessage){
        if ( cause instanceof ServerFault)
        {
            ServerFault fault = (ServerFault) cause;
            Element[] elements = fault.getFaultDetails();
            String datails = "";
            if (elements != null){
                for(Element el : elements) {
                    datails += " " + el.getTextContent();
                }
            }
            wrappingMessage += datails;
            // Trims the leading space added before the first detail, along with any edge
            // whitespace of the message itself.
            wrappingMessage = wrappingMessage.trim();
        }
        
        return new FlexiCaptureConnectorException(wrappingMessage, cause);        
    }
}
