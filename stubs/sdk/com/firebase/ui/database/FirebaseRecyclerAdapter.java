// Stand-in for FirebaseUI database (com.firebaseui:firebase-ui-database), which cannot be had from
// the registries here (it needs the Firebase Realtime Database SDK, also a stand-in).
package com.firebase.ui.database;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the children of the options' query, parsed with its SnapshotParser, while listening
 * (between startListening and stopListening).
 */
public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private final FirebaseRecyclerOptions<T> options;
    private final List<String> keys = new ArrayList<>();
    private final List<T> items = new ArrayList<>();
    private boolean listening;

    private final ValueEventListener listener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
            update(snapshot);
        }

        @Override
        public void onCancelled(DatabaseError error) {
        }
    };

    public FirebaseRecyclerAdapter(FirebaseRecyclerOptions<T> options) {
        this.options = options;
    }

    public void startListening() {
        if (!listening) {
            listening = true;
            options.getQuery().addValueEventListener(listener);
        }
    }

    public void stopListening() {
        if (listening) {
            listening = false;
            options.getQuery().removeEventListener(listener);
            keys.clear();
            items.clear();
            notifyDataSetChanged();
        }
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);

    /**
     * New children after the known ones are reported as an insertion (and the known ones as
     * changed); any other difference as a full data-set change.
     */
    private void update(DataSnapshot snapshot) {
        List<String> newKeys = new ArrayList<>();
        List<T> newItems = new ArrayList<>();
        for (DataSnapshot child : snapshot.getChildren()) {
            newKeys.add(child.getKey());
            newItems.add(options.getParser().parseSnapshot(child));
        }

        int oldCount = keys.size();
        boolean appended = newKeys.size() >= oldCount
                && newKeys.subList(0, oldCount).equals(keys);

        keys.clear();
        keys.addAll(newKeys);
        items.clear();
        items.addAll(newItems);

        if (appended) {
            if (oldCount > 0) {
                notifyItemRangeChanged(0, oldCount);
            }
            if (newKeys.size() > oldCount) {
                notifyItemRangeInserted(oldCount, newKeys.size() - oldCount);
            }
        } else {
            notifyDataSetChanged();
        }
    }
}
