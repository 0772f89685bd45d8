/*
 * Typed subclass of Glide's RequestOptions. Each overridden setter calls the parent and casts
 * back, so chained calls keep the GlideOptions type. The static with-factories each start from a
 * new instance and set one option, so their results are independent. Six lazily filled static
 * fields hold shared presets for common transformations; each is finished with autoClone, so a
 * later setter call on a preset works on a copy instead of altering the shared object.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Cloneable is declared so the clone override below can narrow its return type.
 */
public final class GlideOptions extends RequestOptions implements Cloneable
{
	// 各静态方法首次调用时创建并缓存的共享实例
	public static GlideOptions fitCenterCache;
	public static GlideOptions centerCropCache;
	public static GlideOptions circleCropCache;
	public static GlideOptions noTransformCache;
	public static GlideOptions optionalCenterCropCache;
	public static GlideOptions dontAnimateCache;

	@NonNull
    @CheckResult
    public static GlideOptions noTransformOptions() {
        // The first call builds the preset; every later call returns that same instance.
        if(GlideOptions.noTransformCache == null) {
            // dontTransform drops any transformation so the image keeps its decoded shape;
            // autoClone comes last so this setting is in place before the preset is locked.
            GlideOptions.noTransformCache = new GlideOptions().dontTransform().autoClone();
        }
        return GlideOptions.noTransformCache;
    }

	@NonNull
    @CheckResult
    public static GlideOptions fitCenterOptions() {
        if(GlideOptions.fitCenterCache == null) {
            // fitCenter scales the image to fit inside the target while keeping its aspect ratio.
            GlideOptions.fitCenterCache = new GlideOptions().fitCenter().autoClone();
        }

        return GlideOptions.fitCenterCache;
    }
    @CheckResult
    @NonNull
    public static GlideOptions dontAnimateOptions() 
	{
        if(GlideOptions.dontAnimateCache == null) {
            GlideOptions.dontAnimateCache = new GlideOptions().dontAnimate().autoClone();
        }

        return GlideOptions.dontAnimateCache;
    }

	@CheckResult
    @NonNull
    public static GlideOptions optionalCenterCropOptions() {
        if(GlideOptions.optionalCenterCropCache == null) {
            // The optional variant skips resource types that have no registered transformation
            // instead of failing on them.
            GlideOptions.optionalCenterCropCache = new GlideOptions().optionalCenterCrop().autoClone();
        }

        return GlideOptions.optionalCenterCropCache;
    }

	@CheckResult
    @NonNull
    public static GlideOptions circleCropOptions() {
        if(GlideOptions.circleCropCache == null) {
            // circleCrop crops the image to a circle.
            GlideOptions.circleCropCache = new GlideOptions().circleCrop().autoClone();
        }

        return GlideOptions.circleCropCache;
    }

	@CheckResult
    @NonNull
    public static GlideOptions centerCropOptions() {
        if(GlideOptions.centerCropCache == null) {
            // centerCrop scales the image to fill the target and trims the overflow.
            GlideOptions.centerCropCache = new GlideOptions().centerCrop().autoClone();
        }

        return GlideOptions.centerCropCache;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // A single Bitmap transformation replaces any transformation set before.
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideOptions transform(@NonNull Class<Y> type, @NonNull Transformation<Y> transformation) {
        // Registers the transformation only for resources of the given class.
        return (GlideOptions) super.transform(type, transformation);
    }
    @Override
    @NonNull
    @CheckResult
	public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
		// Like transform, but resource types it cannot handle are left untouched.
		return (GlideOptions) super.optionalTransform(transformation);
	}
	
	@Override
	@NonNull
    @CheckResult
	public <Y> GlideOptions optionalTransform(@NonNull Class<Y> type, @NonNull Transformation<Y> transformation) {
		return (GlideOptions) super.optionalTransform(type, transformation);
	}
	
	// 宽高使用同一尺寸
	@Override
    @CheckResult
    @NonNull
	public GlideOptions override(int size) {
		// Uses the same value for both sides, so override(200) asks for a 200x200 target. It
		// routes through the two-argument override below, which keeps the GlideOptions type.
		return this.override(size, size);
	}
	
    @NonNull
    @CheckResult
	public static GlideOptions withDecodeFormat(@NonNull com.bumptech.glide.load.DecodeFormat value) {
		return new GlideOptions().format(value);
	}
	
    @CheckResult
    @NonNull
	public static GlideOptions withSizeMultiplier(@FloatRange(from = 0, to = 1) float multiplier) {
		// Scales the target size, so 0.5 on a 400x300 target loads 200x150.
		return new GlideOptions().sizeMultiplier(multiplier);
	}
	
	@CheckResult
    @NonNull
	public static GlideOptions withSkipMemory(boolean enabled) {
		// With true the memory cache is neither read nor written for the request.
		return new GlideOptions().skipMemoryCache(enabled);
	}
	
