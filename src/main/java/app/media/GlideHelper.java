package app.media;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.t_2;

import com.bumptech.glide.Glide;

/**
 * GlideHelper returns GlideRequestManager instances obtained from Glide.
 */
public final class GlideHelper {

    /**
     * Each overload casts Glide's result, which throws ClassCastException unless Glide is set up
     * to return GlideRequestManager.
     */
    public static GlideRequestManager with(@NonNull Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    public static GlideRequestManager with(@NonNull View view) {
        return (GlideRequestManager) Glide.with(view);
    }

    public static GlideRequestManager with(@NonNull t_2 fragment) {
        return (GlideRequestManager) Glide.with(fragment);
    }
}
