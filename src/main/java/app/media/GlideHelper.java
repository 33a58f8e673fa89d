package app.media;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * GlideHelper returns GlideRequestManager instances obtained from Glide.
 */
public final class GlideHelper {

    /**
     * Each overload casts Glide's result, which is a GlideRequestManager because
     * GeneratedAppGlideModuleImpl hands Glide a factory that builds them.
     */
    public static GlideRequestManager with(@NonNull Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    public static GlideRequestManager with(@NonNull View view) {
        return (GlideRequestManager) Glide.with(view);
    }

    public static GlideRequestManager with(@NonNull FragmentActivity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }
}
