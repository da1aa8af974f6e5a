/*
 * Turns a list of ScreenItem slides into ViewPager pages. Each page inflates layout_screen and
 * fills the title, the first description and the image from the slide's resource ids. The second
 * and third description lines are hidden when their id is zero. The inflated view is itself the
 * page key, so isViewFromObject compares identity and destroyItem removes that same view from the
 * container.
 */
package com.elrotix.student.onboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.elrotix.student.R;

import java.util.List;

public class IntroViewPagerAdapter extends PagerAdapter {

    Context mcontext;
    List<ScreenItem> mListscreen;

    public IntroViewPagerAdapter(Context mcontext, List<ScreenItem> mListscreen) {
        this.mcontext = mcontext;
        this.mListscreen = mListscreen;
    }

    @Override
    public int getCount() {
        // The page count follows the size of the list passed to the constructor.
        return mListscreen.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater  layoutInflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent and added to the container by hand below;
        // returning it makes it the key matched in isViewFromObject.
        View layoutScreen  = layoutInflater.inflate(R.layout.layout_screen,null);

        ImageView imgSlide = layoutScreen.findViewById(R.id.image);
        TextView title = layoutScreen.findViewById(R.id.intro);
        TextView description = layoutScreen.findViewById(R.id.intodiscription);
        TextView description2 = layoutScreen.findViewById(R.id.line2);
        TextView description3 = layoutScreen.findViewById(R.id.line3);

        title.setText(mListscreen.get(position).getTitle());
        description.setText(mListscreen.get(position).getDescription());

        // A zero resource id means the optional line is hidden
        if(mListscreen.get(position).getDescription2()==0)
            description2.setVisibility(LinearLayout.GONE);
        else
            description2.setText(mListscreen.get(position).getDescription2());

        // Same zero rule as the second line; the registration slide passes zero for both, so it
        // shows only its title, first description and image.
        if(mListscreen.get(position).getDescription3()==0)
            description3.setVisibility(LinearLayout.GONE);
        else
            description3.setText(mListscreen.get(position).getDescription3());


        imgSlide.setImageResource(mListscreen.get(position).getScreenImg());

        // Adding the view before returning it is required, because the pager shows only views
        // placed in the container here.
        container.addView(layoutScreen);
        return layoutScreen;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so the cast always matches.
        container.removeView((View)object);
    }
}
