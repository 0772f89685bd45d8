/*
 * Compresses the images picked in the picture selector with Luban and reports each result to the
 * picker's key-value callback, keyed by the source path. Sources are first checked by
 * isCompressible. The ones that pass are renamed with a timestamped CMP_ name. Each success or
 * failure then makes one callback call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.picture;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 图片压缩实现类
 */
public class CompressImageEngine implements CompressFileEngine {
    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // Luban leaves files smaller than the ignoreBy threshold of 100 (kilobytes) uncompressed.
        Luban.with(context).load(source)
                .ignoreBy(100)
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String source) {
                        // Keeps the source's extension: "a/b.png" becomes CMP_ plus a date-based
                        // name plus ".png", and a source with no dot gets ".jpg".
                        int indexOf = source.lastIndexOf(".");
                        String postfix = indexOf != -1 ? source.substring(indexOf) : ".jpg";
                        return DateUtils.getCreateFileName("CMP_") + postfix;
                    }
                })
                .filter(CompressImageEngine::isCompressible)
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (call != null) {
                            // A failed compression still answers the caller, passing null in place
                            // of a compressed path.
                            call.onCallback(source, null);
                        }
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        if (call != null) {
                            call.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }
                }).launch();
    }

    /**
     * True for a path the picker library sees as a non-http image, or for any path it does not see
     * as a gif. So the only paths skipped are gifs that are remote or not seen as images.
     */
    private static boolean isCompressible(String path) {
        return (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) ||
                !PictureMimeType.isUrlHasGif(path);
    }
}
