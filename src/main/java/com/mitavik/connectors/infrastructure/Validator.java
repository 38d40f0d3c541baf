/*
 * Static argument checks that throw IllegalArgumentException with the parameter name in the
 * message.
 */
package com.mitavik.connectors.infrastructure;

public class Validator {
    public static void ValidateParam(Object value, String name){
        // Only null and the empty string fail; whitespace passes.
        if (value == null || "".equals(value)){
            throw new IllegalArgumentException(name + " is empty.");
        }
    }

    public static void ValidateParam(int value, String name){
        // Zero fails as well as negatives.
        if (value <= 0){
            throw new IllegalArgumentException(name + " must be positive.");
        }
    }
}
