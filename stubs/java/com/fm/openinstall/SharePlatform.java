// Stand-in for com.fm.openinstall.SharePlatform (OpenInstall SDK; not served): where a share was made.
package com.fm.openinstall;

public enum SharePlatform {
    Copy
}
