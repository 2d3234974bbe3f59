/*
 * Image reference with its source URL, open URL, pixel size and an optional title and subtitle
 * message.
 */
package com.seltanex.soltefen.repository.server.model;

public class ServerImage {
    public String src;
    public String open_url;

    public static class Msg {
        public String title;
        public String sub_title;
    }
    public Msg message;

    public int width;
    public int height;
}
