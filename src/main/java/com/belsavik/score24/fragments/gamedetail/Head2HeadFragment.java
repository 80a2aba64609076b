/*
 * Shows the head-to-head record between the two teams of the game passed in as a serialized
 * GameDetailModel. onCreateView reads the model from the arguments and sets team short names and
 * logos. When the list of previous meetings is non-empty, it fills the played, draw, win and loss
 * counts from the model's head-to-head stats; otherwise it hides that block and shows an empty
 * message. Logos are hidden when GameDetailActivity.sportId is 54094. The previous meetings are
 * shown in a RecyclerView through Head2HeadAdapter, which also receives a map from team id to name
 * built from the two teams.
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
import com.belsavik.score24.adapters.Head2HeadAdapter;
import com.belsavik.score24.model.gamedetail.GameDetailModel;

import java.util.HashMap;
import java.util.Map;

public class Head2HeadFragment extends Fragment {



    /**
     * Each view is bound and set once in onCreateView; the fields keep no data between views.
     */
    TextView textViewTPHome,textViewTPAway,textViewTDHome,textViewTDAway,textViewSoTWHome,textViewTWAway,textViewHWHome,textViewHWAway,textViewAWHome;
    TextView textViewALAway,textViewTLHome,textViewTLAway,textViewHLhome,textViewhomeLossesAway;
    TextView textView4, textView5,textViewhomeShortname,textViewAwayshortname,textViewAWAway,textViewALHome;

    /**
     * Read from the arguments under the key gameDetailModel, which GameDetailFragment sets before
     * adding this tab.
     */
    GameDetailModel gameDetailModel;
    RecyclerView recyclerViewpreviousmeeting;
    LinearLayout emptyMessage_layout;
    LinearLayout head2headLinearLayout;
    ImageView imageViewTeamLogo,imageViewTeamLogoAway,imageViewTeamLogoFormguide,imageViewTeamLogoAwayFormGuid;


    /**
     * Maps team id to full name for this game's two teams only; if both ids were equal, the second
     * put would replace the first and leave one entry.
     */
    private Map<Integer, String> teamMap = new HashMap<>();

    /**
     * Shared by every logo load here. The default logo shows while an image loads and when a load
     * fails, and DiskCacheStrategy.ALL caches both the fetched and the resized image, so later
     * loads of the same team logo can come from disk.
     */
    RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.defaultlogo)
            .error(R.drawable.defaultlogo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH);

    /**
     * The empty public constructor lets the framework re-create the fragment; data reaches it only
     * through the arguments.
     */
    public Head2HeadFragment() {
        // Required empty public constructor
    }


    /**
     * Requires arguments holding a non-null model, or reading the game throws. Steps run in order:
     * names and logos, then the stats block or the empty state, then logo visibility by sport,
     * then the meetings list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_head2_head, container, false);

        gameDetailModel = (GameDetailModel) this.getArguments().getSerializable("gameDetailModel");

        recyclerViewpreviousmeeting = (RecyclerView) rootView.findViewById(R.id.recyclerViewpreviousmeeting);

        // Keyed by the numeric team ids from the game, so the map holds at most two entries.
        teamMap.put(gameDetailModel.getGame().getHomeId(), gameDetailModel.getGame().getHomeName());
        teamMap.put(gameDetailModel.getGame().getAwayId(), gameDetailModel.getGame().getAwayName());

        textView4= rootView.findViewById(R.id.textView4);
        textView4.setText(gameDetailModel.getGame().getHomeShortName());

        textView5= rootView.findViewById(R.id.textView5);
        textView5.setText(gameDetailModel.getGame().getAwayShortName());

        emptyMessage_layout = (LinearLayout) rootView.findViewById(R.id.emptyMessage_layout);

        imageViewTeamLogo=rootView.findViewById(R.id.imageViewTeamLogo);
        Glide.with(getActivity()).load("https://cdn.sportsdata.example/scorecenter/images/team-logo/60x60/"+gameDetailModel.getGame().getHomeId()+".png").apply(options).into(imageViewTeamLogo);

        imageViewTeamLogoAway=rootView.findViewById(R.id.imageViewTeamLogoAway);
        Glide.with(getActivity()).load("https://cdn.sportsdata.example/scorecenter/images/team-logo/60x60/"+gameDetailModel.getGame().getAwayId()+".png").apply(options).into(imageViewTeamLogoAway);

        // A non-empty meetings list is the test for showing the stats block, and getHead2HeadStats
        // is read only inside this branch.
        if(gameDetailModel.getHead2head().size() > 0)
        {
            textViewTPHome = (TextView)rootView.findViewById(R.id.textViewTPHome);
            // Total played and total draws belong to the pair of teams rather than to one side, so
            // the home and away views get the same number.
            textViewTPHome.setText(String.valueOf(gameDetailModel.getHead2HeadStats().getTotalPlayed()));


            textViewTPAway = (TextView)rootView.findViewById(R.id.textViewTPAway);
            textViewTPAway.setText(String.valueOf(gameDetailModel.getHead2HeadStats().getTotalPlayed()));

            textViewTDHome = (TextView)rootView.findViewById(R.id.textViewTDHome);
            textViewTDHome.setText(String.valueOf(gameDetailModel.getHead2HeadStats().getTotalDraws()));

            textViewTDAway = (TextView)rootView.findViewById(R.id.textViewTDAway);
            textViewTDAway.setText(String.valueOf(gameDetailModel.getHead2HeadStats().getTotalDraws()));

            textViewSoTWHome = (TextView)rootView.findViewById(R.id.textViewSoTWHome);
            // Each stats pair holds the home team's count in its home score and the away team's
            // count in its away score, e.g. total wins 3 and 1 show as 3 on the home side and 1 on
            // the away side.
            textViewSoTWHome.setText(String.valueOf(gameDetailModel.getHead2HeadStats().getTotalWINS().getHomeScore()));

            textViewTWAway = (TextView)rootView.findViewById(R.id.textViewTWAway);
            textViewTWAway.setText(String.valueOf(gameDetailModel.getHead2HeadStats().getTotalWINS().getAwayScore()));

            textViewHWHome = (TextView)rootView.findViewById(R.id.textViewHWHome);
            textViewHWHome.setText(String.valueOf(gameDetailModel.getHead2HeadStats().getHomeWINS().getHomeScore()));

            textViewHWAway = (TextView)rootView.findViewById(R.id.textViewHWAway);
            textViewHWAway.setText(String.valueOf(gameDetailModel.getHead2HeadStats().getHomeWINS().getAwayScore()));

            textViewAWHome = (TextView)rootView.findViewById(R.id.textViewAWHome);
            textViewAWHome.setText(String.valueOf(gameDetailModel.getHead2HeadStats().getAwayWINS().getHomeScore()));

            textViewAWAway = (TextView)rootView.findViewById(R.id.textViewAWAway);
            textViewAWAway.setText(String.valueOf(gameDetailModel.getHead2HeadStats().getAwayWINS().getAwayScore()));

            textViewTLHome = (TextView)rootView.findViewById(R.id.textViewTLHome);
            textViewTLHome.setText(String.valueOf(gameDetailModel.getHead2HeadStats().getTotalLosses().getHomeScore()));

            textViewTLAway = (TextView)rootView.findViewById(R.id.textViewTLAway);
            textViewTLAway.setText(String.valueOf(gameDetailModel.getHead2HeadStats().getTotalLosses().getAwayScore()));

            textViewHLhome = (TextView)rootView.findViewById(R.id.textViewHLhome);
            textViewHLhome.setText(String.valueOf(gameDetailModel.getHead2HeadStats().getHomeLosses().getHomeScore()));

            textViewhomeLossesAway = (TextView)rootView.findViewById(R.id.textViewhomeLossesAway);
            textViewhomeLossesAway.setText(String.valueOf(gameDetailModel.getHead2HeadStats().getHomeLosses().getAwayScore()));

            textViewALHome = (TextView)rootView.findViewById(R.id.textViewALHome);
            textViewALHome.setText(String.valueOf(gameDetailModel.getHead2HeadStats().getAwayLosses().getHomeScore()));

            textViewALAway = (TextView)rootView.findViewById(R.id.textViewALAway);
            textViewALAway.setText(String.valueOf(gameDetailModel.getHead2HeadStats().getAwayLosses().getAwayScore()));

            textView4= rootView.findViewById(R.id.textView4);
            textView4.setText(gameDetailModel.getGame().getHomeShortName());

            textView5= rootView.findViewById(R.id.textView5);
            textView5.setText(gameDetailModel.getGame().getAwayShortName());

            textViewhomeShortname= rootView.findViewById(R.id.textViewhomeShortname);
            textViewhomeShortname.setText(gameDetailModel.getGame().getHomeShortName());

            textViewAwayshortname= rootView.findViewById(R.id.textViewAwayshortname);
            textViewAwayshortname.setText(gameDetailModel.getGame().getAwayShortName());

            imageViewTeamLogo=rootView.findViewById(R.id.imageViewTeamLogo);
            Glide.with(getActivity()).load("https://cdn.sportsdata.example/scorecenter/images/team-logo/60x60/"+gameDetailModel.getGame().getHomeId()+".png").apply(options).into(imageViewTeamLogo);

            imageViewTeamLogoAway=rootView.findViewById(R.id.imageViewTeamLogoAway);
            Glide.with(getActivity()).load("https://cdn.sportsdata.example/scorecenter/images/team-logo/60x60/"+gameDetailModel.getGame().getAwayId()+".png").apply(options).into(imageViewTeamLogoAway);

            imageViewTeamLogoFormguide=rootView.findViewById(R.id.imageViewTeamLogoFormguide);
            Glide.with(getActivity()).load("https://cdn.sportsdata.example/scorecenter/images/team-logo/60x60/"+gameDetailModel.getGame().getHomeId()+".png").apply(options).into(imageViewTeamLogoFormguide);

            imageViewTeamLogoAwayFormGuid=rootView.findViewById(R.id.imageViewTeamLogoAwayFormGuid);
            Glide.with(getActivity()).load("https://cdn.sportsdata.example/scorecenter/images/team-logo/60x60/"+gameDetailModel.getGame().getAwayId()+".png").apply(options).into(imageViewTeamLogoAwayFormGuid);


            // For sport 54094 the form guide shows no team logos.
            if(GameDetailActivity.sportId.equals("54094"))
            {
                // The sport id comes from GameDetailActivity, not from this fragment's arguments.
                // INVISIBLE keeps the space the form guide logos take.
                imageViewTeamLogoFormguide.setVisibility(View.INVISIBLE);
                imageViewTeamLogoAwayFormGuid.setVisibility(View.INVISIBLE);

            }
            else
            {
                imageViewTeamLogoFormguide.setVisibility(View.VISIBLE);
                imageViewTeamLogoAwayFormGuid.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // With no meetings the whole stats block is set GONE, so it takes no space in the
            // layout.
            head2headLinearLayout = (LinearLayout) rootView.findViewById(R.id.head2headLinearLayout);
            head2headLinearLayout.setVisibility(View.GONE);

        }

        // The same size test drives the empty message as the reverse of the block above: 0
        // meetings shows it, and 1 or more hides it.
        if(gameDetailModel.getHead2head().size() > 0) {
            emptyMessage_layout.setVisibility(View.GONE);
        }
        else
        {
            emptyMessage_layout.setVisibility(View.VISIBLE);
        }

        // For sport 54094 the team logos are hidden as well.
        if(GameDetailActivity.sportId.equals("54094"))
        {
                    // INVISIBLE keeps the logo space, so the short names stay in place while the
                    // logos are hidden.
                    imageViewTeamLogo.setVisibility(View.INVISIBLE);
                    imageViewTeamLogoAway.setVisibility(View.INVISIBLE);

        }
        else
        {
                    imageViewTeamLogo.setVisibility(View.VISIBLE);
                    imageViewTeamLogoAway.setVisibility(View.VISIBLE);
        }

        // Turning off nested scrolling stops the list from running a nested scroll of its own, so
        // it moves with its parent.
        recyclerViewpreviousmeeting.setNestedScrollingEnabled(false);
        recyclerViewpreviousmeeting.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter receives the meetings list and teamMap; the map holds only this game's two
        // teams.
        Head2HeadAdapter head2headAdapter = new Head2HeadAdapter(getActivity(),gameDetailModel.getHead2head(),teamMap);
        recyclerViewpreviousmeeting.setAdapter(head2headAdapter);

        return rootView;
    }





}
