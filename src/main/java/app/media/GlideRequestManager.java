/*
 * Narrows Glide's request manager so that every request it starts is typed as GlideRequestBuilder.
 * Only as constructs builders. The other overrides call the superclass and cast what it returns,
 * and each cast holds because those superclass methods build through as. An override that got its
 * builder some other way would not be covered by that cast.
 */
package app.media;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * GlideRequestManager returns GlideRequestBuilder from its as and load methods.
 */
public class GlideRequestManager extends RequestManager {
    /**
     * Glide supplies the lifecycle and the tree node, which tie this manager's requests to the
     * screen that owns it.
     */
    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every other as and load method of RequestManager goes through here, so all builders it
     * creates are GlideRequestBuilder.
     */
    @NonNull
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // glide and context are fields of the superclass. resourceClass decides what type the
        // request decodes into, such as GifDrawable or Drawable.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<GifDrawable> asGif() {
        // super.asGif starts from as(GifDrawable.class), so the object it returns is a builder
        // created above and the narrowing cast holds.
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        // Glide's model loaders take the string as a URL, a file path or a URI string.
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }
}
