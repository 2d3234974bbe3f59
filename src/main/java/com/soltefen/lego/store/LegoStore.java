/*
 * Holds shared constants: the FileProvider authority, choose modes, media load filters, intent
 * extra keys and list item view types.
 */
package com.soltefen.lego.store;

public class LegoStore {
    
    public static final String FILE_PROVIDER = "com.soltefen.lego.lego.fileprovider";
    
    public static class ChooseMode {
        public static final int MODE_MULTI_MODE = 1;
        public static final int MODE_SINGLE_MODE = 2;
    }

    public static class LoadType {
        /**
         * Values 0 to 3 match MimeType.ofAll, ofImage, ofVideo and ofAudio.
         */
        public static final int TYPE_ALL = 0;
        public static final int TYPE_IMAGE = 1;
        public static final int TYPE_VIDEO = 2;
        public static final int TYPE_AUDIO = 3;
    }

    public static class Constants {
        public static final String KEY_PHOTO_INDEX = "key_photo_index";
        public static final String KEY_ITEM_INDEX = "key_item_index";
    }

    /**
     * Distinct view type codes (1 to 5), so a list adapter can tell its rows apart.
     */
    public static class ItemType {
        public static final int CAMERA_TYPE = 1;
        public static final int DATE_HEADER_TYPE = 2;
        public static final int DATE_MEDIA_TYPE = 3;
        public static final int DATE_EMPTY_TYPE = 4;
        public static final int DATE_FOOTER_TYPE = 5;
    }
}
