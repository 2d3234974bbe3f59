package velvenor.freedom.controller;

/**
 * One entry of an icon menu: an icon resource (shown while, or instead of, loading iconUrl), a
 * title given as text or as a string resource, its index in the menu and any object handed back
 * on click.
 */
public class PopupMenuIconItem {
    public int icon;
    public String iconUrl;
    public String title;
    public int titleId;
    public int index;
    public Object object;

    public PopupMenuIconItem(int icon, String iconUrl, String title, int index, Object object) {
        this.icon = icon;
        this.iconUrl = iconUrl;
        this.title = title;
        this.index = index;
        this.object = object;
    }
}
