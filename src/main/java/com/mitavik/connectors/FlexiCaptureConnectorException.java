/*
 * Checked exception that carries a message together with its underlying cause.
 */
package com.mitavik.connectors;

public class FlexiCaptureConnectorException extends Exception {
    public FlexiCaptureConnectorException(String message, Throwable cause){
        super(message, cause);
    }
}
