package com.seltanex.soltefen.repository.server.model;

/**
 * The system dialog the server sends with the unread-notification answer. THSystemDialog shows it:
 * title, content and image, a button (or button_background image) that opens path, and a "vip"
 * type that shows the renew layout.
 */
public class THSystemDialogBean {
    public long id;
    public String type;
    public String title;
    public String content;
    public String image;
    public String background;
    public String button;
    public String button_background;
    public String path;
    // closed: the dialog has a close button; disappear: it closes after the button opened path.
    public boolean closed;
    public boolean disappear;
    // A continuous dialog may come again; any other is remembered as read by its id once shown.
    public boolean continuous;
    // Set locally once the dialog has been shown.
    public boolean showed;
}
