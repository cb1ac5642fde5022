/*
 * Connects a tab strip to a ViewPager. The constructor sets pagerAdapter, whose pages are not
 * created but found in the pager by the ids in listIds. Each tab that has tabClickListener selects
 * its page through tabPositions.
 */
package toolbartabs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import prefs.ToolbarBackground;

/**
 * The toolbar settings' tab strip over a pager whose pages are the slot lists already in the
 * pager's layout, found by the ids in listIds. Tapping a tab shows its page.
 */
public class TabPagerController {
    public final Context context;
    public final ViewGroup tabStrip;
    public final ViewPager pager;
    public final String background;
    /**
     * The list is empty when the adapter is set, so code that fills it must then call
     * pagerAdapter.notifyDataSetChanged(), which ViewPager requires whenever the count changes.
     */
    public final ArrayList<Integer> listIds = new ArrayList<>();
    public final ArrayList<Integer> selections = new ArrayList<>();
    public final HashMap<View, Integer> tabPositions = new HashMap<>();
    public final View.OnClickListener tabClickListener = this::selectTab;
    public final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return listIds.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns a view that is already in the layout instead of adding one, so destroyItem
            // has nothing to remove and every page stays attached.
            return container.findViewById(listIds.get(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    public TabPagerController(Activity activity, ViewGroup tabStrip, ViewPager pager) {
        this.context = activity;
        this.tabStrip = tabStrip;
        this.pager = pager;
        // Read only once, here; a later change of background does not update this field.
        this.background = ToolbarBackground.getToolbarBackground(activity);
        pager.setAdapter(pagerAdapter);
    }

    private void selectTab(View tab) {
        // Unboxing fails for a tab that is missing from tabPositions. The loop treats strip child
        // i as tab i, so with position 2 only child 2 stays selected.
        int position = tabPositions.get(tab);
        pager.setCurrentItem(position);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
    }
}
