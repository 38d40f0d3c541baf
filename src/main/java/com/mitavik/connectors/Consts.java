/*
 * Shared constants: an empty string and a default timeout of 60000.
 */
package com.mitavik.connectors;

public class Consts {
    public static final String StringEmpty = "";
    public static final int DefaultTimeout = 60000;
}
