package app.media;

import a6.b_2;
import a6.h_2;
import a6.m_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c6.j_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import j6.n_2;

import s6.a_2;
import s6.f_2;

/**
 * GlideRequestBuilder returns its own type from each of the inherited builder methods.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private, so only classes in app.media can create this builder directly.
     */
    GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Every override only narrows the return type to keep fluent chains typed as
     * GlideRequestBuilder. The raw casts assume super returns this same instance or a copy of this
     * class.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> y0(@Nullable f_2<TranscodeType> listener) {
        return (GlideRequestBuilder) super.y0(listener);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a(@NonNull a_2<?> o) {
        return (GlideRequestBuilder) super.a(o);
    }

    /**
     * This is a new name rather than an override, so the inherited e() still returns the plain
     * RequestBuilder type.
     */
    @NonNull
    public GlideRequestBuilder<TranscodeType> skipTransition() {
        return (GlideRequestBuilder) super.e();
    }

    /**
     * The cast holds only if the inherited clone preserves the runtime class.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> g(@NonNull Class<?> clazz) {
        return (GlideRequestBuilder) super.g(clazz);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> h(@NonNull j_2 downsampleStrategy) {
        return (GlideRequestBuilder) super.h(downsampleStrategy);
    }

    /**
     * This is a new name rather than an override, so the inherited i() still returns the plain
     * RequestBuilder type.
     */
    @NonNull
    public GlideRequestBuilder<TranscodeType> skipAnimation() {
        return (GlideRequestBuilder) super.i();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> k(@NonNull n_2 key) {
        return (GlideRequestBuilder) super.k(key);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> m(int resourceId) {
        return (GlideRequestBuilder) super.m(resourceId);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> n(@NonNull b_2 o) {
        return (GlideRequestBuilder) super.n(o);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> L0(@Nullable f_2<TranscodeType> requestListener) {
        return (GlideRequestBuilder) super.L0(requestListener);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> M0(@Nullable Drawable drawable) {
        return (GlideRequestBuilder) super.M0(drawable);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> N0(@Nullable Uri resourceUri) {
        return (GlideRequestBuilder) super.N0(resourceUri);
    }

    /**
     * A nullable Integer is forwarded unchanged to O0, so null reaches super as is.
     */
    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholderResId(@Nullable Integer resourceId) {
        return (GlideRequestBuilder) super.O0(resourceId);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> P0(@Nullable Object model) {
        return (GlideRequestBuilder) super.P0(model);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> Q0(@Nullable String string) {
        return (GlideRequestBuilder) super.Q0(string);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> X() {
        return (GlideRequestBuilder) super.X();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> Z() {
        return (GlideRequestBuilder) super.Z();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a0() {
        return (GlideRequestBuilder) super.a0();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> b0() {
        return (GlideRequestBuilder) super.b0();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> e0(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder) super.e0(overrideWidth, overrideHeight);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> i0(int resourceId) {
        return (GlideRequestBuilder) super.i0(resourceId);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> j0(@NonNull Priority priority) {
        return (GlideRequestBuilder) super.j0(priority);
    }

    @NonNull
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> o0(@NonNull h_2<Y> option, @NonNull Y arg) {
        return (GlideRequestBuilder) super.o0(option, arg);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> p0(@NonNull a6.f_2 transformation) {
        return (GlideRequestBuilder) super.p0(transformation);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> q0(float sizeMultiplier) {
        return (GlideRequestBuilder) super.q0(sizeMultiplier);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> r0(boolean skipMemoryCache) {
        return (GlideRequestBuilder) super.r0(skipMemoryCache);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> s0(@NonNull m_2<Bitmap> option) {
        return (GlideRequestBuilder) super.s0(option);
    }

    /**
     * The wildcard lets transition options declared for a supertype of TranscodeType be applied
     * here.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> T0(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder) super.T0(transitionOptions);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> x0(boolean sizeMultiplier) {
        return (GlideRequestBuilder) super.x0(sizeMultiplier);
    }
}
