/*
 * Shows the in-game event list for one match. onCreateView reads a serialized GameDetailModel and
 * a sport id from the fragment arguments, indexes each team's players by id, and fills a two-team
 * header with short names and Glide-loaded logos. It then hands the event history, both player
 * maps and the sport id to MatchActionAdapter. An empty-state message replaces the list when the
 * history has no entries, so the arguments must be set before the view is created.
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
import com.belsavik.score24.R;
import com.belsavik.score24.adapters.MatchActionAdapter;
import com.belsavik.score24.model.gamedetail.GameDetailModel;
import com.belsavik.score24.model.gamedetail.Player;

import java.util.HashMap;
import java.util.Map;

public class MatchActionsFragment extends Fragment {
    RecyclerView recyclerViewMatchAction;
    GameDetailModel gameDetailModel;
    /**
     * Keyed by player id and passed to MatchActionAdapter with the history. A duplicate id keeps
     * the last player put. Because the maps are fields, a re-created view puts the same ids again
     * and overwrites them rather than adding entries.
     */
    private Map<Integer, Player> homePlayerMap = new HashMap<>();
    private Map<Integer, Player> awayPlayerMap  = new HashMap<>();
    private String sportId;
    LinearLayout emptyMessage_layout;

    /**
     * The default logo shows while an image loads and stays if the load fails;
     * DiskCacheStrategy.ALL keeps both the fetched and the transformed image on disk.
     */
    RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.defaultlogo)
            .error(R.drawable.defaultlogo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH);

    /**
     * The system re-creates fragments through this no-argument constructor, which is why all match
     * data arrives through getArguments() instead.
     */
    public MatchActionsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_actions, container, false);
        Bundle bundle =  getArguments();
        // The arguments must hold a GameDetailModel under "gameDetailModel" and a "sportId"
        // string. Without arguments, this line and the bundle read below throw
        // NullPointerException.
        gameDetailModel = (GameDetailModel) getArguments().getSerializable("gameDetailModel");

        sportId = bundle.getString("sportId");

        for( Player player : gameDetailModel.getHomePlayers()){
            homePlayerMap.put(player.id, player);
        }
        for( Player player : gameDetailModel.getAwayPlayers()){
            awayPlayerMap.put(player.id, player);
        }


        emptyMessage_layout = (LinearLayout) view.findViewById(R.id.emptyMessage_layout);
        TextView textView4 = (TextView) view.findViewById(R.id.textView4);
        TextView textView5 = (TextView) view.findViewById(R.id.textView5);
        ImageView imageViewTeamLogo = (ImageView) view.findViewById(R.id.imageViewTeamLogo);
        ImageView imageViewTeamLogoAway = (ImageView) view.findViewById(R.id.imageViewTeamLogoAway);

        textView4.setText(gameDetailModel.getGame().getHomeShortName());
        textView5.setText(gameDetailModel.getGame().getAwayShortName());

        // The logo path ends in the team id plus ".png", so each team id maps to exactly one
        // image; a missing image falls back to the default logo through options.
        Glide.with(getActivity()).load("https://cdn.example/scorecenter/images/team-logo/60x60/" + gameDetailModel.getGame().getHomeId() + ".png").apply(options).into(imageViewTeamLogo);
        Glide.with(getActivity()).load("https://cdn.example/scorecenter/images/team-logo/60x60/" + gameDetailModel.getGame().getAwayId() + ".png").apply(options).into(imageViewTeamLogoAway);


        recyclerViewMatchAction = (RecyclerView) view.findViewById(R.id.recyclerViewMatchActions);
        // The RecyclerView's own size does not depend on its contents, and nested scrolling is off
        // so a scrolling parent drives the scroll.
        recyclerViewMatchAction.setHasFixedSize(true);
        recyclerViewMatchAction.setNestedScrollingEnabled(false);
        recyclerViewMatchAction.setLayoutManager(new LinearLayoutManager(getActivity()));
        MatchActionAdapter matchActionAdapter = new MatchActionAdapter(getActivity(), gameDetailModel.getHistory(), homePlayerMap, awayPlayerMap, sportId);
        recyclerViewMatchAction.setAdapter(matchActionAdapter);

        // An empty history gives the adapter zero rows, so the message is made visible. For
        // example, size 0 gives VISIBLE and size 3 gives GONE.
        if (gameDetailModel.getHistory().size() < 1 ){
            emptyMessage_layout.setVisibility(View.VISIBLE);
        }else
            emptyMessage_layout.setVisibility(View.GONE);

        return view;
    }
}
