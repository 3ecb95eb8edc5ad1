/*
 * Adds RecommendFragment straight into HomeActivity's content view and checks three things: the
 * first title tab's text and icon, that a ShortPlayFragment fills the child container, and that
 * the search icon starts SearchActivity.
 */
package com.hjq.demo.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.AppTestSupport;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.SearchActivity;

import org.junit.Test;

public class RecommendFragmentTest extends AppTestSupport {

    @Test
    public void recommendShowsTheDramaTabAndOpensSearch() {
        HomeActivity activity = launch(HomeActivity.class);
        RecommendFragment fragment = RecommendFragment.newInstance();
        // commitNow attaches the fragment synchronously, and the idle that follows runs its posted
        // work, so the title list has bound position 0 before findViewHolderForAdapterPosition is
        // asked for it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();

        RecyclerView titles = fragment.getView().findViewById(R.id.rv_title);
        View tab = titles.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("短剧", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_title).getVisibility());
        assertTrue(fragment.getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof ShortPlayFragment);

        fragment.getView().findViewById(R.id.iv_search).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
