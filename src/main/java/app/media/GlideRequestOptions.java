package app.media;

import a6.f_2;
import a6.h_2;
import a6.m_2;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import c6.j_2;

import com.bumptech.glide.Priority;

import j6.n_2;

import s6.a_2;
import s6.g_2;

/**
 * GlideRequestOptions returns its own type from each of the inherited option methods.
 */
public final class GlideRequestOptions extends g_2 {
    /**
     * Every override only narrows the return type so chained calls keep GlideRequestOptions. Each
     * cast assumes super returns this class at runtime.
     */
    @Override
    public GlideRequestOptions a(@NonNull a_2<?> o) {
        return (GlideRequestOptions) super.a(o);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    /**
     * The cast holds only if the inherited clone keeps the runtime class.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions g(@NonNull Class<?> clazz) {
        return (GlideRequestOptions) super.g(clazz);
    }

    @Override
    public GlideRequestOptions h(@NonNull j_2 downsampleStrategy) {
        return (GlideRequestOptions) super.h(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions k(@NonNull n_2 key) {
        return (GlideRequestOptions) super.k(key);
    }

    @Override
    public GlideRequestOptions m(int resourceId) {
        return (GlideRequestOptions) super.m(resourceId);
    }

    @Override
    public GlideRequestOptions X() {
        return (GlideRequestOptions) super.X();
    }

    @Override
    public GlideRequestOptions Z() {
        return (GlideRequestOptions) super.Z();
    }

    @Override
    public GlideRequestOptions a0() {
        return (GlideRequestOptions) super.a0();
    }

    @Override
    public GlideRequestOptions b0() {
        return (GlideRequestOptions) super.b0();
    }

    /**
     * Passes both dimensions straight to super, unchanged.
     */
    @Override
    public GlideRequestOptions e0(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.e0(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestOptions i0(int resourceId) {
        return (GlideRequestOptions) super.i0(resourceId);
    }

    @Override
    public GlideRequestOptions j0(@NonNull Priority priority) {
        return (GlideRequestOptions) super.j0(priority);
    }

    @Override
    public <Y> GlideRequestOptions o0(@NonNull h_2<Y> option, @NonNull Y arg) {
        return (GlideRequestOptions) super.o0(option, arg);
    }

    @Override
    public GlideRequestOptions p0(@NonNull f_2 transformation) {
        return (GlideRequestOptions) super.p0(transformation);
    }

    @Override
    public GlideRequestOptions q0(float sizeMultiplier) {
        return (GlideRequestOptions) super.q0(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions r0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.r0(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions s0(@NonNull m_2<Bitmap> option) {
        return (GlideRequestOptions) super.s0(option);
    }

    @SafeVarargs
    @Override
    public final GlideRequestOptions w0(@NonNull m_2<Bitmap>... options) {
        return (GlideRequestOptions) super.w0(options);
    }

    @Override
    public GlideRequestOptions x0(boolean sizeMultiplier) {
        return (GlideRequestOptions) super.x0(sizeMultiplier);
    }
}
