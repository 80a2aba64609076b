/*
 * Shows a list of teams in a RecyclerView, each row with the team name, a sport icon, a remote
 * team logo and a favourite star, and opens the team detail screen when a row is tapped. The
 * adapter creates one MyTeamViewHolder per row and binds it from the team list. The holder keeps
 * the same list so it can find the tapped team by adapter position. Favourite state is stored in
 * SharedPreference and read through the static checkFavoriteTeam. That method relies on the static
 * context and preference object the constructor sets, so an adapter must exist before the check is
 * used.
 */
package com.belsavik.score24.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belsavik.score24.R;
import com.belsavik.score24.TeamDetailActivity;
import com.belsavik.score24.model.table.Team;
import com.belsavik.score24.preferences.SharedPreference;

import java.util.List;

public class MyTeamAdapter extends RecyclerView.Adapter<MyTeamAdapter.MyTeamViewHolder>{
    private List<Team> teamList;
    /**
     * Static, so each newly constructed adapter replaces it, and checkFavoriteTeam and the
     * holder's star handler both use whichever context was set last.
     */
    public static Context mCtx;
    static SharedPreference sharedPreference;
    RequestOptions options;

    public MyTeamAdapter(Context mCtx, List<Team> teamList) {
        // Glide options shared by every team logo load: the default logo is shown while loading
        // and on error, the result is cached on disk, and the request runs at high priority.
        options = new RequestOptions()
                .placeholder(R.drawable.defaultlogo)
                .error(R.drawable.defaultlogo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        this.mCtx = mCtx;
        this.teamList = teamList;
        sharedPreference = new SharedPreference();
    }

    @NonNull
    @Override
    public MyTeamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row gets no layout params from the RecyclerView; the
        // next step sets full width and content height explicitly.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.my_team_row_layout, null);

        //setting the view to fill parent layout
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        //creating the view holder and setting it to our view holder class
        MyTeamAdapter.MyTeamViewHolder holder = new MyTeamAdapter.MyTeamViewHolder(view, mCtx, teamList);

        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull MyTeamViewHolder holder, int position) {
        Team team = teamList.get(position);

        //binding the data with the viewholder views
        holder.textViewTeamName.setText(team.getName());

        // Holders are recycled, so the icon is cleared first; otherwise a sport id matching none
        // of the branches below would keep the previous row's icon.
        holder.imageViewSportLogo.setImageResource(R.drawable.transparent);

        // The sport id is turned into a string and compared against a fixed set of ids, and each
        // id selects its own sport drawable; the first match wins and the chain stops there.
        if (String.valueOf(team.getSportId()).equals("6046")){
            holder.imageViewSportLogo.setImageResource(R.drawable.football);
        }else if (String.valueOf(team.getSportId()).equals("35232")){
            holder.imageViewSportLogo.setImageResource(R.drawable.icehockey);
        }else if (String.valueOf(team.getSportId()).equals("35709")){
            holder.imageViewSportLogo.setImageResource(R.drawable.handball);
        }
        else if (String.valueOf(team.getSportId()).equals("48242")){
            holder.imageViewSportLogo.setImageResource(R.drawable.basketball);
        }
        else if (String.valueOf(team.getSportId()).equals("54094")){
            holder.imageViewSportLogo.setImageResource(R.drawable.tennis);
        }
        else if (String.valueOf(team.getSportId()).equals("2133683")){
            holder.imageViewSportLogo.setImageResource(R.drawable.esports);
        }
        else if (String.valueOf(team.getSportId()).equals("265917")){
            holder.imageViewSportLogo.setImageResource(R.drawable.tabletennis);
        }
        else if (String.valueOf(team.getSportId()).equals("46957")){
            holder.imageViewSportLogo.setImageResource(R.drawable.bandy);
        }
        else if (String.valueOf(team.getSportId()).equals("35706")){
            holder.imageViewSportLogo.setImageResource(R.drawable.floorball);
        }

        // Loads the team's 25x25 logo by team id with the shared options, so a missing image falls
        // back to the default logo.
        Glide.with(mCtx).load("https://static.example/images/team-logo/25x25/" + String.valueOf(team.getId())+".png").apply(options).into(holder.imageViewTeamLogo);

        // Reset to the plain star for a recycled holder, then switched to the favourite icon only
        // if the stored favourites contain this team.
        holder.imageViewFav.setImageResource(R.drawable.star);
        if (checkFavoriteTeam(String.valueOf(team.getId()), String.valueOf(team.getSportId()))){
            holder.imageViewFav.setImageResource(R.drawable.fav);
        }
    }

