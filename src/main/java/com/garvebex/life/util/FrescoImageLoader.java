/*
 * Wraps Fresco to show an image in a SimpleDraweeView from a uri string, a file path or a resource
 * id, optionally autoplaying animations or resizing the view to the image's aspect ratio. Each
 * loader builds a request or uri and a pipeline controller, then sets that controller on the view.
 * Most loaders pass the view's current controller as the old one, so Fresco can reuse it. Fresco
 * must already be initialized for newDraweeControllerBuilder to work.
 */
package com.garvebex.life.util;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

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
        // A null or empty path returns early and leaves the view's current image untouched.
        if (path == null || path.equals("")) {
            return;
        }
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setOldController(draweeView.getController());
        builder.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onRelease(String id) {
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            }

            // The real pixel size is known only once the final image is set; intermediate images
            // and failures leave the view's size unchanged.
            @Override
            public void onFinalImageSet(final String id, final ImageInfo imageInfo, final Animatable anim) {
                //按图片宽高比缩放控件
                resizeByWidth(draweeView, imageInfo.getWidth(), imageInfo.getHeight(), dw);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
            }

            @Override
            public void onSubmit(String id, Object callerContext) {
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
            }
        });
        // The builder from Fresco.newDraweeControllerBuilder is a PipelineDraweeControllerBuilder,
        // and this cast relies on that to reach setUri.
        draweeView.setController(((PipelineDraweeControllerBuilder) builder).setUri(Uri.parse(path)).build());
    }

    /**
     * 以宽度为基准，按比例缩放图片
     *
     * @param layoutWidth  图片的宽
     * @param layoutHeight 图片的高
     */
    private static void resizeByWidth(SimpleDraweeView draweeView, int layoutWidth, int layoutHeight, int width) {
        // The view must sit in a RelativeLayout; otherwise this cast throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) draweeView.getLayoutParams();
        params.width = width;
        // The height keeps the image's aspect ratio at the given width: width 600 for a 1200x800
        // image gives 600 * (800 / 1200f) = 400.
        params.height = (int) (width * ((float) layoutHeight / layoutWidth));
        // The added rule centers the resized view in its RelativeLayout parent.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        draweeView.setLayoutParams(params);
    }

    /**
     * GIF/动态图
     */
    public static void loadAnimatedResource(SimpleDraweeView draweeView, int resId) {
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        // Animations start as soon as they load; no old controller is passed here, so each call
        // builds a fresh controller.
        builder.setAutoPlayAnimations(true);
        draweeView.setController(((PipelineDraweeControllerBuilder) builder).setUri(Uri.parse("res:///" + resId)).build());
    }

    public static void loadUrl(SimpleDraweeView draweeView, String url) {
        if (url == null) {
            // Null becomes an empty string, because Uri.parse does not accept null.
            url = "";
        }
        // The request is built explicitly and handed over with setImageRequest, rather than
        // through setUri.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setCallerContext(null);
        builder.setOldController(draweeView.getController());
        builder.setImageRequest(request);
        draweeView.setController((PipelineDraweeController) ((PipelineDraweeControllerBuilder) builder).build());
    }

    public static void loadFile(SimpleDraweeView draweeView, String filePath) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file:///" + filePath)).build();
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setCallerContext(null);
        builder.setOldController(draweeView.getController());
        builder.setImageRequest(request);
        draweeView.setController((PipelineDraweeController) ((PipelineDraweeControllerBuilder) builder).build());
    }

    public static void loadResource(SimpleDraweeView draweeView, int resId) {
        // Uses the same res scheme as loadAnimatedResource but through an explicit request,
        // without animation autoplay.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("res:///" + resId)).build();
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setCallerContext(null);
        builder.setOldController(draweeView.getController());
        builder.setImageRequest(request);
        draweeView.setController((PipelineDraweeController) ((PipelineDraweeControllerBuilder) builder).build());
    }
}
