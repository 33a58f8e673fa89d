/*
 * Declares the views of the third-party details layout (a detail text, a title and a value text)
 * and two variables, a string and a nullable Boolean flag, whose setters a subclass implements to
 * update those views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ThirdPartyDetailsBinding extends ViewDataBinding {
    @NonNull
    public final com.jalnoria.eber.driver.components.MyFontTextView detailView;
    @NonNull
    public final com.jalnoria.eber.driver.components.MyAppTitleFontTextView titleView;
    @NonNull
    public final com.jalnoria.eber.driver.components.MyFontTextView valueView;

    /**
     * Backing values for setText and setThirdParty; thirdParty is a boxed Boolean, so it may be
     * null as well as true or false.
     */
    protected String text;
    protected Boolean thirdParty;

    protected ThirdPartyDetailsBinding(
            Object bindingComponent,
            View root,
            int localFieldId,
            @NonNull com.jalnoria.eber.driver.components.MyFontTextView detailView,
            @NonNull com.jalnoria.eber.driver.components.MyAppTitleFontTextView titleView,
            @NonNull com.jalnoria.eber.driver.components.MyFontTextView valueView) {
        super(bindingComponent, root, localFieldId);
        this.detailView = detailView;
        this.titleView = titleView;
        this.valueView = valueView;
    }

    public abstract void setText(@Nullable String text);

    public abstract void setThirdParty(@Nullable Boolean thirdParty);
}