    /**
     * Fetches the stored favourites for the given sport and splits each entry on hyphens,
     * comparing only the second part with teamId; an entry "a-b" matches teamId "b". Returns false
     * when the preference gives null or no entry matches, and stops at the first match.
     */
    public static boolean checkFavoriteTeam(String teamId, String sportId){
        boolean check = false;
        List<String> favorites = sharedPreference.getFavoritesTeams(mCtx,sportId);
        if (favorites != null) {
            for (String favoriteEntry : favorites) {
                String parts[] = favoriteEntry.split("-");
                String storedSportId = parts[0];
                String storedTeamId = parts[1];
                if (storedTeamId.equals(teamId)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    @Override
    public int getItemCount() {
        return teamList.size();
    }

    /**
     * Holds one team row's views together with the adapter's team list and context. A row tap
     * opens the team detail screen, and a star tap toggles the team's favourite state.
     */
    class MyTeamViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView textViewTeamName;
        ImageView imageViewTeamLogo;
        ImageView imageViewSportLogo;
        ImageView imageViewFav;

        List<Team> teamList;
        Context ctx;

        public MyTeamViewHolder(View view, Context ctx, List<Team> teamList) {

            super(view);
            // Row taps go to onClick below; the star gets its own listener further down, so
            // tapping the star toggles the favourite and does not open the detail screen.
            view.setOnClickListener(this);

            this.ctx = ctx;
            this.teamList = teamList;

            textViewTeamName = (TextView) view.findViewById(R.id.textViewTeamName);
            imageViewTeamLogo = (ImageView) view.findViewById(R.id.imageViewTeamLogo);
            imageViewSportLogo = (ImageView) view.findViewById(R.id.imageViewSportLogo);

            imageViewFav = (ImageView) view.findViewById(R.id.imageViewFav);
            imageViewFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the current state, then flips both the icon and the stored entry. The
                    // lookup, add and remove all pass the team's own sport id.
                    if (checkFavoriteTeam(String.valueOf(teamList.get(getAdapterPosition()).getId()), String.valueOf(teamList.get(getAdapterPosition()).getSportId()))){
                        imageViewFav.setImageResource(R.drawable.star);
                        sharedPreference.removeFavoriteTeams(mCtx, String.valueOf(teamList.get(getAdapterPosition()).getId()), String.valueOf(teamList.get(getAdapterPosition()).getSportId()));
                    }else {
                        imageViewFav.setImageResource(R.drawable.fav);
                        sharedPreference.addFavoriteTeams(mCtx, String.valueOf(teamList.get(getAdapterPosition()).getId()), String.valueOf(teamList.get(getAdapterPosition()).getSportId()));
                    }
                }
            });

        }


        @Override
        public void onClick(View v) {
            // The position is read at tap time, so the team looked up is the one the row shows
            // now, even after the holder has been recycled.
            int position = getAdapterPosition();

            Team team = teamList.get(position);
            Bundle bundle = new Bundle();

            // Team id, name, short name and sport id are passed to TeamDetailActivity as string
            // extras under these keys.
            bundle.putString("teamId", String.valueOf(team.getId()));
            bundle.putString("teamName", String.valueOf(team.getName()));
            bundle.putString("teamshortName", String.valueOf(team.getShortName()));
            bundle.putString("sportId", team.getSportId());

            Intent intent = new Intent(this.ctx, TeamDetailActivity.class);
            intent.putExtras(bundle);
            this.ctx.startActivity(intent);
        }

    }
}
