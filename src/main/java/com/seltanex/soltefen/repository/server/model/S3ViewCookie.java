package com.seltanex.soltefen.repository.server.model;

import java.util.List;

/**
 * The signed CDN cookies (cloudfront_cookies in ServerUrls) that private photos are read with:
 * the domains they are sent to and the key/value pairs, valid until expires (unix seconds; 0 or
 * less means no end is given).
 */
public class S3ViewCookie {
    public String[] domains;
    public List<Cookie> cookies;
    public long expires;

    public static class Cookie {
        public String key;
        public String value;
    }

    /**
     * Usable while there is at least one cookie and it has not expired.
     */
    public boolean isWork() {
        if (cookies == null || cookies.isEmpty()) {
            return false;
        }
        return expires <= 0 || System.currentTimeMillis() / 1000 < expires;
    }
}
