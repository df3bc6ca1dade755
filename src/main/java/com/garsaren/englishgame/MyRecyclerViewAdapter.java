/*
 * Feeds a RecyclerView of level-selection rows, each row holding two cards for consecutive levels
 * taken from the integer list passed in. On every bind it reads the highest open level from the
 * LEVEL preferences and sets each card as open or closed. An open card is white, numbered and
 * shows a star image from FeedReaderStarsContract.getRate. A closed card is grey and shows a lock,
 * or a soon label past level 32. Tapping an open card calls InterstitialManager.loadInterstitial
 * and then starts PracticeActivity with that level as the level extra.
 */
package com.garsaren.englishgame;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bd.FeedReaderStarsContract;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

    /**
     * Each entry is the level shown on a row's left card; the right card shows that value plus
     * one, so one entry stands for two levels.
     */
    private List<Integer> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;
    /**
     * Opened on the private LEVEL preferences file; onBindViewHolder reads its LEVEL key as the
     * highest level the player may open.
     */
    private SharedPreferences preferences;
    private FeedReaderStarsContract dbHandler;

    // data is passed into the constructor
    MyRecyclerViewAdapter(Context context, List<Integer> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
        this.preferences = context.getSharedPreferences("LEVEL", Context.MODE_PRIVATE);
        this.dbHandler = new FeedReaderStarsContract(context);
    }

    // inflates the row layout from xml when needed
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.main_row, parent, false);
        return new MyRecyclerViewAdapter.ViewHolder(view);
    }

    // binds the data to the two level cards in each row
    @Override
    public void onBindViewHolder(final MyRecyclerViewAdapter.ViewHolder holder, final int position) {
        final int leftLevel = mData.get(position);
        holder.txt1.setText(String.valueOf(leftLevel));
        holder.txt2.setText(String.valueOf(leftLevel + 1));

        // Read on every bind rather than cached, so a row rebound after progress changes shows the
        // new state; with no saved value only level 1 is open.
        int level = preferences.getInt("LEVEL", 1);

        // A card is open when its level is at most the stored level: with LEVEL 4, a row for 3
        // opens both cards and a row for 5 closes both.
        if (level >= leftLevel) {
            holder.card1.setCardBackgroundColor(Color.WHITE);
            holder.card1.setAlpha(1);
            holder.txt1.setVisibility(View.VISIBLE);
            holder.star1.setVisibility(View.VISIBLE);
            holder.lock1.setVisibility(View.GONE);
            holder.soon1.setVisibility(View.GONE);
            // getRate is asked for the key level-N, for example level-3, and setStarImage maps the
            // result to an image.
            setStarImage(dbHandler.getRate("level-" + leftLevel), holder.star1);

            holder.card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PracticeActivity.class);
                    intent.putExtra("level", leftLevel);
                    InterstitialManager.loadInterstitial(context);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.card1.setCardBackgroundColor(context.getResources().getColor(R.color.colorGrey));
            holder.txt1.setVisibility(View.GONE);
            holder.star1.setVisibility(View.GONE);
            // Holders are reused for other rows, so the listener left by an earlier open binding
            // must be removed or a closed card would still start practice.
            holder.card1.setOnClickListener(null);

            // Levels past 32 show the soon label instead of the lock.
            if (leftLevel > 32) {
                holder.lock1.setVisibility(View.GONE);
                holder.soon1.setVisibility(View.VISIBLE);
            } else {
                holder.lock1.setVisibility(View.VISIBLE);
                holder.soon1.setVisibility(View.GONE);
            }
        }


        if (level >= leftLevel + 1) {
            holder.card2.setCardBackgroundColor(Color.WHITE);
            holder.card2.setAlpha(1);
            holder.txt2.setVisibility(View.VISIBLE);
            holder.star2.setVisibility(View.VISIBLE);
            holder.lock2.setVisibility(View.GONE);
            holder.soon2.setVisibility(View.GONE);
            setStarImage(dbHandler.getRate("level-" + (leftLevel + 1)), holder.star2);

            holder.card2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PracticeActivity.class);
                    intent.putExtra("level", leftLevel + 1);
                    InterstitialManager.loadInterstitial(context);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.card2.setCardBackgroundColor(context.getResources().getColor(R.color.colorGrey));
            holder.txt2.setVisibility(View.GONE);
            holder.star2.setVisibility(View.GONE);
            holder.card2.setOnClickListener(null);

            // This tests leftLevel rather than leftLevel + 1, so in a row whose left level is 32,
            // a closed level 33 on the right shows the lock, not soon.
            if (leftLevel > 32) {
                holder.lock2.setVisibility(View.GONE);
                holder.soon2.setVisibility(View.VISIBLE);
            } else {
                holder.lock2.setVisibility(View.VISIBLE);
                holder.soon2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ratings 1 to 3 pick the matching image; 0, negative and larger values all fall to star_0.
     */
    private void setStarImage(int rate, ImageView star) {
        switch (rate) {
            case 3:
                star.setImageResource(R.drawable.star_3);
                break;
            case 2:
                star.setImageResource(R.drawable.star_2);
                break;
            case 1:
                star.setImageResource(R.drawable.star_1);
                break;
            default:
                star.setImageResource(R.drawable.star_0);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the left-card level stored for a row position.
     */
    int getItem(int id) {
        return mData.get(id);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MaterialCardView card1;
        TextView txt1;
        ImageView star1;
        ImageView lock1;
        TextView soon1;

        MaterialCardView card2;
        TextView txt2;
        ImageView star2;
        ImageView lock2;
        TextView soon2;

        ViewHolder(View itemView) {
            super(itemView);
            card1 = itemView.findViewById(R.id.card1);
            txt1 = itemView.findViewById(R.id.txt_1);
            star1 = itemView.findViewById(R.id.rate_card_1);
            lock1 = itemView.findViewById(R.id.card_1_lock);
            soon1 = itemView.findViewById(R.id.card_1_soon);

            card2 = itemView.findViewById(R.id.card2);
            txt2 = itemView.findViewById(R.id.txt_2);
            star2 = itemView.findViewById(R.id.rate_card_2);
            lock2 = itemView.findViewById(R.id.card_2_lock);
            soon2 = itemView.findViewById(R.id.card_2_soon);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Row clicks reach a listener only if one was set with setClickListener;
            // getAdapterPosition can return RecyclerView.NO_POSITION, which is passed on
            // unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // callback for clicks on a row
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
