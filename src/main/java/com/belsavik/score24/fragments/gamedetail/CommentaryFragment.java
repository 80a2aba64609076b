/*
 * Shows a game's commentary under the two teams' short names and logos. Every value comes from the
 * GameDetailModel passed as a Serializable argument and read once in onCreateView. That method
 * fills the headers, loads both logos with Glide and hands the comment list to CommentryAdapter in
 * a RecyclerView. An empty-message layout is shown instead when there are no comments.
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
import com.belsavik.score24.adapters.CommentryAdapter;
import com.belsavik.score24.model.gamedetail.GameDetailModel;

import java.util.Observable;
import java.util.Observer;

public class CommentaryFragment extends Fragment implements Observer {
    RecyclerView recyclerViewCommentry;
    /**
     * Shared by both logo loads: defaultlogo appears while loading and when a load fails, and ALL
     * keeps both the downloaded and the resized image in Glide's disk cache.
     */
    RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.defaultlogo)
            .error(R.drawable.defaultlogo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH);
    GameDetailModel gameDetailModel;
    LinearLayout emptyMessage_layout;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_commentary, container, false);
        // The arguments must hold a "gameDetailModel" entry; without it this cast yields null and
        // the getGame calls below throw.
        gameDetailModel = (GameDetailModel) getArguments().getSerializable("gameDetailModel");
        TextView textViewHome = (TextView)   view.findViewById(R.id.textView4);
        TextView textViewAway = (TextView)   view.findViewById(R.id.textView5);
        emptyMessage_layout = (LinearLayout) view.findViewById(R.id.emptyMessage_layout);
        ImageView imageViewHome = (ImageView) view.findViewById(R.id.imageViewTeamLogo);
        ImageView imageViewAway = (ImageView) view.findViewById(R.id.imageViewTeamLogoAway);
        textViewHome.setText(gameDetailModel.getGame().getHomeShortName());
        textViewAway.setText(gameDetailModel.getGame().getAwayShortName());
        // Each logo URL is built from the team id, so a missing image falls back to defaultlogo
        // through the options above.
        Glide.with(getActivity())
                .load("https://cdn.sportfeed.example/scorecenter/images/team-logo/60x60/"+gameDetailModel.getGame().getHomeId()+".png")
                .apply(options)
                .into(imageViewHome);
        Glide.with(getActivity())
                .load("https://cdn.sportfeed.example/scorecenter/images/team-logo/60x60/"+gameDetailModel.getGame().getAwayId()+".png")
                .apply(options)
                .into(imageViewAway);
        recyclerViewCommentry = (RecyclerView) view.findViewById(R.id.recyclerViewCommentry);
        // Scrolling is left to any scrolling parent, so the comments do not scroll separately
        // inside it.
        recyclerViewCommentry.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewCommentry.setLayoutManager(layoutManager);
        CommentryAdapter commentryAdapter = new CommentryAdapter(getActivity(),gameDetailModel.getComments());
        recyclerViewCommentry.setAdapter(commentryAdapter);
        // Both branches set the visibility, so the empty message never depends on the layout's
        // default.
        if(gameDetailModel.getComments().size()<1){
            emptyMessage_layout.setVisibility(View.VISIBLE);
        }else {
            emptyMessage_layout.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void update(Observable o, Object arg) {
        getView();

    }

}
