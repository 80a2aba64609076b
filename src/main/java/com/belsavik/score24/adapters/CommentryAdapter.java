/*
 * Turns a list of match comments into RecyclerView rows, each showing a minute label, the comment
 * text and an event icon. The minute label's format depends on the static
 * GameDetailActivity.sportId, so that field must be set before rows are bound. The adapter keeps
 * the caller's list by reference, and getItemCount reads its current size.
 */
package com.belsavik.score24.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavik.score24.GameDetailActivity;
import com.belsavik.score24.R;
import com.belsavik.score24.model.gamedetail.Comment;

import java.util.List;

public class CommentryAdapter extends RecyclerView.Adapter<CommentryAdapter.CommentryViewHolder> {

    private Context mCtx;
    private List<Comment> commentList;


    public CommentryAdapter(Context mCtx, List<Comment> commentList) {
        this.mCtx = mCtx;
        this.commentList = commentList;
    }

    @Override
    public CommentryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout params, so the next line sets them
        // so the row spans the list width and wraps its height.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.commentary_row_layout, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new CommentryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentryViewHolder holder, int position) {

        final Comment comment = commentList.get(position);


        // The icon is cleared first so that a recycled row whose event type matches no case below
        // shows nothing rather than the previous row's icon.
        holder.ImageActionType.setImageResource(R.drawable.transparent);

        // Sport id 6046 uses a base'+extra form: base 45 and extra 2 give "45'+2", base 12 and
        // extra 0 give "12'", and base 0 gives an empty label whatever the extra is.
        if (GameDetailActivity.sportId.equals("6046")) {

            String minuteString = "";
            if (comment.getBase() != 0) {
                minuteString = minuteString + String.valueOf(comment.getBase()) + "'";
                if (comment.getExtra() != 0) {
                    minuteString = minuteString + "+" + String.valueOf(comment.getExtra());
                }
            }
            holder.textViewActionMinute.setText(minuteString);

        } else if (GameDetailActivity.sportId.equals("35232")) {
            String minuteString = "";
            if (comment.getBase() == 0 && comment.getExtra() > 0)
                minuteString += "0:";
            else {
                minuteString += comment.getBase() != 0 ? String.valueOf(comment.getBase()) : "";
                minuteString += comment.getExtra() != 0 ? ":" : "";
            }

            // Only extras from 1 to 9 get the leading zero, so extra 30 is appended as "30".
            if (comment.getExtra() > 0 && comment.getExtra() < 10)
                minuteString += "0" + comment.getExtra();
            else {
                minuteString += comment.getExtra() != 0 ? comment.getExtra() : "";
            }

            holder.textViewActionMinute.setText(minuteString);


        }
        // Only the literal <b> and </b> tags are removed; any other markup in the text is shown as
        // is.
        String commentString = comment.getText().replace("<b>", "").replace("</b>", "");
        holder.textViewCommentryDetail.setText(commentString);


        // Each listed event type code selects a drawable, and codes not listed keep the
        // transparent image set above.
        switch (comment.getEventType()) {
            case 6:
                holder.ImageActionType.setImageResource(R.drawable.football_icon);
                break;
            case 1:
                holder.ImageActionType.setImageResource(R.drawable.subsitute);
                break;
            case 3:
                holder.ImageActionType.setImageResource(R.drawable.yellowcard);
                break;
            case 4:
                holder.ImageActionType.setImageResource(R.drawable.red_to_yellow);
                break;
            case 5:
                holder.ImageActionType.setImageResource(R.drawable.redcard);
                break;

            case 20:
                holder.ImageActionType.setImageResource(R.drawable.whistle);
                break;
            case 30:
                holder.ImageActionType.setImageResource(R.drawable.icehockey_stick);
                break;
            case 10:
                holder.ImageActionType.setImageResource(R.drawable.icehockey_puck);
                break;


        }


    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    class CommentryViewHolder extends RecyclerView.ViewHolder {
        TextView textViewActionMinute, textViewCommentryDetail;
        ImageView ImageActionType;

        public CommentryViewHolder(View itemView) {
            super(itemView);

            textViewActionMinute = itemView.findViewById(R.id.textViewActionMinute);
            textViewCommentryDetail = itemView.findViewById(R.id.textViewCommentryDetail);
            ImageActionType = itemView.findViewById(R.id.ImageActionType);

        }
    }
}
