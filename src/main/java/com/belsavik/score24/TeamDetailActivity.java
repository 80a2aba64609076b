/*
 * Shows one team's name, short name and logo from the launching intent's extras, with tabs whose
 * pages come from TeamDetailTabAdapter for that team and sport. A star button toggles the team in
 * the favourites kept by SharedPreference. checkFavoriteTeam decides which state the team is in,
 * both at start and on each tap. The sport id picks the toolbar title and, for three sports, hides
 * the logo and short name and drops the third tab. The up arrow returns like the back button.
 */
package com.belsavik.score24;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.belsavik.score24.adapters.TeamDetailTabAdapter;
import com.belsavik.score24.preferences.SharedPreference;

import java.util.List;

public class TeamDetailActivity extends AppCompatActivity {
    public String teamId;
    public String teamName;
    public String teamshortName;
    public String sportId;
    public Toolbar toolbar;
    public TextView toolbar_title;
    public TextView toolbar_subtitle;

    private TextView TeamName;
    private TextView TeamCountry;
    private ImageView teamLogo;
    private ImageView imageViewFav;

    /**
     * Static, so all instances share one favourites helper; each call passes in a context.
     */
    static SharedPreference sharedPreference = new SharedPreference();

    RequestOptions options = new RequestOptions()

            .placeholder(R.drawable.defaultlogo) //image placeholder
            .error(R.drawable.defaultlogo) //image error
            .diskCacheStrategy(DiskCacheStrategy.ALL) //caching
            .priority(Priority.HIGH);

    AdView mAdview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_detail);

        Bundle bundle = getIntent().getExtras();
        teamId = bundle.getString("teamId");
        teamName = bundle.getString("teamName");
        teamshortName = bundle.getString("teamshortName");
        sportId = bundle.getString("sportId");

        TeamName = (TextView) findViewById(R.id.TeamName);
        TeamCountry = (TextView) findViewById(R.id.TeamCountry);
        TeamName.setText(teamName);
        // The second line under the name shows the short name passed in, not a country.
        TeamCountry.setText(teamshortName);

        teamLogo = (ImageView) findViewById(R.id.imageView2);

        Glide.with(getApplicationContext()).load("https://images.scorecenter.example/scorecenter/images/team-logo/60x60/" + teamId + ".png").apply(options).into(teamLogo);


        // For the sport ids that the toolbar titles as Tennis, Esports and Table Tennis, the logo
        // and short-name line are hidden; all other sports show them.
        if(sportId.equals("54094") || sportId.equals("2133683") || sportId.equals("265917")){
            teamLogo.setVisibility(View.INVISIBLE);
            TeamCountry.setVisibility(View.INVISIBLE);

        }else{
            teamLogo.setVisibility(View.VISIBLE);
            TeamCountry.setVisibility(View.VISIBLE);
        }

        imageViewFav = findViewById(R.id.fav);

        // The star's first image follows the stored favourites for this team and sport.
        if (checkFavoriteTeam(teamId, sportId)) {
            imageViewFav.setImageResource(R.drawable.fav);

        } else {
            imageViewFav.setImageResource(R.drawable.transparent);
            imageViewFav.setImageResource(R.drawable.star);

        }


        imageViewFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each tap reads the store again rather than trusting the icon, then flips the
                // state. A favourite is removed and the plain star shown; otherwise the team is
                // added and the filled icon shown.
                if (checkFavoriteTeam(teamId, sportId)) {
                    imageViewFav.setImageResource(R.drawable.star);
                    sharedPreference.removeFavoriteTeams(getApplicationContext(), teamId, sportId);

                } else {
                    imageViewFav.setImageResource(R.drawable.fav);
                    sharedPreference.addFavoriteTeams(getApplicationContext(), teamId, sportId);

                }

            }


        });


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tinting needs the up arrow enabled above; before that the toolbar has no navigation
        // icon.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);

        if (sportId.equals("6046")) {

            toolbar_title.setText("Football");

        } else if (sportId.equals("35232")) {
            toolbar_title.setText("Ice Hockey");
        } else if (sportId.equals("35709")) {
            toolbar_title.setText("Handball");
        } else if (sportId.equals("48242")) {
            toolbar_title.setText("Basketball");
        } else if (sportId.equals("54094")) {
            toolbar_title.setText("Tennis");
        } else if (sportId.equals("2133683")) {
            toolbar_title.setText("Esports");
        } else if (sportId.equals("265917")) {
            toolbar_title.setText("Table Tennis");
        } else if (sportId.equals("46957")) {
            toolbar_title.setText("Bandy");
        } else if (sportId.equals("35706")) {
            toolbar_title.setText("Floorball");
        }

        toolbar_subtitle = (TextView) toolbar.findViewById(R.id.toolbar_subtitle);


        toolbar_subtitle.setText("Team Detail");

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        mAdview = (AdView) findViewById(R.id.adView);
        AdRequest adrequest = new AdRequest.Builder().build();
        mAdview.loadAd(adrequest);


        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);

        if(sportId.equals("54094") || sportId.equals("2133683") || sportId.equals("265917")){
            // Those same three sports lose the third tab. This must happen before the adapter is
            // built, since the adapter's page count is read from the tab count, and the layout
            // must hold at least three tabs.
            tabLayout.removeTabAt(2);

        }


        final TeamDetailTabAdapter teamDetailTabAdapter = new TeamDetailTabAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), teamId, sportId);
        viewPager.setAdapter(teamDetailTabAdapter);
        // The two listeners keep pager and tabs in step: swiping selects the tab, and selecting a
        // tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Returns true when any stored favourite entry for sportId has checkTeam as its second
     * hyphen-separated segment; a null or empty list gives false. Example: entries ["a-12",
     * "b-34"] with checkTeam "34" give parts ["b", "34"] on the second entry, which matches, and
     * the loop stops.
     */
    public boolean checkFavoriteTeam(String checkTeam, String sportId) {
        boolean check = false;
        // Stored entries have the form "<first>-<teamId>"
        List<String> favTeams = sharedPreference.getFavoritesTeams(this, sportId);
        if (favTeams != null) {
            for (String favoriteEntry : favTeams) {

                // Every stored entry must contain a hyphen, or parts[1] throws. Only the segment
                // between the first and second hyphen is compared.
                String[] parts = favoriteEntry.split("-");

                String storedSportId = parts[0];
                String storedTeamId = parts[1];

                if (storedTeamId.equals(checkTeam)) {
                    check = true;
                    break;
                } else {
                    check = false;
                }
            }
        } else {
            check = false;
        }
        return check;
    }
}
