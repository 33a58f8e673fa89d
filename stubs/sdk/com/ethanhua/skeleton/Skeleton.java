// Stand-in for ethanhua's Skeleton library (com.ethanhua:skeleton), which the registries here do
// not serve. Same class and member names; the placeholder rows are plain inflated layouts.
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
