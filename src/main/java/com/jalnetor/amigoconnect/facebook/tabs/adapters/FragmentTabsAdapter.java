/*
 * Creates one TabFragment per pager position on first request, by calling the listed class's
 * no-argument constructor through reflection, and caches it in a slot array. Fragments that come
 * up on their own report themselves through onFragmentCreated, which fills the empty slot for
 * their class, so later getItem calls return that same instance. getCreatedFragments,
 * getFragmentAt and getFragmentByClass read this cache, and clearFragments empties it so the next
 * getItem builds new instances. The page count comes from fragmentClasses while the slot array is
 * sized by titles, so both arrays must have the same length.
 */
package com.jalnetor.amigoconnect.facebook.tabs.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalnetor.amigoconnect.facebook.sync.event.ErrorReportEvent;
import com.jalnetor.amigoconnect.facebook.tabs.fragments.TabFragment;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.util.IoUtils;

import java.util.List;

public class FragmentTabsAdapter extends FragmentPagerAdapter {
    private final Class<? extends TabFragment>[] fragmentClasses;
    private final String[] titles;
    private final TabFragment[] fragments;

    public FragmentTabsAdapter(FragmentManager fm, Class<? extends TabFragment>[] fragmentClasses, String[] titles) {
        super(fm);
        this.fragmentClasses = fragmentClasses;
        this.titles = titles;
        // Slots start null and are filled lazily by getItem or onFragmentCreated.
        fragments = new TabFragment[titles.length];
    }

    @Override
    public Fragment getItem(int position) {
        try {
            TabFragment fragment = fragments[position];
            if (fragment == null) {
                // newInstance needs an accessible no-argument constructor; any failure lands in
                // the catch below.
                fragment = fragmentClasses[position].newInstance();
                fragments[position] = fragment;
                fragment.setRetainInstance(false);
            }
            Track.me("Dev", "FacebookFragmentPagerAdapter. getItem. Index %d: %s", position, fragment);
            return fragment;
        } catch (Exception ex) {
            Track.it(ex);
            ErrorReportEvent.report(ex, this);
            // On any exception the error is logged and reported, and the pager gets null for this
            // position.
            return null;
        }
    }

    public void onFragmentCreated(TabFragment fragment) {
        int index = indexOfClass(fragment.getClass());
        // Only an empty slot is filled, so an instance already made by getItem is kept and a
        // second instance of the same class is ignored.
        if (fragments[index] == null) {
            Track.me("Dev", "FacebookFragmentPagerAdapter. onCreateFragment. Index %d: %s", index, fragment);
            fragments[index] = fragment;
        }
    }

    public List<TabFragment> getCreatedFragments() {
        List<TabFragment> list = Lists.newList();
        for (TabFragment fragment : fragments)
            if (fragment != null)
                list.add(fragment);
        return list;
    }

    public TabFragment getFragmentAt(int index) {
        return fragments[index];
    }

    public TabFragment getFragmentByClass(Class<? extends TabFragment> clazz) {
        // Goes through getItem, so asking for a class whose fragment doesn't exist yet creates it.
        return (TabFragment) getItem(indexOfClass(clazz));
    }

    private int indexOfClass(Class<? extends TabFragment> clazz) {
        int i = 0;
        for (Class<? extends TabFragment> e : fragmentClasses) {
            // Uses equals on the exact class, so a subclass of a listed class does not match.
            if (e.equals(clazz))
                return i;
            i++;
        }
        IoUtils.failFormat("Not found fragment by class: %s", clazz);
        return -1;
    }

    @Override
    public int getCount() {
        return fragmentClasses.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public void clearFragments() {
        // Only the cache is emptied; the fragments stay wherever the FragmentManager holds them.
        for (int index = 0; index < fragments.length; index++)
            fragments[index] = null;
    }
}
