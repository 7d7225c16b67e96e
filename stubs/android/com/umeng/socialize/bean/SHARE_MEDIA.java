// Stand-in for the UMeng share SDK (com.umeng.socialize), not served by any registry: the platforms the app signs in with.
package com.umeng.socialize.bean;

/**
 * Only two of UMeng's platforms.
 */
public enum SHARE_MEDIA {
    QQ,
    WEIXIN
}
