/*
 * Builds an Aliyun OSS query suffix that scales an image to fit within a box.
 */
package com.garvebex.life.network;

public class OssImageUrl {
    public static String buildResizeUrl(int width, int height) {
        // For example, buildResizeUrl(200, 100) gives
        // "?x-oss-process=image/resize,m_lfit,h_100,w_200". It starts with "?", so it suits only
        // URLs that have no query yet.
        return "?x-oss-process=image/resize,m_lfit,h_"+height+",w_"+width;
    }

}