	@CheckResult
    @NonNull
	public static GlideOptions withResourceClass(@NonNull Class<?> resourceClass) {
		// Sets the class the resource is decoded into.
		return new GlideOptions().decode(resourceClass);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withTimeout(@IntRange(from = 0) int timeout) {
		// Network fetch timeout in milliseconds.
		return new GlideOptions().timeout(timeout);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withTransformation(@NonNull DiskCacheStrategy value) {
		// Sets only the disk cache strategy; no transformation is added.
		return new GlideOptions().diskCacheStrategy(value);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withEncoder(@NonNull DownsampleStrategy value) {
		// Sets the downsample strategy, which decides how the source is scaled down while it is
		// decoded.
		return new GlideOptions().downsample(value);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withCompressFormat(@NonNull Bitmap.CompressFormat format) {
		// Format used when transformed bitmaps are encoded for the disk cache.
		return new GlideOptions().encodeFormat(format);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withQuality(@IntRange(from = 0, to = 100) int quality) {
		// Encoding quality from 0 to 100, used by lossy formats.
		return new GlideOptions().encodeQuality(quality);
	}
	
	@NonNull
	@CheckResult
	public static GlideOptions withPlaceholder(@DrawableRes int resourceId) {
		// Placeholder drawable shown while the load is running.
		return new GlideOptions().placeholder(resourceId);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withFallback(@Nullable Drawable drawable) {
		// Drawable shown when the model to load is null.
		return new GlideOptions().fallback(drawable);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withAnimation(@NonNull Key value) {
		// Sets the signature key; it becomes part of the cache key, so changing it stops old cache
		// entries from matching.
		return new GlideOptions().signature(value);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withFrameDuration(@IntRange(from = 0) long value) {
		// Frame time in microseconds, used when a still frame is taken from a video.
		return new GlideOptions().frame(value);
	}
	
	@NonNull
    @CheckResult
	public static <T> GlideOptions withOption(@NonNull Option<T> option, @NonNull T value) {
		// Sets a single typed Option to the given value.
		return new GlideOptions().set(option, value);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withOverrideSize(int size) {
		return new GlideOptions().override(size);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withSize(int width, int height) {
		return new GlideOptions().override(width, height);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withErrorId(@DrawableRes int resourceId) {
		return new GlideOptions().error(resourceId);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withErrorDrawable(@Nullable Drawable drawable) {
		return new GlideOptions().error(drawable);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withFrameTransform(@NonNull Transformation<Bitmap> transformation) {
		return new GlideOptions().transform(transformation);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withDiskCacheStrategy(@NonNull com.bumptech.glide.Priority value) {
		// Sets only the request priority.
		return new GlideOptions().priority(value);
	}
	@Override
    @NonNull
    @CheckResult
    public GlideOptions fitCenter() {
        // The casts are sound because the parent returns either this object or a clone of it, and
        // cloning keeps the runtime class.
        return (GlideOptions)super.fitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float multiplier) {
        return (GlideOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    @CheckResult
    public GlideOptions clone() {
        // Object.clone keeps the runtime class; Glide's clone also unlocks the copy, so a clone of
        // a preset can be changed freely.
        return (GlideOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions skipMemoryCache(boolean enabled) {
        return (GlideOptions) super.skipMemoryCache(enabled);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions theme(@Nullable Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions disallowHardwareConfig() {
        // Stops Glide from decoding into hardware bitmaps.
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions timeout(@IntRange(from = 0) int timeout) {
        // Network fetch timeout in milliseconds.
        return (GlideOptions) super.timeout(timeout);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy value) {
        // Sets how the original and transformed resources are kept in the disk cache.
        return (GlideOptions) super.diskCacheStrategy(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // Several transformations are applied in order, combined into one transformation.
        return (GlideOptions) super.transform(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions downsample(@NonNull DownsampleStrategy value) {
        return (GlideOptions) super.downsample(value);
    }

    @Override
    @CheckResult
    @Deprecated
    @NonNull
    @SafeVarargs
    public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Same as the varargs transform.
        return (GlideOptions) super.transforms(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean enabled) {
        // Lets this load run on the unbounded source-executor pool.
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(enabled);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideOptions) super.encodeFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions useAnimationPool(boolean enabled) {
        // Runs the load on the animation executor pool.
        return (GlideOptions) super.useAnimationPool(enabled);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (GlideOptions) super.encodeQuality(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions fallback(@Nullable Drawable drawable) {
        return (GlideOptions) super.fallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions fallback(@DrawableRes int resourceId) {
        return (GlideOptions) super.fallback(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions placeholder(@Nullable Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions signature(@NonNull Key value) {
        return (GlideOptions) super.signature(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions frame(@IntRange(from = 0) long value) {
        return (GlideOptions) super.frame(value);
    }

    @Override
    @NonNull
    public GlideOptions lock() {
        // Returns this same object, now locked; later setter calls throw unless autoClone is
        // enabled.
        return (GlideOptions) super.lock();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions onlyRetrieveFromCache(boolean enabled) {
        // With true the load fails instead of fetching from the source when the resource is not in
        // a cache.
        return (GlideOptions) super.onlyRetrieveFromCache(enabled);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions override(int width, int height) {
        // Negative sizes are rejected by Glide, except for Target.SIZE_ORIGINAL.
        return (GlideOptions) super.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions error(@DrawableRes int resourceId) {
        // Drawable resource shown when the load fails.
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions error(@Nullable Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> other) {
        // Copies the options set in other onto this object, replacing matching values.
        return (GlideOptions) super.apply(other);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions autoClone() {
        // Locks this object and makes later setter calls work on a clone.
        return (GlideOptions) super.autoClone();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions priority(@NonNull com.bumptech.glide.Priority value) {
        return (GlideOptions) super.priority(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions dontTransform() {
        // Removes every transformation, including ones added earlier in the chain.
        return (GlideOptions) super.dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions format(@NonNull com.bumptech.glide.load.DecodeFormat value) {
        // Sets the decode format, which chooses the bitmap's color configuration.
        return (GlideOptions) super.format(value);
    }
}
