package com.garvebex.life.ui.widget;

/**
 * The design size of an IBanner, as the screens give it (360 wide on the design grid). The banner
 * keeps its width from the layout and takes its height from this ratio, so 360 x 205 makes a wide
 * strip and 360 x 360 a square at any screen width.
 */
public class BannerSize {
    final int width;
    final int height;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
