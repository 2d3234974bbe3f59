/*
 * Error record carrying the server's type, message and code, or a local Throwable.
 */
package com.seltanex.soltefen.repository.server.model;

public class ServerError {
    public String type;
    public String error;
    public int code;
    public Throwable throwable;

    public ServerError(){}
    public ServerError(Throwable t){
        throwable = t;
    }

    @Override
    public String toString() {
        return "type:"+type+" code:"+code+" error:"+error;
    }
}
