/*
 * Event class with no fields or data, so only its type carries meaning.
 */
package com.seltanex.soltefen.views.pig2019.events;

public class ServerHintLoadEvent {

    public ServerHintLoadEvent(){
    }
}
