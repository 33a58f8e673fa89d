/*
 * Shows user reviews as a star rating and review text per row. The adapter holds the caller's list
 * by reference and inflates one review layout per holder. Each bind reads the review at the
 * position for both values, so list changes show once the owner notifies the adapter.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.Review;
import com.ridery.conductores.R;

import java.util.ArrayList;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder> {
    private ArrayList<Review> reviews;
    private Context context;

    public ReviewAdapter(Context context, ArrayList<Review> dataList) {
        this.reviews = dataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {
        // Ratings round up to a whole star: 3.2 shows as 4 stars, while 4.0 stays at 4.
        holder.ratingBar.setRating((float) Math.ceil(reviews.get(position).getUserRating()));
        holder.reviewText.setText(reviews.get(position).getUserReview());
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_review, viewGroup, false);
        return new ReviewViewHolder(itemView);
    }

    /**
     * Caches the rating bar and the review text view, found once per inflated row and reused on
     * every bind.
     */
    public class ReviewViewHolder extends RecyclerView.ViewHolder{
        RatingBar ratingBar;
        MyFontTextView reviewText;

        public ReviewViewHolder(@NonNull View itemView) {
            super(itemView);
            ratingBar = itemView.findViewById(R.id.ratDriver);
            reviewText = itemView.findViewById(R.id.tvRattingFull);
        }
    }
}
