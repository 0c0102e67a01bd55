/*
 * Shows the rangoli designs as a swipeable gallery with one page per slot of
 * AppLockConstants.rangolies, opening at the index passed in the launching intent's "position"
 * extra. The pager, the jump box, the Go button and the two arrow images all drive or follow one
 * shared current item. Page changes rewrite the 1-based number in the jump box, while Go and the
 * arrows move the pager after checking bounds against the array length. The inner adapter builds
 * each page by looking up a drawable by name and attaching a MultiTouchListener to its image.
 */
package com.selvedex.rangolidesign;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

public class RangoliGallery extends AppCompatActivity {
    ViewPager vpGallery;
    ImageView leftNav, rightNav;
    EditText edtJump;
    Button btnGo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rangoli_gallery);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icn_back_arrow));
        // The back arrow closes the gallery and plays a slide-out animation instead of the default
        // transition.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

            }
        });


        defineIds();
    }

    /**
     * The adapter is set before setCurrentItem so that the requested page exists when the pager
     * jumps to it.
     */
    private void defineIds() {
        vpGallery = findViewById(R.id.rangoliPager);
        leftNav = findViewById(R.id.leftNav);
        rightNav = findViewById(R.id.rightNav);
        edtJump = findViewById(R.id.edtJump);
        btnGo = findViewById(R.id.btnGo);

        vpGallery.setAdapter(new CustomPagerAdapter());
        int pos = getIntent().getIntExtra("position", 0);
        vpGallery.setCurrentItem(pos);
        // The jump box shows positions 1-based, so index 0 displays as 1.
        edtJump.setText("" + (pos + 1));

        vpGallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the jump box in step with swipes and arrow moves, since each selected page
                // change passes through here.
                edtJump.setText("" + (position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored without a message; anything else is parsed and
                // bounds-checked.
                if (edtJump.getText().toString().length() >= 1) {
                    try {
                        // Entered positions are 1-based
                        int pos = Integer.parseInt(edtJump.getText().toString());
                        pos--;
                        // With the 42-slot array, entries 1 to 42 map to indices 0 to 41; entering
                        // 43 gives 42 and shows the toast, as does 0, which becomes -1.
                        if (pos >= 0 && pos < AppLockConstants.rangolies.length) {
                            vpGallery.setCurrentItem(pos);
                        } else {
                            Toast.makeText(RangoliGallery.this, "Position does not exists.", Toast.LENGTH_LONG).show();

                        }

                    } catch (NumberFormatException nfe) {
                        // Non-numeric text such as "abc" lands here and gets the same message as
                        // an out-of-range number.
                        nfe.printStackTrace();
                        Toast.makeText(RangoliGallery.this, "Position does not exists.", Toast.LENGTH_LONG).show();

                    }
                }
            }
        });
        leftNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = vpGallery.getCurrentItem();
                // The left arrow does nothing on the first page rather than wrapping around.
                if (pos > 0) {
                    pos--;
                    vpGallery.setCurrentItem(pos);
                }

            }
        });
        rightNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = vpGallery.getCurrentItem();
                // The right arrow stops at the last index, length - 1.
                if (pos < AppLockConstants.rangolies.length - 1) {
                    pos++;
                    vpGallery.setCurrentItem(pos);
                }

            }
        });

    }

    public class CustomPagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            // One page per array slot, so the count follows the array's allocated size of 42.
            return AppLockConstants.rangolies.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough to match them.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            // The view is inflated without attaching so that it can be added explicitly below and
            // removed in destroyItem.
            View layout = LayoutInflater.from(RangoliGallery.this).inflate(R.layout.pager_item, collection, false);
            ImageView rangoliImage = layout.findViewById(R.id.imgBookPage);
            // Drawables are looked up by the names stored in AppLockConstants.rangolies
            int id = getResources().getIdentifier(AppLockConstants.rangolies[position], "drawable", getPackageName());
            rangoliImage.setImageResource(id);
            // Each page's image gets a new MultiTouchListener.
            rangoliImage.setOnTouchListener(new MultiTouchListener());

            collection.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // The object is the view returned by instantiateItem, so it can be cast back and
            // removed.
            collection.removeView((View) view);
        }
    }

}
