/*
 * Holds a user name and password set once at construction; the no-argument form gives two empty
 * strings, not null.
 */
package com.mitavik.connectors.models;

public class Credentials {
    public Credentials(){
        this("", "");
    }

    public Credentials(String user, String password){
        this.user = user;
        this.password = password;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    private String user;
    private String password;
}
