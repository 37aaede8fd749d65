/*
 * Full-screen image viewer. onCreate takes the list of picture strings from the "list" extra and
 * hands it to a BigPicPagerAdapter on the ViewPager. It then draws one indicator dot per picture,
 * starting at position 0. updateIndicators rebuilds the dots and marks the given position as on.
 * It is package-visible, and a BigPicPageChangeListener is attached to the pager.
 */
package com.cmcc.wificity.zactivityarea;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cmcc.cqcity.busmaster.R;
import com.cmcc.wificity.zactivityarea.adapter.BigPicPagerAdapter;

import java.util.List;

public class AABigPicActivity extends Activity {
    private ViewPager pager;
    
    private LinearLayout indicators;
    
    private Context context;
    
    private List<String> pics;
    
    private int currentIndex = 0;
    
    private int count = 0;
    
    /**
     * Clears and re-adds every dot on each call; example with count 3 and currentIndex 1: off, on,
     * off.
     */
    final void updateIndicators(int currentIndex) {
        this.indicators.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // With a single picture the indicator bar is hidden, though one dot is still added to it.
        if (count < 2) {
            this.indicators.setVisibility(View.GONE);
        }
        
        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(this.context);
            indicator.setLayoutParams(params);
            if (i == currentIndex) {
                indicator.setImageResource(R.drawable.indicator_on);
            } else {
                indicator.setImageResource(R.drawable.indicator_off);
            }
            this.indicators.addView(indicator);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_pic_view_layout);
        
        context = this;
        
        pics = (List<String>) getIntent().getSerializableExtra("list");
        // An absent or empty list finishes the activity; the return stops setup, because finish
        // does not end onCreate.
        if (pics == null || pics.size() <= 0) {
            finish();
            return;
        }

        pager = (ViewPager) findViewById(R.id.aabigpic_viewFlippler);
        indicators = (LinearLayout) findViewById(R.id.aabigpic_indicators);
        
        pager.setOnPageChangeListener(new BigPicPageChangeListener(this));

        // count must be set before updateIndicators, which loops up to it.
        count = pics.size();
        
        BigPicPagerAdapter adapter = new BigPicPagerAdapter(this, pics);
        
        pager.setAdapter(adapter);
        
        pager.setCurrentItem(currentIndex);
        
        updateIndicators(currentIndex);
    }
}
