/*
 * Feeds a ViewPager2 with pages, each described by a lambda that yields a title and a fragment.
 * The Builder collects one lambda per addPage call and build passes a copy of that list to the
 * adapter. The adapter invokes a page's lambda again on every title or fragment request.
 */
package app.adapters

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabFragmentAdapter(
    fragmentManager: androidx.fragment.app.FragmentManager,
    lifecycle: Lifecycle,
    creator: List<() -> Pair<CharSequence, Fragment>>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val creators: List<() -> Pair<CharSequence, Fragment>>

    /**
     * Invokes the page's lambda and keeps only the title; an index outside 0 until getItemCount
     * throws.
     */
    fun getPageTitle(i: Int): CharSequence {
        return creators[i].invoke().first
    }

    init {
        this.creators = creator
    }

    override fun getItemCount(): Int {
        return creators.size
    }

    /**
     * Invokes the same lambda as getPageTitle and keeps the fragment half; for Builder pages that
     * is the instance given to addPage, returned on every call.
     */
    override fun createFragment(i: Int): Fragment {
        return creators[i].invoke().second
    }

    class Builder {
        private val context: Context
        private val creators: ArrayList<() -> Pair<CharSequence, Fragment>>
        private val fragmentManager: FragmentManager
        private val lifecycle: Lifecycle

        constructor(
            fragmentManager: FragmentManager,
            lifecycle: Lifecycle,
            context: Context,
        ) {
            this.fragmentManager = fragmentManager
            this.lifecycle = lifecycle
            this.context = context
            creators = ArrayList()
        }

        constructor(owner: FragmentActivity) : this(
            owner.getSupportFragmentManager(),
            owner.lifecycle,
            owner,
        )


        fun addPage(@StringRes i: Int, fragment: Fragment): Builder {
            // The string lookup sits inside the lambda, so it runs on each invocation rather than
            // once here.
            creators.add { Pair(context.getString(i), fragment) }
            return this
        }

        fun build(): TabFragmentAdapter {
            // toList copies the list, so pages added after build do not reach this adapter.
            return TabFragmentAdapter(fragmentManager, lifecycle, creators.toList())
        }

    }
}
