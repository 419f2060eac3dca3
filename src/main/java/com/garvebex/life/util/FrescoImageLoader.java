package com.garvebex.life.util;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import d.f.f.b.a.c_2;
import d.f.f.b.a.e_2;
import d.f.f.d.b_2;
import d.f.f.d.d_2;
import d.f.i.i.f_2;

/**
 * Fresco图片加载的封装
 */
public class FrescoImageLoader {
    /**
     * 加载图片，图片加载完成后以宽度dw为基准，按图片宽高比缩放控件
     *
     * @param draweeView Fresco的图片控件
     */
    public static void loadSizedImage(int dw, SimpleDraweeView draweeView, String path) {
        // A null or empty path leaves the view and its current image unchanged.
        if (path == null || path.equals("")) {
            return;
        }
        b_2 builder = c_2.a();
        builder.a_6(draweeView.getController());
        builder.a(new d_2<f_2>() {
            @Override
            public void a(String id) {
            }

            @Override
            public void a(String id, f_2 imageInfo) {
            }

            // The view is resized here from the decoded image's width and height; the other
            // overrides do nothing.
            @Override
            public void a(final String id, final f_2 imageInfo, final Animatable anim) {
                //按图片宽高比缩放控件
                resizeByWidth(draweeView, imageInfo.getWidth(), imageInfo.getHeight(), dw);
            }

            @Override
            public void a(String id, Throwable throwable) {
            }

            @Override
            public void b(String id, Object callerContext) {
            }

            @Override
            public void b(String id, Throwable throwable) {
            }
        });
        draweeView.setController(((e_2) builder).a(Uri.parse(path)).build());
    }

    /**
     * 以宽度为基准，按比例缩放图片
     *
     * @param layoutWidth  图片的宽
     * @param layoutHeight 图片的高
     */
    private static void resizeByWidth(SimpleDraweeView draweeView, int layoutWidth, int layoutHeight, int width) {
        // The cast requires the view to sit in a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) draweeView.getLayoutParams();
        params.width = width;
        // Height is width × imageHeight / imageWidth, so width 300 for a 600×400 image gives 200.
        // A zero image width makes the ratio Infinity or NaN, which the int cast turns into
        // Integer.MAX_VALUE or 0.
        params.height = (int) (width * ((float) layoutHeight / layoutWidth));
        // Centers the view in its parent, added to any rules the params already carry.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        draweeView.setLayoutParams(params);
    }

    /**
     * GIF/动态图
     */
    public static void loadAnimatedResource(SimpleDraweeView draweeView, int resId) {
        b_2 builder = c_2.a();
        builder.a(true);
        draweeView.setController(((e_2) builder).a(Uri.parse("res:///" + resId)).build());
    }

    public static void loadUrl(SimpleDraweeView draweeView, String url) {
        // Null is replaced by "" because Uri.parse rejects null.
        if (url == null) {
            url = "";
        }
        d.f.i.m.b_2 request = d.f.i.m.c_2.b(Uri.parse(url)).a();
        b_2 builder = c_2.a();
        builder.a((Object) null);
        builder.a_6(draweeView.getController());
        builder.b(request);
        draweeView.setController((d.f.f.b.a.d_2) ((e_2) builder).build());
    }

    public static void loadFile(SimpleDraweeView draweeView, String filePath) {
        d.f.i.m.b_2 request = d.f.i.m.c_2.b(Uri.parse("file:///" + filePath)).a();
        b_2 builder = c_2.a();
        builder.a((Object) null);
        builder.a_6(draweeView.getController());
        builder.b(request);
        draweeView.setController((d.f.f.b.a.d_2) ((e_2) builder).build());
    }

    public static void loadResource(SimpleDraweeView draweeView, int resId) {
        d.f.i.m.b_2 request = d.f.i.m.c_2.b(Uri.parse("res:///" + resId)).a();
        b_2 builder = c_2.a();
        builder.a((Object) null);
        builder.a_6(draweeView.getController());
        builder.b(request);
        draweeView.setController((d.f.f.b.a.d_2) ((e_2) builder).build());
    }
}
