/*
 * Builds the statistics tab for one match from a serialized GameDetailModel passed in the
 * arguments. First it pairs the home and away form-guide matches into FormGuideRow objects for
 * FormGuideAdapter. Next the static GameDetailActivity.sportId decides which block of per-team
 * stat counters is shown, and that block is filled from the model's summary. Two headers, one
 * above the stats and one above the form guide, each get team short names and Glide-loaded logos.
 * Everything runs in onCreateView, so both the arguments and GameDetailActivity.sportId must be
 * set before the view is created.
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
import com.belsavik.score24.adapters.FormGuideAdapter;
import com.belsavik.score24.model.gamedetail.FormGuideRow;
import com.belsavik.score24.model.gamedetail.Game;
import com.belsavik.score24.model.gamedetail.GameDetailModel;

import java.util.ArrayList;
import java.util.List;

public class StatisticsFragment extends Fragment {
    GameDetailModel gameDetailModel;
    RecyclerView recyclerViewFormGuide;
    ImageView imageViewTeamLogo;
    ImageView imageViewTeamLogoAway;
    ImageView imageViewTeamLogoFormguide;
    ImageView imageViewTeamLogoAwayFormGuid;
    LinearLayout TeamHeader;
    TextView textView4;
    TextView textView5;
    TextView textViewhomeShortname;
    TextView textViewAwayshortname;
    TextView textViewBPHome;
    TextView textViewBPAway;
    TextView textViewSonTHome;
    TextView textViewSOTAway;
    TextView textViewSoFFTHome;
    TextView textViewSOFFTAway;
    TextView textViewCHome;
    TextView textViewCAway;
    TextView textViewFHome;
    TextView textViewFAway;
    TextView textViewOHome;
    TextView textViewOAway;
    LinearLayout gameStatsLinearLayoutIceHockey;
    LinearLayout gameStatsLinearLayout;
    TextView textViewShotsHome;
    TextView textViewShotsAway;
    TextView textViewSavesHome;
    TextView textViewSavesAway;
    TextView textViewtotalPIMsHome;
    TextView textViewtotalPIMsAway;
    TextView textViewpim2Home;
    TextView textViewpim2Away;
    TextView textViewpim5Home;
    TextView textViewpim5Away;
    TextView textViewpim10Home;
    TextView textViewpim10Away;
    TextView textViewpim20Home;
    TextView textViewpim20Away;

    /**
     * The form-guide lists are read from the model on each view creation and merged into
     * formGuideRows.
     */
    List<Game> homeMatches;
    List<Game> awayMatches;
    List<FormGuideRow> formGuideRows;
    /**
     * The ids of the current game and its two teams, copied from the model only so they can be
     * passed to FormGuideAdapter.
     */
    int gameId;
    int homeId;
    int awayId;

    /**
     * These are the same Glide options as the other match tabs use: a default logo as placeholder
     * and error image, full disk caching and high priority.
     */
    RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.defaultlogo)
            .error(R.drawable.defaultlogo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH);

    /**
     * The system re-creates the fragment through this no-argument constructor, so the model must
     * come from getArguments().
     */
    public StatisticsFragment() {
        // Required empty public constructor

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A fresh list is made on every onCreateView, so re-creating the view does not append the
        // form-guide rows a second time.
        formGuideRows = new ArrayList<>();
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        // The arguments must contain a GameDetailModel under "gameDetailModel"; the getGame() and
        // getFormGuide() calls below then assume the model's game and form guide are non-null.
        gameDetailModel = (GameDetailModel) getArguments().getSerializable("gameDetailModel");

        gameId = gameDetailModel.getGame().getId();
        homeId = gameDetailModel.getGame().getHomeId();
        awayId = gameDetailModel.getGame().getAwayId();

        homeMatches = gameDetailModel.getFormGuide().getHomeMatches();
        awayMatches = gameDetailModel.getFormGuide().getAwayMatches();


        // Pair home and away form guide matches row by row; the shorter side is padded with null
        if( homeMatches.size() > awayMatches.size()){
            // The row count equals the longer list. For example, with 5 home and 3 away matches
            // this branch makes 5 rows, and rows 3 and 4 carry a null away match. FormGuideAdapter
            // therefore has to handle a null side.
            for (int i =0 ;i<homeMatches.size(); i++){
                if( i < awayMatches.size())
                    formGuideRows.add(new FormGuideRow(homeMatches.get(i), awayMatches.get(i)));
                else
                    formGuideRows.add(new FormGuideRow(homeMatches.get(i), null));
            }

        }else{
            // Equal sizes also land here and produce no nulls; for example, 4 and 4 give 4 full
            // rows. With 2 home and 6 away matches, rows 2 to 5 get a null home match. When both
            // lists are empty, no rows are made.
            for (int i =0 ;i<awayMatches.size(); i++){
                if( i < homeMatches.size())
                    formGuideRows.add(new FormGuideRow(homeMatches.get(i), awayMatches.get(i)));
                else
                    formGuideRows.add(new FormGuideRow(null, awayMatches.get(i)));
            }
        }


        // These containers are looked up before the sport checks because each check below switches
        // their visibility.
        gameStatsLinearLayout = (LinearLayout) view.findViewById(R.id.gameStatsLinearLayout);
        TeamHeader = (LinearLayout) view.findViewById(R.id.TeamHeader);
        gameStatsLinearLayoutIceHockey = (LinearLayout) view.findViewById(R.id.gameStatsLinearLayoutIceHockey);
        // Sport id "6046" shows the gameStatsLinearLayout block. Its counters are filled only when
        // coverage is "SCORECENTER" and ball possession is present. If possession is null, the
        // block stays visible but its text views keep the values the layout gives them.
        if( GameDetailActivity.sportId.equals("6046")) {
            gameStatsLinearLayout.setVisibility(View.VISIBLE);
           if(gameDetailModel.getCoverageLevel().equals("SCORECENTER")) {
                // Only ball possession is null-checked. Once it is present, shotsOn, shotsOff,
                // corners, fouls and offsides are read without checks, so each must be non-null.
                if (gameDetailModel.getSummary().getBallPossession() != null) {
                    textViewBPHome = (TextView) view.findViewById(R.id.textViewBPHome);
                    textViewBPAway = (TextView) view.findViewById(R.id.textViewBPAway);
                    textViewSonTHome = (TextView) view.findViewById(R.id.textViewSonTHome);
                    textViewSOTAway = (TextView) view.findViewById(R.id.textViewSOTAway);
                    textViewSoFFTHome = (TextView) view.findViewById(R.id.textViewSoFFTHome);
                    textViewSOFFTAway = (TextView) view.findViewById(R.id.textViewSOFFTAway);
                    textViewCHome = (TextView) view.findViewById(R.id.textViewCHome);
                    textViewCAway = (TextView) view.findViewById(R.id.textViewCAway);
                    textViewFHome = (TextView) view.findViewById(R.id.textViewFHome);
                    textViewFAway = (TextView) view.findViewById(R.id.textViewFAway);
                    textViewOHome = (TextView) view.findViewById(R.id.textViewOHome);
                    textViewOAway = (TextView) view.findViewById(R.id.textViewOAway);


                    // Possession is the only counter with a percent suffix; a home score of 55
                    // shows as "55 %".
                    textViewBPHome.setText(String.valueOf(gameDetailModel.getSummary().getBallPossession().getHomeScore())+" %");
                    textViewBPAway.setText(String.valueOf(gameDetailModel.getSummary().getBallPossession().getAwayScore())+" %");
                    textViewSonTHome.setText(String.valueOf(gameDetailModel.getSummary().getShotsOn().getHomeScore()));
                    textViewSOTAway.setText(String.valueOf(gameDetailModel.getSummary().getShotsOn().getAwayScore()));


                    textViewSoFFTHome.setText(String.valueOf(gameDetailModel.getSummary().getShotsOff().getHomeScore()));
                    textViewSOFFTAway.setText(String.valueOf(gameDetailModel.getSummary().getShotsOff().getAwayScore()));

                    textViewCHome.setText(String.valueOf(gameDetailModel.getSummary().getCorners().getHomeScore()));
                    textViewCAway.setText(String.valueOf(gameDetailModel.getSummary().getCorners().getAwayScore()));


                    textViewFHome.setText(String.valueOf(gameDetailModel.getSummary().getFouls().getHomeScore()));
                    textViewFAway.setText(String.valueOf(gameDetailModel.getSummary().getFouls().getAwayScore()));


                    textViewOHome.setText(String.valueOf(gameDetailModel.getSummary().getOffsides().getHomeScore()));
                    textViewOAway.setText(String.valueOf(gameDetailModel.getSummary().getOffsides().getAwayScore()));
                }
            }else{
                // When coverage is not "SCORECENTER", both the stats block and the team header are
                // hidden, so no empty counters are shown.
                gameStatsLinearLayout.setVisibility(View.GONE);
                TeamHeader.setVisibility(View.GONE);

            }
        }

        // Sport id "35232" shows the gameStatsLinearLayoutIceHockey block instead. Here shots
        // gates the whole block, and saves, total PIMs and the pim2, pim5, pim10 and pim20
        // counters are then read without null checks.
        if( GameDetailActivity.sportId.equals("35232")){
            gameStatsLinearLayoutIceHockey.setVisibility(View.VISIBLE);

            if(gameDetailModel.getCoverageLevel().equals("SCORECENTER")) {
                if(gameDetailModel.getSummary().getShots() !=null) {
                    textViewShotsHome = (TextView) view.findViewById(R.id.textViewShotsHome);
                    textViewShotsAway = (TextView) view.findViewById(R.id.textViewShotsAway);
                    textViewShotsHome.setText(String.valueOf(gameDetailModel.getSummary().getShots().getHomeScore()));
                    textViewShotsAway.setText(String.valueOf(gameDetailModel.getSummary().getShots().getAwayScore()));

                    textViewSavesHome = (TextView) view.findViewById(R.id.textViewSavesHome);
                    textViewSavesAway = (TextView) view.findViewById(R.id.textViewSavesAway);
                    textViewSavesHome.setText(String.valueOf(gameDetailModel.getSummary().getSaves().getHomeScore()));
                    textViewSavesAway.setText(String.valueOf(gameDetailModel.getSummary().getSaves().getAwayScore()));

                    textViewtotalPIMsHome = (TextView) view.findViewById(R.id.textViewtotalPIMsHome);
                    textViewtotalPIMsAway = (TextView) view.findViewById(R.id.textViewtotalPIMsAway);
                    textViewtotalPIMsHome.setText(String.valueOf(gameDetailModel.getSummary().getTotalPIMs().getHomeScore()));
                    textViewtotalPIMsAway.setText(String.valueOf(gameDetailModel.getSummary().getTotalPIMs().getAwayScore()));

                    textViewpim2Home = (TextView) view.findViewById(R.id.textViewpim2Home);
                    textViewpim2Away = (TextView) view.findViewById(R.id.textViewpim2Away);
                    textViewpim2Home.setText(String.valueOf(gameDetailModel.getSummary().getPim2().getHomeScore()));
                    textViewpim2Away.setText(String.valueOf(gameDetailModel.getSummary().getPim2().getAwayScore()));

                    textViewpim5Home = (TextView) view.findViewById(R.id.textViewpim5Home);
                    textViewpim5Away = (TextView) view.findViewById(R.id.textViewpim5Away);
                    textViewpim5Home.setText(String.valueOf(gameDetailModel.getSummary().getPim5().getHomeScore()));
                    textViewpim5Away.setText(String.valueOf(gameDetailModel.getSummary().getPim5().getAwayScore()));

                    textViewpim10Home = (TextView) view.findViewById(R.id.textViewpim10Home);
                    textViewpim10Away = (TextView) view.findViewById(R.id.textViewpim10Away);
                    textViewpim10Home.setText(String.valueOf(gameDetailModel.getSummary().getPim10().getHomeScore()));
                    textViewpim10Away.setText(String.valueOf(gameDetailModel.getSummary().getPim10().getAwayScore()));

                    textViewpim20Home = (TextView) view.findViewById(R.id.textViewpim20Home);
                    textViewpim20Away = (TextView) view.findViewById(R.id.textViewpim20Away);
                    textViewpim20Home.setText(String.valueOf(gameDetailModel.getSummary().getPim20().getHomeScore()));
                    textViewpim20Away.setText(String.valueOf(gameDetailModel.getSummary().getPim20().getAwayScore()));
                }
            }else{
                // As with the first block, any coverage other than "SCORECENTER" hides this block
                // and the team header.
                gameStatsLinearLayoutIceHockey.setVisibility(View.GONE);
                TeamHeader.setVisibility(View.GONE);


            }
        }

        // For these ids, the second stats block and the team header are hidden.
        // gameStatsLinearLayout is not touched here, so it keeps the visibility the layout gives
        // it. An id that matches none of the three checks changes no visibility at all.
        if( GameDetailActivity.sportId.equals("35709")
                ||GameDetailActivity.sportId.equals("46957")
                ||GameDetailActivity.sportId.equals("48242")
                ||GameDetailActivity.sportId.equals("35706")
                ||GameDetailActivity.sportId.equals("54094")
                ||GameDetailActivity.sportId.equals("2133683")
                ||GameDetailActivity.sportId.equals("265917")){
            gameStatsLinearLayoutIceHockey.setVisibility(View.GONE);
            TeamHeader.setVisibility(View.GONE);


        }

        // The top header is filled for every sport, whichever stats block ended up visible.
        textView4 = (TextView) view.findViewById(R.id.textView4);
        textView5 = (TextView) view.findViewById(R.id.textView5);
        imageViewTeamLogo = (ImageView) view.findViewById(R.id.imageViewTeamLogo);
        imageViewTeamLogoAway = (ImageView) view.findViewById(R.id.imageViewTeamLogoAway);

        textView4.setText(gameDetailModel.getGame().getHomeShortName());
        textView5.setText(gameDetailModel.getGame().getAwayShortName());

        Glide.with(getActivity()).load("https://cdn.example/scorecenter/images/team-logo/60x60/" + gameDetailModel.getGame().getHomeId() + ".png").apply(options).into(imageViewTeamLogo);
        Glide.with(getActivity()).load("https://cdn.example/scorecenter/images/team-logo/60x60/" + gameDetailModel.getGame().getAwayId() + ".png").apply(options).into(imageViewTeamLogoAway);


        textViewhomeShortname = (TextView) view.findViewById(R.id.textViewhomeShortname);
        textViewAwayshortname = (TextView) view.findViewById(R.id.textViewAwayshortname);
        imageViewTeamLogoFormguide = (ImageView) view.findViewById(R.id.imageViewTeamLogoFormguide);
        imageViewTeamLogoAwayFormGuid = (ImageView) view.findViewById(R.id.imageViewTeamLogoAwayFormGuid);

        textViewhomeShortname.setText(gameDetailModel.getGame().getHomeShortName());
        textViewAwayshortname.setText(gameDetailModel.getGame().getAwayShortName());

        // The form-guide header loads the same two logo paths again. With disk caching set to ALL
        // in options, Glide can serve the repeated requests from its cache.
        Glide.with(getActivity()).load("https://cdn.example/scorecenter/images/team-logo/60x60/" + gameDetailModel.getGame().getHomeId() + ".png").apply(options).into(imageViewTeamLogoFormguide);
        Glide.with(getActivity()).load("https://cdn.example/scorecenter/images/team-logo/60x60/" + gameDetailModel.getGame().getAwayId() + ".png").apply(options).into(imageViewTeamLogoAwayFormGuid);

        // For id "54094", INVISIBLE hides the form-guide logos but keeps their space, so the short
        // names beside them stay in place. Every other id shows the logos.
        if(GameDetailActivity.sportId.equals("54094")){
            imageViewTeamLogoFormguide.setVisibility(View.INVISIBLE);
            imageViewTeamLogoAwayFormGuid.setVisibility(View.INVISIBLE);
        }else{
            imageViewTeamLogoFormguide.setVisibility(View.VISIBLE);
            imageViewTeamLogoAwayFormGuid.setVisibility(View.VISIBLE);
        }



        recyclerViewFormGuide = (RecyclerView) view.findViewById(R.id.recyclerViewFormGuide);
        recyclerViewFormGuide.setNestedScrollingEnabled(false);
        recyclerViewFormGuide.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the paired rows along with the game and team ids taken from the model
        // at the start of onCreateView.
        FormGuideAdapter formGuideAdapter = new FormGuideAdapter(getActivity(), formGuideRows, gameId, homeId, awayId);
        recyclerViewFormGuide.setAdapter(formGuideAdapter);
        return view;
    }
}
