/*
 * Binds uploaded documents into rows with a thumbnail, a title, an optional expiry line, an
 * optional ID number line and an optional marker. Each row reads one Document and sets the
 * visibility of each optional line from that document's flags. The expiry date is parsed with the
 * shared ISO formatter from AppDataManager and shown again in its date format.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.DocumentActivity;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.Document;
import com.ridery.conductores.R;

import java.text.ParseException;
import java.util.ArrayList;

import app.media.ApiConfig;
import app.media.AppLog;
import app.media.GlideHelper;
import app.network.AppDataManager;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> {

    private ArrayList<Document> documents;
    private Context context;

    public DocumentAdapter(Context context, ArrayList<Document> documents) {
        this.documents = documents;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    @Override
    public void onBindViewHolder(DocumentViewHolder holder, int position) {
        Document document = documents.get(position);
        // The picture path is appended to ApiConfig.BASE_URL, the uploading drawable is shown
        // while loading and on failure, and the bitmap is requested at 200 by 200.
        GlideHelper.with(context).load(ApiConfig.BASE_URL + document.getDocumentPicture()).dontAnimate().error(R.drawable.uploading)
                .override(200, 200)
                .placeholder(R.drawable.uploading).into(holder.ivDocumentImage);
        // Each optional line has both a VISIBLE and a GONE branch, because holders are recycled
        // and a row would otherwise keep the visibility of the document it showed before.
        if (document.isIsExpiredDate()) {
            holder.tvExpireDate.setVisibility(View.VISIBLE);
            String messageDocumentExpire = context.getResources().getString(R.string.text_expire_date);
            try {
                // An empty expiry date leaves only the label; a filled one is parsed as ISO in the
                // default zone and appended after a space.
                if (!TextUtils.isEmpty(document.getExpiredDate())) {
                    messageDocumentExpire += " " + AppDataManager.getInstance().dateFormat.format(AppDataManager.getInstance().isoDefaultZoneFormat.parse(document.getExpiredDate()));
                }

            } catch (ParseException e) {
                // On a parse failure the error is logged and the label is shown without a date.
                AppLog.handleException(DocumentActivity.class.getSimpleName(), e);
            }
            holder.tvExpireDate.setText(messageDocumentExpire);
        } else {
            holder.tvExpireDate.setVisibility(View.GONE);
        }

        if (document.isIsUniqueCode()) {
            holder.tvIdNumber.setVisibility(View.VISIBLE);
            // Shown as the id-number label, a space, then the code.
            String idNumber = context.getResources().getString(R.string.text_id_number) + " " + document.getUniqueCode();
            holder.tvIdNumber.setText(idNumber);
        } else {
            holder.tvIdNumber.setVisibility(View.GONE);
        }
        holder.tvDocumentTittle.setText(document.getName());
        // Only an option value of exactly 1 shows tvOption; any other value hides it.
        if (document.getOption() == 1) {
            holder.tvOption.setVisibility(View.VISIBLE);
        } else {
            holder.tvOption.setVisibility(View.GONE);
        }
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document, parent, false);
        return new DocumentViewHolder(view);
    }

    protected class DocumentViewHolder extends RecyclerView.ViewHolder {
        ImageView ivDocumentImage;
        MyFontTextView tvDocumentTittle;
        LinearLayout llDocumentUpload;
        MyFontTextView tvIdNumber;
        MyFontTextView tvExpireDate;
        MyFontTextView tvOption;

        /**
         * Looks up the row views once per holder so that binding does not search the layout again.
         */
        public DocumentViewHolder(View itemView) {
            super(itemView);
            ivDocumentImage = (ImageView) itemView
                    .findViewById(R.id.ivDocumentImage);
            tvDocumentTittle = (MyFontTextView) itemView.findViewById(R.id.tvDocumentTittle);
            llDocumentUpload = (LinearLayout) itemView.findViewById(R.id.llDocumentUpload);
            tvIdNumber = (MyFontTextView) itemView.findViewById(R.id.tvIdNumber);
            tvExpireDate = (MyFontTextView) itemView.findViewById(R.id.tvExpireDate);
            tvOption = (MyFontTextView) itemView.findViewById(R.id.tvOption);
        }
    }
}
