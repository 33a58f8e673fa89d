/*
 * Checks the generated data-binding classes. ItemProfileHistoryBinding inflates as
 * DateStatusBindingImpl, and its fields are the layout's own views. DialogSheetAlertBinding
 * variables set text and visibility, with an empty title hiding its view. MultistopTripBinding
 * forwards its values into an included layout. Every inflation goes through one themed inflater.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ridery.conductores.BR;
import com.ridery.conductores.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    /**
     * Wrapping the application in AppTheme lets layouts that refer to theme attributes inflate.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void inflatedLayoutGetsTheMappersBindingWithItsViews() {
        ItemProfileHistoryBinding binding = ItemProfileHistoryBinding.inflate(inflater, null, false);

        assertTrue(binding instanceof DateStatusBindingImpl);
        View root = binding.getRoot();
        // Each binding field must be the same object that findViewById returns for its id, not a
        // separate view.
        assertSame(root.findViewById(R.id.tv_text_status), binding.title);
        assertSame(root.findViewById(R.id.tv_text_date), binding.label);
        assertSame(root.findViewById(R.id.divider_1), binding.divider);
        // getBinding on the root returns this binding, so the binding is attached to its root
        // view.
        assertSame(binding, DataBindingUtil.getBinding(root));
    }

    @Test
    public void variablesReachTheirViewsAndAnEmptyTextHidesItsView() {
        DialogSheetAlertBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_sheet_alert, null, false);

        binding.setTitle("");
        binding.setMessage("Viaje cancelado");
        // setVariable returns true only for a variable the layout declares, so this also checks
        // that buttonText is declared.
        assertTrue(binding.setVariable(BR.buttonText, "Aceptar"));
        // Without executePendingBindings the variables are applied on a later frame, and the
        // assertions below would read the old views.
        binding.executePendingBindings();

        assertEquals(View.GONE, binding.titleView.getVisibility());
        assertEquals("Viaje cancelado", binding.messageView.getText().toString());
        assertEquals(View.VISIBLE, binding.messageView.getVisibility());
        assertEquals("Aceptar", binding.actionButton.getText().toString());
    }

    @Test
    public void includedLayoutIsBoundAndFedByItsParent() {
        MultistopTripBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_destination_preview, null, false);

        // With showStops true and two stops, the test expects the stopsList to be GONE and the
        // included resume layout to be shown with "2 paradas".
        binding.setShowStops(true);
        binding.setStopCount(2);
        binding.setTitleText("Origen");
        binding.executePendingBindings();

        RouteStopsBindingBase resume = binding.resumeLayout;
        assertTrue(resume instanceof RouteStopsBinding);
        assertEquals(View.GONE, binding.stopsList.getVisibility());
        assertEquals(View.VISIBLE, resume.getRoot().getVisibility());
        assertEquals("Origen", resume.titleView.getText().toString());
        assertEquals("2 paradas", resume.stopsCountView.getText().toString());
        // convertBrIdToString maps a BR id back to its variable name.
        assertEquals("showStops", DataBindingUtil.convertBrIdToString(BR.showStops));
    }
}
