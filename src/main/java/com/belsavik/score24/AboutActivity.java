package com.belsavik.score24;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Says what score24 is. Opened from the drawer's About item.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
