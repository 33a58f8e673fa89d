/*
 * Data-binding class for a profile layout that has no variables. It collects the layout's views
 * into a 34-slot array and passes them to ProfileV2Binding, which holds the view fields.
 * VIEW_ID_MAP tells mapBindings which view id fills which slot, and the constructor casts each
 * slot to the type it expects. The two included layouts are bound by hand when their slot is
 * non-null. The dirty-flag methods only track whether a rebind is pending, because executeBindings
 * has nothing to set and just clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileFragmentBinding extends ProfileV2Binding  {

    /**
     * No include metadata is given to mapBindings. The included layouts are reached through their
     * container ids in VIEW_ID_MAP and bound by hand in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps view ids to slot indexes in the array that mapBindings returns. Slots 0 and 1 have no
     * entry here. The slot numbers must match the casts in the private constructor; for example,
     * slot 33 (btn_history) is read as a MaterialButton, and a mismatch would fail that cast.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        final SparseIntArray viewIdMap = new SparseIntArray();
        viewIdMap.put(com.ridery.conductores.R.id.password_container, 2);
        viewIdMap.put(com.ridery.conductores.R.id.history_container, 3);
        viewIdMap.put(com.ridery.conductores.R.id.profile_container, 4);
        viewIdMap.put(com.ridery.conductores.R.id.v_back_pane, 5);
        viewIdMap.put(com.ridery.conductores.R.id.iv_back, 6);
        viewIdMap.put(com.ridery.conductores.R.id.iv_profile_image_shadow, 7);
        viewIdMap.put(com.ridery.conductores.R.id.iv_profile_image, 8);
        viewIdMap.put(com.ridery.conductores.R.id.ic_add, 9);
        viewIdMap.put(com.ridery.conductores.R.id.guideline_avatar_middle, 10);
        viewIdMap.put(com.ridery.conductores.R.id.tv_provider_name, 11);
        viewIdMap.put(com.ridery.conductores.R.id.tv_label_status, 12);
        viewIdMap.put(com.ridery.conductores.R.id.tv_text_status, 13);
        viewIdMap.put(com.ridery.conductores.R.id.container_panel_1, 14);
        viewIdMap.put(com.ridery.conductores.R.id.tv_label_id, 15);
        viewIdMap.put(com.ridery.conductores.R.id.tv_text_id, 16);
        viewIdMap.put(com.ridery.conductores.R.id.divider_1, 17);
        viewIdMap.put(com.ridery.conductores.R.id.tv_label_category, 18);
        viewIdMap.put(com.ridery.conductores.R.id.tv_text_category, 19);
        viewIdMap.put(com.ridery.conductores.R.id.category_overlay, 20);
        viewIdMap.put(com.ridery.conductores.R.id.divider_2, 21);
        viewIdMap.put(com.ridery.conductores.R.id.container_panel_2, 22);
        viewIdMap.put(com.ridery.conductores.R.id.tv_label_rating, 23);
        viewIdMap.put(com.ridery.conductores.R.id.tv_text_rating, 24);
        viewIdMap.put(com.ridery.conductores.R.id.divider_3, 25);
        viewIdMap.put(com.ridery.conductores.R.id.btn_update_password, 26);
        viewIdMap.put(com.ridery.conductores.R.id.tv_label_info, 27);
        viewIdMap.put(com.ridery.conductores.R.id.ll_options, 28);
        viewIdMap.put(com.ridery.conductores.R.id.tv_option_dni, 29);
        viewIdMap.put(com.ridery.conductores.R.id.tv_option_phone, 30);
        viewIdMap.put(com.ridery.conductores.R.id.tv_option_email, 31);
        viewIdMap.put(com.ridery.conductores.R.id.tv_option_address, 32);
        viewIdMap.put(com.ridery.conductores.R.id.btn_history, 33);
        VIEW_ID_MAP = viewIdMap;
    }
    /**
     * All bits are set when the field is initialized. The constructor's invalidateAll then narrows
     * it to 0x1, which still counts as pending until executeBindings runs.
     */
    private long dirtyFlags = -1;

    public ProfileFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the slot count, one more than the highest index (33) in VIEW_ID_MAP.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, INCLUDES, VIEW_ID_MAP));
    }
    private ProfileFragmentBinding(DataBindingComponent bindingComponent, View root
            , final Object[] bindings
            ) {
        // The 0 is the number of observed local fields, which matches onFieldChange never
        // reacting. Arguments follow the superclass constructor's order, not the slot order. Slots
        // 2 and 3 are the include containers: each is wrapped by its own bind call only when
        // mapBindings filled it, and otherwise null is passed.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[33]
                , (com.google.android.material.button.MaterialButton) bindings[26]
                , (android.view.View) bindings[20]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.FrameLayout) bindings[1]
                , (com.google.android.material.divider.MaterialDivider) bindings[17]
                , (com.google.android.material.divider.MaterialDivider) bindings[21]
                , (com.google.android.material.divider.MaterialDivider) bindings[25]
                , (android.view.View) bindings[10]
                , bindings[3] != null ? HistoryLayoutBinding.bind((android.view.View) bindings[3]) : null
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[6]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
                , (android.view.View) bindings[7]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
                , bindings[2] != null ? ChangePasswordBinding.bind((android.view.View) bindings[2]) : null
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.ScrollView) bindings[0]
                , (com.jalnoria.eber.driver.components.MyFontTextView) bindings[18]
                , (com.jalnoria.eber.driver.components.MyFontTextView) bindings[15]
                , (com.jalnoria.eber.driver.components.MyAppTitleFontTextView) bindings[27]
                , (com.jalnoria.eber.driver.components.MyFontTextView) bindings[23]
                , (com.jalnoria.eber.driver.components.MyAppTitleFontTextView) bindings[12]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[30]
                , (com.jalnoria.eber.driver.components.MyAppTitleFontTextView) bindings[11]
                , (com.jalnoria.eber.driver.components.MyFontTextView) bindings[19]
                , (com.jalnoria.eber.driver.components.MyAppTitleFontTextView) bindings[16]
                , (com.jalnoria.eber.driver.components.MyAppTitleFontTextView) bindings[24]
                , (com.jalnoria.eber.driver.components.MyAppTitleFontTextView) bindings[13]
                , (android.view.View) bindings[5]
                );
        // Clears the tags on the two views in slots 0 and 1, the ones without an entry in
        // VIEW_ID_MAP.
        this.flProgress.setTag(null);
        this.scrollView.setTag(null);
        // Associates this binding with the root view so the binding can be found from the view
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules its first binding pass, which here does nothing
        // but clear the flag.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them. Any nonzero value means a pass is pending.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class uses, and it stands for a full rebind.
                dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it right away.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to apply. Clearing the flags is what makes
            // hasPendingBindings return false afterwards.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
