package app.media;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; GeneratedAppGlideModuleImpl delegates to it.
 */
@GlideModule
public final class GlideAppModule extends AppGlideModule {
}
