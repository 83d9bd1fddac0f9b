/*
 * Sets up shared image loading when the application process starts: onCreate first builds the
 * default display options, then passes them into a global Universal Image Loader configuration
 * with its own disk cache, and finally initializes SPUtils. The static options field is the state
 * that links the two init methods, so they must run in that order.
 */
package com.jallelio.xft.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.jallelio.xft.R;
import com.jallelio.xft.tools.SPUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class BaseApplication extends Application {

    /**
     * Captured at class load; it is the same singleton that initImageLoader configures later
     * through getInstance.
     */
    public static ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Stays null until initImageLoaderOptions runs; any code can read it to display images with
     * these defaults.
     */
    public static DisplayImageOptions options;

    public void onCreate() {
        super.onCreate();
        // options must exist before they are handed to the loader configuration
        initImageLoaderOptions();
        initImageLoader(getApplicationContext());
        SPUtils.init(this);

    }


    public static void initImageLoaderOptions() {
        // One drawable serves as loading, empty-URI and failure placeholder; IN_SAMPLE_POWER_OF_2
        // decodes at a power-of-two subsample, ARGB_8888 costs 4 bytes per pixel, and
        // resetViewBeforeLoading clears a reused view so it doesn't show its previous image.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.no_user)
                .showImageForEmptyUri(R.drawable.no_user).showImageOnFail(R.drawable.no_user).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888).considerExifParams(true).resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(250)).build();//下载成功后渐显
    }

    /**
     * 配置ImageLoder
     */
    public static void initImageLoader(Context context) {
        File cacheDir = StorageUtils.getOwnCacheDirectory(context,
                "XFT_Cache");// 获取到缓存的目录地址//
        // Logged at error level so the chosen path shows up under default log filters.
        Log.e("cacheDir", cacheDir.getAbsolutePath());

        // 创建配置ImageLoader(可以初始化图片)
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3).defaultDisplayImageOptions(options)// 显示图片的参数
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                // 自定义缓存路径
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .imageDownloader(
                        new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
                .build();

        // Universal Image Loader keeps the first configuration passed to init and ignores later
        // ones, so this setup is the one in effect for the process.
        ImageLoader.getInstance().init(config);

    }

}
