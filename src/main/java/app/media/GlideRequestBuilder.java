/*
 * Narrows Glide's RequestBuilder so every chained call keeps the GlideRequestBuilder type, letting
 * a chain such as load(...).circleCrop().override(...) stay typed all the way through. Each
 * override forwards its arguments unchanged to the superclass and casts the returned builder, and
 * the class keeps no state of its own. Each cast succeeds only while the superclass hands back an
 * instance of this class.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * GlideRequestBuilder returns its own type from each of the inherited builder methods.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private, so only code in app.media can create a builder; the arguments pass straight
     * to Glide's RequestBuilder, with transcodeClass fixing the type the request finally produces.
     */
    GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * In Glide, addListener appends to the listeners already set, while listener further down
     * replaces all earlier ones, so switching one for the other changes which callbacks run.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequestBuilder) super.addListener(listener);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> o) {
        return (GlideRequestBuilder) super.apply(o);
    }

    /**
     * Unlike optionalCircleCrop further down, this form marks the transformation as required, so
     * Glide fails the load when it cannot apply it to the decoded resource type.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> circleCrop() {
        return (GlideRequestBuilder) super.circleCrop();
    }

    /**
     * The cast holds because Object.clone keeps the runtime class, so the result is still a
     * GlideRequestBuilder.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> clazz) {
        return (GlideRequestBuilder) super.decode(clazz);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.downsample(strategy);
    }

    /**
     * resourceId names a drawable resource shown when the load fails; placeholder further down
     * takes the same kind of id for the time before the load finishes.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> error(int resourceId) {
        return (GlideRequestBuilder) super.error(resourceId);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> format(@NonNull DecodeFormat o) {
        return (GlideRequestBuilder) super.format(o);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder) super.listener(requestListener);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequestBuilder) super.load(drawable);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Uri resourceUri) {
        return (GlideRequestBuilder) super.load(resourceUri);
    }

    /**
     * A nullable Integer is forwarded unchanged to load(Integer), so null reaches super as is.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    /**
     * Catch-all model overload: Java picks the more specific String, Uri, Drawable or Integer
     * overloads at compile time, so this one runs only for arguments of other static types, such
     * as an Object-typed variable.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (GlideRequestBuilder) super.load(model);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (GlideRequestBuilder) super.load(string);
    }

    /**
     * The optional variants are skipped for resource types the transformation does not support
     * instead of failing the load.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (GlideRequestBuilder) super.optionalCircleCrop();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    /**
     * Sizes are in pixels and take the place of the target's measured size, so override(200, 100)
     * asks for a 200 by 100 pixel load even when the view is larger.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder) super.override(overrideWidth, overrideHeight);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (GlideRequestBuilder) super.placeholder(resourceId);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    /**
     * The type parameter Y ties the value to the option's declared type, so an Option<Boolean>
     * only accepts a Boolean.
     */
    @NonNull
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y arg) {
        return (GlideRequestBuilder) super.set(option, arg);
    }

    /**
     * The key becomes part of the cache key, so changing it for the same model makes Glide miss
     * cached results and load again.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    /**
     * Glide accepts values from 0 to 1 and throws IllegalArgumentException outside that range; 0.5
     * on a 400 by 200 target loads at 200 by 100.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * true bypasses only the memory cache; the disk cache is governed separately by
     * diskCacheStrategy.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestBuilder) super.skipMemoryCache(skipMemoryCache);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> option) {
        return (GlideRequestBuilder) super.transform(option);
    }

    /**
     * The bound ? super TranscodeType lets options written for a supertype, such as Drawable,
     * serve a builder whose TranscodeType is a subclass of it.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder) super.transition(transitionOptions);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequestBuilder) super.useAnimationPool(flag);
    }
}
