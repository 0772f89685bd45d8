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

import com.bytedance.sdk.commonsdk.biz.proguard.e5.p;
import com.bytedance.sdk.commonsdk.biz.proguard.n5.i;
import com.bytedance.sdk.commonsdk.biz.proguard.t4.b;
import com.bytedance.sdk.commonsdk.biz.proguard.t4.h;
import com.bytedance.sdk.commonsdk.biz.proguard.t4.m;
import com.bytedance.sdk.commonsdk.biz.proguard.w4.j;

public final class GlideOptions extends i implements Cloneable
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
        if(GlideOptions.noTransformCache == null) {
            GlideOptions.noTransformCache = new GlideOptions().i().g();
        }
        return GlideOptions.noTransformCache;
    }

	@NonNull
    @CheckResult
    public static GlideOptions fitCenterOptions() {
        if(GlideOptions.fitCenterCache == null) {
            GlideOptions.fitCenterCache = new GlideOptions().j().g();
        }

        return GlideOptions.fitCenterCache;
    }
    @CheckResult
    @NonNull
    public static GlideOptions dontAnimateOptions() 
	{
        if(GlideOptions.dontAnimateCache == null) {
            GlideOptions.dontAnimateCache = new GlideOptions().B().g();
        }

        return GlideOptions.dontAnimateCache;
    }

	@CheckResult
    @NonNull
    public static GlideOptions optionalCenterCropOptions() {
        if(GlideOptions.optionalCenterCropCache == null) {
            GlideOptions.optionalCenterCropCache = new GlideOptions().s().g();
        }

        return GlideOptions.optionalCenterCropCache;
    }

	@CheckResult
    @NonNull
    public static GlideOptions circleCropOptions() {
        if(GlideOptions.circleCropCache == null) {
            GlideOptions.circleCropCache = new GlideOptions().t().g();
        }

        return GlideOptions.circleCropCache;
    }

	@CheckResult
    @NonNull
    public static GlideOptions centerCropOptions() {
        if(GlideOptions.centerCropCache == null) {
            GlideOptions.centerCropCache = new GlideOptions().h().g();
        }

        return GlideOptions.centerCropCache;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions M0(@NonNull m<Bitmap> transformation) {
        return (GlideOptions) this.N0(transformation, true);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideOptions O0(@NonNull Class<Y> type, @NonNull m<Y> transformation) {
        return (GlideOptions) this.P0(type, transformation, true);
    }
    @Override
    @NonNull
    @CheckResult
	public GlideOptions t0(@NonNull m<Bitmap> transformation) {
		return (GlideOptions) this.N0(transformation, false);
	}
	
	@Override
	@NonNull
    @CheckResult
	public <Y> GlideOptions u0(@NonNull Class<Y> type, @NonNull m<Y> transformation) {
		return (GlideOptions) this.P0(type, transformation, false);
	}
	
	// 宽高使用同一尺寸
	@Override
    @CheckResult
    @NonNull
	public GlideOptions v0(int size) {
		return this.w0(size, size);
	}
	
    @NonNull
    @CheckResult
	public static GlideOptions withDecodeFormat(@NonNull com.bytedance.sdk.commonsdk.biz.proguard.t4.f value) {
		return new GlideOptions().G0(value);
	}
	
    @CheckResult
    @NonNull
	public static GlideOptions withSizeMultiplier(@FloatRange(from = 0, to = 1) float multiplier) {
		return new GlideOptions().H0(multiplier);
	}
	
	@CheckResult
    @NonNull
	public static GlideOptions withSkipMemory(boolean enabled) {
		return new GlideOptions().I0(enabled);
	}
	
	@CheckResult
    @NonNull
	public static GlideOptions withResourceClass(@NonNull Class<?> resourceClass) {
		return new GlideOptions().m(resourceClass);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withTimeout(@IntRange(from = 0) int timeout) {
		return new GlideOptions().K0(timeout);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withTransformation(@NonNull j value) {
		return new GlideOptions().r(value);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withEncoder(@NonNull p value) {
		return new GlideOptions().u(value);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withCompressFormat(@NonNull Bitmap.CompressFormat format) {
		return new GlideOptions().v(format);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withQuality(@IntRange(from = 0, to = 100) int quality) {
		return new GlideOptions().w(quality);
	}
	
	@NonNull
	@CheckResult
	public static GlideOptions withPlaceholder(@DrawableRes int resourceId) {
		return new GlideOptions().x(resourceId);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withFallback(@Nullable Drawable drawable) {
		return new GlideOptions().y(drawable);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withAnimation(@NonNull b value) {
		return new GlideOptions().C(value);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withFrameDuration(@IntRange(from = 0) long value) {
		return new GlideOptions().D(value);
	}
	
	@NonNull
    @CheckResult
	public static <T> GlideOptions withOption(@NonNull h<T> option, @NonNull T value) {
		return new GlideOptions().F0(option, value);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withOverrideSize(int size) {
		return new GlideOptions().v0(size);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withSize(int width, int height) {
		return new GlideOptions().w0(width, height);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withErrorId(@DrawableRes int resourceId) {
		return new GlideOptions().x0(resourceId);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withErrorDrawable(@Nullable Drawable drawable) {
		return new GlideOptions().y0(drawable);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withFrameTransform(@NonNull m<Bitmap> transformation) {
		return new GlideOptions().M0(transformation);
	}
	
	@NonNull
    @CheckResult
	public static GlideOptions withDiskCacheStrategy(@NonNull com.bytedance.sdk.commonsdk.biz.proguard.n4.f value) {
		return new GlideOptions().z0(value);
	}
	@Override
    @NonNull
    @CheckResult
    public GlideOptions j() {
        return (GlideOptions)super.j();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions H0(@FloatRange(from = 0, to = 1) float multiplier) {
        return (GlideOptions) super.H0(multiplier);
    }

    @Override
    @CheckResult
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions I0(boolean enabled) {
        return (GlideOptions) super.I0(enabled);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions m(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.m(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions J0(@Nullable Resources.Theme theme) {
        return (GlideOptions) super.J0(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions n() {
        return (GlideOptions) super.n();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions K0(@IntRange(from = 0) int timeout) {
        return (GlideOptions) super.K0(timeout);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions r(@NonNull j value) {
        return (GlideOptions) super.r(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions s() {
        return (GlideOptions) super.s();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions t() {
        return (GlideOptions) super.t();
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions Q0(@NonNull m<Bitmap>... transformations) {
        return (GlideOptions) super.Q0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions u(@NonNull p value) {
        return (GlideOptions) super.u(value);
    }

    @Override
    @CheckResult
    @Deprecated
    @NonNull
    @SafeVarargs
    public final GlideOptions R0(@NonNull m<Bitmap>... transformations) {
        return (GlideOptions) super.R0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions S0(boolean enabled) {
        return (GlideOptions) super.S0(enabled);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions v(@NonNull Bitmap.CompressFormat format) {
        return (GlideOptions) super.v(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions T0(boolean enabled) {
        return (GlideOptions) super.T0(enabled);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions w(@IntRange(from = 0, to = 100) int quality) {
        return (GlideOptions) super.w(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions x(@DrawableRes int resourceId) {
        return (GlideOptions) super.x(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions y(@Nullable Drawable drawable) {
        return (GlideOptions) super.y(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions z(@DrawableRes int resourceId) {
        return (GlideOptions) super.z(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions A(@Nullable Drawable drawable) {
        return (GlideOptions) super.A(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions B() {
        return (GlideOptions) super.B();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions C(@NonNull b value) {
        return (GlideOptions) super.C(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions D(@IntRange(from = 0) long value) {
        return (GlideOptions) super.D(value);
    }

    @Override
    @NonNull
    public GlideOptions l0() {
        return (GlideOptions) super.l0();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions m0(boolean enabled) {
        return (GlideOptions) super.m0(enabled);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions n0() {
        return (GlideOptions) super.n0();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions o0() {
        return (GlideOptions) super.o0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions p0() {
        return (GlideOptions) super.p0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions q0() {
        return (GlideOptions) super.q0();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions w0(int width, int height) {
        return (GlideOptions) super.w0(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions x0(@DrawableRes int resourceId) {
        return (GlideOptions) super.x0(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions y0(@Nullable Drawable drawable) {
        return (GlideOptions) super.y0(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions a(@NonNull com.bytedance.sdk.commonsdk.biz.proguard.n5.a<?> other) {
        return (GlideOptions) super.a(other);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions g() {
        return (GlideOptions) super.g();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions z0(@NonNull com.bytedance.sdk.commonsdk.biz.proguard.n4.f value) {
        return (GlideOptions) super.z0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions h() {
        return (GlideOptions) super.h();
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideOptions F0(@NonNull h<Y> option, @NonNull Y value) {
        return (GlideOptions) super.F0(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions i() {
        return (GlideOptions) super.i();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions G0(@NonNull com.bytedance.sdk.commonsdk.biz.proguard.t4.f value) {
        return (GlideOptions) super.G0(value);
    }
}
