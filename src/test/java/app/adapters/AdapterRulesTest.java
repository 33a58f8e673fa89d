/*
 * Robolectric tests of two adapters and the day-ordinal formatter. The earnings test flattens
 * sections into header and child rows, then checks view types, position mapping and bound text.
 * The reasons test lays out a real RecyclerView, clicks a row and checks the selection callback.
 * The last test checks English ordinal suffixes.
 */
package app.adapters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalnoria.eber.driver.models.datamodels.CancellationReasons;
import com.jalnoria.eber.driver.models.datamodels.EarningData;
import com.ridery.conductores.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.media.ToastUtils;

@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {
    /**
     * Parent view for onCreateViewHolder, never attached to a window.
     */
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    private static EarningData earning(String main, String title, String price) {
        EarningData data = new EarningData();
        data.setTitleMain(main);
        data.setTitle(title);
        data.setPrice(price);
        return data;
    }

    @Test
    public void sectionsMapToHeaderAndChildRows() {
        ArrayList<ArrayList<EarningData>> sections = new ArrayList<>();
        // Two sections of 2 and 1 items give 5 rows (header, child, child, header, child), so the
        // headers sit at positions 0 and 3.
        sections.add(new ArrayList<>(Arrays.asList(earning("Ganancias", "Viajes", "10"), earning("Ganancias", "IVA", "2"))));
        sections.add(new ArrayList<>(Arrays.asList(earning("Balance", "Efectivo", "5"))));
        EarningSectionAdapter adapter = new EarningSectionAdapter(sections);

        assertEquals(5, adapter.getItemCount());
        int[] types = new int[5];
        for (int i = 0; i < 5; i++) {
            types[i] = adapter.getItemViewType(i);
        }
        // Headers report type -2 and children -1; position 4 maps to section 1, child 0.
        assertArrayEquals(new int[]{-2, -1, -1, -2, -1}, types);
        assertArrayEquals(new int[]{1, 0}, adapter.getSectionPosition(4));

        RecyclerView.ViewHolder header = adapter.onCreateViewHolder(parent, -2);
        // Position 3 is the second header, so it shows section 1's title, "Balance".
        adapter.onBindViewHolder(header, 3);
        assertEquals("Balance", ((TextView) header.itemView.findViewById(R.id.tvEarningHeader)).getText().toString());
        RecyclerView.ViewHolder child = adapter.onCreateViewHolder(parent, -1);
        // Position 2 is section 0's second child, the IVA entry priced "2".
        adapter.onBindViewHolder(child, 2);
        assertEquals("IVA", ((TextView) child.itemView.findViewById(R.id.tvName)).getText().toString());
        assertEquals("2", ((TextView) child.itemView.findViewById(R.id.tvPrice)).getText().toString());
    }

    @Test
    public void rowClickSelectsTheReason() {
        ArrayList<CancellationReasons> reasons = new ArrayList<>();
        // Gson fills each reason from the _id and name keys.
        reasons.add(new Gson().fromJson("{\"_id\":\"r1\",\"name\":\"Tráfico\"}", CancellationReasons.class));
        reasons.add(new Gson().fromJson("{\"_id\":\"r2\",\"name\":\"Cliente ausente\"}", CancellationReasons.class));
        CancellationReasons[] picked = new CancellationReasons[1];
        // The anonymous subclass records the picked reason; a one-slot array lets the inner class
        // write to it.
        CancellationReasonAdapter adapter = new CancellationReasonAdapter(reasons) {
            @Override
            public void onReasonSelected(CancellationReasons reason, int position) {
                picked[0] = reason;
            }
        };
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        list.measure(0, 0);
        // Measure and layout make the RecyclerView create and bind rows; without them
        // findViewHolderForAdapterPosition would return null.
        list.layout(0, 0, 500, 1000);

        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("Cliente ausente", ((TextView) second.itemView.findViewById(R.id.tvName)).getText().toString());
        second.itemView.performClick();

        // assertSame requires the callback to get the very list object, not a copy, and the
        // adapter must remember position 1.
        assertSame(reasons.get(1), picked[0]);
        assertEquals(1, adapter.getSelectedPosition());
    }

    @Test
    public void daysGetEnglishOrdinals() {
        assertEquals("1st", ToastUtils.formatDay(1));
        assertEquals("2nd", ToastUtils.formatDay(2));
        assertEquals("3rd", ToastUtils.formatDay(3));
        // 11 ends in 1 yet must read 11th, while 22 reads 22nd.
        assertEquals("11th", ToastUtils.formatDay(11));
        assertEquals("22nd", ToastUtils.formatDay(22));
    }
}
