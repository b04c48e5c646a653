package unnamed;

import android.support.v4.view.ViewPager;

/**
 * Page-change listener whose three callbacks are all empty; LockPagerAdapter creates one during
 * each page bind to satisfy the ViewPager.OnPageChangeListener contract.
 */
final class EmptyPageListener implements ViewPager.OnPageChangeListener {

        EmptyPageListener(LockPagerAdapter pager){
        	
        }
        
        public final void onPageSelected(int position) {}
        
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        
        public final void onPageScrollStateChanged(int state) {}   
                
  }
