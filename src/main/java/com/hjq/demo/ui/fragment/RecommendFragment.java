/*
 * Shows a horizontal title strip and swaps the matching child fragment into fl_container. initView
 * sets up the strip and the search icon, which opens SearchActivity. initData fills the title and
 * fragment lists, shows the first fragment, and on each title click marks that title selected and
 * replaces the container's fragment with the one at the same index.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.SearchActivity;
import com.hjq.demo.ui.adapter.TitleAdapter;

import java.util.ArrayList;
import java.util.List;

public final class RecommendFragment extends AppFragment<HomeActivity>   {

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    private RecyclerView recyclerView;
    private ImageView searchIcon;
    private TitleAdapter adapter;
    private List<String> titles=new ArrayList<>();
    /**
     * titles and fragments are parallel lists: the title at index i selects the fragment at index
     * i, so each title needs a fragment at the same position.
     */
    private List<Fragment> fragments=new ArrayList<>();
    
    @Override
    public int getLayoutId() {
        return R.layout.recommend_fragment;
    }

    @Override
    public void initData() {
        titles.add("短剧");
        fragments.add(ShortPlayFragment.newInstance());
        adapter =new TitleAdapter(getActivity(),titles);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // replace, not add, so the container only ever holds the fragment of the selected title.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container,fragments.get(0)).commit();
        adapter.setOnItemClickListener(new TitleAdapter.TitleItemClickListener() {
            @Override
            public void onItemClick(int position) {
                adapter.setSelectedPosition(position);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container,fragments.get(position)).commit();
            }
        });
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_title);
        searchIcon=(ImageView) findViewById(R.id.iv_search);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getAttachActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(SearchActivity.class);
            }
        });
    }
}
