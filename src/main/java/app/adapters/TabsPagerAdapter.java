/*
 * Serves tab pages from fragments and titles added in pairs, so page i shows the i-th fragment
 * under the i-th title.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class TabsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private final List<Fragment> listFragment = new ArrayList<>();
    private final List<String> tittleList = new ArrayList<>();
    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return listFragment.get(i);
    }

    /**
     * Appends to both lists together so their indexes stay matched; getCount grows by one with
     * each call.
     */
    public void addFragment(Fragment fragment, String title) {
        listFragment.add(fragment);
        tittleList.add(title);
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tittleList.get(position);
    }
}
