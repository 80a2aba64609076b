/*
 * Builds the lineup screen for one game. onCreateView reads a sport id and a serialized
 * GameDetailModel from the arguments and turns the home and away players into row lists through
 * getTeamLineUp. Each list gets its own TeamLineUpAdapter and vertical RecyclerView, and Glide
 * loads both team logos with one shared options object. getTeamLineUp picks its headings from the
 * static GameDetailActivity.sportId, not from the argument, so that field must be non-null before
 * any player is processed.
 */
package com.belsavik.score24.fragments.gamedetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belsavik.score24.GameDetailActivity;
import com.belsavik.score24.R;
import com.belsavik.score24.adapters.TeamLineUpAdapter;
import com.belsavik.score24.model.gamedetail.GameDetailModel;
import com.belsavik.score24.model.gamedetail.LineUpDataModel;
import com.belsavik.score24.model.gamedetail.Player;

import java.util.ArrayList;
import java.util.List;

public class TeamLineUpsFragment extends Fragment {
    RecyclerView recyclerViewHome;
    LinearLayout emptyMessage_layout;
    RecyclerView recyclerViewAway;
    List<LineUpDataModel> homeTeamLineup,awayTeamLineup;
    GameDetailModel gameDetailModel;
    private String sportId;
    /**
     * Shared by both logo loads: the default logo shows while loading and after a failed load, and
     * results are cached on disk.
     */
    RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.defaultlogo)
            .error(R.drawable.defaultlogo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_team_line_ups, container, false);
        recyclerViewHome= (RecyclerView)view.findViewById(R.id.recyclerViewHomeTeamLineup);
        recyclerViewHome.setNestedScrollingEnabled(false);
        recyclerViewHome.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyMessage_layout= view.findViewById(R.id.emptyMessage_layout);

        recyclerViewAway=(RecyclerView)view.findViewById(R.id.recyclerViewAwayTeamLineup);
        recyclerViewAway.setNestedScrollingEnabled(false);
        recyclerViewAway.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The arguments must exist and hold a GameDetailModel under "gameDetailModel", or the
        // calls below throw; a missing "sportId" just gives null, which is then passed to both
        // adapters.
        sportId=getArguments().getString("sportId");
        gameDetailModel=(GameDetailModel) getArguments().getSerializable("gameDetailModel");
        homeTeamLineup =new ArrayList<>();
        awayTeamLineup=new ArrayList<>();
        homeTeamLineup=getTeamLineUp(gameDetailModel.getHomePlayers());
        awayTeamLineup=getTeamLineUp(gameDetailModel.getAwayPlayers());

        final TextView txtHome=view.findViewById(R.id.textView4);
        final TextView txtAway=view.findViewById(R.id.textView5);
        final ImageView logoHomeimageView=view.findViewById(R.id.imageViewTeamLogo);
        final ImageView logoAwayimageView =view.findViewById(R.id.imageViewTeamLogoAway);

        txtHome.setText(gameDetailModel.getGame().getHomeShortName());
        txtAway.setText(gameDetailModel.getGame().getAwayShortName());

        // The address is a fixed path plus the team id and ".png", so a null id is appended as the
        // text "null".
        Glide.with(getActivity())
                .load( "https://cdn.scoreimages.example/scorecenter/images/team-logo/60x60/"+gameDetailModel.getGame().getHomeId()+".png")
                .apply(options)
                .into(logoHomeimageView);
        Glide.with(getActivity())
                .load( "https://cdn.scoreimages.example/scorecenter/images/team-logo/60x60/"+gameDetailModel.getGame().getAwayId()+".png")
                .apply(options)
                .into(logoAwayimageView);
        TeamLineUpAdapter teamLineUpAdapter=new TeamLineUpAdapter(getActivity(), homeTeamLineup ,getActivity().getLayoutInflater(),true,sportId);
        recyclerViewHome.setAdapter(teamLineUpAdapter);
        TeamLineUpAdapter awayTeamLineUpAdapter=new TeamLineUpAdapter(getActivity(), awayTeamLineup,getActivity().getLayoutInflater(),false,sportId);
        recyclerViewAway.setAdapter(awayTeamLineUpAdapter);

        // Only the home list decides whether the empty message shows; the away list is not
        // checked.
        if(homeTeamLineup.size() < 1){
            emptyMessage_layout.setVisibility(View.VISIBLE);
        }else{
            emptyMessage_layout .setVisibility(View.GONE);
        }
        return view;
    }
    /**
     * Emits, in input order, an optional heading row (flag false) and then one player row (flag
     * true) for each player. Headings are added only for sport "6046" and "35232", and only when
     * the position value changes, so players must arrive grouped by position. Last names equal to
     * "own goal" in any letter case are dropped; a null last name counts as empty and is kept.
     */
    private List<LineUpDataModel> getTeamLineUp(List<Player>players){
        List<LineUpDataModel> lineUpData=new ArrayList<>();
        int count=0;
        int position = 0;
        for(Player player: players){
            String lastName =(player.getLastName()!=null)?player.getLastName():"";
            if( lastName.toLowerCase().equals("own goal")){
                continue;
            }
            // Example: positions 1,2,2,3 give GoalKeeper, player, Defender, player, player,
            // Midfielder, player. Values outside 1 to 5 get no heading but still update position,
            // so 2,7,2 puts a Defender heading before both 2s.
            if(GameDetailActivity.sportId.equals("6046")){
                if(position != player.getPosition()){
                    if(player.getPosition()==1){
                        lineUpData.add(new LineUpDataModel("GoalKeeper",false));
                    }
                    if(player.getPosition()==2){
                        lineUpData.add(new LineUpDataModel("Defender",false));
                    }
                    if(player.getPosition()==3){
                        lineUpData.add(new LineUpDataModel("Midfielder",false));
                    }
                    if(player.getPosition()==4){
                        lineUpData.add(new LineUpDataModel("Forward",false));
                    }
                    if(player.getPosition()==5){
                        lineUpData.add(new LineUpDataModel("Substituter",false));
                    }
                }
                position = player.getPosition();
            }
            if(GameDetailActivity.sportId.equals("35232")){
                // Raised before the change check, so the first position-6 player already sees
                // count 1; a goalkeeper heading resets it.
                if(player.getPosition() == 6){
                    count++;
                }
                if( position != player.position){
                    // The division is done on ints before the double conversion. Counts 1, 6 and 11
                    // give mod 0 and then lineNumber 1, 2 and 3. A count of 0 gives mod -1, so no
                    // heading.
                    double mod = (count-1)%5;
                    if(player.getPosition()==1){
                        lineUpData.add(new LineUpDataModel("GoalKeeper",false));
                        count=0;
                    }else if( mod == 0){
                        // A 26th position-6 player gives lineNumber 6, which matches no branch, so
                        // it gets no heading.
                        double lineNumber = ((count-1)/5)+1;
                        if(lineNumber==1){
                            lineUpData.add(new LineUpDataModel("1st line",false));
                        }
                        else if(lineNumber==2){
                            lineUpData.add(new LineUpDataModel("2nd line",false));
                        }
                        else if(lineNumber==3){
                            lineUpData.add(new LineUpDataModel("3rd line",false));
                        }
                        else if(lineNumber==4){
                            lineUpData.add(new LineUpDataModel("4th line",false));
                        }
                        else if(lineNumber==5){
                            lineUpData.add(new LineUpDataModel("5th line",false));
                        }
                    }
                }
                position = player.getPosition();
                // Clearing position after every fifth position-6 player makes the next one count
                // as a change, which starts the next line. After the fifth player, count is 5 and
                // position becomes 0, so the sixth player (count 6) gets "2nd line".
                if (position == 6 && count%5==0) {
                    position = 0;
                }
            }

            lineUpData.add(new LineUpDataModel("",player,true));
        }
        return lineUpData;
    }
}
