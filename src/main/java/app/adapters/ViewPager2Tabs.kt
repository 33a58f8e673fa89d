package app.adapters

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Attaches a [TabLayout] to this [ViewPager2] using a standard [TabLayoutMediator].
 * Call this method with a [TabLayout] widget to establish a two-way connection between
 * the [ViewPager2] and [TabLayout]. Does nothing unless the adapter is a [TabFragmentAdapter].
 *
 * @param tabLayout The [TabLayout] widget to link to this [ViewPager2]
 * @param configure Configure callback to set correct text for [TabLayout.Tab] associated with each item
 * with `tab` being the tab to modify and `i` being the tab position; by default the adapter's page title is used
 */
fun ViewPager2.attachTabs(tabLayout: TabLayout, configure: ((TabLayout.Tab, Int) -> Unit)? = null) {
    // A null adapter also returns here, so the adapter must be set before this call.
    val adapter = adapter as? TabFragmentAdapter ?: return

    val callback: (TabLayout.Tab, Int) -> Unit = configure ?: { tab, i -> tab.text = adapter.getPageTitle(i) }
    // Tab texts are set through the callback for each page position.
    return TabLayoutMediator(
        tabLayout, this
    ) { tab, i ->
        callback(
            tab, i
        )
    }.attach()
}
